/*
 * Binds activity_test: a CircleImageView avatar, a MyDiffuseView and start and stop Buttons
 * beneath a RelativeLayout root. The inflate overloads create the hierarchy and pass its root to
 * bind. bind looks up the four ids in order and throws, naming the first missing one, so a
 * returned binding has no null fields.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.MyDiffuseView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final MyDiffuseView diffuseView;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final Button stopBtn;

  /**
   * Private, so the only caller is bind, after all four lookups have succeeded.
   */
  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civAvatar,
      @NonNull MyDiffuseView diffuseView, @NonNull Button startBtn, @NonNull Button stopBtn) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.diffuseView = diffuseView;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if stop_btn is the missing view, the three earlier lookups succeed, id is left
    // at R.id.stop_btn, and the exception names that entry.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.diffuseView;
      MyDiffuseView diffuseView = rootView.findViewById(id);
      if (diffuseView == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = rootView.findViewById(id);
      if (stopBtn == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; a root of any other type passes all the lookups
      // and then throws ClassCastException here.
      return new ActivityTestBinding((RelativeLayout) rootView, civAvatar, diffuseView, startBtn,
          stopBtn);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
