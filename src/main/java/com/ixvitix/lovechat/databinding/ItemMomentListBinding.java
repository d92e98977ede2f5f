/*
 * Holds typed references to the views of the item_moment_list layout, so callers can reach each
 * child without repeated lookups. The inflate overloads build the view tree from that layout and
 * pass it to bind. bind searches the tree for each required id in turn. It builds the instance
 * only when every id is found; otherwise it throws an exception naming the missing id. Callers may
 * also call bind directly on a tree inflated elsewhere, as long as its root is a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemMomentListBinding implements ViewBinding {
  /**
   * The root of the item tree. It is kept private and exposed through getRoot, which returns it
   * with the narrower LinearLayout type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView allReviewsTv;

  @NonNull
  public final RelativeLayout avatarAreaLayout;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RelativeLayout civAvatarLayout;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final LinearLayoutCompat commentLayout;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final ImageView freeHiIv;

  @NonNull
  public final RelativeLayout genderAgeLayout;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView hiTv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView momentContentTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView singlePhotoIv;

  /**
   * singlePhotoLayout is a RoundedFrameLayout while photoLayout is a RelativeLayout. bind casts
   * each lookup to these declared types, so changing a view's class in the layout must be matched
   * here, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedFrameLayout singlePhotoLayout;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView visitorCountTv;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final TextView voiceTimeTv;

  /**
   * The view under water_wave_iv must be a pl.droidsonroids.gif GifImageView or a subclass of it,
   * or the cast in bind fails.
   */
  @NonNull
  public final GifImageView waterWaveIv;

  private ItemMomentListBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull TextView allReviewsTv, @NonNull RelativeLayout avatarAreaLayout,
      @NonNull TextView chatTv, @NonNull TextView cityTv, @NonNull CircleImageView civAvatar,
      @NonNull RelativeLayout civAvatarLayout, @NonNull TextView commentCountTv,
      @NonNull LinearLayoutCompat commentLayout, @NonNull RecyclerView commentRecyclerView,
      @NonNull TextView dateTv, @NonNull TextView deleteTv, @NonNull ImageView freeHiIv,
      @NonNull RelativeLayout genderAgeLayout, @NonNull ImageView genderIv, @NonNull TextView hiTv,
      @NonNull TextView likeTv, @NonNull TextView momentContentTv, @NonNull TextView nicknameTv,
      @NonNull RelativeLayout photoLayout, @NonNull RecyclerView photosRecyclerView,
      @NonNull RelativeLayout rightLayout, @NonNull ImageView singlePhotoIv,
      @NonNull RoundedFrameLayout singlePhotoLayout, @NonNull ImageView stateIv,
      @NonNull TextView visitorCountTv, @NonNull LinearLayout voiceLayout,
      @NonNull ImageView voicePlayIv, @NonNull TextView voiceTimeTv,
      @NonNull GifImageView waterWaveIv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.allReviewsTv = allReviewsTv;
    this.avatarAreaLayout = avatarAreaLayout;
    this.chatTv = chatTv;
    this.cityTv = cityTv;
    this.civAvatar = civAvatar;
    this.civAvatarLayout = civAvatarLayout;
    this.commentCountTv = commentCountTv;
    this.commentLayout = commentLayout;
    this.commentRecyclerView = commentRecyclerView;
    this.dateTv = dateTv;
    this.deleteTv = deleteTv;
    this.freeHiIv = freeHiIv;
    this.genderAgeLayout = genderAgeLayout;
    this.genderIv = genderIv;
    this.hiTv = hiTv;
    this.likeTv = likeTv;
    this.momentContentTv = momentContentTv;
    this.nicknameTv = nicknameTv;
    this.photoLayout = photoLayout;
    this.photosRecyclerView = photosRecyclerView;
    this.rightLayout = rightLayout;
    this.singlePhotoIv = singlePhotoIv;
    this.singlePhotoLayout = singlePhotoLayout;
    this.stateIv = stateIv;
    this.visitorCountTv = visitorCountTv;
    this.voiceLayout = voiceLayout;
    this.voicePlayIv = voicePlayIv;
    this.voiceTimeTv = voiceTimeTv;
    this.waterWaveIv = waterWaveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root layout_* attributes have no parent type to produce
   * LayoutParams from, so they are dropped. The parent's default params apply once the view is
   * added later.
   */
  @NonNull
  public static ItemMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets LayoutInflater build the root's LayoutParams from the parent's type,
   * while the item root itself is still returned. When attachToParent is true the root is added
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with true here would return the parent instead of the item root. bind would then
    // search the parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_moment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order that is alphabetical by field name and stops at the first
   * null. findViewById checks rootView itself and then its descendants, so if an id appears twice
   * in the tree, the first match found is the one bound.
   */
  @NonNull
  public static ItemMomentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.age_tv;
      // The generic findViewById result is cast to TextView at this assignment. An age_tv view of
      // another class therefore throws ClassCastException instead of reaching the missing-id path,
      // and each lookup below behaves the same way.
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.all_reviews_tv;
      TextView allReviewsTv = rootView.findViewById(id);
      if (allReviewsTv == null) {
        break missingId;
      }

      id = R.id.avatar_area_layout;
      RelativeLayout avatarAreaLayout = rootView.findViewById(id);
      if (avatarAreaLayout == null) {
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

      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civ_avatar_layout;
      RelativeLayout civAvatarLayout = rootView.findViewById(id);
      if (civAvatarLayout == null) {
        break missingId;
      }

      id = R.id.comment_count_tv;
      TextView commentCountTv = rootView.findViewById(id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayoutCompat commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.free_hi_iv;
      ImageView freeHiIv = rootView.findViewById(id);
      if (freeHiIv == null) {
        break missingId;
      }

      id = R.id.gender_age_layout;
      RelativeLayout genderAgeLayout = rootView.findViewById(id);
      if (genderAgeLayout == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.hi_tv;
      TextView hiTv = rootView.findViewById(id);
      if (hiTv == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.moment_content_tv;
      TextView momentContentTv = rootView.findViewById(id);
      if (momentContentTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      RelativeLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = rootView.findViewById(id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.single_photo_iv;
      ImageView singlePhotoIv = rootView.findViewById(id);
      if (singlePhotoIv == null) {
        break missingId;
      }

      id = R.id.single_photo_layout;
      RoundedFrameLayout singlePhotoLayout = rootView.findViewById(id);
      if (singlePhotoLayout == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.visitor_count_tv;
      TextView visitorCountTv = rootView.findViewById(id);
      if (visitorCountTv == null) {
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

      // Reached only when no lookup broke out. The cast needs rootView itself to be a
      // LinearLayout, as it is for a tree from inflate; a tree with another root class fails here.
      return new ItemMomentListBinding((LinearLayout) rootView, ageTv, allReviewsTv,
          avatarAreaLayout, chatTv, cityTv, civAvatar, civAvatarLayout, commentCountTv, commentLayout,
          commentRecyclerView, dateTv, deleteTv, freeHiIv, genderAgeLayout, genderIv, hiTv, likeTv,
          momentContentTv, nicknameTv, photoLayout, photosRecyclerView, rightLayout, singlePhotoIv,
          singlePhotoLayout, stateIv, visitorCountTv, voiceLayout, voicePlayIv, voiceTimeTv,
          waterWaveIv);
    }
    // Runs only after a break, with id holding the failed lookup. For example, if chat_tv and
    // voice_time_tv are both absent, the search stops at chat_tv and voice_time_tv is never
    // checked, so only chat_tv is named. getResourceName returns the full package:type/entry form
    // of the name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that wants to catch a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
