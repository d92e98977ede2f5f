/*
 * Binds the views of layout_video_player_content to 18 typed fields. The two inflate overloads
 * create the view and pass it to bind, and bind can also be called on a root inflated elsewhere.
 * bind checks each id in a fixed order, builds the binding only when all are present, and
 * otherwise throws NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutVideoPlayerContentBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot is its only reader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RelativeLayout civAvatarLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final ImageView giftIvIv;

  @NonNull
  public final TextView hiTv;

  @NonNull
  public final TextView likesTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout operationLayout;

  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final ImageView playerIvCover;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final ImageView videoPlayIv;

  /**
   * Reachable only from bind, after every lookup returned non-null, so each final field refers to
   * a real view under rootView.
   */
  private LayoutVideoPlayerContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatTv, @NonNull RelativeLayout cityLayout, @NonNull TextView cityTv,
      @NonNull CircleImageView civAvatar, @NonNull RelativeLayout civAvatarLayout,
      @NonNull TextView contentTv, @NonNull ImageView freeHiIv, @NonNull ImageView giftIvIv,
      @NonNull TextView hiTv, @NonNull TextView likesTv, @NonNull TextView nicknameTv,
      @NonNull RelativeLayout operationLayout, @NonNull TXCloudVideoView playerCloudView,
      @NonNull ImageView playerIvCover, @NonNull ImageView reportIv,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView stateIv,
      @NonNull ImageView videoPlayIv) {
    this.rootView = rootView;
    this.chatTv = chatTv;
    this.cityLayout = cityLayout;
    this.cityTv = cityTv;
    this.civAvatar = civAvatar;
    this.civAvatarLayout = civAvatarLayout;
    this.contentTv = contentTv;
    this.freeHiIv = freeHiIv;
    this.giftIvIv = giftIvIv;
    this.hiTv = hiTv;
    this.likesTv = likesTv;
    this.nicknameTv = nicknameTv;
    this.operationLayout = operationLayout;
    this.playerCloudView = playerCloudView;
    this.playerIvCover = playerIvCover;
    this.reportIv = reportIv;
    this.rightLayout = rightLayout;
    this.stateIv = stateIv;
    this.videoPlayIv = videoPlayIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is created without parent layout params and
    // addView is skipped, so the null parent is safe here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPlayerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching by hand below keeps root pointing at the
    // layout's own top view, which bind needs; an attaching inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.layout_video_player_content, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to the parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPlayerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ids are checked in field order, and only the first absent one is reported. If city_tv
    // and nickname_tv are both absent, city_tv is third in the order, so it is named, and
    // nickname_tv, eleventh, is never looked up.
    missingId: {
      id = R.id.chat_tv;
      // The generic findViewById result is cast to TextView when it is assigned, so a view with
      // this id but an unrelated class throws ClassCastException before the null check.
      TextView chatTv = rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.city_layout;
      RelativeLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_avatar_layout;
      RelativeLayout civAvatarLayout = rootView.findViewById(id);
      if (civAvatarLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.free_hi_iv;
      ImageView freeHiIv = rootView.findViewById(id);
      if (freeHiIv == null) {
        break missingId;
      }

      id = R.id.gift_iv_iv;
      ImageView giftIvIv = rootView.findViewById(id);
      if (giftIvIv == null) {
        break missingId;
      }

      id = R.id.hi_tv;
      TextView hiTv = rootView.findViewById(id);
      if (hiTv == null) {
        break missingId;
      }

      id = R.id.likes_tv;
      TextView likesTv = rootView.findViewById(id);
      if (likesTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      RelativeLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.player_iv_cover;
      ImageView playerIvCover = rootView.findViewById(id);
      if (playerIvCover == null) {
        break missingId;
      }

      id = R.id.report_iv;
      ImageView reportIv = rootView.findViewById(id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.video_play_iv;
      ImageView videoPlayIv = rootView.findViewById(id);
      if (videoPlayIv == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a root of another class fails only after all 18
      // lookups have succeeded.
      return new LayoutVideoPlayerContentBinding((RelativeLayout) rootView, chatTv, cityLayout,
          cityTv, civAvatar, civAvatarLayout, contentTv, freeHiIv, giftIvIv, hiTv, likesTv,
          nicknameTv, operationLayout, playerCloudView, playerIvCover, reportIv, rightLayout,
          stateIv, videoPlayIv);
    }
    // id still holds the value whose lookup failed. For example, a layout lacking report_iv
    // produces com.ixvitix.lovechat:id/report_iv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets callers of bind and of both inflate overloads use
    // the result without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
