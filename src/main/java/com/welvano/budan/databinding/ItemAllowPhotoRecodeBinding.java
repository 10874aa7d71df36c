/*
 * Binds the item_allow_photo_recode layout, a ConstraintLayout root with four ImageViews and four
 * TextViews, to public final fields. Callers either use an inflate overload or call bind on an
 * existing view. Both routes end in bind, which looks up all eight children by id before building
 * the object, so no partly filled instance is returned.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ItemAllowPhotoRecodeBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, so getRoot returns the exact ConstraintLayout the caller
   * inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private ItemAllowPhotoRecodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivSex, @NonNull ImageView ivStatus,
      @NonNull ImageView ivVip, @NonNull TextView tvAgree, @NonNull TextView tvBirthday,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.ivStatus = ivStatus;
    this.ivVip = ivVip;
    this.tvAgree = tvAgree;
    this.tvBirthday = tvBirthday;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllowPhotoRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given with attachToParent false, the parent only shapes the root's layout
   * params and the caller attaches the root later. A true attachToParent requires a non-null
   * parent, since the root is added via parent.addView.
   */
  @NonNull
  public static ItemAllowPhotoRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_allow_photo_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ids are tried in the order ivAvatar, ivSex, ivStatus, ivVip, tvAgree, tvBirthday, tvDesc,
   * tvName. The first one not found under rootView ends the block and is named in the exception,
   * which hides any later misses.
   */
  @NonNull
  public static ItemAllowPhotoRecodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eight lookups succeed.
      return new ItemAllowPhotoRecodeBinding((ConstraintLayout) rootView, ivAvatar, ivSex, ivStatus,
          ivVip, tvAgree, tvBirthday, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
