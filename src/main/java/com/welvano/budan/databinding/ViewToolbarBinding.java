/*
 * Typed holder for a RelativeLayout bar with two ImageViews (an action image and a back image) and
 * two TextViews (an action text and a title). inflate builds the layout and passes its root to
 * bind. bind looks up ivToolbarAction, ivToolbarBack, tvToolbarAction and tvToolbarTitle in that
 * order, and calls the private constructor only when all four are found. Because the fields are
 * final and set only there, a caller holding a binding can use each view without a null check.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvano.budan.R;

/**
 * Holds the root and the four views of view_toolbar, the title bar included by the pages.
 */
public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToolbarAction;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final TextView tvToolbarAction;

  @NonNull
  public final TextView tvToolbarTitle;

  private ViewToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToolbarAction,
      @NonNull ImageView ivToolbarBack, @NonNull TextView tvToolbarAction,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivToolbarAction = ivToolbarAction;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarAction = tvToolbarAction;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no container-made layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually, so root stays the bar's RelativeLayout
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On the first absent view control breaks out to the throw, with id still holding that view's
    // id. A layout lacking only tvToolbarTitle passes three lookups and reports
    // R.id.tvToolbarTitle.
    missingId: {
      id = R.id.ivToolbarAction;
      ImageView ivToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAction == null) {
        break missingId;
      }
      id = R.id.ivToolbarBack;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }
      id = R.id.tvToolbarAction;
      TextView tvToolbarAction = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarAction == null) {
        break missingId;
      }
      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a RelativeLayout, else a ClassCastException is
      // thrown.
      return new ViewToolbarBinding((RelativeLayout) rootView, ivToolbarAction, ivToolbarBack,
          tvToolbarAction, tvToolbarTitle);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
