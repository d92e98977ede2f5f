/*
 * Binds the activity_msg_video layout, whose root is a RelativeLayout, to four typed fields: a
 * cover image, a TXCloudVideoView player surface, a progress bar and an inner RelativeLayout.
 * inflate creates the tree and always ends in bind. bind performs the required lookups in order
 * and either returns a fully populated binding or throws naming the first missing ID.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityMsgVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout videoViewBack;

  /**
   * Private, so instances exist only after bind has verified all four views.
   */
  private ActivityMsgVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverIv,
      @NonNull TXCloudVideoView playerCloudView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout videoViewBack) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.playerCloudView = playerCloudView;
    this.progressBar = progressBar;
    this.videoViewBack = videoViewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflation never attaches. A non-null parent still shapes the root's
    // layout params, and attachment happens only through addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgVideoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value identifies the failed lookup once control
    // breaks out.
    int id;
    missingId: {
      // Lookups go cover_iv, player_cloud_view, progress_bar, video_view_back. For example, a
      // missing progress_bar leaves id at R.id.progress_bar, and video_view_back is never
      // searched.
      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_view_back;
      RelativeLayout videoViewBack = rootView.findViewById(id);
      if (videoViewBack == null) {
        break missingId;
      }

      // Only reached with every view non-null. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivityMsgVideoBinding((RelativeLayout) rootView, coverIv, playerCloudView,
          progressBar, videoViewBack);
    }
    // Builds a message from the resource name of the failing ID and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
