/*
 * Binds the activity_edit_user_avatar layout to four typed view references plus its RelativeLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up next_tv,
 * recycler_view, select_title and titlebar in that order, then either throws naming the first one
 * missing or builds an instance through the private constructor.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityEditUserAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TitlebarView titlebar;

  private ActivityEditUserAvatarBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectTitle,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.selectTitle = selectTitle;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and the inflated root is returned. Attachment
    // happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserAvatarBinding bind(@NonNull View rootView) {
    // Holds the most recently attempted id, so after a break it names the missing view; if only
    // recycler_view is absent, the message ends in id/recycler_view.
    int id;
    missingId: {
      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityEditUserAvatarBinding((RelativeLayout) rootView, nextTv, recyclerView,
          selectTitle, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
