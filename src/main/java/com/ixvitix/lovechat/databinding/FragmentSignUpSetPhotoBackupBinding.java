/*
 * Binds R.layout.fragment_sign_up_set_photo_backup, whose LinearLayout root holds eight required
 * views: three ImageViews, three TextViews, a RelativeLayout and a CircleImageView. Either inflate
 * overload builds the tree and passes its root to bind. bind is the single place that resolves the
 * ids and calls the private constructor. A missing view stops construction with a
 * NullPointerException naming its resource, so code holding an instance can use every field
 * without null checks.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentSignUpSetPhotoBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authFailedIv;

  @NonNull
  public final TextView authFailedTv;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView correctIv;

  @NonNull
  public final ImageView mistakeIv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView selectTitle;

  private FragmentSignUpSetPhotoBackupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView authFailedIv, @NonNull TextView authFailedTv,
      @NonNull RelativeLayout avatarLayout, @NonNull CircleImageView civAvatar,
      @NonNull ImageView correctIv, @NonNull ImageView mistakeIv, @NonNull TextView nextTv,
      @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.authFailedIv = authFailedIv;
    this.authFailedTv = authFailedTv;
    this.avatarLayout = avatarLayout;
    this.civAvatar = civAvatar;
    this.correctIv = correctIv;
    this.mistakeIv = mistakeIv;
    this.nextTv = nextTv;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSetPhotoBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the returned root is detached
    // and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSetPhotoBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_set_photo_backup, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSetPhotoBackupBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.auth_failed_iv;
      ImageView authFailedIv = rootView.findViewById(id);
      if (authFailedIv == null) {
        break missingId;
      }

      id = R.id.auth_failed_tv;
      TextView authFailedTv = rootView.findViewById(id);
      if (authFailedTv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      // The result is assigned to a CircleImageView variable, so the element with this id must be
      // that class or a subclass. Otherwise the assignment throws ClassCastException instead of
      // reaching the null check.
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.correct_iv;
      ImageView correctIv = rootView.findViewById(id);
      if (correctIv == null) {
        break missingId;
      }

      id = R.id.mistake_iv;
      ImageView mistakeIv = rootView.findViewById(id);
      if (mistakeIv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      return new FragmentSignUpSetPhotoBackupBinding((LinearLayout) rootView, authFailedIv,
          authFailedTv, avatarLayout, civAvatar, correctIv, mistakeIv, nextTv, selectTitle);
    }
    // For example, if all views up to correct_iv are present but mistake_iv is absent, id holds
    // R.id.mistake_iv and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
