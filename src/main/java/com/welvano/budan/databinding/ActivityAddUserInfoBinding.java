/*
 * Connects the activity_add_user_info layout to eleven typed fields covering text input, two radio
 * buttons, three row containers, their three text views and a button. Callers get an instance only
 * through inflate or bind. Both end in bind, which checks every id in a fixed order and builds the
 * holder only once all eleven are present, so a partly filled instance can never exist.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityAddUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * rbMan and rbWoman are two separate lookups. Nothing here links their checked states, which
   * depend on how the layout groups them.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  /**
   * Typed as Button, not TextView. The layout must therefore put a Button, or a subclass of it, at
   * this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView tvWeight;

  private ActivityAddUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etNickName,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llBirthday, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llWeight, @NonNull RadioButton rbMan, @NonNull RadioButton rbWoman,
      @NonNull TextView tvBirthday, @NonNull TextView tvHeight, @NonNull Button tvNext,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.etNickName = etNickName;
    this.ivAvatar = ivAvatar;
    this.llBirthday = llBirthday;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvNext = tvNext;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. Attaching happens below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order here sets which id is reported first. If etNickName and tvWeight are both
      // missing, the error names etNickName.
      id = R.id.etNickName;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.rbMan;
      RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rbWoman;
      RadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvNext;
      // findChildViewById returns a generic type, so a wrong view type at this id fails on this
      // assignment rather than later.
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast needs the layout's top
      // element to be a LinearLayout.
      return new ActivityAddUserInfoBinding((LinearLayout) rootView, etNickName, ivAvatar,
          llBirthday, llHeight, llWeight, rbMan, rbWoman, tvBirthday, tvHeight, tvNext, tvWeight);
    }
    // Example: if the first ten views exist and only tvWeight is missing, id holds R.id.tvWeight
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
