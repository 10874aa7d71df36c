/*
 * Binds the activity_authorize layout to eight typed views: a CheckBox, two EditTexts, three
 * ImageViews, a TextView and a Button. Both inflate overloads turn the layout into a view tree and
 * call bind on its root. bind resolves every id in field order and yields a fully populated holder
 * or throws for the first missing id, so callers never see null fields.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is stored. Its checked state is read live from the CheckBox and is not
   * copied into this holder.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNo;

  /**
   * ivId1, ivId2 and ivId3 are three distinct ids, each resolved separately. A layout providing
   * two of them still fails to bind.
   */
  @NonNull
  public final ImageView ivId1;

  @NonNull
  public final ImageView ivId2;

  @NonNull
  public final ImageView ivId3;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Declared as Button, so the layout element with this id must be a Button or subclass.
   */
  @NonNull
  public final Button tvSubmit;

  private ActivityAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull EditText etName, @NonNull EditText etNo, @NonNull ImageView ivId1,
      @NonNull ImageView ivId2, @NonNull ImageView ivId3, @NonNull TextView tvProtocol,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etName = etName;
    this.etNo = etNo;
    this.ivId1 = ivId1;
    this.ivId2 = ivId2;
    this.ivId3 = ivId3;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attaching is done manually below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // cbProtocol is checked first, so a layout missing it and later views reports cbProtocol.
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNo;
      EditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.ivId1;
      ImageView ivId1 = ViewBindings.findChildViewById(rootView, id);
      if (ivId1 == null) {
        break missingId;
      }

      id = R.id.ivId2;
      ImageView ivId2 = ViewBindings.findChildViewById(rootView, id);
      if (ivId2 == null) {
        break missingId;
      }

      id = R.id.ivId3;
      ImageView ivId3 = ViewBindings.findChildViewById(rootView, id);
      if (ivId3 == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Runs only when all eight lookups succeeded. The layout's root must be a LinearLayout for
      // this cast.
      return new ActivityAuthorizeBinding((LinearLayout) rootView, cbProtocol, etName, etNo, ivId1,
          ivId2, ivId3, tvProtocol, tvSubmit);
    }
    // Example: if ivId1 and ivId2 are found but ivId3 is not, id holds R.id.ivId3, and the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
