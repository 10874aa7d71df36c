/*
 * Binds the fragment_friend_ship layout, whose LinearLayout root contains fourteen required child
 * views. These include an AppBarLayout, a CoordinatorLayout, a ConstraintLayout, a
 * SwipeRefreshLayout, the two RecyclerViews recyclerViewFriend and recyclerViewRecommend, and the
 * filter widgets llFilter, ivFilter, ivCancelFilter, tvFilterDistance and tvFilterOnline. Either
 * inflate overload creates the tree and passes it to bind, and bind may also be called directly on
 * a view inflated elsewhere. bind resolves all fourteen ids in field order and constructs the
 * binding only when each is found, so every public field is non-null for the object's lifetime.
 * The first absent id ends the lookup with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welvano.budan.R;

/**
 * Holds only final view references and does no work after construction. Reading a field is a plain
 * field access with no repeated tree search.
 */
public final class FragmentFriendShipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivCancelFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView; it only hands back the
   * instances found under the root.
   */
  @NonNull
  public final RecyclerView recyclerViewFriend;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  /**
   * Returned as found; refresh listeners and the refreshing state are not touched here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvFilterDistance;

  @NonNull
  public final TextView tvFilterOnline;

  /**
   * Takes fifteen views in a fixed order matching the field list, root first. bind is the only
   * caller, so adding a view means changing the fields, this parameter list and the lookup
   * sequence together.
   */
  private FragmentFriendShipBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ImageView iv, @NonNull ImageView iv2, @NonNull ImageView ivCancelFilter,
      @NonNull ImageView ivFilter, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView recyclerViewFriend, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout topConstraintLayout,
      @NonNull TextView tv, @NonNull TextView tvFilterDistance, @NonNull TextView tvFilterOnline) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.iv = iv;
    this.iv2 = iv2;
    this.ivCancelFilter = ivCancelFilter;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.recyclerViewFriend = recyclerViewFriend;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.swipeRefresh = swipeRefresh;
    this.topConstraintLayout = topConstraintLayout;
    this.tv = tv;
    this.tvFilterDistance = tvFilterDistance;
    this.tvFilterOnline = tvFilterOnline;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendShipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater with attachToRoot false, so it only supplies layout params.
   * The tree is attached by the explicit addView below, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentFriendShipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_ship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in the order of the fields. If llFilter and tvFilterOnline were both
   * absent, bind would stop at llFilter, the seventh lookup, and report only its name, leaving
   * tvFilterOnline unchecked.
   */
  @NonNull
  public static FragmentFriendShipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivCancelFilter;
      ImageView ivCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelFilter == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewFriend;
      RecyclerView recyclerViewFriend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFriend == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.topConstraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvFilterDistance;
      TextView tvFilterDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDistance == null) {
        break missingId;
      }

      id = R.id.tvFilterOnline;
      TextView tvFilterOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOnline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException only when no view is missing.
      return new FragmentFriendShipBinding((LinearLayout) rootView, appBarLayout, coordinatorLayout,
          iv, iv2, ivCancelFilter, ivFilter, llFilter, recyclerViewFriend, recyclerViewRecommend,
          swipeRefresh, topConstraintLayout, tv, tvFilterDistance, tvFilterOnline);
    }
    // getResourceName turns the numeric id left from the last lookup into its package-qualified
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
