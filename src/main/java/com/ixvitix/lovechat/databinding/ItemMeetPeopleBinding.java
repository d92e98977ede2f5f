/*
 * Binds the item_meet_people layout, whose root is a CardView, to twenty child views. These
 * include text views, image views, two LinearLayouts, a Banner, a RecyclerView and a GifImageView.
 * inflate builds the tree and passes its root to bind. bind resolves each id in a fixed order and
 * stops at the first absent view, throwing with its resource name. Otherwise it hands all twenty
 * views to the private constructor, so every public field is non-null once the binding exists.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public final class ItemMeetPeopleBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, and getRoot returns it with that type, so callers can use
   * card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * Banner comes from com.youth.banner; the view with this id must be that class or the lookup in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView emotionalTv;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final TextView maskTv;

  @NonNull
  public final TextView momentLabelTv;

  /**
   * A RecyclerView nested inside the card; it only holds the reference, and bind sets nothing on
   * it.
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
  public final LinearLayout userInfoLayout;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceTimeTv;

  /**
   * A GifImageView from pl.droidsonroids.gif, so the XML element with this id must be that class.
   */
  @NonNull
  public final GifImageView waterWaveIv;

  @NonNull
  public final TextView zodiacTv;

  /**
   * The parameters follow the field order and bind's lookup order. Many share the type TextView,
   * so swapping two of them compiles silently and puts text in the wrong view. Adding a view means
   * changing the field, this list, bind's lookup and the call in bind together.
   */
  private ItemMeetPeopleBinding(@NonNull CardView rootView, @NonNull TextView ageTv,
      @NonNull Banner banner, @NonNull TextView distanceTv, @NonNull TextView emotionalTv,
      @NonNull ImageView genderIv, @NonNull RelativeLayout genderLayout,
      @NonNull TextView heightTv, @NonNull TextView maskTv, @NonNull TextView momentLabelTv,
      @NonNull RecyclerView momentRecyclerView, @NonNull TextView nicknameTv,
      @NonNull ImageView onlineIv, @NonNull TextView professionTv,
      @NonNull TextView relationshipTv, @NonNull LinearLayout userInfoLayout,
      @NonNull LinearLayout voiceLayout, @NonNull ImageView voicePlayIv,
      @NonNull TextView voiceTimeTv, @NonNull GifImageView waterWaveIv,
      @NonNull TextView zodiacTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.banner = banner;
    this.distanceTv = distanceTv;
    this.emotionalTv = emotionalTv;
    this.genderIv = genderIv;
    this.genderLayout = genderLayout;
    this.heightTv = heightTv;
    this.maskTv = maskTv;
    this.momentLabelTv = momentLabelTv;
    this.momentRecyclerView = momentRecyclerView;
    this.nicknameTv = nicknameTv;
    this.onlineIv = onlineIv;
    this.professionTv = professionTv;
    this.relationshipTv = relationshipTv;
    this.userInfoLayout = userInfoLayout;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
    this.zodiacTv = zodiacTv;
  }

  /**
   * Narrows the ViewBinding return type to CardView.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the returned view is this layout's CardView rather than the parent. It
    // is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_meet_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetPeopleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups go in this order, and only the first missing view is reported. If both banner and
    // zodiac_tv were absent, for example, the message would name banner, and zodiac_tv would never
    // be checked.
    missingId: {
      id = R.id.age_tv;
      // Each findViewById assigns to a typed local, so a view of the wrong class under an id
      // throws ClassCastException here rather than reaching the break.
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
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

      id = R.id.mask_tv;
      TextView maskTv = rootView.findViewById(id);
      if (maskTv == null) {
        break missingId;
      }

      id = R.id.moment_label_tv;
      TextView momentLabelTv = rootView.findViewById(id);
      if (momentLabelTv == null) {
        break missingId;
      }

      // The list inside the card is found the same way as the plain views, with nothing set on it
      // here.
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

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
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

      // This lookup needs the element to be a GifImageView, as with the other typed lookups.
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

      // The cast throws ClassCastException if the top element of the layout is not a CardView.
      return new ItemMeetPeopleBinding((CardView) rootView, ageTv, banner, distanceTv, emotionalTv,
          genderIv, genderLayout, heightTv, maskTv, momentLabelTv, momentRecyclerView, nicknameTv,
          onlineIv, professionTv, relationshipTv, userInfoLayout, voiceLayout, voicePlayIv,
          voiceTimeTv, waterWaveIv, zodiacTv);
    }
    // Resolves the id to its "package:type/entry" form, for instance
    // "com.ixvitix.lovechat:id/voice_layout", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a resource or state exception,
    // so that is the type callers would catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
