/*
 * Binds the fragment_look_me layout, whose root is a ConstraintLayout. It holds a RecyclerView
 * recyclerViewFriend, a SwipeRefreshLayout, two TextViews tvCountAll and tvCountToday, and one
 * untyped View named view. The inflate overloads build the tree and hand it to bind, which finds
 * the five children in field order. bind returns a binding with every field non-null, or throws a
 * NullPointerException naming the first missing id.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class FragmentLookMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFriend;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCountAll;

  @NonNull
  public final TextView tvCountToday;

  /**
   * Declared as plain View, so the lookup in bind accepts whatever widget class carries this id;
   * only its presence is checked.
   */
  @NonNull
  public final View view;

  /**
   * Private constructor; bind supplies the root and the five children only after each lookup has
   * returned a non-null view.
   */
  private FragmentLookMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFriend, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCountAll, @NonNull TextView tvCountToday, @NonNull View view) {
    this.rootView = rootView;
    this.recyclerViewFriend = recyclerViewFriend;
    this.swipeRefresh = swipeRefresh;
    this.tvCountAll = tvCountAll;
    this.tvCountToday = tvCountToday;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLookMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only shapes the layout params at inflation. Attaching happens through the
   * explicit addView, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static FragmentLookMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_look_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is recyclerViewFriend, swipeRefresh, tvCountAll, tvCountToday, view. A layout missing
   * both count TextViews reports only tvCountAll.
   */
  @NonNull
  public static FragmentLookMeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recyclerViewFriend;
      RecyclerView recyclerViewFriend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFriend == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCountAll;
      TextView tvCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAll == null) {
        break missingId;
      }

      id = R.id.tvCountToday;
      TextView tvCountToday = ViewBindings.findChildViewById(rootView, id);
      if (tvCountToday == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type raises ClassCastException here
      // instead of the missing-view exception.
      return new FragmentLookMeBinding((ConstraintLayout) rootView, recyclerViewFriend,
          swipeRefresh, tvCountAll, tvCountToday, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
