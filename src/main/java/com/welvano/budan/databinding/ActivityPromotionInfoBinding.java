/*
 * Binds the activity_promotion_info layout, a LinearLayout root holding a CircleProgressBar and
 * four TextViews, to final fields. The inflate overloads produce the root and delegate to bind.
 * bind looks up progress, tv, tvPromotionCount, tvPromotionPageCount and tvTime in that order. A
 * binding exists only when all five are present; otherwise bind throws, naming the first absent
 * id.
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

import com.dinuscxj.progressbar.CircleProgressBar;
import com.welvano.budan.R;

public final class ActivityPromotionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Progress bar from an external library, bound by the progress id; the binding sets no value on
   * it.
   */
  @NonNull
  public final CircleProgressBar progress;

  /**
   * tv through tvTime are TextView children bound by ids of the same names.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPromotionCount;

  @NonNull
  public final TextView tvPromotionPageCount;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityPromotionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBar progress, @NonNull TextView tv,
      @NonNull TextView tvPromotionCount, @NonNull TextView tvPromotionPageCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.progress = progress;
    this.tv = tv;
    this.tvPromotionCount = tvPromotionCount;
    this.tvPromotionPageCount = tvPromotionPageCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_promotion_info and leaves attachment to the code below. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityPromotionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast when constructing the binding enforces this with
   * ClassCastException.
   */
  @NonNull
  public static ActivityPromotionInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.progress;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvPromotionCount;
      TextView tvPromotionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCount == null) {
        break missingId;
      }

      id = R.id.tvPromotionPageCount;
      TextView tvPromotionPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionPageCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityPromotionInfoBinding((LinearLayout) rootView, progress, tv,
          tvPromotionCount, tvPromotionPageCount, tvTime);
    }
    // Example: if progress and tv are found but tvPromotionCount is not, id holds
    // R.id.tvPromotionCount, and the two lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
