/*
 * Binds the R.layout.activity_modify_info_select layout, whose LinearLayout root must contain a
 * MultiLineChooseLayout with id chooseType, and exposes it as a final field; both inflate
 * overloads end in bind, which throws if that view is absent.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.welvano.budan.widget.MultiLineChooseLayout;

public final class ActivityModifyInfoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiLineChooseLayout chooseType;

  private ActivityModifyInfoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MultiLineChooseLayout chooseType) {
    this.rootView = rootView;
    this.chooseType = chooseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not parent; parent, when
    // given, only supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chooseType;
      MultiLineChooseLayout chooseType = ViewBindings.findChildViewById(rootView, id);
      if (chooseType == null) {
        break missingId;
      }

      // Reached only when chooseType was found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityModifyInfoSelectBinding((LinearLayout) rootView, chooseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
