/*
 * Gives typed access to the two TextViews of activity_user_cancel_info and to its LinearLayout
 * root. inflate builds the layout and hands the root to bind. bind finds tvCancel and then
 * tvConfirm under that root, and builds the binding only when both exist. Otherwise it throws with
 * the name of the first absent id.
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

/**
 * Holds the views of R.layout.activity_user_cancel_info.
 */
public final class ActivityUserCancelInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ActivityUserCancelInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCancelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so root is the layout's own root even
    // when attachToParent is true; a null parent with true throws on addView.
    View root = inflater.inflate(R.layout.activity_user_cancel_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancelInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so if both views are absent the message
    // names tvCancel.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUserCancelInfoBinding((LinearLayout) rootView, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
