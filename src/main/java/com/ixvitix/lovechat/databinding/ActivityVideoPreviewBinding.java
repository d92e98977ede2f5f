/*
 * Binds the video-preview screen: a RelativeLayout root holding a FrameLayout container and an
 * image view. The inflate overloads inflate the layout and pass it to bind. bind checks both ids
 * in order and either builds the binding or throws a NullPointerException naming the first absent
 * id.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored as a plain FrameLayout; this class adds no children to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftIv;

  private ActivityVideoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView leftIv) {
    this.rootView = rootView;
    this.container = container;
    this.leftIv = leftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is bound; the manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return and leaves id set to the lookup that failed, which the throw
    // below resolves to a name.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityVideoPreviewBinding((RelativeLayout) rootView, container, leftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
