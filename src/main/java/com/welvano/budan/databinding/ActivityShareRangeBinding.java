/*
 * Inflates R.layout.activity_share_range, or binds an existing tree, and finds three
 * ConstraintLayouts and three RadioButtons under a LinearLayout root. bind resolves the six ids in
 * order and builds the binding only when every one exists with its declared class. Each id is
 * matched separately, so nothing here pairs cl1 with radio1 or keeps the radio buttons mutually
 * exclusive.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvano.budan.R;

/**
 * Holds the views of R.layout.activity_share_range.
 */
public final class ActivityShareRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl4;

  /**
   * These fields are plain references; the checked state lives in the views themselves and is not
   * mirrored here.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio4;

  private ActivityShareRangeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl4, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull RadioButton radio4) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl4 = cl4;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio4 = radio4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflating against it without attaching gives the root LayoutParams
    // of the parent's type while still returning the root itself.
    View root = inflater.inflate(R.layout.activity_share_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareRangeBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return, when all six views exist, or by a break at the first
    // null; with radio2 missing, cl1 through radio1 have already been found, but id now holds
    // R.id.radio2.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      return new ActivityShareRangeBinding((LinearLayout) rootView, cl1, cl2, cl4, radio1, radio2,
          radio4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
