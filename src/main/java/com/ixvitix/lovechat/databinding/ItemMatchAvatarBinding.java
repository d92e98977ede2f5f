/*
 * Binds the item_match_avatar layout, whose one required child is a round image view from the
 * circleimageview library, found under id avatar_iv. inflate creates the tree and passes its root
 * to bind. bind throws a NullPointerException with the id's resource name if the avatar is
 * missing.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMatchAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  /**
   * Reached only from bind, once the avatar lookup has succeeded.
   */
  private ItemMatchAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this exact view reaches bind; attaching afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_match_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchAvatarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // findViewById returns a generic type, so if the view with this id is not a CircleImageView,
      // this assignment throws ClassCastException.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ItemMatchAvatarBinding((RelativeLayout) rootView, avatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
