/*
 * Binds the activity_publish layout to nine final fields. Its LinearLayout root holds an EditText,
 * an ImageView, two LinearLayout rows, a RecyclerView and four TextViews. Callers inflate through
 * either inflate overload or pass an existing root to bind, and both routes end in the same lookup
 * sequence. bind walks the ids from etContent to tvToolbarTitle and builds the binding only when
 * all nine views exist, so code using it can reach every field without null checks.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText bound by the etContent id. The binding adds no listeners or watchers to it or to any
   * other view.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPrivate;

  /**
   * RecyclerView bound by id only; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewPhoto;

  /**
   * tvRolePrivate through tvToolbarTitle are TextView children bound by ids of the same names.
   */
  @NonNull
  public final TextView tvRolePrivate;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTextLength;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private; bind calls it only after all nine lookups succeed.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivToolbarBack, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llPrivate, @NonNull RecyclerView recyclerViewPhoto,
      @NonNull TextView tvRolePrivate, @NonNull TextView tvSubmit, @NonNull TextView tvTextLength,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivToolbarBack = ivToolbarBack;
    this.llLocation = llLocation;
    this.llPrivate = llPrivate;
    this.recyclerViewPhoto = recyclerViewPhoto;
    this.tvRolePrivate = tvRolePrivate;
    this.tvSubmit = tvSubmit;
    this.tvTextLength = tvTextLength;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the inflated root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation. Attachment happens only through addView
   * below, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all nine ids. The cast happens only when the
   * binding is built, after every lookup.
   */
  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.recyclerViewPhoto;
      RecyclerView recyclerViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPhoto == null) {
        break missingId;
      }

      id = R.id.tvRolePrivate;
      TextView tvRolePrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvRolePrivate == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTextLength;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ActivityPublishBinding((LinearLayout) rootView, etContent, ivToolbarBack,
          llLocation, llPrivate, recyclerViewPhoto, tvRolePrivate, tvSubmit, tvTextLength,
          tvToolbarTitle);
    }
    // Example: if the first four views are found but recyclerViewPhoto is not, id is
    // R.id.recyclerViewPhoto and the message ends with the recyclerViewPhoto entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
