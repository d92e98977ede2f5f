/*
 * Gives typed access to the sixteen views of the activity_post_moment layout. These include an
 * EditText, a RecyclerView, a GifImageView, a TitlebarView and several LinearLayouts,
 * RelativeLayouts, ImageViews and TextViews. Both inflate overloads hand the new tree to bind.
 * bind resolves every id in a fixed order and builds an instance through the private constructor
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * id. The root must be a LinearLayout, since bind casts it.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityPostMomentBinding implements ViewBinding {
  /**
   * The root of the tree; getRoot returns it, and every other field is found by searching under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final TextView reRecordTv;

  @NonNull
  public final RelativeLayout recordBtn;

  @NonNull
  public final LinearLayout recordContentLayout;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  @NonNull
  public final TextView voiceTimeTv;

  @NonNull
  public final GifImageView waterWaveIv;

  /**
   * Only bind calls this, and only after all sixteen lookups are non-null, so every final field
   * refers to a view from that one tree.
   */
  private ActivityPostMomentBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEt,
      @NonNull TextView locationTv, @NonNull RecyclerView photosRecyclerView,
      @NonNull TextView reRecordTv, @NonNull RelativeLayout recordBtn,
      @NonNull LinearLayout recordContentLayout, @NonNull ImageView recordIv,
      @NonNull LinearLayout recordLayout, @NonNull ImageView recordingIcon,
      @NonNull TextView recordingTips, @NonNull TitlebarView titlebar,
      @NonNull LinearLayout voiceLayout, @NonNull ImageView voicePlayIv,
      @NonNull RelativeLayout voiceRecordingView, @NonNull TextView voiceTimeTv,
      @NonNull GifImageView waterWaveIv) {
    this.rootView = rootView;
    this.commentEt = commentEt;
    this.locationTv = locationTv;
    this.photosRecyclerView = photosRecyclerView;
    this.reRecordTv = reRecordTv;
    this.recordBtn = recordBtn;
    this.recordContentLayout = recordContentLayout;
    this.recordIv = recordIv;
    this.recordLayout = recordLayout;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.titlebar = titlebar;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceRecordingView = voiceRecordingView;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done by addView below, which requires
    // a non-null parent when attachToParent is true, while a passed parent also supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_post_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so if a view is missing, the root stays in parent even though an
    // exception is thrown.
    return bind(root);
  }

  /**
   * findViewById infers its return type from the variable it is assigned to. A view with the right
   * id but the wrong class therefore throws ClassCastException at the assignment, not the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityPostMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which failure is reported. If record_btn and water_wave_iv are both
      // absent, the block is left at record_btn and R.id.record_btn is named in the message.
      id = R.id.comment_et;
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = rootView.findViewById(id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.re_record_tv;
      TextView reRecordTv = rootView.findViewById(id);
      if (reRecordTv == null) {
        break missingId;
      }

      id = R.id.record_btn;
      RelativeLayout recordBtn = rootView.findViewById(id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_content_layout;
      LinearLayout recordContentLayout = rootView.findViewById(id);
      if (recordContentLayout == null) {
        break missingId;
      }

      id = R.id.record_iv;
      ImageView recordIv = rootView.findViewById(id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.recording_icon;
      ImageView recordingIcon = rootView.findViewById(id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recording_tips;
      TextView recordingTips = rootView.findViewById(id);
      if (recordingTips == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = rootView.findViewById(id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_recording_view;
      RelativeLayout voiceRecordingView = rootView.findViewById(id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      id = R.id.voice_time_tv;
      TextView voiceTimeTv = rootView.findViewById(id);
      if (voiceTimeTv == null) {
        break missingId;
      }

      id = R.id.water_wave_iv;
      GifImageView waterWaveIv = rootView.findViewById(id);
      if (waterWaveIv == null) {
        break missingId;
      }

      // This cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even though all sixteen views were found.
      return new ActivityPostMomentBinding((LinearLayout) rootView, commentEt, locationTv,
          photosRecyclerView, reRecordTv, recordBtn, recordContentLayout, recordIv, recordLayout,
          recordingIcon, recordingTips, titlebar, voiceLayout, voicePlayIv, voiceRecordingView,
          voiceTimeTv, waterWaveIv);
    }
    // Reached only through a break, so id names the first view that was not found, formatted by
    // getResourceName as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
