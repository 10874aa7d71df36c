/*
 * Binds the views of the R.layout.activity_modify_info layout to typed, non-null public fields:
 * one ImageView, sixteen LinearLayouts and fourteen TextViews under a LinearLayout root. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks every view up by id in a fixed order
 * and builds the object only when all thirty-one are present; otherwise it throws, naming the
 * first id it could not find. Instances hold nothing but these view references, and none of them
 * changes after construction.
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

import com.welvano.budan.R;

/**
 * Instances exist only through bind, because the constructor is private, so holding one means
 * every referenced view was found in the same inflated tree.
 */
public final class ActivityModifyInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the same
   * LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Each ll field except llAvatar and llPhoto has a tv field with the same suffix, e.g. llBirthday
   * and tvBirthday; these are separate views found by separate ids, so changing one does not
   * change the other.
   */
  @NonNull
  public final LinearLayout llAffection;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llHometown;

  @NonNull
  public final LinearLayout llIdentity;

  @NonNull
  public final LinearLayout llLikeStyle;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llObjective;

  @NonNull
  public final LinearLayout llPeculiarity;

  @NonNull
  public final LinearLayout llPersonality;

  @NonNull
  public final LinearLayout llPersonalizedSign;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llRole;

  @NonNull
  public final LinearLayout llStyle;

  @NonNull
  public final LinearLayout llWork;

  /**
   * All fourteen TextViews are final and set once, so a caller that replaces the content view must
   * create a new binding to reach the new views.
   */
  @NonNull
  public final TextView tvAffection;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHometown;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvLikeStyle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvObjective;

  @NonNull
  public final TextView tvPeculiarity;

  @NonNull
  public final TextView tvPersonality;

  @NonNull
  public final TextView tvPersonalizedSign;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvWork;

  /**
   * Parameters arrive in the order bind passes them; since many share a type, swapping two
   * arguments would still compile and silently bind the wrong view, so the order must match the
   * field names.
   */
  private ActivityModifyInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llAffection, @NonNull LinearLayout llAvatar,
      @NonNull LinearLayout llBirthday, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llHometown, @NonNull LinearLayout llIdentity,
      @NonNull LinearLayout llLikeStyle, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llObjective, @NonNull LinearLayout llPeculiarity,
      @NonNull LinearLayout llPersonality, @NonNull LinearLayout llPersonalizedSign,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llRole,
      @NonNull LinearLayout llStyle, @NonNull LinearLayout llWork, @NonNull TextView tvAffection,
      @NonNull TextView tvBirthday, @NonNull TextView tvHeight, @NonNull TextView tvHometown,
      @NonNull TextView tvIdentity, @NonNull TextView tvLikeStyle, @NonNull TextView tvNickname,
      @NonNull TextView tvObjective, @NonNull TextView tvPeculiarity,
      @NonNull TextView tvPersonality, @NonNull TextView tvPersonalizedSign,
      @NonNull TextView tvRole, @NonNull TextView tvStyle, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llAffection = llAffection;
    this.llAvatar = llAvatar;
    this.llBirthday = llBirthday;
    this.llHeight = llHeight;
    this.llHometown = llHometown;
    this.llIdentity = llIdentity;
    this.llLikeStyle = llLikeStyle;
    this.llNickname = llNickname;
    this.llObjective = llObjective;
    this.llPeculiarity = llPeculiarity;
    this.llPersonality = llPersonality;
    this.llPersonalizedSign = llPersonalizedSign;
    this.llPhoto = llPhoto;
    this.llRole = llRole;
    this.llStyle = llStyle;
    this.llWork = llWork;
    this.tvAffection = tvAffection;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvHometown = tvHometown;
    this.tvIdentity = tvIdentity;
    this.tvLikeStyle = tvLikeStyle;
    this.tvNickname = tvNickname;
    this.tvObjective = tvObjective;
    this.tvPeculiarity = tvPeculiarity;
    this.tvPersonality = tvPersonality;
    this.tvPersonalizedSign = tvPersonalizedSign;
    this.tvRole = tvRole;
    this.tvStyle = tvStyle;
    this.tvWork = tvWork;
  }

  /**
   * Returns the root as LinearLayout rather than View, which Java allows as a covariant override
   * of ViewBinding.getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into layout params;
   * the caller supplies the container later, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the inflated root, which bind needs; attaching here would return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here; the add
    // happens before bind, so a bind failure leaves the view already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root inflated elsewhere from the same layout, such as one set with setContentView; it
   * only reads the tree and never inflates anything.
   */
  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so when a lookup fails the break leaves id holding
      // exactly the view that was not found.
      id = R.id.ivAvatar;
      // findChildViewById returns null rather than throwing when the id is absent below rootView,
      // and the null check turns that into a break.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llAffection;
      // For example, if ivAvatar is found but llAffection is not, execution breaks out here with
      // id equal to R.id.llAffection, and no later id is checked.
      LinearLayout llAffection = ViewBindings.findChildViewById(rootView, id);
      if (llAffection == null) {
        break missingId;
      }

      id = R.id.llAvatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.llBirthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llHometown;
      LinearLayout llHometown = ViewBindings.findChildViewById(rootView, id);
      if (llHometown == null) {
        break missingId;
      }

      id = R.id.llIdentity;
      LinearLayout llIdentity = ViewBindings.findChildViewById(rootView, id);
      if (llIdentity == null) {
        break missingId;
      }

      id = R.id.llLikeStyle;
      LinearLayout llLikeStyle = ViewBindings.findChildViewById(rootView, id);
      if (llLikeStyle == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.llObjective;
      LinearLayout llObjective = ViewBindings.findChildViewById(rootView, id);
      if (llObjective == null) {
        break missingId;
      }

      id = R.id.llPeculiarity;
      LinearLayout llPeculiarity = ViewBindings.findChildViewById(rootView, id);
      if (llPeculiarity == null) {
        break missingId;
      }

      id = R.id.llPersonality;
      LinearLayout llPersonality = ViewBindings.findChildViewById(rootView, id);
      if (llPersonality == null) {
        break missingId;
      }

      id = R.id.llPersonalizedSign;
      LinearLayout llPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedSign == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llRole;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.llStyle;
      LinearLayout llStyle = ViewBindings.findChildViewById(rootView, id);
      if (llStyle == null) {
        break missingId;
      }

      id = R.id.llWork;
      LinearLayout llWork = ViewBindings.findChildViewById(rootView, id);
      if (llWork == null) {
        break missingId;
      }

      // The TextView lookups follow all LinearLayout lookups; this order only decides which id is
      // reported when several views are missing.
      id = R.id.tvAffection;
      TextView tvAffection = ViewBindings.findChildViewById(rootView, id);
      if (tvAffection == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvHometown;
      TextView tvHometown = ViewBindings.findChildViewById(rootView, id);
      if (tvHometown == null) {
        break missingId;
      }

      id = R.id.tvIdentity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tvLikeStyle;
      TextView tvLikeStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeStyle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvObjective;
      TextView tvObjective = ViewBindings.findChildViewById(rootView, id);
      if (tvObjective == null) {
        break missingId;
      }

      id = R.id.tvPeculiarity;
      TextView tvPeculiarity = ViewBindings.findChildViewById(rootView, id);
      if (tvPeculiarity == null) {
        break missingId;
      }

      id = R.id.tvPersonality;
      TextView tvPersonality = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonality == null) {
        break missingId;
      }

      id = R.id.tvPersonalizedSign;
      TextView tvPersonalizedSign = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalizedSign == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvWork;
      TextView tvWork = ViewBindings.findChildViewById(rootView, id);
      if (tvWork == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type would throw
      // ClassCastException here, after all child lookups have succeeded.
      return new ActivityModifyInfoBinding((LinearLayout) rootView, ivAvatar, llAffection, llAvatar,
          llBirthday, llHeight, llHometown, llIdentity, llLikeStyle, llNickname, llObjective,
          llPeculiarity, llPersonality, llPersonalizedSign, llPhoto, llRole, llStyle, llWork,
          tvAffection, tvBirthday, tvHeight, tvHometown, tvIdentity, tvLikeStyle, tvNickname,
          tvObjective, tvPeculiarity, tvPersonality, tvPersonalizedSign, tvRole, tvStyle, tvWork);
    }
    // Reached only by a break, so id is the first missing view; getResourceName turns the integer
    // id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time surfaces a mismatch between layout and binding at once, instead of as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
