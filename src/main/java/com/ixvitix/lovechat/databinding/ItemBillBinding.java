/*
 * Holds typed references to the four child views of a bill record item (amount, time and title
 * texts plus a type icon) under a RelativeLayout root. inflate always routes through bind. bind
 * resolves every child by ID before building the object, so a returned binding never holds a null
 * view.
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

public final class ItemBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView recordTimeTv;

  @NonNull
  public final TextView recordTitleTv;

  @NonNull
  public final ImageView recordTypeIv;

  private ItemBillBinding(@NonNull RelativeLayout rootView, @NonNull TextView moneyTv,
      @NonNull TextView recordTimeTv, @NonNull TextView recordTitleTv,
      @NonNull ImageView recordTypeIv) {
    this.rootView = rootView;
    this.moneyTv = moneyTv;
    this.recordTimeTv = recordTimeTv;
    this.recordTitleTv = recordTitleTv;
    this.recordTypeIv = recordTypeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, so bind receives it. When
    // attachToParent is true the root is added afterwards, and a null parent would then throw.
    View root = inflater.inflate(R.layout.item_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if money_tv is present
    // but record_time_tv is absent, id holds record_time_tv's ID when the block is left, and the
    // message names only that view.
    missingId: {
      id = R.id.money_tv;
      TextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.record_time_tv;
      TextView recordTimeTv = rootView.findViewById(id);
      if (recordTimeTv == null) {
        break missingId;
      }

      id = R.id.record_title_tv;
      TextView recordTitleTv = rootView.findViewById(id);
      if (recordTitleTv == null) {
        break missingId;
      }

      id = R.id.record_type_iv;
      ImageView recordTypeIv = rootView.findViewById(id);
      if (recordTypeIv == null) {
        break missingId;
      }

      return new ItemBillBinding((RelativeLayout) rootView, moneyTv, recordTimeTv, recordTitleTv,
          recordTypeIv);
    }
    // getResourceName converts the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
