/*
 * Gives typed access to the root LinearLayout of the dialog_add_moment_comment layout and to two
 * of its children, an LCEditTextView and a TextView. Both inflate overloads lead into bind. bind
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it builds the instance through the private constructor, so every field of a returned
 * binding is non-null.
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

public final class DialogAddMomentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LCEditTextView inputView;

  @NonNull
  public final TextView sendTv;

  private DialogAddMomentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LCEditTextView inputView, @NonNull TextView sendTv) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.sendTv = sendTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMomentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMomentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, yet a non-null parent still supplies layout params. Attaching
    // happens in a separate step, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_moment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMomentCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.input_view;
      LCEditTextView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialogAddMomentCommentBinding((LinearLayout) rootView, inputView, sendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
