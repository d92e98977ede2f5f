/*
 * Wraps the dialog_withdraw_result layout, exposing a RelativeLayout root, an ImageView and three
 * TextViews as final fields. inflate builds the view tree and hands it to bind. bind resolves each
 * id beneath the root and constructs the binding only when all four views are present.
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

public final class DialogWithdrawResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView titleTv;

  private DialogWithdrawResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView iconIv, @NonNull TextView okTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.okTv = okTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, whatever attachToParent says; parent only lends layout
    // parameters, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_withdraw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawResultBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups mix view types, and each cast matches its field type. An id that names a
    // different widget class in the layout therefore fails with ClassCastException rather than the
    // missing-view error.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = (ImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = (TextView) rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogWithdrawResultBinding((RelativeLayout) rootView, descTv, iconIv, okTv,
          titleTv);
    }
    // This is reached only through a break, with id set to the lookup that returned null.
    // getResourceName turns that id into a readable package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
