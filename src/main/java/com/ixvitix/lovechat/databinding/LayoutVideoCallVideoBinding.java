/*
 * Binds the views of layout_video_call_video to typed fields so that callers can reach them
 * without doing their own lookups. Both inflate overloads end in bind, and a caller that already
 * has an inflated root can call bind directly. bind looks up 31 ids under the root in a fixed
 * order and builds an instance only when every lookup succeeds. The first lookup that returns null
 * ends the search with a NullPointerException naming that id. getRoot hands back the root as a
 * RelativeLayout, and the child views are public final fields read directly.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;
import com.tencent.rtmp.ui.TXCloudVideoView;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutVideoCallVideoBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout; this is the only private field, and
   * callers see it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final LinearLayout bottomAreaLayout;

  @NonNull
  public final TextView bounsCoinsTv;

  @NonNull
  public final GifImageView bounsIv;

  @NonNull
  public final RelativeLayout bounsLayout;

  @NonNull
  public final TIMMentionEditText chatMessageEt;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final RelativeLayout declineNameTimeLayout;

  @NonNull
  public final RelativeLayout emojiContent;

  @NonNull
  public final ImageView endVideoCallIv;

  @NonNull
  public final ImageView giftLoadingIv;

  @NonNull
  public final RelativeLayout giftLoadingLayout;

  @NonNull
  public final TextView giftLoadingTv;

  /**
   * Two TextureView fields, a TXCloudVideoView and a RecyclerView are bound here like any other
   * view; this class only finds them and attaches no surface, player or adapter to them.
   */
  @NonNull
  public final TextureView localTextureView;

  @NonNull
  public final RelativeLayout localVideoParentLayout;

  @NonNull
  public final RelativeLayout localVideoRootLayout;

  @NonNull
  public final FrameLayout localVideoViewContainer;

  @NonNull
  public final TXCloudVideoView playerCloudView;

  @NonNull
  public final LinearLayout protectLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextureView remoteTextureView;

  @NonNull
  public final RelativeLayout remoteVideoViewContainer;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView showEmojiIv;

  @NonNull
  public final ImageView showGiftIv;

  @NonNull
  public final ImageView switchCameraIv;

  @NonNull
  public final LinearLayout videoCallBottomLayout;

  @NonNull
  public final ImageView videoCallCameraToggleIv;

  @NonNull
  public final ImageView videoCallMicToggleIv;

  @NonNull
  public final TextView videoCallNicknameTv;

  @NonNull
  public final TextView videoDurationTv;

  /**
   * Private, so an instance can only come from bind, which reaches this call only after all 31
   * lookups returned non-null; each argument is stored unchanged in the field of the same name.
   */
  private LayoutVideoCallVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout balanceLayout, @NonNull LinearLayout bottomAreaLayout,
      @NonNull TextView bounsCoinsTv, @NonNull GifImageView bounsIv,
      @NonNull RelativeLayout bounsLayout, @NonNull TIMMentionEditText chatMessageEt,
      @NonNull TextView coinsTv, @NonNull RelativeLayout declineNameTimeLayout,
      @NonNull RelativeLayout emojiContent, @NonNull ImageView endVideoCallIv,
      @NonNull ImageView giftLoadingIv, @NonNull RelativeLayout giftLoadingLayout,
      @NonNull TextView giftLoadingTv, @NonNull TextureView localTextureView,
      @NonNull RelativeLayout localVideoParentLayout, @NonNull RelativeLayout localVideoRootLayout,
      @NonNull FrameLayout localVideoViewContainer, @NonNull TXCloudVideoView playerCloudView,
      @NonNull LinearLayout protectLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextureView remoteTextureView, @NonNull RelativeLayout remoteVideoViewContainer,
      @NonNull TextView sendTv, @NonNull ImageView showEmojiIv, @NonNull ImageView showGiftIv,
      @NonNull ImageView switchCameraIv, @NonNull LinearLayout videoCallBottomLayout,
      @NonNull ImageView videoCallCameraToggleIv, @NonNull ImageView videoCallMicToggleIv,
      @NonNull TextView videoCallNicknameTv, @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.bottomAreaLayout = bottomAreaLayout;
    this.bounsCoinsTv = bounsCoinsTv;
    this.bounsIv = bounsIv;
    this.bounsLayout = bounsLayout;
    this.chatMessageEt = chatMessageEt;
    this.coinsTv = coinsTv;
    this.declineNameTimeLayout = declineNameTimeLayout;
    this.emojiContent = emojiContent;
    this.endVideoCallIv = endVideoCallIv;
    this.giftLoadingIv = giftLoadingIv;
    this.giftLoadingLayout = giftLoadingLayout;
    this.giftLoadingTv = giftLoadingTv;
    this.localTextureView = localTextureView;
    this.localVideoParentLayout = localVideoParentLayout;
    this.localVideoRootLayout = localVideoRootLayout;
    this.localVideoViewContainer = localVideoViewContainer;
    this.playerCloudView = playerCloudView;
    this.protectLayout = protectLayout;
    this.recyclerview = recyclerview;
    this.remoteTextureView = remoteTextureView;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
    this.sendTv = sendTv;
    this.showEmojiIv = showEmojiIv;
    this.showGiftIv = showGiftIv;
    this.switchCameraIv = switchCameraIv;
    this.videoCallBottomLayout = videoCallBottomLayout;
    this.videoCallCameraToggleIv = videoCallCameraToggleIv;
    this.videoCallMicToggleIv = videoCallMicToggleIv;
    this.videoCallNicknameTv = videoCallNicknameTv;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoCallVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and false keeps the
    // parent.addView branch from running, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoCallVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null it still supplies layout
    // params for the new root, and attaching is done by hand below. Letting inflate attach would
    // make it return the parent rather than the layout's own root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.layout_video_call_video, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the inflated view has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutVideoCallVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before calling findViewById, so the break always leaves behind the
    // id that failed. The lookups follow field order, which decides what is reported when several
    // ids are absent: with both send_tv and video_duration_tv missing, the search stops at
    // send_tv, and video_duration_tv is never looked up.
    missingId: {
      id = R.id.balance_layout;
      // findViewById searches rootView and its descendants. Its generic result is cast to the
      // declared type on assignment, so a view that has this id but a different class throws
      // ClassCastException here rather than reaching the null check.
      LinearLayout balanceLayout = rootView.findViewById(id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_area_layout;
      LinearLayout bottomAreaLayout = rootView.findViewById(id);
      if (bottomAreaLayout == null) {
        break missingId;
      }

      id = R.id.bouns_coins_tv;
      TextView bounsCoinsTv = rootView.findViewById(id);
      if (bounsCoinsTv == null) {
        break missingId;
      }

      id = R.id.bouns_iv;
      GifImageView bounsIv = rootView.findViewById(id);
      if (bounsIv == null) {
        break missingId;
      }

      id = R.id.bouns_layout;
      RelativeLayout bounsLayout = rootView.findViewById(id);
      if (bounsLayout == null) {
        break missingId;
      }

      id = R.id.chat_message_et;
      // The layout must declare a view of the imported TIMMentionEditText class, or a subclass of
      // it, under chat_message_et; a plain EditText with that id fails the cast on assignment.
      TIMMentionEditText chatMessageEt = rootView.findViewById(id);
      if (chatMessageEt == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.decline_name_time_layout;
      RelativeLayout declineNameTimeLayout = rootView.findViewById(id);
      if (declineNameTimeLayout == null) {
        break missingId;
      }

      id = R.id.emoji_content;
      RelativeLayout emojiContent = rootView.findViewById(id);
      if (emojiContent == null) {
        break missingId;
      }

      id = R.id.end_video_call_iv;
      ImageView endVideoCallIv = rootView.findViewById(id);
      if (endVideoCallIv == null) {
        break missingId;
      }

      id = R.id.gift_loading_iv;
      ImageView giftLoadingIv = rootView.findViewById(id);
      if (giftLoadingIv == null) {
        break missingId;
      }

      id = R.id.gift_loading_layout;
      RelativeLayout giftLoadingLayout = rootView.findViewById(id);
      if (giftLoadingLayout == null) {
        break missingId;
      }

      id = R.id.gift_loading_tv;
      TextView giftLoadingTv = rootView.findViewById(id);
      if (giftLoadingTv == null) {
        break missingId;
      }

      id = R.id.local_textureView;
      TextureView localTextureView = rootView.findViewById(id);
      if (localTextureView == null) {
        break missingId;
      }

      id = R.id.local_video_parent_layout;
      RelativeLayout localVideoParentLayout = rootView.findViewById(id);
      if (localVideoParentLayout == null) {
        break missingId;
      }

      id = R.id.local_video_root_layout;
      RelativeLayout localVideoRootLayout = rootView.findViewById(id);
      if (localVideoRootLayout == null) {
        break missingId;
      }

      id = R.id.local_video_view_container;
      FrameLayout localVideoViewContainer = rootView.findViewById(id);
      if (localVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.player_cloud_view;
      TXCloudVideoView playerCloudView = rootView.findViewById(id);
      if (playerCloudView == null) {
        break missingId;
      }

      id = R.id.protect_layout;
      LinearLayout protectLayout = rootView.findViewById(id);
      if (protectLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.remote_textureView;
      TextureView remoteTextureView = rootView.findViewById(id);
      if (remoteTextureView == null) {
        break missingId;
      }

      id = R.id.remote_video_view_container;
      RelativeLayout remoteVideoViewContainer = rootView.findViewById(id);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.show_emoji_iv;
      ImageView showEmojiIv = rootView.findViewById(id);
      if (showEmojiIv == null) {
        break missingId;
      }

      id = R.id.show_gift_iv;
      ImageView showGiftIv = rootView.findViewById(id);
      if (showGiftIv == null) {
        break missingId;
      }

      id = R.id.switch_camera_iv;
      ImageView switchCameraIv = rootView.findViewById(id);
      if (switchCameraIv == null) {
        break missingId;
      }

      id = R.id.video_call_bottom_layout;
      LinearLayout videoCallBottomLayout = rootView.findViewById(id);
      if (videoCallBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_call_camera_toggle_iv;
      ImageView videoCallCameraToggleIv = rootView.findViewById(id);
      if (videoCallCameraToggleIv == null) {
        break missingId;
      }

      id = R.id.video_call_mic_toggle_iv;
      ImageView videoCallMicToggleIv = rootView.findViewById(id);
      if (videoCallMicToggleIv == null) {
        break missingId;
      }

      id = R.id.video_call_nickname_tv;
      TextView videoCallNicknameTv = rootView.findViewById(id);
      if (videoCallNicknameTv == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = rootView.findViewById(id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every lookup has succeeded, so a root
      // of another class fails with ClassCastException only once all 31 ids were found.
      return new LayoutVideoCallVideoBinding((RelativeLayout) rootView, balanceLayout,
          bottomAreaLayout, bounsCoinsTv, bounsIv, bounsLayout, chatMessageEt, coinsTv,
          declineNameTimeLayout, emojiContent, endVideoCallIv, giftLoadingIv, giftLoadingLayout,
          giftLoadingTv, localTextureView, localVideoParentLayout, localVideoRootLayout,
          localVideoViewContainer, playerCloudView, protectLayout, recyclerview, remoteTextureView,
          remoteVideoViewContainer, sendTv, showEmojiIv, showGiftIv, switchCameraIv,
          videoCallBottomLayout, videoCallCameraToggleIv, videoCallMicToggleIv, videoCallNicknameTv,
          videoDurationTv);
    }
    // This is reached only through a break, so id still holds the value whose lookup returned
    // null. For example, a layout without coins_tv yields the name com.ixvitix.lovechat:id/coins_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Both inflate overloads return its result as-is, so their NonNull
    // return holds because a failed lookup throws instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
