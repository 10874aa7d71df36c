/*
 * Binds the activity_my_bu_ding layout to typed fields: it inflates or takes a view tree, finds
 * six required children by id, and keeps them with the root in final fields. Both inflate
 * overloads end in bind, so the id checks run on every path. bind either returns a fully populated
 * instance or throws, never a partial one.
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

public final class ActivityMyBuDingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llGuoDong;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAuthState;

  @NonNull
  public final TextView tvCharge;

  private ActivityMyBuDingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAuth,
      @NonNull LinearLayout llGuoDong, @NonNull LinearLayout llRecord,
      @NonNull TextView tvAmount, @NonNull TextView tvAuthState, @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.llAuth = llAuth;
    this.llGuoDong = llGuoDong;
    this.llRecord = llRecord;
    this.tvAmount = tvAmount;
    this.tvAuthState = tvAuthState;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBuDingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBuDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, so a given parent only supplies layout params. Attaching
    // happens once, in addView below, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_my_bu_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBuDingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The checks run in this order, so only the first absent view is reported even when several
      // are missing.
      id = R.id.llAuth;
      LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.llGuoDong;
      LinearLayout llGuoDong = ViewBindings.findChildViewById(rootView, id);
      if (llGuoDong == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAuthState;
      TextView tvAuthState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthState == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityMyBuDingBinding((LinearLayout) rootView, llAuth, llGuoDong, llRecord,
          tvAmount, tvAuthState, tvCharge);
    }
    // Maps the int id back to its resource name. If llAuth and llGuoDong exist but llRecord does
    // not, the message ends with a name of the form package:id/llRecord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
