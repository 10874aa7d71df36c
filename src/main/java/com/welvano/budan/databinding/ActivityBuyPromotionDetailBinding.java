/*
 * Binds the activity_buy_promotion_detail layout to one holder of typed fields. Its LinearLayout
 * root holds a protocol checkbox, a detail image and text, a RecyclerView, a charge button and a
 * protocol text. Callers either inflate the layout or pass an existing root to bind. bind looks up
 * each view by ID in declaration order and builds the holder only when all six are found. The
 * first missing view stops the lookups and surfaces as a NullPointerException carrying that view's
 * resource name.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityBuyPromotionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivPromotionDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button tvCharge;

  @NonNull
  public final TextView tvPromotionDetail;

  @NonNull
  public final TextView tvProtocol;

  private ActivityBuyPromotionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivPromotionDetail,
      @NonNull RecyclerView recyclerView, @NonNull Button tvCharge,
      @NonNull TextView tvPromotionDetail, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.ivPromotionDetail = ivPromotionDetail;
    this.recyclerView = recyclerView;
    this.tvCharge = tvCharge;
    this.tvPromotionDetail = tvPromotionDetail;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent's layout params
    // without attaching it. A true attachToParent then attaches it through addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_buy_promotion_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyPromotionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup. When a lookup returns null and breaks out,
    // id names exactly the view that was missing, and the views after it are not checked.
    missingId: {
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.ivPromotionDetail;
      ImageView ivPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionDetail == null) {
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

      id = R.id.tvPromotionDetail;
      TextView tvPromotionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionDetail == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityBuyPromotionDetailBinding((LinearLayout) rootView, cbProtocol,
          ivPromotionDetail, recyclerView, tvCharge, tvPromotionDetail, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
