/*
 * Wraps the activity_charge_bu_ding layout in a holder that exposes its eight required views:
 * three checkboxes, two LinearLayout rows, a RecyclerView, a charge button and a protocol text.
 * The inflate overloads create the view tree and hand its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves the views one by one. It either returns a
 * fully populated holder, whose final fields never change afterwards, or throws for the first ID
 * it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityChargeBuDingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAli;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CheckBox cbWX;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llWX;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button tvCharge;

  @NonNull
  public final TextView tvProtocol;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked every argument for null.
   */
  private ActivityChargeBuDingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAli,
      @NonNull CheckBox cbProtocol, @NonNull CheckBox cbWX, @NonNull LinearLayout llAli,
      @NonNull LinearLayout llWX, @NonNull RecyclerView recyclerView, @NonNull Button tvCharge,
      @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbAli = cbAli;
    this.cbProtocol = cbProtocol;
    this.cbWX = cbWX;
    this.llAli = llAli;
    this.llWX = llWX;
    this.recyclerView = recyclerView;
    this.tvCharge = tvCharge;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBuDingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must place
    // getRoot() into the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBuDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned value is the inflated layout rather than
    // the parent. A true attachToParent is honoured by addView below instead.
    View root = inflater.inflate(R.layout.activity_charge_bu_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBuDingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Runs eight checks in field order. For example, if cbAli and cbProtocol exist but cbWX does
    // not, id is left as R.id.cbWX when the break leaves the block, and llAli onward are never
    // looked up.
    missingId: {
      id = R.id.cbAli;
      CheckBox cbAli = ViewBindings.findChildViewById(rootView, id);
      if (cbAli == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cbWX;
      CheckBox cbWX = ViewBindings.findChildViewById(rootView, id);
      if (cbWX == null) {
        break missingId;
      }

      id = R.id.llAli;
      LinearLayout llAli = ViewBindings.findChildViewById(rootView, id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.llWX;
      LinearLayout llWX = ViewBindings.findChildViewById(rootView, id);
      if (llWX == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      Button tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ActivityChargeBuDingBinding((LinearLayout) rootView, cbAli, cbProtocol, cbWX, llAli,
          llWX, recyclerView, tvCharge, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
