/*
 * Holds typed references into the activity_add_user_tag_2 layout: three
 * MultiLineChooseCenterLayout views and a Button. The static inflate methods produce the view tree
 * and delegate to bind. bind checks the four ids in order and either builds the holder or throws
 * for the first absent one.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.welvano.budan.widget.MultiLineChooseCenterLayout;

public final class ActivityAddUserTag2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three chooser fields share a type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final MultiLineChooseCenterLayout chooseObjective;

  @NonNull
  public final MultiLineChooseCenterLayout choosePersonality;

  @NonNull
  public final MultiLineChooseCenterLayout chooseShape;

  @NonNull
  public final Button tvNext;

  private ActivityAddUserTag2Binding(@NonNull LinearLayout rootView,
      @NonNull MultiLineChooseCenterLayout chooseObjective,
      @NonNull MultiLineChooseCenterLayout choosePersonality,
      @NonNull MultiLineChooseCenterLayout chooseShape, @NonNull Button tvNext) {
    this.rootView = rootView;
    this.chooseObjective = chooseObjective;
    this.choosePersonality = choosePersonality;
    this.chooseShape = chooseShape;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserTag2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root without a parent and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserTag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the view is added once, below, and only when attachToParent is true. That
    // path requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_user_tag_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserTag2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chooseObjective;
      MultiLineChooseCenterLayout chooseObjective = ViewBindings.findChildViewById(rootView, id);
      if (chooseObjective == null) {
        break missingId;
      }

      id = R.id.choosePersonality;
      // choosePersonality and chooseShape reuse the same R.id constants as the tag-1 binding. This
      // causes no clash, because each bind searches only inside the root it is given.
      MultiLineChooseCenterLayout choosePersonality = ViewBindings.findChildViewById(rootView, id);
      if (choosePersonality == null) {
        break missingId;
      }

      id = R.id.chooseShape;
      MultiLineChooseCenterLayout chooseShape = ViewBindings.findChildViewById(rootView, id);
      if (chooseShape == null) {
        break missingId;
      }

      id = R.id.tvNext;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The holder is created only after every lookup succeeds. A non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityAddUserTag2Binding((LinearLayout) rootView, chooseObjective,
          choosePersonality, chooseShape, tvNext);
    }
    // Example: if chooseObjective exists but choosePersonality does not, id still equals
    // R.id.choosePersonality when the block exits, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
