/*
 * Holds typed references to the views of the fragment_mine layout so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_mine and hands its root to bind, which looks up fifteen child views by id in a
 * fixed order and passes them, with the cast root, to the private constructor. bind can also be
 * called directly on an already inflated tree. Any missing id ends in a NullPointerException
 * naming that id, so a finished instance always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;
import com.welvano.budan.widget.AvatarView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llConcern;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llPersonalizedSign;

  @NonNull
  public final LinearLayout llTrends;

  @NonNull
  public final RecyclerView recyclerViewFunction;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConcern;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonalizedSign;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTrends;

  /**
   * The constructor is private, so bind is the only path to an instance. It stores each argument
   * without checks and relies on bind having already rejected nulls.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivVip, @NonNull LinearLayout llConcern, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llPersonalizedSign, @NonNull LinearLayout llTrends,
      @NonNull RecyclerView recyclerViewFunction, @NonNull TextView tvAmount,
      @NonNull TextView tvConcern, @NonNull TextView tvFans, @NonNull TextView tvId,
      @NonNull TextView tvName, @NonNull TextView tvPersonalizedSign, @NonNull TextView tvRecharge,
      @NonNull TextView tvTrends) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llConcern = llConcern;
    this.llFans = llFans;
    this.llPersonalizedSign = llPersonalizedSign;
    this.llTrends = llTrends;
    this.recyclerViewFunction = recyclerViewFunction;
    this.tvAmount = tvAmount;
    this.tvConcern = tvConcern;
    this.tvFans = tvFans;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvPersonalizedSign = tvPersonalizedSign;
    this.tvRecharge = tvRecharge;
    this.tvTrends = tvTrends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root is left detached and gets no layout
   * params from a parent. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the attach step calls parent.addView on
   * it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards through addView. That way
    // bind receives the layout's own root rather than the parent it was added to, while a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order of the locals below and stops at the first one that findChildViewById
   * cannot find among rootView's descendants. If both tvFans and tvName are absent, the message
   * names tvFans only. A view that is found but is of a different class than its local's type
   * fails with ClassCastException instead.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llConcern;
      LinearLayout llConcern = ViewBindings.findChildViewById(rootView, id);
      if (llConcern == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llPersonalizedSign;
      LinearLayout llPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedSign == null) {
        break missingId;
      }

      id = R.id.llTrends;
      LinearLayout llTrends = ViewBindings.findChildViewById(rootView, id);
      if (llTrends == null) {
        break missingId;
      }

      id = R.id.recyclerViewFunction;
      RecyclerView recyclerViewFunction = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFunction == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvConcern;
      TextView tvConcern = ViewBindings.findChildViewById(rootView, id);
      if (tvConcern == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPersonalizedSign;
      TextView tvPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedSign == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvTrends;
      TextView tvTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvTrends == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all fifteen lookups have passed.
      return new FragmentMineBinding((LinearLayout) rootView, ivAvatar, ivVip, llConcern, llFans,
          llPersonalizedSign, llTrends, recyclerViewFunction, tvAmount, tvConcern, tvFans, tvId,
          tvName, tvPersonalizedSign, tvRecharge, tvTrends);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // that id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
