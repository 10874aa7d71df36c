/*
 * Binds the dialog_vip_buy_confirm layout: a LinearLayout root holding an ImageView ivClose, two
 * RadioButtons rbAli and rbWx, and three TextViews tvAmount, tvName and tvSubmit. Inflation and
 * binding follow one path: inflate builds the view tree detached, optionally attaches it, and
 * calls bind, which checks the six ids one by one. The object is created only once every view is
 * found, so callers may use all six fields without null checks. A missing view stops the lookup
 * and raises a NullPointerException with its resource name.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

/**
 * VIP开通确认弹窗
 */
public final class DialogVipBuyConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton rbAli;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the lookups in final fields. Nothing reassigns them afterwards, so a binding always
   * refers to the views of the one tree it was built from.
   */
  private DialogVipBuyConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RadioButton rbAli, @NonNull RadioButton rbWx, @NonNull TextView tvAmount,
      @NonNull TextView tvName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbAli = rbAli;
    this.rbWx = rbWx;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBuyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate lets the root pick up that parent's layout params even when it is
   * not attached. The view is then added manually only if attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DialogVipBuyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_buy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is ivClose, rbAli, rbWx, tvAmount, tvName, tvSubmit. If both rbWx and tvName are
   * absent, the message names only rbWx, because the block exits at the first null.
   */
  @NonNull
  public static DialogVipBuyConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rbAli;
      RadioButton rbAli = ViewBindings.findChildViewById(rootView, id);
      if (rbAli == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton rbWx = ViewBindings.findChildViewById(rootView, id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogVipBuyConfirmBinding((LinearLayout) rootView, ivClose, rbAli, rbWx, tvAmount,
          tvName, tvSubmit);
    }
    // id still holds the value assigned just before the failed lookup, which is why every step
    // sets id before calling findChildViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
