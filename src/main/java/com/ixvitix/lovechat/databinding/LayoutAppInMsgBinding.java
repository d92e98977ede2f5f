/*
 * Gives typed access to the layout_app_in_msg view tree: an avatar, user name, time and content
 * text, and a top container, all under a RelativeLayout root. inflate creates the tree and
 * delegates to bind. bind looks each view up by ID in alphabetical order of ID, then either builds
 * the holder or throws, naming the first view that is absent. Once built, the references never
 * change, so a holder stays tied to one tree.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutAppInMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Private, and bind is its only caller, so all six references are checked non-null before they
   * reach here.
   */
  private LayoutAppInMsgBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarIv,
      @NonNull TextView contentTv, @NonNull TextView timeTv, @NonNull RelativeLayout topLayout,
      @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.topLayout = topLayout;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppInMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppInMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_in_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppInMsgBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // findViewById searches the root and all its descendants, so a view nested inside top_layout
    // is found as well as one directly under the root.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout raises ClassCastException here, and it does so only
      // after all five lookups succeed.
      return new LayoutAppInMsgBinding((RelativeLayout) rootView, avatarIv, contentTv, timeTv,
          topLayout, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
