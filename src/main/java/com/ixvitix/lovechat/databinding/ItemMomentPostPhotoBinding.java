/*
 * Binds the item_moment_post_photo layout, a RoundedFrameLayout root holding two images and a
 * label. inflate builds the tree, and bind looks up del_iv, photo_iv and select_label_tv in that
 * order. It builds the instance only when all three are found; otherwise it throws with the first
 * missing id's resource name.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class ItemMomentPostPhotoBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final TextView selectLabelTv;

  /**
   * Private and positional: delIv and photoIv are both ImageView, so swapping them would compile
   * yet bind each field to the other view.
   */
  private ItemMomentPostPhotoBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView delIv,
      @NonNull ImageView photoIv, @NonNull TextView selectLabelTv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.photoIv = photoIv;
    this.selectLabelTv = selectLabelTv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentPostPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the item root reaches bind. A true attachToParent
   * needs a non-null parent for the later addView.
   */
  @NonNull
  public static ItemMomentPostPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_post_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentPostPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.select_label_tv;
      TextView selectLabelTv = rootView.findViewById(id);
      if (selectLabelTv == null) {
        break missingId;
      }

      return new ItemMomentPostPhotoBinding((RoundedFrameLayout) rootView, delIv, photoIv,
          selectLabelTv);
    }
    // For example, if del_iv exists but photo_iv and select_label_tv do not, id holds
    // R.id.photo_iv, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
