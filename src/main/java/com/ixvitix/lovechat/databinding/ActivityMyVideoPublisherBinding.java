/*
 * Binds the activity_my_video_publisher layout to its single required child, a
 * MyUGCKitVideoPublish view, under a RelativeLayout root. inflate creates the tree and calls bind,
 * which verifies that the child exists before constructing the binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.ugc.MyUGCKitVideoPublish;

public final class ActivityMyVideoPublisherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyUGCKitVideoPublish videoPublishLayout;

  /**
   * Private, so the only path to an instance is bind, after the child view is confirmed present.
   */
  private ActivityMyVideoPublisherBinding(@NonNull RelativeLayout rootView,
      @NonNull MyUGCKitVideoPublish videoPublishLayout) {
    this.rootView = rootView;
    this.videoPublishLayout = videoPublishLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVideoPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because false is passed. The addView below does that, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_video_publisher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoPublisherBinding bind(@NonNull View rootView) {
    // Holds the one ID looked up, so the error path can report it.
    int id;
    missingId: {
      id = R.id.video_publish_layout;
      MyUGCKitVideoPublish videoPublishLayout = rootView.findViewById(id);
      if (videoPublishLayout == null) {
        break missingId;
      }

      // Reached only when video_publish_layout is found. The cast requires a RelativeLayout root.
      return new ActivityMyVideoPublisherBinding((RelativeLayout) rootView, videoPublishLayout);
    }
    // Names the missing view through its resource name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
