/*
 * Binds the activity_photo_view layout, whose RelativeLayout root holds a plain View, a PhotoView
 * and a MyVideoView, to three final fields. Both inflate overloads funnel into bind. bind checks
 * bgVideo, photoView and videoView in that order and throws before building anything if one is
 * absent.
 */
package com.welvano.budan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.welvano.budan.R;
import com.welvano.budan.widget.MyVideoView;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgVideo;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final MyVideoView videoView;

  /**
   * Private; only bind calls it, after each of the three views has been found.
   */
  private ActivityPhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull View bgVideo,
      @NonNull PhotoView photoView, @NonNull MyVideoView videoView) {
    this.rootView = rootView;
    this.bgVideo = bgVideo;
    this.photoView = photoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_photo_view without letting the inflater attach, then adds the root to parent
   * by hand when asked. parent must be non-null in that case, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return statement throws
   * ClassCastException. The view with the videoView id must be a MyVideoView or a subclass, since
   * the typed assignment checks its class.
   */
  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bgVideo;
      View bgVideo = ViewBindings.findChildViewById(rootView, id);
      if (bgVideo == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.videoView;
      MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((RelativeLayout) rootView, bgVideo, photoView, videoView);
    }
    // Example: if bgVideo and photoView are found but videoView is not, id is R.id.videoView here
    // and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
