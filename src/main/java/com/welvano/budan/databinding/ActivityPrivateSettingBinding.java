/*
 * Binds the activity_private_setting layout, a LinearLayout root with two LinearLayout rows and
 * two SwitchCompat toggles, to final fields. Callers can inflate fresh through inflate or bind a
 * root they already hold. bind finds llBlack, llPermission, switchAccess and switchPrivate in that
 * order. It constructs the binding only when all four exist.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityPrivateSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llBlack and llPermission are LinearLayout containers found below the root. The binding only
   * exposes them and sets no listeners.
   */
  @NonNull
  public final LinearLayout llBlack;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final SwitchCompat switchAccess;

  @NonNull
  public final SwitchCompat switchPrivate;

  private ActivityPrivateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBlack, @NonNull LinearLayout llPermission,
      @NonNull SwitchCompat switchAccess, @NonNull SwitchCompat switchPrivate) {
    this.rootView = rootView;
    this.llBlack = llBlack;
    this.llPermission = llPermission;
    this.switchAccess = switchAccess;
    this.switchPrivate = switchPrivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true.
   * Passing a null parent with true throws NullPointerException from addView.
   */
  @NonNull
  public static ActivityPrivateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_private_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants by id. A view found under the right id but of
   * another class fails the typed assignment with ClassCastException, rather than being reported
   * as missing.
   */
  @NonNull
  public static ActivityPrivateSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.llBlack;
      LinearLayout llBlack = ViewBindings.findChildViewById(rootView, id);
      if (llBlack == null) {
        break missingId;
      }

      id = R.id.llPermission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.switchAccess;
      SwitchCompat switchAccess = ViewBindings.findChildViewById(rootView, id);
      if (switchAccess == null) {
        break missingId;
      }

      id = R.id.switchPrivate;
      SwitchCompat switchPrivate = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivate == null) {
        break missingId;
      }

      return new ActivityPrivateSettingBinding((LinearLayout) rootView, llBlack, llPermission,
          switchAccess, switchPrivate);
    }
    // Example: with llBlack and llPermission present but switchAccess absent, id is
    // R.id.switchAccess and switchPrivate is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
