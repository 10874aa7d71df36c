/*
 * Finds the fans record screen's tab bar, its two count labels and its ViewPager2 under a
 * LinearLayout root, and keeps them as fields. inflate builds the layout and passes the root to
 * bind. bind looks up tabLayout, tvFansMeCount, tvIFansCount and viewPager in that order. The
 * first one it cannot find ends the lookup with a NullPointerException naming that resource, so a
 * returned binding holds all four views.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welvano.budan.R;

/**
 * Holds the views of R.layout.activity_fans_record.
 */
public final class ActivityFansRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFansMeCount;

  @NonNull
  public final TextView tvIFansCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so an instance is only made by bind, after every view has been found.
   */
  private ActivityFansRecordBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvFansMeCount, @NonNull TextView tvIFansCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvFansMeCount = tvFansMeCount;
    this.tvIFansCount = tvIFansCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same view tree either
    // way; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_fans_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansRecordBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a failure it names the view that was missing.
    int id;
    missingId: {
      // Only the first missing ID is reported: if both tabLayout and viewPager are absent, the
      // message names tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvFansMeCount;
      TextView tvFansMeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansMeCount == null) {
        break missingId;
      }

      id = R.id.tvIFansCount;
      TextView tvIFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIFansCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws a
      // ClassCastException here.
      return new ActivityFansRecordBinding((LinearLayout) rootView, tabLayout, tvFansMeCount,
          tvIFansCount, viewPager);
    }
    // getResourceName gives the full package:id/name form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
