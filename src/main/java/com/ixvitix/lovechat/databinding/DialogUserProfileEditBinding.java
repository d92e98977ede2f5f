/*
 * Binds the dialog_user_profile_edit layout, a LinearLayout root holding a done text and an
 * LCEditTextView input from the app's ui.view package. inflate builds the view and defers to bind,
 * which requires both children and throws for the first missing one.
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
import com.ixvitix.lovechat.ui.view.LCEditTextView;

public final class DialogUserProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneTv;

  /**
   * inputView is typed as LCEditTextView, so the view with input_view must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final LCEditTextView inputView;

  private DialogUserProfileEditBinding(@NonNull LinearLayout rootView, @NonNull TextView doneTv,
      @NonNull LCEditTextView inputView) {
    this.rootView = rootView;
    this.doneTv = doneTv;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below. A null parent with attachToParent true makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_user_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // done_tv is looked up first, and id keeps the id of the failing lookup for the error message.
    missingId: {
      id = R.id.done_tv;
      TextView doneTv = rootView.findViewById(id);
      if (doneTv == null) {
        break missingId;
      }

      id = R.id.input_view;
      LCEditTextView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      return new DialogUserProfileEditBinding((LinearLayout) rootView, doneTv, inputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
