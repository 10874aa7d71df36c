/*
 * Wraps the view tree inflated from the activity_photo_list layout and exposes each child as a
 * final field. The root is a LinearLayout holding nine ConstraintLayout, nine ImageView, two
 * RadioButton and three TextView children, plus a nested LinearLayout. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or hand an already
 * inflated root straight to bind. bind resolves every id in a fixed order and builds the object
 * only once all 24 children are found, so a constructed binding never has a null field.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

/**
 * Instances come only from bind, since the constructor is private. The fields are final, so a
 * binding keeps pointing at the same views for its whole life and must be rebuilt if the layout is
 * inflated again.
 */
public final class ActivityPhotoListBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, held privately and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cl1 to cl9 are the nine ConstraintLayout children, each resolved from the id of the same name.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout cl6;

  @NonNull
  public final ConstraintLayout cl7;

  @NonNull
  public final ConstraintLayout cl8;

  @NonNull
  public final ConstraintLayout cl9;

  /**
   * image1 to image9 are the nine ImageView children, bound by ids of the same names.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  /**
   * Nested LinearLayout found by the ll id; it is searched for among the root's descendants rather
   * than taken from the root itself.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvAllowed;

  @NonNull
  public final TextView tvLike;

  private ActivityPhotoListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout cl4,
      @NonNull ConstraintLayout cl5, @NonNull ConstraintLayout cl6, @NonNull ConstraintLayout cl7,
      @NonNull ConstraintLayout cl8, @NonNull ConstraintLayout cl9, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7,
      @NonNull ImageView image8, @NonNull ImageView image9, @NonNull LinearLayout ll,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull TextView textView,
      @NonNull TextView tvAllowed, @NonNull TextView tvLike) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.cl6 = cl6;
    this.cl7 = cl7;
    this.cl8 = cl8;
    this.cl9 = cl9;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.ll = ll;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.textView = textView;
    this.tvAllowed = tvAllowed;
    this.tvLike = tvLike;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_photo_list and binds it. parent may be null only when attachToParent is
   * false, because attaching calls parent.addView directly.
   */
  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. parent is passed only so the root's layout params are
    // generated from it, and the attach step is done by hand below.
    View root = inflater.inflate(R.layout.activity_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is absent, bind throws here, possibly after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves the 24 children below rootView and throws NullPointerException naming the first one
   * not found. rootView must be a LinearLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityPhotoListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookups run in field order, so when the block is left early, id names the view that
      // just failed. For example, if cl1 to cl9, image1 and image2 are present but image3 is not,
      // id holds R.id.image3 when control reaches the throw.
      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.cl4;
      ConstraintLayout cl4 = ViewBindings.findChildViewById(rootView, id);
      if (cl4 == null) {
        break missingId;
      }

      id = R.id.cl5;
      ConstraintLayout cl5 = ViewBindings.findChildViewById(rootView, id);
      if (cl5 == null) {
        break missingId;
      }

      id = R.id.cl6;
      ConstraintLayout cl6 = ViewBindings.findChildViewById(rootView, id);
      if (cl6 == null) {
        break missingId;
      }

      id = R.id.cl7;
      ConstraintLayout cl7 = ViewBindings.findChildViewById(rootView, id);
      if (cl7 == null) {
        break missingId;
      }

      id = R.id.cl8;
      ConstraintLayout cl8 = ViewBindings.findChildViewById(rootView, id);
      if (cl8 == null) {
        break missingId;
      }

      id = R.id.cl9;
      ConstraintLayout cl9 = ViewBindings.findChildViewById(rootView, id);
      if (cl9 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      ImageView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvAllowed;
      TextView tvAllowed = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowed == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The root is cast to LinearLayout here and is
      // not checked earlier.
      return new ActivityPhotoListBinding((LinearLayout) rootView, cl1, cl2, cl3, cl4, cl5, cl6,
          cl7, cl8, cl9, image1, image2, image3, image4, image5, image6, image7, image8, image9, ll,
          radio1, radio2, textView, tvAllowed, tvLike);
    }
    // Turns the failing numeric id into its full resource name, in package:id/entry form, so the
    // message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
