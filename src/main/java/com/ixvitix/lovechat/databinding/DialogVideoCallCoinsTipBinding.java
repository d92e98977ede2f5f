/*
 * Binds the dialog_video_call_coins_tip layout. Its RelativeLayout root holds a round avatar
 * image, name, coins, tip, continue and skip texts, a count-down layout and text, a
 * ColorfulRingProgressView, and top and content layouts. inflate builds the view and passes it to
 * bind, which must find all eleven children before constructing an instance. The avatar and ring
 * types come from the de.hdodenhof circleimageview and timqi sectorprogressview libraries, so the
 * matching views in the layout must be of those classes.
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
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogVideoCallCoinsTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final RelativeLayout countDownLayout;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView nameTv;

  /**
   * ringProgress holds the library progress ring; the binding stores it without setting any
   * progress value.
   */
  @NonNull
  public final ColorfulRingProgressView ringProgress;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * The constructor is private, so bind is the only place an instance is built, after all eleven
   * lookups succeed.
   */
  private DialogVideoCallCoinsTipBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView coinsTv,
      @NonNull RelativeLayout contentLayout, @NonNull TextView continueTv,
      @NonNull RelativeLayout countDownLayout, @NonNull TextView countDownTv,
      @NonNull TextView nameTv, @NonNull ColorfulRingProgressView ringProgress,
      @NonNull TextView skipTv, @NonNull TextView tipTv, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.coinsTv = coinsTv;
    this.contentLayout = contentLayout;
    this.continueTv = continueTv;
    this.countDownLayout = countDownLayout;
    this.countDownTv = countDownTv;
    this.nameTv = nameTv;
    this.ringProgress = ringProgress;
    this.skipTv = skipTv;
    this.tipTv = tipTv;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallCoinsTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallCoinsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does so on request and needs a non-null
    // parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_call_coins_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallCoinsTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the error path reports the first missing view in
    // this order. For example, with civ_avatar present and coins_tv absent, id is R.id.coins_tv.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = rootView.findViewById(id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      RelativeLayout countDownLayout = rootView.findViewById(id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = rootView.findViewById(id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ring_progress;
      // The result is assigned to a ColorfulRingProgressView, so a view with ring_progress of
      // another class throws ClassCastException instead of breaking to the error path.
      ColorfulRingProgressView ringProgress = rootView.findViewById(id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all eleven views are found. A root other than a RelativeLayout fails
      // the cast with ClassCastException.
      return new DialogVideoCallCoinsTipBinding((RelativeLayout) rootView, civAvatar, coinsTv,
          contentLayout, continueTv, countDownLayout, countDownTv, nameTv, ringProgress, skipTv,
          tipTv, topLayout);
    }
    // The name looks like com.ixvitix.lovechat:id/civ_avatar, so the message shows which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails loudly here rather than returning null, so every instance a caller holds has
    // all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
