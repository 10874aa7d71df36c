/*
 * Inflates R.layout.activity_trends_detail, or binds an existing tree, and resolves twenty-one
 * views under a LinearLayout root, among them a RecyclerView, a TabLayout, a ViewPager2 and the
 * app's AvatarView. The private constructor runs every search itself through the helper find,
 * which throws at the first absent id. bind therefore only casts the root and calls the
 * constructor, so every public field is non-null once an instance exists.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvano.budan.R;
import com.welvano.budan.widget.AvatarView;

/**
 * Binding for R.layout.activity_trends_detail: the trend's header, media and counters, the three
 * record tabs and the comment bar. Every view is required.
 */
public final class ActivityTrendsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView recyclerViewPhoto;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBrowse;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvConcern;

  @NonNull
  public final TextView tvConcerned;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Fields are assigned in declaration order, so when several views are missing the exception
   * names the earliest one in this list, for example ivGift before tvName.
   */
  private ActivityTrendsDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each find call infers T from the field's type; a view of another class under that id fails
    // with ClassCastException at this assignment, not inside find.
    etComment = find(rootView, R.id.etComment);
    ivAvatar = find(rootView, R.id.ivAvatar);
    ivGift = find(rootView, R.id.ivGift);
    ivLike = find(rootView, R.id.ivLike);
    ivMore = find(rootView, R.id.ivMore);
    ivPhoto = find(rootView, R.id.ivPhoto);
    ivPlay = find(rootView, R.id.ivPlay);
    ivVip = find(rootView, R.id.ivVip);
    recyclerViewPhoto = find(rootView, R.id.recyclerViewPhoto);
    tabLayout = find(rootView, R.id.tabLayout);
    tvBirthday = find(rootView, R.id.tvBirthday);
    tvBrowse = find(rootView, R.id.tvBrowse);
    tvComment = find(rootView, R.id.tvComment);
    tvConcern = find(rootView, R.id.tvConcern);
    tvConcerned = find(rootView, R.id.tvConcerned);
    tvLike = find(rootView, R.id.tvLike);
    tvName = find(rootView, R.id.tvName);
    tvSend = find(rootView, R.id.tvSend);
    tvSupport = find(rootView, R.id.tvSupport);
    tvTitle = find(rootView, R.id.tvTitle);
    viewPager = find(rootView, R.id.viewPager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trends_detail, parent, false);
    if (attachToParent) {
      // addView without an index appends the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrendsDetailBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when views are also missing.
    return new ActivityTrendsDetailBinding((LinearLayout) rootView);
  }

  /** The view with this id under root; a missing one is named in the NullPointerException. */
  private static <T extends View> T find(View root, int id) {
    // T is unchecked here; the cast to the caller's type happens at the call site in the
    // constructor.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The resource name, for example one ending in "id/tvSupport", is looked up only on this
      // failure path, so a successful lookup does no string work.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
