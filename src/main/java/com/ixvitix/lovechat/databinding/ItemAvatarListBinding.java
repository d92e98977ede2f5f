/*
 * Holds typed references to the views of the avatar list item: a RelativeLayout root and one
 * circular image. Both inflate overloads end in bind, which finds the child by ID and throws if it
 * is missing.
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

public final class ItemAvatarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  private ItemAvatarListBinding(@NonNull RelativeLayout rootView,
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
  public static ItemAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, not the parent, and that
    // root is what bind casts. Attaching is then done by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // If this lookup fails, the break leaves id set to this view's ID, and the code after the
      // block turns it into a resource name for the exception.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      return new ItemAvatarListBinding((RelativeLayout) rootView, avatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
