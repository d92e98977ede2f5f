/*
 * Holds typed references to the layout_video_call_gift layout: an avatar, a centre container,
 * content and user-name text, and a gift image under a RelativeLayout root. A caller inflates
 * through inflate or passes an existing tree to bind. Either way, bind is the one place where
 * views are found by ID and checked. Each holder keeps only the five views it found and the root.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutVideoCallGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, so each holder comes from bind with all five views already checked non-null.
   */
  private LayoutVideoCallGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull LinearLayout centerLayout,
      @NonNull TextView contentTv, @NonNull ImageView giftIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.centerLayout = centerLayout;
    this.contentTv = contentTv;
    this.giftIv = giftIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives a root sized by the parent's layout
    // parameters. addView below attaches it only when asked, and a null parent with attachToParent
    // true fails at that call.
    View root = inflater.inflate(R.layout.layout_video_call_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallGiftBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // Each step overwrites id before its lookup, so at any break id names exactly the view that
    // was not found. For example, a tree that lacks gift_iv throws for gift_iv after the first
    // three lookups succeed, and user_name_tv is never looked up.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping the two TextViews
      // would still compile but would bind each field to the other view.
      return new LayoutVideoCallGiftBinding((RelativeLayout) rootView, avatarIv, centerLayout,
          contentTv, giftIv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
