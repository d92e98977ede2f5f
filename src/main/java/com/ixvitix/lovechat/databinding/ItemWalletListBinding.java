/*
 * Binds the item_wallet_list layout to two typed text fields, coins and price, under a
 * LinearLayout root. inflate builds the view tree and passes it to bind, which finds both fields
 * by ID and fails at once if either is absent. bind on its own serves for a view that already
 * exists.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemWalletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView priceTv;

  private ItemWalletListBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsTv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so it picks up the parent's layout parameters. It is
    // added to parent only when attachToParent is set, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_wallet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletListBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // coins_tv is checked first, so a tree that lacks both fields reports coins_tv.
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, and it runs only after both lookups
      // pass.
      return new ItemWalletListBinding((LinearLayout) rootView, coinsTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
