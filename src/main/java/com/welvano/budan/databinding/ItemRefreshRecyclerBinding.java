/*
 * Gives typed access to a SwipeRefreshLayout root and the RecyclerView inside it. The root is
 * itself one of the bound views, so bind searches only for the RecyclerView. It passes the cast
 * root twice, as rootView and as swipeRefresh, so both fields point to the same object. Either
 * inflate method ends in bind.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

/**
 * Binding for R.layout.item_refresh_recycler: a SwipeRefreshLayout root (swipeRefresh) around a
 * RecyclerView.
 */
public final class ItemRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ItemRefreshRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false and then calling addView by hand keeps root as the inflated layout's own
    // root, which bind casts. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefreshRecyclerBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed: a missing RecyclerView throws at once,
    // naming its resource.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // swipeRefresh needs no lookup because it is the root itself; this cast throws a
    // ClassCastException if the root is another type.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
    return new ItemRefreshRecyclerBinding(swipeRefresh, recyclerView, swipeRefresh);
  }
}
