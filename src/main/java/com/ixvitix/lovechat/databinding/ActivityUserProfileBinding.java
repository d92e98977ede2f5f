/*
 * Wraps the inflated profile-screen layout in typed, final references to its views, so callers
 * reach each view through a field instead of repeated lookups. Both inflate overloads lead to
 * bind, which finds every required id under the given root in a fixed order. If all are present,
 * bind passes them and the root to the private constructor; at the first id that is missing, it
 * stops and throws, naming that id. The instance holds no other state and its references never
 * change, so the layout XML and this class must agree on ids and view types.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type is LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutMeLabel;

  @NonNull
  public final TextView aboutMeTv;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout chatSayhiLayout;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView distanceLabelTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView emotionalTv;

  @NonNull
  public final RelativeLayout followLayout;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final TextView momentLabelTv;

  /**
   * Only the view is stored here; this class attaches no adapter or layout manager, so the caller
   * must set both before any item can appear.
   */
  @NonNull
  public final RecyclerView momentRecyclerView;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView onlineIv;

  @NonNull
  public final TextView professionTv;

  @NonNull
  public final TextView relationshipTv;

  @NonNull
  public final TextView sayhiTv;

  /**
   * Uses the app's own TitlebarView type, so the XML element with this id must be that class, or
   * the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final RelativeLayout videoCallBtn;

  @NonNull
  public final LinearLayout videoCallLayout;

  @NonNull
  public final RelativeLayout videoCallLockView;

  @NonNull
  public final TextView videoLabelTv;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final RelativeLayout voiceCallBtn;

  @NonNull
  public final RelativeLayout voiceCallLockView;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceTimeTv;

  @NonNull
  public final GifImageView waterWaveIv;

  @NonNull
  public final TextView zodiacTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and changes no view state.
   */
  private ActivityUserProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutMeLabel,
      @NonNull TextView aboutMeTv, @NonNull TextView ageTv, @NonNull Banner banner,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout chatSayhiLayout,
      @NonNull TextView chatTv, @NonNull TextView distanceLabelTv, @NonNull TextView distanceTv,
      @NonNull TextView emotionalTv, @NonNull RelativeLayout followLayout,
      @NonNull ImageView freeHiIv, @NonNull ImageView genderIv,
      @NonNull RelativeLayout genderLayout, @NonNull TextView heightTv, @NonNull TextView idTv,
      @NonNull TextView momentLabelTv, @NonNull RecyclerView momentRecyclerView,
      @NonNull TextView nicknameTv, @NonNull ImageView onlineIv, @NonNull TextView professionTv,
      @NonNull TextView relationshipTv, @NonNull TextView sayhiTv, @NonNull TitlebarView titlebar,
      @NonNull LinearLayout userInfoLayout, @NonNull RelativeLayout videoCallBtn,
      @NonNull LinearLayout videoCallLayout, @NonNull RelativeLayout videoCallLockView,
      @NonNull TextView videoLabelTv, @NonNull RecyclerView videoRecyclerView,
      @NonNull RelativeLayout voiceCallBtn, @NonNull RelativeLayout voiceCallLockView,
      @NonNull LinearLayout voiceLayout, @NonNull ImageView voicePlayIv,
      @NonNull TextView voiceTimeTv, @NonNull GifImageView waterWaveIv,
      @NonNull TextView zodiacTv) {
    this.rootView = rootView;
    this.aboutMeLabel = aboutMeLabel;
    this.aboutMeTv = aboutMeTv;
    this.ageTv = ageTv;
    this.banner = banner;
    this.bottomLayout = bottomLayout;
    this.chatSayhiLayout = chatSayhiLayout;
    this.chatTv = chatTv;
    this.distanceLabelTv = distanceLabelTv;
    this.distanceTv = distanceTv;
    this.emotionalTv = emotionalTv;
    this.followLayout = followLayout;
    this.freeHiIv = freeHiIv;
    this.genderIv = genderIv;
    this.genderLayout = genderLayout;
    this.heightTv = heightTv;
    this.idTv = idTv;
    this.momentLabelTv = momentLabelTv;
    this.momentRecyclerView = momentRecyclerView;
    this.nicknameTv = nicknameTv;
    this.onlineIv = onlineIv;
    this.professionTv = professionTv;
    this.relationshipTv = relationshipTv;
    this.sayhiTv = sayhiTv;
    this.titlebar = titlebar;
    this.userInfoLayout = userInfoLayout;
    this.videoCallBtn = videoCallBtn;
    this.videoCallLayout = videoCallLayout;
    this.videoCallLockView = videoCallLockView;
    this.videoLabelTv = videoLabelTv;
    this.videoRecyclerView = videoRecyclerView;
    this.voiceCallBtn = voiceCallBtn;
    this.voiceCallLockView = voiceCallLockView;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
    this.zodiacTv = zodiacTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, the top of the bound hierarchy, not a copy or
    // a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the layout's own root rather than parent, so bind always gets the root it
    // expects; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // If attachToParent is true, parent must be non-null, or addView is called on null; the
    // one-argument overload always passes false, so its null parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed. For example, if age_tv is absent, the two about_me lookups succeed, id is left at
    // R.id.age_tv, and the exception names that resource.
    int id;
    // The labelled block works as a forward jump: any null lookup breaks past the return to the
    // single throw at the end, and the block can only finish through its return.
    missingId: {
      // Lookups run in the order written here, and the first null one ends the method, so when
      // several ids are absent only the earliest in this sequence is reported; fix one, rebuild,
      // and the next may appear.
      id = R.id.about_me_label;
      // findViewById searches the root and its descendants and returns the first match, so a
      // duplicated id binds whichever copy comes first. The assignment casts to the declared type,
      // so a view of the wrong class fails here rather than at the null check.
      TextView aboutMeLabel = rootView.findViewById(id);
      if (aboutMeLabel == null) {
        break missingId;
      }

      id = R.id.about_me_tv;
      TextView aboutMeTv = rootView.findViewById(id);
      if (aboutMeTv == null) {
        break missingId;
      }

      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_sayhi_layout;
      RelativeLayout chatSayhiLayout = rootView.findViewById(id);
      if (chatSayhiLayout == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.distance_label_tv;
      TextView distanceLabelTv = rootView.findViewById(id);
      if (distanceLabelTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.emotional_tv;
      TextView emotionalTv = rootView.findViewById(id);
      if (emotionalTv == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      RelativeLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.free_hi_iv;
      ImageView freeHiIv = rootView.findViewById(id);
      if (freeHiIv == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      RelativeLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.height_tv;
      TextView heightTv = rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.moment_label_tv;
      TextView momentLabelTv = rootView.findViewById(id);
      if (momentLabelTv == null) {
        break missingId;
      }

      id = R.id.moment_recycler_view;
      RecyclerView momentRecyclerView = rootView.findViewById(id);
      if (momentRecyclerView == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.online_iv;
      ImageView onlineIv = rootView.findViewById(id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.profession_tv;
      TextView professionTv = rootView.findViewById(id);
      if (professionTv == null) {
        break missingId;
      }

      id = R.id.relationship_tv;
      TextView relationshipTv = rootView.findViewById(id);
      if (relationshipTv == null) {
        break missingId;
      }

      id = R.id.sayhi_tv;
      TextView sayhiTv = rootView.findViewById(id);
      if (sayhiTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.video_call_btn;
      RelativeLayout videoCallBtn = rootView.findViewById(id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.video_call_layout;
      LinearLayout videoCallLayout = rootView.findViewById(id);
      if (videoCallLayout == null) {
        break missingId;
      }

      id = R.id.video_call_lock_view;
      RelativeLayout videoCallLockView = rootView.findViewById(id);
      if (videoCallLockView == null) {
        break missingId;
      }

      id = R.id.video_label_tv;
      TextView videoLabelTv = rootView.findViewById(id);
      if (videoLabelTv == null) {
        break missingId;
      }

      id = R.id.video_recycler_view;
      RecyclerView videoRecyclerView = rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.voice_call_btn;
      RelativeLayout voiceCallBtn = rootView.findViewById(id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      id = R.id.voice_call_lock_view;
      RelativeLayout voiceCallLockView = rootView.findViewById(id);
      if (voiceCallLockView == null) {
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

      id = R.id.zodiac_tv;
      TextView zodiacTv = rootView.findViewById(id);
      if (zodiacTv == null) {
        break missingId;
      }

      // Runs only after every lookup has passed. The cast requires the layout's top element to be
      // a LinearLayout; any other root throws ClassCastException here.
      return new ActivityUserProfileBinding((LinearLayout) rootView, aboutMeLabel, aboutMeTv, ageTv,
          banner, bottomLayout, chatSayhiLayout, chatTv, distanceLabelTv, distanceTv, emotionalTv,
          followLayout, freeHiIv, genderIv, genderLayout, heightTv, idTv, momentLabelTv,
          momentRecyclerView, nicknameTv, onlineIv, professionTv, relationshipTv, sayhiTv, titlebar,
          userInfoLayout, videoCallBtn, videoCallLayout, videoCallLockView, videoLabelTv,
          videoRecyclerView, voiceCallBtn, voiceCallLockView, voiceLayout, voicePlayIv, voiceTimeTv,
          waterWaveIv, zodiacTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name so the message is readable; it throws if the id is not in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException with the resolved name, so
    // this failure has the same exception type as a plain null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
