/*
 * Binds the item_withdraw_list layout, whose RelativeLayout root holds amount, status and time
 * text fields. Callers get an instance from inflate, which inflates and then binds, or from bind
 * on an existing view. bind resolves the three fields in a fixed order and either returns a holder
 * with all of them or throws.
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

public final class ItemWithdrawListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Only bind calls this, after every argument has been found, so each public field is non-null
   * for the life of the holder.
   */
  private ItemWithdrawListBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountTv,
      @NonNull TextView statusTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent, so the root gets no parent layout
    // parameters.
    View root = inflater.inflate(R.layout.item_withdraw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawListBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = rootView.findViewById(id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemWithdrawListBinding((RelativeLayout) rootView, amountTv, statusTv, timeTv);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable. It
    // resolves the name through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
