/*
 * Binds the dialog_permission_required layout. Its RelativeLayout root holds a title and message,
 * a close icon, a permission block, and three matching rows for album, camera and mic, each with a
 * layout, an icon and a title. inflate builds the view from the layout and passes it to bind,
 * which must find all fourteen children before it creates an instance. The first absent child ends
 * binding with an exception, so no partly bound instance is ever returned.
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

public final class DialogPermissionRequiredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * albumIv, albumLayout and albumTitle form one row. cameraIv, cameraLayout, cameraTitle and
   * micIv, micLayout, micTitle repeat the same three-view pattern.
   */
  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final ImageView cameraIv;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final TextView cameraTitle;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView dialogMessageTv;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView micIv;

  @NonNull
  public final RelativeLayout micLayout;

  @NonNull
  public final TextView micTitle;

  /**
   * permissionLayout and permissionTv stand apart from the three rows and are checked last in
   * bind.
   */
  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTv;

  /**
   * The constructor is private, so bind is the only path to an instance. It only stores the
   * fourteen references and does not change the views.
   */
  private DialogPermissionRequiredBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumIv, @NonNull RelativeLayout albumLayout, @NonNull TextView albumTitle,
      @NonNull ImageView cameraIv, @NonNull RelativeLayout cameraLayout,
      @NonNull TextView cameraTitle, @NonNull ImageView closeIv, @NonNull TextView dialogMessageTv,
      @NonNull TextView dialogTitleTv, @NonNull ImageView micIv,
      @NonNull RelativeLayout micLayout, @NonNull TextView micTitle,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTv) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLayout = albumLayout;
    this.albumTitle = albumTitle;
    this.cameraIv = cameraIv;
    this.cameraLayout = cameraLayout;
    this.cameraTitle = cameraTitle;
    this.closeIv = closeIv;
    this.dialogMessageTv = dialogMessageTv;
    this.dialogTitleTv = dialogTitleTv;
    this.micIv = micIv;
    this.micLayout = micLayout;
    this.micTitle = micTitle;
    this.permissionLayout = permissionLayout;
    this.permissionTv = permissionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that the addView below decides attaching. parent, if given,
    // still supplies layout params, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRequiredBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and the checks run in alphabetical order of id name. So if both
    // album_iv and mic_iv are absent, only album_iv is reported.
    missingId: {
      id = R.id.album_iv;
      ImageView albumIv = rootView.findViewById(id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.album_layout;
      RelativeLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.album_title;
      TextView albumTitle = rootView.findViewById(id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      ImageView cameraIv = rootView.findViewById(id);
      if (cameraIv == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.camera_title;
      TextView cameraTitle = rootView.findViewById(id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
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

      id = R.id.mic_iv;
      ImageView micIv = rootView.findViewById(id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      RelativeLayout micLayout = rootView.findViewById(id);
      if (micLayout == null) {
        break missingId;
      }

      id = R.id.mic_title;
      TextView micTitle = rootView.findViewById(id);
      if (micTitle == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = rootView.findViewById(id);
      if (permissionTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root must also be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new DialogPermissionRequiredBinding((RelativeLayout) rootView, albumIv, albumLayout,
          albumTitle, cameraIv, cameraLayout, cameraTitle, closeIv, dialogMessageTv, dialogTitleTv,
          micIv, micLayout, micTitle, permissionLayout, permissionTv);
    }
    // The name has the form package:type/entry, for example com.ixvitix.lovechat:id/album_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull on bind
    // true for every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
