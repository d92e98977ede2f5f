/*
 * Holds typed references to the views of the item_video_call_chat layout: an avatar, a chat text,
 * a content container and a gift image under a RelativeLayout root. Either inflate overload
 * creates the view tree and hands it to bind, which finds each view by ID and builds the holder.
 * bind can also be called directly on a tree that already exists. The holder keeps no state beyond
 * these final references, which are set once at construction.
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

public final class ItemVideoCallChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView chatContentTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView giftIv;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemVideoCallChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull TextView chatContentTv,
      @NonNull LinearLayout contentLayout, @NonNull ImageView giftIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.chatContentTv = chatContentTv;
    this.contentLayout = contentLayout;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the parent's layout parameters to
    // the root, and attaching is done separately below. When attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_video_call_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallChatBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // For example, if the tree lacks chat_content_tv, id already holds that ID when the break
    // runs, so the message names it and gift_iv is never searched.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.chat_content_tv;
      TextView chatContentTv = rootView.findViewById(id);
      if (chatContentTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout fails here with
      // ClassCastException after all four lookups succeed.
      return new ItemVideoCallChatBinding((RelativeLayout) rootView, avatarIv, chatContentTv,
          contentLayout, giftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
