/*
 * Binds the video-match screen: a RelativeLayout root with a title bar, a cover image, a
 * VideoView, a tip text and two layout containers. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each id in turn, stops at the first that is absent and
 * names it in a NullPointerException, and otherwise passes every view to the private constructor.
 * References are final, so each bound view stays fixed for the life of the binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityVideoMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final TextView matchTipTv;

  @NonNull
  public final RelativeLayout startMatchLayout;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Stored only; this class sets no video source and starts no playback.
   */
  @NonNull
  public final VideoView videoView;

  private ActivityVideoMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout centerLayout, @NonNull ImageView coverIv, @NonNull ImageView freeHiIv,
      @NonNull TextView matchTipTv, @NonNull RelativeLayout startMatchLayout,
      @NonNull TitlebarView titlebar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.coverIv = coverIv;
    this.freeHiIv = freeHiIv;
    this.matchTipTv = matchTipTv;
    this.startMatchLayout = startMatchLayout;
    this.titlebar = titlebar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand so the inflated root, not
    // parent, reaches bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMatchBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break the message names the lookup that failed.
    int id;
    missingId: {
      id = R.id.center_layout;
      RelativeLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      // free_hi_iv and titlebar also appear in the profile layout; lookups search only this root's
      // hierarchy, so the shared ids do not clash as long as each appears once here.
      id = R.id.free_hi_iv;
      ImageView freeHiIv = rootView.findViewById(id);
      if (freeHiIv == null) {
        break missingId;
      }

      id = R.id.match_tip_tv;
      TextView matchTipTv = rootView.findViewById(id);
      if (matchTipTv == null) {
        break missingId;
      }

      id = R.id.start_match_layout;
      RelativeLayout startMatchLayout = rootView.findViewById(id);
      if (startMatchLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The typed assignment casts, so an element with this id that is not a VideoView throws
      // ClassCastException instead of the missing-view error.
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires a RelativeLayout root.
      return new ActivityVideoMatchBinding((RelativeLayout) rootView, centerLayout, coverIv,
          freeHiIv, matchTipTv, startMatchLayout, titlebar, videoView);
    }
    // Turns the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
