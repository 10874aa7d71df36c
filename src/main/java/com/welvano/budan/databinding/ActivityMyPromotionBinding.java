/*
 * Binds the activity_my_promotion layout: a LinearLayout root with two LinearLayouts, a
 * RecyclerView, a Button and two TextViews, all required. The inflate overloads create the view
 * tree and send it to bind. bind resolves each id in a fixed order and builds the instance only
 * when all six are found. Otherwise it throws, naming the first id that was missing.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityMyPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordOrder;

  @NonNull
  public final LinearLayout llRecordPromotion;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvProtocolRequest;

  private ActivityMyPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordOrder, @NonNull LinearLayout llRecordPromotion,
      @NonNull RecyclerView recyclerView, @NonNull Button submit, @NonNull TextView tvProtocol,
      @NonNull TextView tvProtocolRequest) {
    this.rootView = rootView;
    this.llRecordOrder = llRecordOrder;
    this.llRecordPromotion = llRecordPromotion;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.tvProtocol = tvProtocol;
    this.tvProtocolRequest = tvProtocolRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when attaching, so the parent only affects layout params.
    // The single addView below attaches, and a null parent with attachToParent true throws at that
    // call.
    View root = inflater.inflate(R.layout.activity_my_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run top to bottom. If llRecordOrder exists but recyclerView and submit do not, the
      // error names recyclerView, because the block exits at the first miss.
      id = R.id.llRecordOrder;
      LinearLayout llRecordOrder = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOrder == null) {
        break missingId;
      }

      id = R.id.llRecordPromotion;
      LinearLayout llRecordPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPromotion == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvProtocolRequest;
      TextView tvProtocolRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolRequest == null) {
        break missingId;
      }

      // Every view is non-null at this point. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityMyPromotionBinding((LinearLayout) rootView, llRecordOrder,
          llRecordPromotion, recyclerView, submit, tvProtocol, tvProtocolRequest);
    }
    // getResourceName renders the failing id as text, such as a name of the form
    // package:id/recyclerView, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
