/*
 * Binds the video-call screen, whose root is a RelativeLayout holding two included sub-layouts.
 * bind finds the top view of each include by id and wraps it in that sub-layout's own binding, so
 * the fields hold nested bindings rather than raw views. The inflate overloads inflate the layout
 * and pass it to bind, and a missing include is reported by resource name in a
 * NullPointerException.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding: its root is the included view found under incoming_outgoing_layout, and its
   * inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutVideoCallIncomingOutgoingBinding incomingOutgoingLayout;

  @NonNull
  public final LayoutVideoCallVideoBinding videoLayout;

  private ActivityVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVideoCallIncomingOutgoingBinding incomingOutgoingLayout,
      @NonNull LayoutVideoCallVideoBinding videoLayout) {
    this.rootView = rootView;
    this.incomingOutgoingLayout = incomingOutgoingLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand, as in the other bindings, so bind
    // gets the layout root and not parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.incoming_outgoing_layout;
      // Finds the include by the id set on the include tag, which is the id its top view carries
      // once inflated.
      View incomingOutgoingLayout = rootView.findViewById(id);
      if (incomingOutgoingLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the next lookup, so whatever it
      // throws surfaces before video_layout is checked.
      LayoutVideoCallIncomingOutgoingBinding binding_incomingOutgoingLayout = LayoutVideoCallIncomingOutgoingBinding.bind(incomingOutgoingLayout);

      id = R.id.video_layout;
      View videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutVideoCallVideoBinding binding_videoLayout = LayoutVideoCallVideoBinding.bind(videoLayout);

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // nested bindings are built.
      return new ActivityVideoCallBinding((RelativeLayout) rootView, binding_incomingOutgoingLayout,
          binding_videoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
