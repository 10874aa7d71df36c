/*
 * Binds the activity_my_grade_task layout: a LinearLayout root with three LinearLayouts and two
 * TextViews, all required. Each inflate overload passes its tree to bind. bind looks the ids up in
 * declaration order and either returns a complete instance or throws, naming the first id it could
 * not find.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityMyGradeTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor; like every public view field here, it is non-null whenever an
   * instance exists.
   */
  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvInfo;

  private ActivityMyGradeTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llVip, @NonNull TextView tvAuth,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.llAuth = llAuth;
    this.llInfo = llInfo;
    this.llVip = llVip;
    this.tvAuth = tvAuth;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGradeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGradeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: the parent only supplies layout params, and the
    // addView call attaches. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_my_grade_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGradeTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Order matters for the error. If llAuth is present but llInfo and tvAuth are both absent,
      // id stops at llInfo's id.
      id = R.id.llAuth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tvAuth;
      TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A root of any other type than LinearLayout
      // throws ClassCastException at this cast.
      return new ActivityMyGradeTaskBinding((LinearLayout) rootView, llAuth, llInfo, llVip, tvAuth,
          tvInfo);
    }
    // The exception text ends with the resource name of the id that failed, for example one of the
    // form package:id/llInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
