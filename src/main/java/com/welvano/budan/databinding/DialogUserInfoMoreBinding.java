/*
 * Wraps the dialog_user_info_more layout around a LinearLayout root, holding two LinearLayout
 * rows, llBlank and llReport, plus a tvCancel TextView. Both inflate overloads funnel into bind.
 * bind resolves the ids ll_blank, ll_report and tvCancel in that order. It either returns a fully
 * populated binding or throws a NullPointerException carrying the resource name of the first id
 * not found.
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
 * Dialog用户信息更多
 */
public final class DialogUserInfoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBlank;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final TextView tvCancel;

  private DialogUserInfoMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBlank,
      @NonNull LinearLayout llReport, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llBlank = llBlank;
    this.llReport = llReport;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload passes a null parent and false, giving a detached root with no
   * parent layout params. When attachToParent is true the parent must be non-null, since addView
   * is called on it.
   */
  @NonNull
  public static DialogUserInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_info_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserInfoMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_blank;
      LinearLayout llBlank = ViewBindings.findChildViewById(rootView, id);
      if (llBlank == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here rather than the missing-view exception.
      return new DialogUserInfoMoreBinding((LinearLayout) rootView, llBlank, llReport, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
