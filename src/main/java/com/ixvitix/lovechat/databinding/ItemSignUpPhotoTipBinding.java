/*
 * Binds one item_sign_up_photo_tip row: a RelativeLayout root with two TextViews, desc_tv and
 * title_tv, kept in final fields. The inflate overloads load the layout and hand the row to bind,
 * which looks both views up and returns the holder or throws naming the missing ID.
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

public final class ItemSignUpPhotoTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private ItemSignUpPhotoTipBinding(@NonNull RelativeLayout rootView, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignUpPhotoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignUpPhotoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself; the optional parent only supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_sign_up_photo_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignUpPhotoTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // desc_tv is checked before title_tv, so if both are absent the error names desc_tv.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new ItemSignUpPhotoTipBinding((RelativeLayout) rootView, descTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
