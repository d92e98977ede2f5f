/*
 * Binds the item_moment_photo layout, a RoundedFrameLayout root holding the image photo_iv.
 * inflate builds the tree, and bind looks up the image or throws with its resource name. It has
 * the same shape as ItemMomentListPhotoBinding but reads a different layout.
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

public final class ItemMomentPhotoBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView photoIv;

  private ItemMomentPhotoBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the item root and not the parent is returned to bind. If
   * attachToParent is true, parent must be non-null because the root is added to it afterwards.
   */
  @NonNull
  public static ItemMomentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a RoundedFrameLayout; any other root class throws
      // ClassCastException.
      return new ItemMomentPhotoBinding((RoundedFrameLayout) rootView, photoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
