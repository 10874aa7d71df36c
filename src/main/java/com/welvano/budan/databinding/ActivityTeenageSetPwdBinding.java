/*
 * Inflates R.layout.activity_teenage_set_pwd, or binds an existing tree, and resolves a Button, a
 * SplitEditText and two TextViews under a LinearLayout root. bind looks the ids up one by one and
 * builds the binding only after all four are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.king.view.splitedittext.SplitEditText;
import com.welvano.budan.R;

/**
 * Holds the views of R.layout.activity_teenage_set_pwd.
 */
public final class ActivityTeenageSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * Typed as the library's SplitEditText, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final SplitEditText splitEditText;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPwd;

  private ActivityTeenageSetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpen,
      @NonNull SplitEditText splitEditText, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.splitEditText = splitEditText;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenageSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root stays outside any view hierarchy until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenageSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenage_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenageSetPwdBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnOpen, splitEditText, tvForgetPwd, tvPwd; with tvForgetPwd absent, the
    // message ends in "id/tvForgetPwd" and tvPwd is never searched.
    missingId: {
      id = R.id.btnOpen;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = ViewBindings.findChildViewById(rootView, id);
      if (splitEditText == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      return new ActivityTeenageSetPwdBinding((LinearLayout) rootView, btnOpen, splitEditText,
          tvForgetPwd, tvPwd);
    }
    // Reachable only through a break, so id is the failed lookup, not an earlier successful one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
