/*
 * Binds the fragment_me_look layout, whose root is a ConstraintLayout. It holds a SwitchCompat
 * btnSwitch, a RecyclerView recyclerViewFriend, a SwipeRefreshLayout and two TextViews text1 and
 * text2. Every path runs through bind, whether the view comes from an inflate overload or from
 * elsewhere. bind looks up the five ids in field order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class FragmentMeLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so the view found under this id must be that class or a
   * subclass. Any other class fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final SwitchCompat btnSwitch;

  @NonNull
  public final RecyclerView recyclerViewFriend;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Receives the five looked-up children after bind has confirmed each is non-null; no other code
   * path creates an instance.
   */
  private FragmentMeLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat btnSwitch, @NonNull RecyclerView recyclerViewFriend,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.recyclerViewFriend = recyclerViewFriend;
    this.swipeRefresh = swipeRefresh;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with parent supplying layout params, then calls addView only when
   * attachToParent is true. That case requires a non-null parent.
   */
  @NonNull
  public static FragmentMeLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnSwitch, recyclerViewFriend, swipeRefresh, text1, text2. If both TextViews are
   * missing, the message names text1 alone.
   */
  @NonNull
  public static FragmentMeLookBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnSwitch;
      SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all five children are found, so a wrong
      // root type shows up here rather than as a missing-view error.
      return new FragmentMeLookBinding((ConstraintLayout) rootView, btnSwitch, recyclerViewFriend,
          swipeRefresh, text1, text2);
    }
    // id still holds the value set just before the null lookup, so the resource name reported is
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
