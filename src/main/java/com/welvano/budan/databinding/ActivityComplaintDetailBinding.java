/*
 * Binds activity_complaint_detail, a LinearLayout that holds a confirm button, a content EditText,
 * a RecyclerView, a SwitchCompat, two counter TextViews and an included toolbar. inflate creates
 * the view tree and passes the root to bind, and bind resolves each ID in turn. For the toolbar,
 * bind wraps the found View in its own ViewToolbarBinding, so callers reach the toolbar through
 * the toolbar field. Any missing ID ends binding with a NullPointerException naming that ID.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvano.budan.R;

public final class ActivityComplaintDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat switchBlank;

  /**
   * Holds a nested binding rather than a View; its root is the view found under R.id.toolbar.
   */
  @NonNull
  public final ViewToolbarBinding toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPicCount;

  private ActivityComplaintDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etContent, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat switchBlank, @NonNull ViewToolbarBinding toolbar,
      @NonNull TextView tvCount, @NonNull TextView tvPicCount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.switchBlank = switchBlank;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvPicCount = tvPicCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the return value as the inflated
    // root, which bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_complaint_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchBlank;
      SwitchCompat switchBlank = ViewBindings.findChildViewById(rootView, id);
      if (switchBlank == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View because it is wrapped next. The null check still
      // comes first, so a missing include is reported as R.id.toolbar.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Passes the found view to ViewToolbarBinding.bind as the root of the nested binding; this
      // runs before tvCount and tvPicCount are checked.
      ViewToolbarBinding binding_toolbar = ViewToolbarBinding.bind(toolbar);

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPicCount;
      TextView tvPicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCount == null) {
        break missingId;
      }

      return new ActivityComplaintDetailBinding((LinearLayout) rootView, btnConfirm, etContent,
          recyclerView, switchBlank, binding_toolbar, tvCount, tvPicCount);
    }
    // id holds the last ID assigned before the break, for example R.id.tvPicCount when every
    // earlier view was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
