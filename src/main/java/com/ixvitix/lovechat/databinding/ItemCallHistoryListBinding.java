/*
 * Holds typed references to the five child views of a call history item, all under a
 * RelativeLayout root. The children are a circular avatar, a RelativeLayout with ID
 * civ_avatar_layout, a state icon, and time and title texts. inflate always delegates to bind,
 * which must find every view before constructing the binding, so all public fields are non-null
 * once an instance exists.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCallHistoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RelativeLayout civAvatarLayout;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemCallHistoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull RelativeLayout civAvatarLayout,
      @NonNull ImageView stateIv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.civAvatarLayout = civAvatarLayout;
    this.stateIv = stateIv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always receives the item
    // root. Attaching is done afterwards, and only when requested.
    View root = inflater.inflate(R.layout.item_call_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in a fixed order: civ_avatar, civ_avatar_layout, state_iv, time_tv, title_tv. The
    // first absent view ends the block, and its ID is the one reported.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_avatar_layout;
      // The variable is typed RelativeLayout, so a view with this ID of another class fails at the
      // assignment with ClassCastException rather than with the missing-view exception.
      RelativeLayout civAvatarLayout = rootView.findViewById(id);
      if (civAvatarLayout == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemCallHistoryListBinding((RelativeLayout) rootView, civAvatar, civAvatarLayout,
          stateIv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
