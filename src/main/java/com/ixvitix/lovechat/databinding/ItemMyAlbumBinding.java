/*
 * Holds the views of one inflated item_my_album row: a RoundedFrameLayout root plus two ImageViews
 * and a TextView, all kept in final fields. Both inflate overloads end in bind, which finds each
 * child once, in a fixed order, and either builds the holder or throws naming the first missing
 * ID. Callers then reach the children straight from the fields with no further lookups.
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

public final class ItemMyAlbumBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final TextView selectLabelTv;

  private ItemMyAlbumBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView delIv,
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
  public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated row itself rather than the parent, while a
    // non-null parent still lends its layout params; attaching is done afterwards by hand so bind
    // always receives the row root.
    View root = inflater.inflate(R.layout.item_my_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // The cast requires the layout root to be a RoundedFrameLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemMyAlbumBinding((RoundedFrameLayout) rootView, delIv, photoIv, selectLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
