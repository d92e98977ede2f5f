/*
 * Binds the item_gift layout to an image, two text views and the layout itself. inflate builds the
 * tree and passes its root to bind, which looks up the three child ids and throws naming the first
 * one absent. giftLayout is not a separate child: it is the root view under a second name.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftIv;

  /**
   * Refers to the same object as rootView, so changes made through either one affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftPriceTv;

  private ItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftIv,
      @NonNull RelativeLayout giftLayout, @NonNull TextView giftNameTv,
      @NonNull TextView giftPriceTv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftLayout = giftLayout;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; addView then attaches
    // it, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each missing view breaks to the error code after this block, while success returns from
    // inside it.
    missingId: {
      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // No lookup is done because the root is the gift layout; it cannot be missing, but this cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout giftLayout = (RelativeLayout) rootView;

      id = R.id.gift_name_tv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      TextView giftPriceTv = rootView.findViewById(id);
      if (giftPriceTv == null) {
        break missingId;
      }

      return new ItemGiftBinding((RelativeLayout) rootView, giftIv, giftLayout, giftNameTv,
          giftPriceTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
