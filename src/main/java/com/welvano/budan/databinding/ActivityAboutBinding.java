/*
 * Turns the activity_about layout into a holder of typed view references. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up four child views by id and stores
 * them with the root in final fields, so a layout lacking any of those ids fails in the same place
 * whichever entry point was used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the return type to LinearLayout
   * instead of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llPrivateAgreement;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llPrivateAgreement, @NonNull LinearLayout llUserAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.iv = iv;
    this.llPrivateAgreement = llPrivateAgreement;
    this.llUserAgreement = llUserAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters without
    // adding the view. Adding is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.llPrivateAgreement;
      LinearLayout llPrivateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateAgreement == null) {
        break missingId;
      }

      id = R.id.llUserAgreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Binding a tree whose root is another
      // type throws ClassCastException, but only after all four lookups have succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, iv, llPrivateAgreement,
          llUserAgreement, tvVersion);
    }
    // Example: if iv is found but llPrivateAgreement is not, id still holds
    // R.id.llPrivateAgreement, so the message ends with that id's full resource name in
    // package:id/llPrivateAgreement form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
