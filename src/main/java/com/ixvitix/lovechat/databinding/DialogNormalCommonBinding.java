/*
 * Binds the dialog_normal_common layout, whose RelativeLayout root holds title and message texts,
 * cancel and yes texts, and a placeholder view. inflate builds the view and defers to bind, which
 * checks the five children in turn and throws on the first one absent, so a returned instance is
 * always complete.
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

public final class DialogNormalCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TextView yesTv;

  private DialogNormalCommonBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull View placeholderView, @NonNull TextView yesTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.placeholderView = placeholderView;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent shape the root's layout
    // params. The explicit addView then attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalCommonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel_tv, dialog_message_tv, dialog_title_tv, placeholder_view,
    // yes_tv. The first null ends the block with id still set to that view's id.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      // The result is typed as a plain View, so whatever widget carries placeholder_view passes
      // this lookup.
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.yes_tv;
      TextView yesTv = rootView.findViewById(id);
      if (yesTv == null) {
        break missingId;
      }

      return new DialogNormalCommonBinding((RelativeLayout) rootView, cancelTv, dialogMessageTv,
          dialogTitleTv, placeholderView, yesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
