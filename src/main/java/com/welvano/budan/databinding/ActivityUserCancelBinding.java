/*
 * Binds the views of activity_user_cancel, two EditTexts and two Buttons under a LinearLayout
 * root, to typed fields so an activity needs no lookups of its own. Both inflate methods end in
 * bind, which looks each id up under the root in field order and stops at the first one that is
 * absent. The fields are final and set only by the private constructor, which only bind calls, so
 * a binding always holds all four views.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvano.budan.R;

/**
 * Holds the views of R.layout.activity_user_cancel.
 */
public final class ActivityUserCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvSendCode;

  private ActivityUserCancelBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull Button tvConfirm, @NonNull Button tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvConfirm = tvConfirm;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes to the inflater as false and the add is done by hand, because inflating
    // with true returns the parent rather than the layout root, and bind needs the root. Passing
    // parent still lets the inflater build fitting layout params. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_user_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that failed: if
    // etCode is found but etPhone is not, id is R.id.etPhone when the throw below runs.
    missingId: {
      id = R.id.etCode;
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

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityUserCancelBinding((LinearLayout) rootView, etCode, etPhone, tvConfirm,
          tvSendCode);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
