/*
 * Binds the dialog_short_video_add layout, whose RelativeLayout root holds an album layout, a
 * camera layout, a close icon, an EditText and a title. Both inflate overloads feed bind, which
 * finds the five children in turn and throws on the first one missing. Otherwise it returns an
 * instance whose fields are fixed for its lifetime.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogShortVideoAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout albumLayout;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final ImageView closeIv;

  /**
   * The binding only stores contentEt; reading or setting its text is left to the caller.
   */
  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView titleTv;

  private DialogShortVideoAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout albumLayout, @NonNull RelativeLayout cameraLayout,
      @NonNull ImageView closeIv, @NonNull EditText contentEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraLayout = cameraLayout;
    this.closeIv = closeIv;
    this.contentEt = contentEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortVideoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached, and the caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortVideoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The addView below does the attaching, so the inflater never attaches. A true attachToParent
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_short_video_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortVideoAddBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If album_layout and camera_layout exist but close_iv does
    // not, the block breaks with id equal to R.id.close_iv.
    missingId: {
      id = R.id.album_layout;
      RelativeLayout albumLayout = rootView.findViewById(id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      RelativeLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException.
      return new DialogShortVideoAddBinding((RelativeLayout) rootView, albumLayout, cameraLayout,
          closeIv, contentEt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
