/*
 * Binds one inflated item_my_video row, which has the same shape as the album row: a
 * RoundedFrameLayout root with del_iv, photo_iv and select_label_tv. The inflate overloads create
 * the row from its layout and hand it to bind, and bind also accepts a row that is already
 * inflated. The fields are final and set once, so a holder always refers to the same views.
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

public final class ItemMyVideoBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final TextView selectLabelTv;

  private ItemMyVideoBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView delIv,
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
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching, so breaking out leaves id naming the view
    // that was not found; findViewById checks the root and all its descendants and returns null
    // when nothing matches.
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

      return new ItemMyVideoBinding((RoundedFrameLayout) rootView, delIv, photoIv, selectLabelTv);
    }
    // getResourceName yields the package:type/entry form, so a missing photo_iv is reported with a
    // name ending in id/photo_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
