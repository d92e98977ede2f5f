/*
 * Binds the dialog_minimum_charge_call layout, a RelativeLayout root with two text views. Either
 * inflate overload ends in bind, which looks up desc_tv then got_it_tv and returns a binding only
 * if both exist.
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

public final class DialogMinimumChargeCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView gotItTv;

  /**
   * Private; the two text fields come only from bind and are never null.
   */
  private DialogMinimumChargeCallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descTv, @NonNull TextView gotItTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.gotItTv = gotItTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMinimumChargeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMinimumChargeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching out of the inflater; the parent is used only for the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_minimum_charge_call, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMinimumChargeCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      return new DialogMinimumChargeCallBinding((RelativeLayout) rootView, descTv, gotItTv);
    }
    // If desc_tv is missing, got_it_tv is never checked and the message names desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
