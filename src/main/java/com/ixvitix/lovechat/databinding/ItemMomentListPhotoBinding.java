/*
 * Binds the item_moment_list_photo layout: its RoundedFrameLayout root and the photo_iv image
 * inside it. inflate builds the tree, and bind looks up the image, throwing with the id's resource
 * name when it is absent.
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

public final class ItemMomentListPhotoBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView photoIv;

  private ItemMomentListPhotoBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams, so the
   * parent's default params apply when the view is added later.
   */
  @NonNull
  public static ItemMomentListPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentListPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_list_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentListPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // Requires rootView itself to be a RoundedFrameLayout; a root of another class throws
      // ClassCastException here.
      return new ItemMomentListPhotoBinding((RoundedFrameLayout) rootView, photoIv);
    }
    // photo_iv is the only id checked, so when this line runs the message always names photo_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
