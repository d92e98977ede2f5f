/*
 * Turns the fragment_me layout, whose root is a SmartRefreshLayout, into an object with typed
 * final fields for its descendant views and for the root itself. Both inflate overloads end in
 * bind. bind walks 24 IDs in a fixed order, leaves a labeled block at the first lookup that
 * returns null, and throws a NullPointerException carrying that ID's resource name. Only when
 * every lookup succeeds does bind call the private constructor, so each field of an instance is
 * non-null. refreshLayout and the private rootView are the same object, taken from the root by a
 * cast rather than by ID.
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
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout albumLayout;

  @NonNull
  public final TextView albumNumTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final RelativeLayout itemMakeFirendsLayout;

  @NonNull
  public final RelativeLayout itemMyFollowLayout;

  @NonNull
  public final RelativeLayout itemMyVisitorLayout;

  @NonNull
  public final RelativeLayout itemOnlineSupportLayout;

  @NonNull
  public final RelativeLayout itemVideoLayout;

  @NonNull
  public final RelativeLayout itemVoiceLayout;

  @NonNull
  public final RelativeLayout itemWithdrawLayout;

  @NonNull
  public final LinearLayout momentLayout;

  @NonNull
  public final TextView momentNumTv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView settingsIv;

  /**
   * Typed as a plain View, so the lookup accepts any view carrying this ID.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final TextView videoNumTv;

  @NonNull
  public final ImageView videoToggleIv;

  @NonNull
  public final ImageView voiceToggleIv;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final TextView walletLabelTv;

  @NonNull
  public final RoundedFrameLayout walletLayout;

  @NonNull
  public final TextView walletTv;

  /**
   * bind is the only caller. It passes the root twice, as rootView and as refreshLayout, and
   * passes the other views only after each has been checked non-null.
   */
  private FragmentMeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout albumLayout, @NonNull TextView albumNumTv,
      @NonNull CircleImageView civAvatar, @NonNull TextView idTv,
      @NonNull RelativeLayout itemMakeFirendsLayout, @NonNull RelativeLayout itemMyFollowLayout,
      @NonNull RelativeLayout itemMyVisitorLayout,
      @NonNull RelativeLayout itemOnlineSupportLayout, @NonNull RelativeLayout itemVideoLayout,
      @NonNull RelativeLayout itemVoiceLayout, @NonNull RelativeLayout itemWithdrawLayout,
      @NonNull LinearLayout momentLayout, @NonNull TextView momentNumTv,
      @NonNull TextView nicknameTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView settingsIv, @NonNull View topbar, @NonNull LinearLayout videoLayout,
      @NonNull TextView videoNumTv, @NonNull ImageView videoToggleIv,
      @NonNull ImageView voiceToggleIv, @NonNull ImageView walletIcon,
      @NonNull TextView walletLabelTv, @NonNull RoundedFrameLayout walletLayout,
      @NonNull TextView walletTv) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.albumNumTv = albumNumTv;
    this.civAvatar = civAvatar;
    this.idTv = idTv;
    this.itemMakeFirendsLayout = itemMakeFirendsLayout;
    this.itemMyFollowLayout = itemMyFollowLayout;
    this.itemMyVisitorLayout = itemMyVisitorLayout;
    this.itemOnlineSupportLayout = itemOnlineSupportLayout;
    this.itemVideoLayout = itemVideoLayout;
    this.itemVoiceLayout = itemVoiceLayout;
    this.itemWithdrawLayout = itemWithdrawLayout;
    this.momentLayout = momentLayout;
    this.momentNumTv = momentNumTv;
    this.nicknameTv = nicknameTv;
    this.refreshLayout = refreshLayout;
    this.settingsIv = settingsIv;
    this.topbar = topbar;
    this.videoLayout = videoLayout;
    this.videoNumTv = videoNumTv;
    this.videoToggleIv = videoToggleIv;
    this.voiceToggleIv = voiceToggleIv;
    this.walletIcon = walletIcon;
    this.walletLabelTv = walletLabelTv;
    this.walletLayout = walletLayout;
    this.walletTv = walletTv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so inflate returns the layout root, which bind needs.
    // When attachToParent is true the next step adds the root to the parent, and a null parent
    // then throws.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in this order and the first null one ends the block. A layout missing both
    // album_num_tv and wallet_tv therefore reports only album_num_tv.
    missingId: {
      id = R.id.album_layout;
      LinearLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.album_num_tv;
      TextView albumNumTv = rootView.findViewById(id);
      if (albumNumTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.item_make_firends_layout;
      RelativeLayout itemMakeFirendsLayout = rootView.findViewById(id);
      if (itemMakeFirendsLayout == null) {
        break missingId;
      }

      id = R.id.item_my_follow_layout;
      RelativeLayout itemMyFollowLayout = rootView.findViewById(id);
      if (itemMyFollowLayout == null) {
        break missingId;
      }

      id = R.id.item_my_visitor_layout;
      RelativeLayout itemMyVisitorLayout = rootView.findViewById(id);
      if (itemMyVisitorLayout == null) {
        break missingId;
      }

      id = R.id.item_online_support_layout;
      RelativeLayout itemOnlineSupportLayout = rootView.findViewById(id);
      if (itemOnlineSupportLayout == null) {
        break missingId;
      }

      id = R.id.item_video_layout;
      RelativeLayout itemVideoLayout = rootView.findViewById(id);
      if (itemVideoLayout == null) {
        break missingId;
      }

      id = R.id.item_voice_layout;
      RelativeLayout itemVoiceLayout = rootView.findViewById(id);
      if (itemVoiceLayout == null) {
        break missingId;
      }

      id = R.id.item_withdraw_layout;
      RelativeLayout itemWithdrawLayout = rootView.findViewById(id);
      if (itemWithdrawLayout == null) {
        break missingId;
      }

      id = R.id.moment_layout;
      LinearLayout momentLayout = rootView.findViewById(id);
      if (momentLayout == null) {
        break missingId;
      }

      id = R.id.moment_num_tv;
      TextView momentNumTv = rootView.findViewById(id);
      if (momentNumTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. If it is not a SmartRefreshLayout,
      // ClassCastException is thrown before settings_iv and the later IDs are checked, and that
      // error does not use id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.settings_iv;
      ImageView settingsIv = rootView.findViewById(id);
      if (settingsIv == null) {
        break missingId;
      }

      // R.id.topbar is also used by FragmentMatchParentBinding, but each binding only searches its
      // own rootView tree, so the two do not clash.
      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_num_tv;
      TextView videoNumTv = rootView.findViewById(id);
      if (videoNumTv == null) {
        break missingId;
      }

      id = R.id.video_toggle_iv;
      ImageView videoToggleIv = rootView.findViewById(id);
      if (videoToggleIv == null) {
        break missingId;
      }

      id = R.id.voice_toggle_iv;
      ImageView voiceToggleIv = rootView.findViewById(id);
      if (voiceToggleIv == null) {
        break missingId;
      }

      id = R.id.wallet_icon;
      ImageView walletIcon = rootView.findViewById(id);
      if (walletIcon == null) {
        break missingId;
      }

      id = R.id.wallet_label_tv;
      TextView walletLabelTv = rootView.findViewById(id);
      if (walletLabelTv == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      RoundedFrameLayout walletLayout = rootView.findViewById(id);
      if (walletLayout == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 24 IDs were found.
      id = R.id.wallet_tv;
      TextView walletTv = rootView.findViewById(id);
      if (walletTv == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded when
      // refreshLayout was assigned.
      return new FragmentMeBinding((SmartRefreshLayout) rootView, albumLayout, albumNumTv,
          civAvatar, idTv, itemMakeFirendsLayout, itemMyFollowLayout, itemMyVisitorLayout,
          itemOnlineSupportLayout, itemVideoLayout, itemVoiceLayout, itemWithdrawLayout, momentLayout,
          momentNumTv, nicknameTv, refreshLayout, settingsIv, topbar, videoLayout, videoNumTv,
          videoToggleIv, voiceToggleIv, walletIcon, walletLabelTv, walletLayout, walletTv);
    }
    // id is the last value assigned before the break; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
