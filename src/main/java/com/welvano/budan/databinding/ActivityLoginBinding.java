/*
 * Inflates R.layout.activity_login, or binds an existing tree, and keeps eight required child
 * views in public final fields beside the LinearLayout root. bind tries the ids in a fixed order
 * and calls the private constructor only after every lookup has succeeded, so a built instance
 * holds no null field. Both inflate overloads delegate to bind, and callers can also call bind
 * directly on a view inflated elsewhere.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

/**
 * Holds the views of R.layout.activity_login, the launcher: phone, password, the protocol box and
 * its links, log in, forgotten password, register.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Declared as a Button despite the tv prefix, so the lookup casts to Button: the view with this
   * id must be a Button or subclass, or ClassCastException is thrown.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final TextView tvPrivateProtocol;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUserProtocol;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull TextView tvForgetPwd,
      @NonNull Button tvLogin, @NonNull TextView tvPrivateProtocol, @NonNull TextView tvRegister,
      @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvPrivateProtocol = tvPrivateProtocol;
    this.tvRegister = tvRegister;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, and the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      Button tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPrivateProtocol;
      TextView tvPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups, so a missing view is reported before a root of
      // the wrong class would throw ClassCastException here.
      return new ActivityLoginBinding((LinearLayout) rootView, cbProtocol, etPhone, etPwd,
          tvForgetPwd, tvLogin, tvPrivateProtocol, tvRegister, tvUserProtocol);
    }
    // getResourceName turns the int id into "package:type/entry" text; for example, if cbProtocol
    // and etPhone are found but etPwd is not, the message ends in "id/etPwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
