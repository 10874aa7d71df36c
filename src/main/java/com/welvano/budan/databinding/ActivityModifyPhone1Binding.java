/*
 * Binds the R.layout.activity_modify_phone_1 layout: two EditTexts, two Buttons and a TextView
 * under a LinearLayout root, each held in a final non-null field. Both inflate overloads end in
 * bind, which looks the five views up in order and either returns a binding holding all of them or
 * throws, naming the first missing id.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityModifyPhone1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * tvConfirm and tvSendCode are typed Button, so the views with these ids must be Buttons or
   * subclasses; any other View type would fail with a ClassCastException inside bind.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvSendCode;

  @NonNull
  public final TextView tvTip;

  private ActivityModifyPhone1Binding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull Button tvConfirm, @NonNull Button tvSendCode,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvConfirm = tvConfirm;
    this.tvSendCode = tvSendCode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhone1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhone1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflater's return value equal to the inflated root; the optional add
    // to parent follows, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_phone_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhone1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.etCode;
      // Lookup order is etCode, etPhone, tvConfirm, tvSendCode, tvTip; if etPhone and tvTip are
      // both absent, the break happens at etPhone and only that id is reported.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSendCode;
      Button tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityModifyPhone1Binding((LinearLayout) rootView, etCode, etPhone, tvConfirm,
          tvSendCode, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
