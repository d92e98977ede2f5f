/*
 * Gives typed access to the activity_first_page layout: a ConstraintLayout root holding seven
 * required views, among them a Guideline, a RelativeLayout and a FullVideoView. inflate produces
 * the tree and delegates to bind. bind checks each id in declaration order, then either builds an
 * instance through the private constructor or throws naming the first missing id. The fields are
 * final and set once, so if a view in the tree is later replaced, the binding still refers to the
 * original.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.FullVideoView;

public final class ActivityFirstPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueTipTv;

  /**
   * A Guideline is a ConstraintLayout helper that other views position themselves against. It must
   * still exist in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView loginFacebookIv;

  @NonNull
  public final RelativeLayout loginGoogleLayout;

  @NonNull
  public final ImageView loginPhoneIv;

  @NonNull
  public final FullVideoView videoView;

  /**
   * Called only from bind, with every argument already null-checked; it stores them without
   * further checks.
   */
  private ActivityFirstPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueTipTv, @NonNull Guideline guideLine, @NonNull ImageView ivBg,
      @NonNull ImageView loginFacebookIv, @NonNull RelativeLayout loginGoogleLayout,
      @NonNull ImageView loginPhoneIv, @NonNull FullVideoView videoView) {
    this.rootView = rootView;
    this.continueTipTv = continueTipTv;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.loginFacebookIv = loginFacebookIv;
    this.loginGoogleLayout = loginGoogleLayout;
    this.loginPhoneIv = loginPhoneIv;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here and is not attached to; the inflated root,
    // not parent, is returned.
    View root = inflater.inflate(R.layout.activity_first_page, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_tip_tv;
      TextView continueTipTv = rootView.findViewById(id);
      if (continueTipTv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // The guideline is looked up and null-checked like the visible views, so removing it from
      // the layout makes bind throw naming guide_line.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.login_facebook_iv;
      ImageView loginFacebookIv = rootView.findViewById(id);
      if (loginFacebookIv == null) {
        break missingId;
      }

      id = R.id.login_google_layout;
      RelativeLayout loginGoogleLayout = rootView.findViewById(id);
      if (loginGoogleLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_iv;
      ImageView loginPhoneIv = rootView.findViewById(id);
      if (loginPhoneIv == null) {
        break missingId;
      }

      id = R.id.video_view;
      FullVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast then requires the layout root to be
      // a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityFirstPageBinding((ConstraintLayout) rootView, continueTipTv, guideLine,
          ivBg, loginFacebookIv, loginGoogleLayout, loginPhoneIv, videoView);
    }
    // id still holds the failed lookup; a missing video_view, for example, is reported as
    // com.ixvitix.lovechat:id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
