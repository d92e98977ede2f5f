/*
 * Binds the dialog_common_reward layout, a RelativeLayout root with three text views, to typed
 * fields. inflate builds the view tree and hands it to bind, which finds each child by id and
 * either returns a complete binding or throws naming the first id it could not find.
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

public final class DialogCommonRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView okTv;

  /**
   * Only bind calls this, after all three lookups succeeded.
   */
  private DialogCommonRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinsTv,
      @NonNull TextView descTv, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.coinsTv = coinsTv;
    this.descTv = descTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; a given parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_common_reward, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coins_tv;
      TextView coinsTv = rootView.findViewById(id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; another root type fails
      // here with ClassCastException.
      return new DialogCommonRewardBinding((RelativeLayout) rootView, coinsTv, descTv, okTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
