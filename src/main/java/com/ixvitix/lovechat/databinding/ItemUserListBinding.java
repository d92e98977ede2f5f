/*
 * Binds one item_user_list row: a RelativeLayout root and twenty required children, among them
 * text views for age, city, distance, nickname, signature and voice time, image views such as
 * civ_avatar and online_iv, nested layouts, and the GifImageView water_wave_iv. The inflate
 * overloads load the layout and pass the row to bind. bind resolves every child once, in
 * alphabetical ID order, and builds the holder; the first missing child ends the search with an
 * exception naming its ID. Callers then use the final fields directly.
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
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ItemUserListBinding implements ViewBinding {
  /**
   * The root is held privately and reached through getRoot, which returns the RelativeLayout type
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * avatar_layout is a RoundedFrameLayout from an external library, so the layout must declare
   * that class or a subclass of it for the lookup to succeed.
   */
  @NonNull
  public final RoundedFrameLayout avatarLayout;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final TextView hiTv;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView onlineIv;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView signatureTv;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceTimeTv;

  /**
   * water_wave_iv must be a GifImageView from the pl.droidsonroids.gif package; a plain ImageView
   * under that ID would fail the cast in bind.
   */
  @NonNull
  public final GifImageView waterWaveIv;

  /**
   * Private, so the only way to get a holder is through bind, which has already checked that all
   * twenty views exist.
   */
  private ItemUserListBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull RoundedFrameLayout avatarLayout, @NonNull TextView chatTv, @NonNull TextView cityTv,
      @NonNull ImageView civAvatar, @NonNull LinearLayout contentLayout,
      @NonNull TextView distanceTv, @NonNull ImageView freeHiIv, @NonNull ImageView genderIv,
      @NonNull RelativeLayout genderLayout, @NonNull TextView hiTv,
      @NonNull RelativeLayout nicknameLayout, @NonNull TextView nicknameTv,
      @NonNull ImageView onlineIv, @NonNull RelativeLayout rightLayout,
      @NonNull TextView signatureTv, @NonNull LinearLayout voiceLayout,
      @NonNull ImageView voicePlayIv, @NonNull TextView voiceTimeTv,
      @NonNull GifImageView waterWaveIv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.avatarLayout = avatarLayout;
    this.chatTv = chatTv;
    this.cityTv = cityTv;
    this.civAvatar = civAvatar;
    this.contentLayout = contentLayout;
    this.distanceTv = distanceTv;
    this.freeHiIv = freeHiIv;
    this.genderIv = genderIv;
    this.genderLayout = genderLayout;
    this.hiTv = hiTv;
    this.nicknameLayout = nicknameLayout;
    this.nicknameTv = nicknameTv;
    this.onlineIv = onlineIv;
    this.rightLayout = rightLayout;
    this.signatureTv = signatureTv;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself; a non-null parent only
    // contributes layout params until the row is optionally added below.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search stops at the first null, so only one missing ID is ever reported: with both hi_tv
    // and voice_layout absent, the block exits at hi_tv and voice_layout is never searched.
    missingId: {
      id = R.id.age_tv;
      // findViewById is generic and takes its type from the variable, so a view of the wrong class
      // under an ID throws ClassCastException at that assignment instead of reaching the null
      // check.
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RoundedFrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = rootView.findViewById(id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      // civ_avatar only has to be some ImageView; any subclass declared in the layout satisfies
      // this lookup.
      id = R.id.civ_avatar;
      ImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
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

      id = R.id.hi_tv;
      TextView hiTv = rootView.findViewById(id);
      if (hiTv == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      RelativeLayout nicknameLayout = rootView.findViewById(id);
      if (nicknameLayout == null) {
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

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.signature_tv;
      TextView signatureTv = rootView.findViewById(id);
      if (signatureTv == null) {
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
      // This is the last lookup; reaching it means the other nineteen children were all found.
      GifImageView waterWaveIv = rootView.findViewById(id);
      if (waterWaveIv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; the children were already type-checked by
      // their own lookups.
      return new ItemUserListBinding((RelativeLayout) rootView, ageTv, avatarLayout, chatTv, cityTv,
          civAvatar, contentLayout, distanceTv, freeHiIv, genderIv, genderLayout, hiTv,
          nicknameLayout, nicknameTv, onlineIv, rightLayout, signatureTv, voiceLayout, voicePlayIv,
          voiceTimeTv, waterWaveIv);
    }
    // getResourceName returns the package:type/entry form, so a missing nickname_tv is reported
    // with a name ending in id/nickname_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
