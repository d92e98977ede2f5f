/*
 * Holds typed references to the views of the item_moment_notification_list layout, whose root is a
 * RelativeLayout. The inflate overloads build that tree and pass it to bind. bind fetches each
 * required id in alphabetical order of the field names and builds the instance only when all of
 * them are present. The first absent id ends the search and is reported by resource name in a
 * NullPointerException. Several ids here, such as civ_avatar and gender_iv, are also looked up by
 * ItemMomentListBinding, but each binding searches only the tree it is given.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMomentNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RelativeLayout civAvatarLayout;

  @NonNull
  public final RelativeLayout genderAgeLayout;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView photoIv;

  /**
   * rightLayout is a RoundedFrameLayout here, while the list item's right_layout is a
   * RelativeLayout. Whether the cast in bind succeeds therefore depends on which layout the tree
   * came from.
   */
  @NonNull
  public final RoundedFrameLayout rightLayout;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so only bind calls it, after every view was found; none of the fields is null. The
   * arguments are positional and several are TextView, so a swapped order would still compile and
   * bind the wrong views.
   */
  private ItemMomentNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ageTv, @NonNull LinearLayout centerLayout,
      @NonNull CircleImageView civAvatar, @NonNull RelativeLayout civAvatarLayout,
      @NonNull RelativeLayout genderAgeLayout, @NonNull ImageView genderIv,
      @NonNull TextView likeTv, @NonNull TextView nicknameTv, @NonNull ImageView photoIv,
      @NonNull RoundedFrameLayout rightLayout, @NonNull ImageView stateIv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.centerLayout = centerLayout;
    this.civAvatar = civAvatar;
    this.civAvatarLayout = civAvatarLayout;
    this.genderAgeLayout = genderAgeLayout;
    this.genderIv = genderIv;
    this.likeTv = likeTv;
    this.nicknameTv = nicknameTv;
    this.photoIv = photoIv;
    this.rightLayout = rightLayout;
    this.stateIv = stateIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the returned view is the item root that bind
   * expects. A given parent still supplies the LayoutParams type, and it must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static ItemMomentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentNotificationListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.age_tv;
      // The generic result is cast to TextView at this assignment, so an age_tv of another class
      // throws ClassCastException before the null check. Each later lookup behaves the same way.
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = rootView.findViewById(id);
      if (centerLayout == null) {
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

      id = R.id.like_tv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RoundedFrameLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a RelativeLayout, as it is for a tree from inflate.
      return new ItemMomentNotificationListBinding((RelativeLayout) rootView, ageTv, centerLayout,
          civAvatar, civAvatarLayout, genderAgeLayout, genderIv, likeTv, nicknameTv, photoIv,
          rightLayout, stateIv, timeTv);
    }
    // For example, if like_tv and time_tv are both missing, the search stops at like_tv, and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
