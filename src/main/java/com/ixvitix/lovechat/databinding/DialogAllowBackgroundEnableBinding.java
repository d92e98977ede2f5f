/*
 * Wraps the dialog_allow_background_enable layout, whose root is a RelativeLayout, and exposes six
 * of its children: two ImageViews, a nested RelativeLayout and three TextViews. Instances come
 * from inflate or bind. bind checks that each child exists before calling the private constructor,
 * so a binding is never handed out half-filled. The root stays private and is reached through
 * getRoot, which returns it typed as RelativeLayout rather than plain View.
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

public final class DialogAllowBackgroundEnableBinding implements ViewBinding {
  /**
   * Kept private so the root is exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView openPermissionTv;

  @NonNull
  public final ImageView topIconIv;

  private DialogAllowBackgroundEnableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout contentLayout,
      @NonNull TextView dialogMessageTv, @NonNull TextView dialogTitleTv,
      @NonNull TextView openPermissionTv, @NonNull ImageView topIconIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.openPermissionTv = openPermissionTv;
    this.topIconIv = topIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_allow_background_enable, parent, false);
    // The root is added after inflation instead of by the inflater. This way inflate returns the
    // layout's own top view, not the parent that attaching through the inflater would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowBackgroundEnableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Six lookups run from close_iv to top_icon_iv. A break at the first null exits the block and
    // leaves id holding that lookup's id for the message below.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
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

      id = R.id.open_permission_tv;
      TextView openPermissionTv = rootView.findViewById(id);
      if (openPermissionTv == null) {
        break missingId;
      }

      id = R.id.top_icon_iv;
      ImageView topIconIv = rootView.findViewById(id);
      if (topIconIv == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the cast needs the layout's top view
      // to be a RelativeLayout.
      return new DialogAllowBackgroundEnableBinding((RelativeLayout) rootView, closeIv,
          contentLayout, dialogMessageTv, dialogTitleTv, openPermissionTv, topIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
