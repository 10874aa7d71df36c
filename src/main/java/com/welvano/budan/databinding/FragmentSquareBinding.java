/*
 * Gives typed access to the four views of the fragment_square layout, which include a TabLayout
 * and a ViewPager2. Either inflate overload passes the inflated tree to bind. bind finds each
 * child by id and builds the instance around the LinearLayout root, throwing a
 * NullPointerException with the id's resource name when a child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvano.budan.R;

public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvUnRead;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMsg,
      @NonNull TabLayout tabLayout, @NonNull TextView tvUnRead, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.tabLayout = tabLayout;
    this.tvUnRead = tvUnRead;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned root is the layout's own LinearLayout, which bind
    // then casts. Attaching, if asked for, happens afterwards via addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is ivMsg, tabLayout, tvUnRead, viewPager, and the first missing one decides the
   * message. A layout lacking both tabLayout and viewPager reports tabLayout.
   */
  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMsg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvUnRead;
      TextView tvUnRead = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRead == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only this line requires the root to be a LinearLayout. A different root class throws
      // ClassCastException after every lookup has succeeded.
      return new FragmentSquareBinding((LinearLayout) rootView, ivMsg, tabLayout, tvUnRead,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
