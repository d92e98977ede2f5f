/*
 * Wraps the item_follow_list layout in final, non-null references to six child views plus the
 * root. inflate creates the tree and hands its root to bind. bind resolves each id in a fixed
 * order and stops at the first absent view, throwing with that view's resource name. Callers can
 * use the fields without null checks for as long as they hold the binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final RelativeLayout genderAgeLayout;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView unfollowTv;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private ItemFollowListBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull CircleImageView avatarIv, @NonNull RelativeLayout genderAgeLayout,
      @NonNull ImageView genderIv, @NonNull TextView nicknameTv, @NonNull TextView unfollowTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.avatarIv = avatarIv;
    this.genderAgeLayout = genderAgeLayout;
    this.genderIv = genderIv;
    this.nicknameTv = nicknameTv;
    this.unfollowTv = unfollowTv;
  }

  /**
   * This is the view a caller adds to a container when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not applied until the root
   * is placed in a container.
   */
  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here so that bind receives the inflated root itself; inflate returns the
    // parent instead when asked to attach. Attaching is then done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order, so the first missing view in it is the one reported. If both
    // age_tv and unfollow_tv were absent, for example, the message would name age_tv.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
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

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.unfollow_tv;
      TextView unfollowTv = rootView.findViewById(id);
      if (unfollowTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ItemFollowListBinding((RelativeLayout) rootView, ageTv, avatarIv, genderAgeLayout,
          genderIv, nicknameTv, unfollowTv);
    }
    // This turns the numeric id into a "package:type/entry" name, such as
    // "com.ixvitix.lovechat:id/unfollow_tv", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
