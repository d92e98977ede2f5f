/*
 * Binds the activity_my_tc_vod_player layout, whose root is a RelativeLayout, to two required
 * views: a back ImageView and a VerticalViewPager. inflate creates the tree and passes it to bind.
 * bind verifies both IDs before the private constructor stores them.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public final class ActivityMyTcVodPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  /**
   * Private, so a binding exists only once bind has found both views.
   */
  private ActivityMyTcVodPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIv, @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTcVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTcVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attachment is done by the addView below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_tc_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTcVodPlayerBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so it can be named after a break.
    int id;
    missingId: {
      // back_iv is checked first. If it is missing, the exception names it and vertical_view_pager
      // is never searched.
      id = R.id.back_iv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = rootView.findViewById(id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // Reached only when both views are found. The root must be a RelativeLayout for this cast to
      // succeed.
      return new ActivityMyTcVodPlayerBinding((RelativeLayout) rootView, backIv, verticalViewPager);
    }
    // Converts the failing ID to its resource name for the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
