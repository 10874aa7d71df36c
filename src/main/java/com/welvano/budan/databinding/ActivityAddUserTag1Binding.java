/*
 * Binds the activity_add_user_tag_1 layout to four MultiLineChooseCenterLayout views, a Button and
 * a TextView. inflate creates the tree from the layout and passes its root to bind. bind looks up
 * each id in declaration order and returns an immutable holder, or throws as soon as one id has no
 * match.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.welvano.budan.widget.MultiLineChooseCenterLayout;

public final class ActivityAddUserTag1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Four fields share the MultiLineChooseCenterLayout type and differ only by id. Swapping two ids
   * in the layout would compile and bind without error, silently exchanging which field refers to
   * which view.
   */
  @NonNull
  public final MultiLineChooseCenterLayout choosePersonality;

  @NonNull
  public final MultiLineChooseCenterLayout chooseRole;

  @NonNull
  public final MultiLineChooseCenterLayout chooseShape;

  @NonNull
  public final MultiLineChooseCenterLayout chooseType;

  /**
   * Declared as Button, so the layout element at R.id.tvNext must be a Button or subclass.
   */
  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView tvRole;

  private ActivityAddUserTag1Binding(@NonNull LinearLayout rootView,
      @NonNull MultiLineChooseCenterLayout choosePersonality,
      @NonNull MultiLineChooseCenterLayout chooseRole,
      @NonNull MultiLineChooseCenterLayout chooseShape,
      @NonNull MultiLineChooseCenterLayout chooseType, @NonNull Button tvNext,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.choosePersonality = choosePersonality;
    this.chooseRole = chooseRole;
    this.chooseShape = chooseShape;
    this.chooseType = chooseType;
    this.tvNext = tvNext;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserTag1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserTag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that adding to parent is controlled solely by attachToParent.
    // When that flag is true, parent cannot be null.
    View root = inflater.inflate(R.layout.activity_add_user_tag_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserTag1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.choosePersonality;
      // Each lookup is confined to rootView's tree, so views with the same id in other layouts do
      // not interfere.
      MultiLineChooseCenterLayout choosePersonality = ViewBindings.findChildViewById(rootView, id);
      if (choosePersonality == null) {
        break missingId;
      }

      id = R.id.chooseRole;
      MultiLineChooseCenterLayout chooseRole = ViewBindings.findChildViewById(rootView, id);
      if (chooseRole == null) {
        break missingId;
      }

      id = R.id.chooseShape;
      MultiLineChooseCenterLayout chooseShape = ViewBindings.findChildViewById(rootView, id);
      if (chooseShape == null) {
        break missingId;
      }

      id = R.id.chooseType;
      MultiLineChooseCenterLayout chooseType = ViewBindings.findChildViewById(rootView, id);
      if (chooseType == null) {
        break missingId;
      }

      id = R.id.tvNext;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // Only reachable when all six views were found. rootView must be a LinearLayout for the cast
      // to succeed.
      return new ActivityAddUserTag1Binding((LinearLayout) rootView, choosePersonality, chooseRole,
          chooseShape, chooseType, tvNext, tvRole);
    }
    // Example: with chooseRole absent, choosePersonality is found first, then the block exits with
    // id set to R.id.chooseRole, and that name appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
