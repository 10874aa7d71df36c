/*
 * Binds the activity_null layout, which exposes only its FrameLayout root and no child views. Both
 * inflate overloads feed bind, which does no id lookups and simply wraps the root.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvano.budan.R;

public final class ActivityNullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityNullBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.activity_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNullBinding bind(@NonNull View rootView) {
    // The null check is the only failure bind raises itself. A root that is not a FrameLayout
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNullBinding((FrameLayout) rootView);
  }
}
