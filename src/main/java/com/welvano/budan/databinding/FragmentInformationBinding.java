/*
 * Binds the fragment_information layout, whose root is a NestedScrollView rather than a
 * LinearLayout, so getRoot returns that scroll view type. The nine child fields are all TextViews,
 * tvAffection through tvWork, and only hold the views found in the tree. Inflation goes through
 * inflate into bind, and bind also accepts a view inflated by other means. It checks the nine ids
 * in field order and throws a NullPointerException naming the first one absent, so a returned
 * binding always has every field set.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

/**
 * Exposes only views. Nothing here stores, formats or writes text into the TextViews; that is left
 * to whoever holds the binding.
 */
public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvAffection;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvHometown;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvObjective;

  @NonNull
  public final TextView tvPeculiarity;

  @NonNull
  public final TextView tvPersonality;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvWork;

  /**
   * Private, so bind is the only place a binding is made, and it passes nothing until all nine
   * lookups have succeeded.
   */
  private FragmentInformationBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvAffection, @NonNull TextView tvConstellation, @NonNull TextView tvHometown,
      @NonNull TextView tvIdentity, @NonNull TextView tvObjective, @NonNull TextView tvPeculiarity,
      @NonNull TextView tvPersonality, @NonNull TextView tvStyle, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.tvAffection = tvAffection;
    this.tvConstellation = tvConstellation;
    this.tvHometown = tvHometown;
    this.tvIdentity = tvIdentity;
    this.tvObjective = tvObjective;
    this.tvPeculiarity = tvPeculiarity;
    this.tvPersonality = tvPersonality;
    this.tvStyle = tvStyle;
    this.tvWork = tvWork;
  }

  /**
   * The return type is narrowed to NestedScrollView, so callers get scroll-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with parent used only for layout params. If attachToParent is true the view
   * is added to parent, which must then be non-null.
   */
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups go tvAffection, tvConstellation, tvHometown, tvIdentity, tvObjective,
   * tvPeculiarity, tvPersonality, tvStyle, tvWork. If the fifth and ninth are both missing, only
   * tvObjective is reported.
   */
  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tvAffection;
      TextView tvAffection = ViewBindings.findChildViewById(rootView, id);
      if (tvAffection == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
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

      // Casting to NestedScrollView means a layout whose root is any other class fails here with
      // ClassCastException, after all nine children have been found.
      return new FragmentInformationBinding((NestedScrollView) rootView, tvAffection,
          tvConstellation, tvHometown, tvIdentity, tvObjective, tvPeculiarity, tvPersonality,
          tvStyle, tvWork);
    }
    // The reported name comes from id as last assigned, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
