/*
 * Wraps the activity_match_result layout, a RelativeLayout root, and gives typed access to
 * twenty-five of its child views, drawn from platform widgets, AndroidX, several libraries and app
 * classes. inflate reads the layout and forwards the tree to bind. bind searches for each child by
 * id, top to bottom, and calls the private constructor only when all twenty-five are found. Any
 * instance therefore carries a complete set of non-null references, and a layout lacking even one
 * id fails with an exception naming it. The object holds no state besides these final references
 * and does no lookups after construction.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.MyLineProView;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

/**
 * bind is static and returns a new object on each call, so the same view tree can be bound again,
 * with each call repeating all twenty-five lookups.
 */
public final class ActivityMatchResultBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundedFrameLayout bannerAreaLayout;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout connectBtn;

  @NonNull
  public final LinearLayout connectBtnLayout;

  @NonNull
  public final RelativeLayout connectFailureLayout;

  @NonNull
  public final TextView connectFailureTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout giveUpBtn;

  @NonNull
  public final MyLineProView lineProgress;

  @NonNull
  public final LinearLayoutCompat nameStateLayout;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView onlineIv;

  @NonNull
  public final RelativeLayout operationLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressTextTv;

  @NonNull
  public final TextView signatureTv;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceTimeTv;

  @NonNull
  public final GifImageView waterWaveIv;

  /**
   * Private; takes the references in the same order bind finds them and stores them unchecked,
   * since bind has already rejected nulls.
   */
  private ActivityMatchResultBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull Banner banner, @NonNull RoundedFrameLayout bannerAreaLayout,
      @NonNull TextView cityTv, @NonNull ImageView closeIv, @NonNull RelativeLayout connectBtn,
      @NonNull LinearLayout connectBtnLayout, @NonNull RelativeLayout connectFailureLayout,
      @NonNull TextView connectFailureTv, @NonNull ImageView genderIv,
      @NonNull RelativeLayout genderLayout, @NonNull RelativeLayout giveUpBtn,
      @NonNull MyLineProView lineProgress, @NonNull LinearLayoutCompat nameStateLayout,
      @NonNull TextView nicknameTv, @NonNull ImageView onlineIv,
      @NonNull RelativeLayout operationLayout, @NonNull RelativeLayout progressLayout,
      @NonNull TextView progressTextTv, @NonNull TextView signatureTv,
      @NonNull RelativeLayout userInfoLayout, @NonNull LinearLayout voiceLayout,
      @NonNull ImageView voicePlayIv, @NonNull TextView voiceTimeTv,
      @NonNull GifImageView waterWaveIv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.banner = banner;
    this.bannerAreaLayout = bannerAreaLayout;
    this.cityTv = cityTv;
    this.closeIv = closeIv;
    this.connectBtn = connectBtn;
    this.connectBtnLayout = connectBtnLayout;
    this.connectFailureLayout = connectFailureLayout;
    this.connectFailureTv = connectFailureTv;
    this.genderIv = genderIv;
    this.genderLayout = genderLayout;
    this.giveUpBtn = giveUpBtn;
    this.lineProgress = lineProgress;
    this.nameStateLayout = nameStateLayout;
    this.nicknameTv = nicknameTv;
    this.onlineIv = onlineIv;
    this.operationLayout = operationLayout;
    this.progressLayout = progressLayout;
    this.progressTextTv = progressTextTv;
    this.signatureTv = signatureTv;
    this.userInfoLayout = userInfoLayout;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
  }

  /**
   * Returns the narrower RelativeLayout type, so callers need no cast to use methods of that
   * class.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with attachToParent false, so the root is left unattached and
   * gets no layout params from a parent.
   */
  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root, which bind needs; with true the
    // inflater would return the parent instead, so the add is done by hand below.
    View root = inflater.inflate(R.layout.activity_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root or a
   * found view has a different class than its variable.
   */
  @NonNull
  public static ActivityMatchResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read it.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. For
    // example, if age_tv is found but banner is not, the loop stops at banner, and getResourceName
    // turns that id into "com.ixvitix.lovechat:id/banner" for the message.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.banner;
      // Banner, RoundedFrameLayout, MyLineProView and GifImageView are library or app classes, so
      // the views with these ids must be instances of them or subclasses, or the typed assignments
      // throw ClassCastException.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_area_layout;
      RoundedFrameLayout bannerAreaLayout = rootView.findViewById(id);
      if (bannerAreaLayout == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      RelativeLayout connectBtn = rootView.findViewById(id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connect_btn_layout;
      LinearLayout connectBtnLayout = rootView.findViewById(id);
      if (connectBtnLayout == null) {
        break missingId;
      }

      id = R.id.connect_failure_layout;
      RelativeLayout connectFailureLayout = rootView.findViewById(id);
      if (connectFailureLayout == null) {
        break missingId;
      }

      id = R.id.connect_failure_tv;
      TextView connectFailureTv = rootView.findViewById(id);
      if (connectFailureTv == null) {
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

      id = R.id.give_up_btn;
      RelativeLayout giveUpBtn = rootView.findViewById(id);
      if (giveUpBtn == null) {
        break missingId;
      }

      id = R.id.line_progress;
      MyLineProView lineProgress = rootView.findViewById(id);
      if (lineProgress == null) {
        break missingId;
      }

      id = R.id.name_state_layout;
      // LinearLayoutCompat is the AndroidX class, and a plain LinearLayout does not extend it, so
      // a plain LinearLayout with this id fails the typed assignment.
      LinearLayoutCompat nameStateLayout = rootView.findViewById(id);
      if (nameStateLayout == null) {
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

      id = R.id.operation_layout;
      RelativeLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_text_tv;
      TextView progressTextTv = rootView.findViewById(id);
      if (progressTextTv == null) {
        break missingId;
      }

      id = R.id.signature_tv;
      TextView signatureTv = rootView.findViewById(id);
      if (signatureTv == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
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
      // Last lookup: if only water_wave_iv is absent, all twenty-four earlier lookups still run
      // before the break, so a late missing id is found only after the whole chain.
      GifImageView waterWaveIv = rootView.findViewById(id);
      if (waterWaveIv == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast of the root to RelativeLayout
      // is the only check made on rootView itself.
      return new ActivityMatchResultBinding((RelativeLayout) rootView, ageTv, banner,
          bannerAreaLayout, cityTv, closeIv, connectBtn, connectBtnLayout, connectFailureLayout,
          connectFailureTv, genderIv, genderLayout, giveUpBtn, lineProgress, nameStateLayout,
          nicknameTv, onlineIv, operationLayout, progressLayout, progressTextTv, signatureTv,
          userInfoLayout, voiceLayout, voicePlayIv, voiceTimeTv, waterWaveIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers see the failure when binding instead of as a
    // later null dereference of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
