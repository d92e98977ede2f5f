/*
 * Binds the item_gift_custom layout, whose only required child is the image view with id gift_iv.
 * inflate passes the new tree to bind. bind either wraps that image and the RelativeLayout root,
 * or throws a NullPointerException naming the id.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemGiftCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView giftIv;

  /**
   * Only bind calls this, after confirming the image view exists.
   */
  private ItemGiftCustomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftIv) {
    this.rootView = rootView;
    this.giftIv = giftIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the call returns this layout's root; the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_gift_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // There is a single lookup here, but it keeps the same break-to-error shape as the larger
    // bindings.
    missingId: {
      id = R.id.gift_iv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemGiftCustomBinding((RelativeLayout) rootView, giftIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
