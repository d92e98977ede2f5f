/*
 * Holds typed references to the seven child views of a contact list item under a RelativeLayout
 * root. The children are age and nickname texts, a circular avatar, a gender icon, a state icon
 * and two RelativeLayouts with IDs civ_avatar_layout and gender_age_layout. inflate always funnels
 * into bind, which looks up the children in declaration order and throws on the first missing one,
 * so an instance never holds a null field.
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

public final class ItemContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RelativeLayout civAvatarLayout;

  @NonNull
  public final RelativeLayout genderAgeLayout;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final ImageView stateIv;

  private ItemContactListBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageTv,
      @NonNull CircleImageView civAvatar, @NonNull RelativeLayout civAvatarLayout,
      @NonNull RelativeLayout genderAgeLayout, @NonNull ImageView genderIv,
      @NonNull TextView nicknameTv, @NonNull ImageView stateIv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.civAvatar = civAvatar;
    this.civAvatarLayout = civAvatarLayout;
    this.genderAgeLayout = genderAgeLayout;
    this.genderIv = genderIv;
    this.nicknameTv = nicknameTv;
    this.stateIv = stateIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns the item root, which is what bind casts. Attaching
    // happens afterwards by addView, which fails for a null parent.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in a fixed order, starting with age_tv and ending with state_iv. The first
    // null result breaks out with id set to that view's ID, and later views go unchecked.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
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
      // The RelativeLayout children are typed, so a view with one of these IDs but of another
      // class throws ClassCastException here instead of the missing-view exception.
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

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      return new ItemContactListBinding((RelativeLayout) rootView, ageTv, civAvatar, civAvatarLayout,
          genderAgeLayout, genderIv, nicknameTv, stateIv);
    }
    // Reached only through a break, so id is always the ID of the first view that findViewById did
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
