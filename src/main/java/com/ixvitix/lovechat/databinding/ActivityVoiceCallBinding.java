/*
 * Wraps the activity_voice_call layout so callers reach its three sub-layouts as typed fields
 * instead of repeated lookups. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind finds each required child by ID, wraps each one in its own nested binding,
 * and only then constructs the instance. Whether a caller inflates fresh or binds an existing
 * root, a missing child raises an exception before any object exists, so every field is set once
 * and is non-null.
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

// Generated view binding for activity_voice_call.
public final class ActivityVoiceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutVoiceCallIncomingOutgoingBinding incomingOutgoingLayout;

  @NonNull
  public final LayoutVideoCallVideoBinding videoLayout;

  @NonNull
  public final LayoutVoiceCallVoiceBinding voiceLayout;

  /**
   * Private, so instances come only from bind, which passes only children it has already found.
   */
  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutVoiceCallIncomingOutgoingBinding incomingOutgoingLayout,
      @NonNull LayoutVideoCallVideoBinding videoLayout,
      @NonNull LayoutVoiceCallVoiceBinding voiceLayout) {
    this.rootView = rootView;
    this.incomingOutgoingLayout = incomingOutgoingLayout;
    this.videoLayout = videoLayout;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent only supplies layout params, and the
    // attach below happens once. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.incoming_outgoing_layout;
      View incomingOutgoingLayout = rootView.findViewById(id);
      if (incomingOutgoingLayout == null) {
        break missingId;
      }
      // The found view is the included layout's root; its own binding class takes over that
      // layout's children.
      LayoutVoiceCallIncomingOutgoingBinding binding_incomingOutgoingLayout = LayoutVoiceCallIncomingOutgoingBinding.bind(incomingOutgoingLayout);

      id = R.id.video_layout;
      View videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutVideoCallVideoBinding binding_videoLayout = LayoutVideoCallVideoBinding.bind(videoLayout);

      id = R.id.voice_layout;
      View voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }
      LayoutVoiceCallVoiceBinding binding_voiceLayout = LayoutVoiceCallVoiceBinding.bind(voiceLayout);

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVoiceCallBinding((RelativeLayout) rootView, binding_incomingOutgoingLayout,
          binding_videoLayout, binding_voiceLayout);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching;
    // e.g. a missing video_layout yields a message naming video_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
