/*
 * Holds a typed reference to the photo image view of a user card photo item whose root is a
 * RoundedFrameLayout rather than a RelativeLayout. inflate delegates to bind, which finds the
 * image by ID and throws a NullPointerException with its resource name if it is missing.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class ItemChatUserCardPhotoBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView photoIv;

  private ItemChatUserCardPhotoBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind is given this item's root, not the parent. The optional
    // addView runs afterwards.
    View root = inflater.inflate(R.layout.item_chat_user_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserCardPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // The cast means bind accepts only a RoundedFrameLayout root. Any other root type throws
      // ClassCastException, even after the image lookup has succeeded.
      return new ItemChatUserCardPhotoBinding((RoundedFrameLayout) rootView, photoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
