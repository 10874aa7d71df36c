/*
 * Finds the filter screen's switches, labels, range seek bars and choice layouts once and keeps
 * them as typed fields. inflate builds the layout and hands its root to bind. bind searches the
 * root for each required ID in turn, and the first one it cannot find ends the search with a
 * NullPointerException naming that resource. The root must be a LinearLayout, since bind casts it.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaygoo.widget.RangeSeekBar;
import com.welvano.budan.R;
import com.welvano.budan.widget.MultiLineChooseLayout;

/**
 * Holds the views of R.layout.activity_condition_filter.
 */
public final class ActivityConditionFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once built, because bind calls the constructor only after all
   * lookups succeed.
   */
  @NonNull
  public final SwitchCompat switchAll;

  @NonNull
  public final SwitchCompat switchAvatar;

  @NonNull
  public final SwitchCompat switchOnline;

  @NonNull
  public final SwitchCompat switchVip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final RangeSeekBar rangeSeedBarAge;

  @NonNull
  public final RangeSeekBar rangeSeedBarHeight;

  @NonNull
  public final RangeSeekBar rangeSeedBarWeight;

  @NonNull
  public final MultiLineChooseLayout chooseRole;

  @NonNull
  public final MultiLineChooseLayout chooseShape;

  @NonNull
  public final MultiLineChooseLayout chooseType;

  /**
   * Private, so bind is the only route to an instance and every view is checked before it is
   * stored.
   */
  private ActivityConditionFilterBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchAll, @NonNull SwitchCompat switchAvatar,
      @NonNull SwitchCompat switchOnline, @NonNull SwitchCompat switchVip, @NonNull TextView tvAge,
      @NonNull TextView tvHeight, @NonNull TextView tvWeight, @NonNull RangeSeekBar rangeSeedBarAge,
      @NonNull RangeSeekBar rangeSeedBarHeight, @NonNull RangeSeekBar rangeSeedBarWeight,
      @NonNull MultiLineChooseLayout chooseRole, @NonNull MultiLineChooseLayout chooseShape,
      @NonNull MultiLineChooseLayout chooseType) {
    this.rootView = rootView;
    this.switchAll = switchAll;
    this.switchAvatar = switchAvatar;
    this.switchOnline = switchOnline;
    this.switchVip = switchVip;
    this.tvAge = tvAge;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
    this.rangeSeedBarAge = rangeSeedBarAge;
    this.rangeSeedBarHeight = rangeSeedBarHeight;
    this.rangeSeedBarWeight = rangeSeedBarWeight;
    this.chooseRole = chooseRole;
    this.chooseShape = chooseShape;
    this.chooseType = chooseType;
  }

  /**
   * Returns the layout's top view, which the caller sets as content or adds to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_condition_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so that after a failed lookup it still holds the missing
    // view's ID for the message below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // exception.
    missingId: {
      id = R.id.switchAll;
      // Searches the views below rootView, not rootView itself.
      SwitchCompat switchAll = ViewBindings.findChildViewById(rootView, id);
      if (switchAll == null) {
        break missingId;
      }

      id = R.id.switchAvatar;
      SwitchCompat switchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatar == null) {
        break missingId;
      }

      id = R.id.switchOnline;
      SwitchCompat switchOnline = ViewBindings.findChildViewById(rootView, id);
      if (switchOnline == null) {
        break missingId;
      }

      id = R.id.switchVip;
      SwitchCompat switchVip = ViewBindings.findChildViewById(rootView, id);
      if (switchVip == null) {
        break missingId;
      }

      // The result is assigned to the declared type, so an ID that sits on a view of another class
      // fails with a ClassCastException instead of being skipped.
      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.rangeSeedBarAge;
      RangeSeekBar rangeSeedBarAge = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeedBarAge == null) {
        break missingId;
      }

      id = R.id.rangeSeedBarHeight;
      RangeSeekBar rangeSeedBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeedBarHeight == null) {
        break missingId;
      }

      id = R.id.rangeSeedBarWeight;
      RangeSeekBar rangeSeedBarWeight = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeedBarWeight == null) {
        break missingId;
      }

      // Lookups run in constructor order and only the first missing ID is reported: if both tvAge
      // and chooseType are absent, the message names tvAge.
      id = R.id.chooseRole;
      MultiLineChooseLayout chooseRole = ViewBindings.findChildViewById(rootView, id);
      if (chooseRole == null) {
        break missingId;
      }

      id = R.id.chooseShape;
      MultiLineChooseLayout chooseShape = ViewBindings.findChildViewById(rootView, id);
      if (chooseShape == null) {
        break missingId;
      }

      id = R.id.chooseType;
      MultiLineChooseLayout chooseType = ViewBindings.findChildViewById(rootView, id);
      if (chooseType == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails here with a ClassCastException rather than
      // the NullPointerException below.
      return new ActivityConditionFilterBinding((LinearLayout) rootView, switchAll, switchAvatar,
          switchOnline, switchVip, tvAge, tvHeight, tvWeight, rangeSeedBarAge, rangeSeedBarHeight,
          rangeSeedBarWeight, chooseRole, chooseShape, chooseType);
    }
    // getResourceName turns the int ID into its full package:id/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
