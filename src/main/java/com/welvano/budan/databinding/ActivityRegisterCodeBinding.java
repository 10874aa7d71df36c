/*
 * Inflates R.layout.activity_register_code, or binds an existing tree, and collects six required
 * views under the LinearLayout root, among them a SplitEditText from the com.king library. bind
 * resolves them one id at a time, stops at the first one absent and turns its resource name into a
 * NullPointerException message. Only a tree in which all six ids resolve to views of the declared
 * classes yields an instance.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.king.view.splitedittext.SplitEditText;

/**
 * Holds the views of R.layout.activity_register_code, where the SMS code is entered.
 */
public final class ActivityRegisterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  /**
   * Declared with the library's SplitEditText class, so the view under R.id.splitEditText must be
   * that class or a subclass, or the cast at lookup fails.
   */
  @NonNull
  public final SplitEditText splitEditText;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvUserProtocol;

  private ActivityRegisterCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbProtocol, @NonNull SplitEditText splitEditText, @NonNull TextView tvPhone,
      @NonNull TextView tvSendCode, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.splitEditText = splitEditText;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to that
    // parent, while inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_register_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on any break the shared throw below reports
    // exactly the view that was not found, for example tvSendCode when the first four are present.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = ViewBindings.findChildViewById(rootView, id);
      if (splitEditText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root of another class throws
      // ClassCastException.
      return new ActivityRegisterCodeBinding((LinearLayout) rootView, btnLogin, cbProtocol,
          splitEditText, tvPhone, tvSendCode, tvUserProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
