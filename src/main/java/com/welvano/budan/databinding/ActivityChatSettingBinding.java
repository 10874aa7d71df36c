/*
 * Connects the activity_chat_setting layout to a holder of nine typed views: avatar and VIP
 * images, three LinearLayout rows, two SwitchCompat toggles and two TextViews. Both inflate
 * overloads end in bind, so every path to an instance runs the same ID checks. bind fills locals
 * in a fixed order and calls the private constructor once every lookup has returned non-null.
 * Otherwise it reports the first absent ID by resource name in a NullPointerException.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityChatSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llClearRecord;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llReport;

  /**
   * Typed as SwitchCompat. If the view under this ID is of another class, the assignment in bind
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvName;

  private ActivityChatSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivVip, @NonNull LinearLayout llClearRecord, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llReport, @NonNull SwitchCompat switchNotify,
      @NonNull SwitchCompat switchTop, @NonNull TextView tvAddBlack, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llClearRecord = llClearRecord;
    this.llRemark = llRemark;
    this.llReport = llReport;
    this.switchNotify = switchNotify;
    this.switchTop = switchTop;
    this.tvAddBlack = tvAddBlack;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any lookup that yields null jumps past the return with break. id is assigned
    // just before each lookup, so it still names the failing view.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llClearRecord;
      LinearLayout llClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClearRecord == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.switchNotify;
      SwitchCompat switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      id = R.id.switchTop;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.tvAddBlack;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityChatSettingBinding((LinearLayout) rootView, ivAvatar, ivVip, llClearRecord,
          llRemark, llReport, switchNotify, switchTop, tvAddBlack, tvName);
    }
    // Only reached after a break. getResourceName turns the integer ID into its resource name, so
    // a missing switchTop is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
