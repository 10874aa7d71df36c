/*
 * Inflates R.layout.activity_setting, or binds an existing tree, and resolves seven LinearLayout
 * rows and one TextView below the LinearLayout root. The views are resolved once in bind and kept
 * in public final fields, so callers read them without further id searches. bind throws a
 * NullPointerException naming the first id it cannot find, and a root that is not a LinearLayout
 * fails the cast before the constructor runs.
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

/**
 * Holds the views of R.layout.activity_setting.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type instead
   * of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llClearRecord;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llTeenAge;

  @NonNull
  public final TextView tvLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llClearRecord, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llPrivate, @NonNull LinearLayout llTeenAge,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llClearCache = llClearCache;
    this.llClearRecord = llClearRecord;
    this.llMessage = llMessage;
    this.llPrivate = llPrivate;
    this.llTeenAge = llTeenAge;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only serves to build the root's LayoutParams; attaching is left to the next branch so
    // that inflate returns the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order, llAbout through tvLogout, and id records the current one
    // so the single throw after the block can report it. For example, if llAbout through
    // llClearRecord are found but llMessage is not, the message ends in "id/llMessage" and the
    // last three ids are never searched.
    missingId: {
      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llClearCache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.llClearRecord;
      LinearLayout llClearRecord = ViewBindings.findChildViewById(rootView, id);
      if (llClearRecord == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llTeenAge;
      LinearLayout llTeenAge = ViewBindings.findChildViewById(rootView, id);
      if (llTeenAge == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // All eight views have passed their null checks by this point, so the constructor receives
      // no nulls; the cast to LinearLayout happens only now.
      return new ActivitySettingBinding((LinearLayout) rootView, llAbout, llAccount, llClearCache,
          llClearRecord, llMessage, llPrivate, llTeenAge, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
