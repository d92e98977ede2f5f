/*
 * Binds item_user_photo_banner, whose root is itself an ImageView, so getRoot and photoIv are the
 * same object. inflate loads the layout, optionally attaches it, and passes it to bind.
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

public final class ItemUserPhotoBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView photoIv;

  private ItemUserPhotoBannerBinding(@NonNull ImageView rootView, @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPhotoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPhotoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_photo_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPhotoBannerBinding bind(@NonNull View rootView) {
    // With the root as the only bound view, there are no child lookups; a null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast needs the root to be an ImageView or a subclass of it; any other view throws
    // ClassCastException.
    ImageView photoIv = (ImageView) rootView;

    return new ItemUserPhotoBannerBinding((ImageView) rootView, photoIv);
  }
}
