/*
 * Binds the dialog_gender_confirm layout: a RelativeLayout root with six text views and one plain
 * View. Callers inflate the layout through either inflate overload or pass an existing root to
 * bind, which finds all seven children by id in a fixed order and builds the binding only if every
 * one exists; the first missing one is named in a NullPointerException.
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

public final class DialogGenderConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final TextView dialogDescTv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView genderTv;

  /**
   * Declared as plain View, so bind accepts a view of any type under placeholder_view.
   */
  @NonNull
  public final View placeholderView;

  /**
   * Private and fed only by bind, so each of the seven child fields is non-null.
   */
  private DialogGenderConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView continueTv, @NonNull TextView dialogDescTv,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView genderTv, @NonNull View placeholderView) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.continueTv = continueTv;
    this.dialogDescTv = dialogDescTv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.genderTv = genderTv;
    this.placeholderView = placeholderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_gender_confirm, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so a failing bind leaves it attached; with
      // attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With cancel_tv and gender_tv both absent, the block breaks at the first lookup and the
    // message names cancel_tv; later lookups never run.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.continue_tv;
      TextView continueTv = rootView.findViewById(id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.dialog_desc_tv;
      TextView dialogDescTv = rootView.findViewById(id);
      if (dialogDescTv == null) {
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

      id = R.id.gender_tv;
      TextView genderTv = rootView.findViewById(id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout's root is another type.
      return new DialogGenderConfirmBinding((RelativeLayout) rootView, cancelTv, continueTv,
          dialogDescTv, dialogMessageTv, dialogTitleTv, genderTv, placeholderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
