/*
 * Binds one item_new_user_list row: a RoundedFrameLayout root holding two ImageViews, civ_avatar
 * and state_iv, and the user_name_tv TextView. inflate builds the row from its layout, optionally
 * adds it to a parent, and passes it to bind, which performs every lookup and returns the finished
 * holder or throws.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;

public final class ItemNewUserListBinding implements ViewBinding {
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView civAvatar;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView userNameTv;

  private ItemNewUserListBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView civAvatar,
      @NonNull ImageView stateIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.stateIv = stateIv;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the row's layout params here; attaching through this
    // call would make it return the parent instead of the row.
    View root = inflater.inflate(R.layout.item_new_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups stop at the first miss: if state_iv and user_name_tv were both absent, only
    // state_iv would be reported, because the block is left before user_name_tv is searched.
    missingId: {
      id = R.id.civ_avatar;
      ImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = rootView.findViewById(id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new ItemNewUserListBinding((RoundedFrameLayout) rootView, civAvatar, stateIv, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
