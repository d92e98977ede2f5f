/*
 * Holds typed references to the block list item views: a circular avatar, a nickname text and an
 * unblock text under a RelativeLayout root. Every construction path ends in bind, which checks the
 * three IDs in turn and throws a NullPointerException naming the first one not found.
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

public final class ItemBlockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView unblockTv;

  private ItemBlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull TextView nicknameTv,
      @NonNull TextView unblockTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nicknameTv = nicknameTv;
    this.unblockTv = unblockTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the item root itself. Attaching is a separate
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and its descendants. The first null result breaks out with id
    // still holding the missing ID, so later views are not checked.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.unblock_tv;
      TextView unblockTv = rootView.findViewById(id);
      if (unblockTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for instance when
      // bind is handed a view from a different layout.
      return new ItemBlockListBinding((RelativeLayout) rootView, avatarIv, nicknameTv, unblockTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
