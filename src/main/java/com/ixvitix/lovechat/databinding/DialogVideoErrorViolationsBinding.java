/*
 * Holds direct references to the RelativeLayout root and three text views of the
 * dialog_video_error_violations layout, so callers need not search the view tree themselves. Both
 * inflate overloads build the tree and end in bind, and bind can also take a root inflated
 * elsewhere. Each path either yields an instance whose fields are all non-null or throws.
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

public final class DialogVideoErrorViolationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView gotItTv;

  private DialogVideoErrorViolationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView gotItTv) {
    this.rootView = rootView;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.gotItTv = gotItTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoErrorViolationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoErrorViolationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and parent only supplies layout parameters. Attaching
    // happens through addView, so passing true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_error_violations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoErrorViolationsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it. If all three views are found, the method returns
    // from inside the block and never reaches the throw.
    missingId: {
      id = R.id.dialog_message_tv;
      TextView dialogMessageTv = (TextView) rootView.findViewById(id);
      if (dialogMessageTv == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = (TextView) rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = (TextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type passed to bind
      // raises ClassCastException here.
      return new DialogVideoErrorViolationsBinding((RelativeLayout) rootView, dialogMessageTv,
          dialogTitleTv, gotItTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
