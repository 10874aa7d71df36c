/*
 * Binds the activity_permission_manager layout: a LinearLayout root with one required TextView,
 * goToSetting. Each inflate overload passes its new tree to bind. bind either wraps the root and
 * that TextView or throws when goToSetting cannot be found.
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

import com.welvano.budan.R;

public final class ActivityPermissionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToSetting;

  private ActivityPermissionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goToSetting) {
    this.rootView = rootView;
    this.goToSetting = goToSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is left to addView below. That call
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_permission_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.goToSetting;
      TextView goToSetting = ViewBindings.findChildViewById(rootView, id);
      if (goToSetting == null) {
        break missingId;
      }

      // Reached only when goToSetting was found. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ActivityPermissionManagerBinding((LinearLayout) rootView, goToSetting);
    }
    // With one lookup, the failing id is always goToSetting's, shown by resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
