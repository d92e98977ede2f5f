/*
 * Holds direct, typed references to the views of the activity_edit_profile layout, so callers do
 * not have to look them up. inflate turns the layout resource into a view tree and hands its root
 * to bind. bind finds each required view by id and stops at the first one that is absent,
 * reporting it by resource name. Otherwise it passes the root and all 41 found views to the
 * private constructor. An instance keeps only final fields set once in that constructor, so
 * separate bind calls share no state and each one produces an independent set of references.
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
import com.ixvitix.lovechat.ui.view.TitlebarView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The tree's root, narrowed to RelativeLayout by the cast in bind. It is private and is read
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutMeLabel;

  @NonNull
  public final TextView aboutMeTv;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView birthdayArrowIv;

  @NonNull
  public final TextView birthdayLabelTv;

  @NonNull
  public final TextView birthdayTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView emotionalArrowIv;

  @NonNull
  public final TextView emotionalLabelTv;

  @NonNull
  public final TextView emotionalTv;

  @NonNull
  public final ImageView endArrowIv;

  @NonNull
  public final TextView expectedRelationshipLabelTv;

  @NonNull
  public final TextView expectedRelationshipTv;

  @NonNull
  public final TextView genderLabelTv;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final RelativeLayout headerAreaLayout;

  @NonNull
  public final ImageView heightArrowIv;

  @NonNull
  public final TextView heightLabelTv;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final ImageView locationArrowIv;

  @NonNull
  public final TextView locationLabelTv;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final ImageView nicknameArrowIv;

  /**
   * Declared as TextView, so only TextView methods can be reached through this field without a
   * cast.
   */
  @NonNull
  public final TextView nicknameEt;

  @NonNull
  public final TextView nicknameLabelTv;

  @NonNull
  public final ImageView professionArrowIv;

  @NonNull
  public final TextView professionLabelTv;

  @NonNull
  public final TextView professionTv;

  @NonNull
  public final RelativeLayout reRecordLayout;

  @NonNull
  public final ImageView recordingIcon;

  @NonNull
  public final TextView recordingTips;

  @NonNull
  public final ImageView relationshipArrowIv;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final LinearLayout uploadVoiceLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final RelativeLayout voiceRecordingView;

  @NonNull
  public final TextView voiceTimeTv;

  /**
   * A GifImageView from the android-gif-drawable library, so it can show animated GIF drawables as
   * well as ordinary images.
   */
  @NonNull
  public final GifImageView waterWaveIv;

  @NonNull
  public final TextView zodiacLabelTv;

  @NonNull
  public final TextView zodiacTv;

  /**
   * Only bind calls this, after it has null-checked every argument. The constructor performs no
   * checks of its own and just stores the views.
   */
  private ActivityEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutMeLabel, @NonNull TextView aboutMeTv,
      @NonNull RelativeLayout avatarLayout, @NonNull ImageView birthdayArrowIv,
      @NonNull TextView birthdayLabelTv, @NonNull TextView birthdayTv,
      @NonNull CircleImageView civAvatar, @NonNull ImageView emotionalArrowIv,
      @NonNull TextView emotionalLabelTv, @NonNull TextView emotionalTv,
      @NonNull ImageView endArrowIv, @NonNull TextView expectedRelationshipLabelTv,
      @NonNull TextView expectedRelationshipTv, @NonNull TextView genderLabelTv,
      @NonNull TextView genderTv, @NonNull RelativeLayout headerAreaLayout,
      @NonNull ImageView heightArrowIv, @NonNull TextView heightLabelTv, @NonNull TextView heightTv,
      @NonNull ImageView locationArrowIv, @NonNull TextView locationLabelTv,
      @NonNull TextView locationTv, @NonNull ImageView nicknameArrowIv, @NonNull TextView nicknameEt,
      @NonNull TextView nicknameLabelTv, @NonNull ImageView professionArrowIv,
      @NonNull TextView professionLabelTv, @NonNull TextView professionTv,
      @NonNull RelativeLayout reRecordLayout, @NonNull ImageView recordingIcon,
      @NonNull TextView recordingTips, @NonNull ImageView relationshipArrowIv,
      @NonNull TitlebarView titlebar, @NonNull LinearLayout uploadVoiceLayout,
      @NonNull LinearLayout voiceLayout, @NonNull ImageView voicePlayIv,
      @NonNull RelativeLayout voiceRecordingView, @NonNull TextView voiceTimeTv,
      @NonNull GifImageView waterWaveIv, @NonNull TextView zodiacLabelTv,
      @NonNull TextView zodiacTv) {
    this.rootView = rootView;
    this.aboutMeLabel = aboutMeLabel;
    this.aboutMeTv = aboutMeTv;
    this.avatarLayout = avatarLayout;
    this.birthdayArrowIv = birthdayArrowIv;
    this.birthdayLabelTv = birthdayLabelTv;
    this.birthdayTv = birthdayTv;
    this.civAvatar = civAvatar;
    this.emotionalArrowIv = emotionalArrowIv;
    this.emotionalLabelTv = emotionalLabelTv;
    this.emotionalTv = emotionalTv;
    this.endArrowIv = endArrowIv;
    this.expectedRelationshipLabelTv = expectedRelationshipLabelTv;
    this.expectedRelationshipTv = expectedRelationshipTv;
    this.genderLabelTv = genderLabelTv;
    this.genderTv = genderTv;
    this.headerAreaLayout = headerAreaLayout;
    this.heightArrowIv = heightArrowIv;
    this.heightLabelTv = heightLabelTv;
    this.heightTv = heightTv;
    this.locationArrowIv = locationArrowIv;
    this.locationLabelTv = locationLabelTv;
    this.locationTv = locationTv;
    this.nicknameArrowIv = nicknameArrowIv;
    this.nicknameEt = nicknameEt;
    this.nicknameLabelTv = nicknameLabelTv;
    this.professionArrowIv = professionArrowIv;
    this.professionLabelTv = professionLabelTv;
    this.professionTv = professionTv;
    this.reRecordLayout = reRecordLayout;
    this.recordingIcon = recordingIcon;
    this.recordingTips = recordingTips;
    this.relationshipArrowIv = relationshipArrowIv;
    this.titlebar = titlebar;
    this.uploadVoiceLayout = uploadVoiceLayout;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceRecordingView = voiceRecordingView;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
    this.zodiacLabelTv = zodiacLabelTv;
    this.zodiacTv = zodiacTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to the constructor; the narrower return type
    // satisfies ViewBinding's View contract. A caller can hand it to setContentView or add it to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a container and is
    // not attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent's type. It still returns the inflated root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Attachment is done by hand after inflation. If attachToParent is true, parent must be
    // non-null, otherwise parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing the exception is thrown
    // even though root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break and names the
    // lookup that failed.
    int id;
    // The labeled block gives a single failure exit. A failed lookup breaks to the code after the
    // block and skips the constructor, while full success returns from inside.
    missingId: {
      // Each step stores its id before calling findViewById, which searches rootView and its
      // descendants. Lookups run in this fixed order, so only the first missing view is reported:
      // if both civ_avatar and zodiac_tv are absent, the message names civ_avatar.
      id = R.id.about_me_label;
      TextView aboutMeLabel = rootView.findViewById(id);
      if (aboutMeLabel == null) {
        break missingId;
      }

      id = R.id.about_me_tv;
      TextView aboutMeTv = rootView.findViewById(id);
      if (aboutMeTv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.birthday_arrow_iv;
      ImageView birthdayArrowIv = rootView.findViewById(id);
      if (birthdayArrowIv == null) {
        break missingId;
      }

      id = R.id.birthday_label_tv;
      TextView birthdayLabelTv = rootView.findViewById(id);
      if (birthdayLabelTv == null) {
        break missingId;
      }

      id = R.id.birthday_tv;
      TextView birthdayTv = rootView.findViewById(id);
      if (birthdayTv == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.emotional_arrow_iv;
      ImageView emotionalArrowIv = rootView.findViewById(id);
      if (emotionalArrowIv == null) {
        break missingId;
      }

      id = R.id.emotional_label_tv;
      TextView emotionalLabelTv = rootView.findViewById(id);
      if (emotionalLabelTv == null) {
        break missingId;
      }

      id = R.id.emotional_tv;
      TextView emotionalTv = rootView.findViewById(id);
      if (emotionalTv == null) {
        break missingId;
      }

      id = R.id.end_arrow_iv;
      ImageView endArrowIv = rootView.findViewById(id);
      if (endArrowIv == null) {
        break missingId;
      }

      id = R.id.expected_relationship_label_tv;
      TextView expectedRelationshipLabelTv = rootView.findViewById(id);
      if (expectedRelationshipLabelTv == null) {
        break missingId;
      }

      id = R.id.expected_relationship_tv;
      TextView expectedRelationshipTv = rootView.findViewById(id);
      if (expectedRelationshipTv == null) {
        break missingId;
      }

      id = R.id.gender_label_tv;
      TextView genderLabelTv = rootView.findViewById(id);
      if (genderLabelTv == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = rootView.findViewById(id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.header_area_layout;
      RelativeLayout headerAreaLayout = rootView.findViewById(id);
      if (headerAreaLayout == null) {
        break missingId;
      }

      id = R.id.height_arrow_iv;
      ImageView heightArrowIv = rootView.findViewById(id);
      if (heightArrowIv == null) {
        break missingId;
      }

      id = R.id.height_label_tv;
      TextView heightLabelTv = rootView.findViewById(id);
      if (heightLabelTv == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.location_arrow_iv;
      ImageView locationArrowIv = rootView.findViewById(id);
      if (locationArrowIv == null) {
        break missingId;
      }

      id = R.id.location_label_tv;
      TextView locationLabelTv = rootView.findViewById(id);
      if (locationLabelTv == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = rootView.findViewById(id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.nickname_arrow_iv;
      ImageView nicknameArrowIv = rootView.findViewById(id);
      if (nicknameArrowIv == null) {
        break missingId;
      }

      id = R.id.nickname_et;
      TextView nicknameEt = rootView.findViewById(id);
      if (nicknameEt == null) {
        break missingId;
      }

      id = R.id.nickname_label_tv;
      TextView nicknameLabelTv = rootView.findViewById(id);
      if (nicknameLabelTv == null) {
        break missingId;
      }

      id = R.id.profession_arrow_iv;
      ImageView professionArrowIv = rootView.findViewById(id);
      if (professionArrowIv == null) {
        break missingId;
      }

      id = R.id.profession_label_tv;
      TextView professionLabelTv = rootView.findViewById(id);
      if (professionLabelTv == null) {
        break missingId;
      }

      id = R.id.profession_tv;
      TextView professionTv = rootView.findViewById(id);
      if (professionTv == null) {
        break missingId;
      }

      id = R.id.re_record_layout;
      RelativeLayout reRecordLayout = rootView.findViewById(id);
      if (reRecordLayout == null) {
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

      id = R.id.relationship_arrow_iv;
      ImageView relationshipArrowIv = rootView.findViewById(id);
      if (relationshipArrowIv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.upload_voice_layout;
      LinearLayout uploadVoiceLayout = rootView.findViewById(id);
      if (uploadVoiceLayout == null) {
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

      id = R.id.zodiac_label_tv;
      TextView zodiacLabelTv = rootView.findViewById(id);
      if (zodiacLabelTv == null) {
        break missingId;
      }

      id = R.id.zodiac_tv;
      TextView zodiacTv = rootView.findViewById(id);
      if (zodiacTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A root of any other type
      // throws ClassCastException here, even after all 41 lookups have succeeded.
      return new ActivityEditProfileBinding((RelativeLayout) rootView, aboutMeLabel, aboutMeTv,
          avatarLayout, birthdayArrowIv, birthdayLabelTv, birthdayTv, civAvatar, emotionalArrowIv,
          emotionalLabelTv, emotionalTv, endArrowIv, expectedRelationshipLabelTv,
          expectedRelationshipTv, genderLabelTv, genderTv, headerAreaLayout, heightArrowIv,
          heightLabelTv, heightTv, locationArrowIv, locationLabelTv, locationTv, nicknameArrowIv,
          nicknameEt, nicknameLabelTv, professionArrowIv, professionLabelTv, professionTv,
          reRecordLayout, recordingIcon, recordingTips, relationshipArrowIv, titlebar,
          uploadVoiceLayout, voiceLayout, voicePlayIv, voiceRecordingView, voiceTimeTv, waterWaveIv,
          zodiacLabelTv, zodiacTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing zodiac_tv is reported as
    // com.ixvitix.lovechat:id/zodiac_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that lacks any required view fails at bind time and never yields
    // an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
