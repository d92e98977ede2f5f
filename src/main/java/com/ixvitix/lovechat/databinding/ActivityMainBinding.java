/*
 * Wraps the view tree of the activity_main layout and gives typed references to fifteen of its
 * views: the root LinearLayout plus fourteen children found by id. Both inflate overloads build
 * the tree from the layout resource and pass it to bind. bind does every lookup once and calls the
 * private constructor only after all of them succeed, so a returned object never holds a null
 * view. After construction the fields are plain final references, and no further lookups are made.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView msgUnreadIv;

  @NonNull
  public final ImageView tabHomeIv;

  @NonNull
  public final RelativeLayout tabHomeLayout;

  @NonNull
  public final ImageView tabMatchIv;

  @NonNull
  public final RelativeLayout tabMatchLayout;

  @NonNull
  public final ImageView tabMeIv;

  @NonNull
  public final RelativeLayout tabMeLayout;

  @NonNull
  public final ImageView tabMomentIv;

  @NonNull
  public final RelativeLayout tabMomentLayout;

  @NonNull
  public final ImageView tabMsgIv;

  @NonNull
  public final RelativeLayout tabMsgLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores each reference as given without
   * checking it, since bind has already rejected nulls.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull View bottomLine, @NonNull FrameLayout mainContainer, @NonNull ImageView msgUnreadIv,
      @NonNull ImageView tabHomeIv, @NonNull RelativeLayout tabHomeLayout,
      @NonNull ImageView tabMatchIv, @NonNull RelativeLayout tabMatchLayout,
      @NonNull ImageView tabMeIv, @NonNull RelativeLayout tabMeLayout,
      @NonNull ImageView tabMomentIv, @NonNull RelativeLayout tabMomentLayout,
      @NonNull ImageView tabMsgIv, @NonNull RelativeLayout tabMsgLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLine = bottomLine;
    this.mainContainer = mainContainer;
    this.msgUnreadIv = msgUnreadIv;
    this.tabHomeIv = tabHomeIv;
    this.tabHomeLayout = tabHomeLayout;
    this.tabMatchIv = tabMatchIv;
    this.tabMatchLayout = tabMatchLayout;
    this.tabMeIv = tabMeIv;
    this.tabMeLayout = tabMeLayout;
    this.tabMomentIv = tabMomentIv;
    this.tabMomentLayout = tabMomentLayout;
    this.tabMsgIv = tabMsgIv;
    this.tabMsgLayout = tabMsgLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root is left unattached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root, which bind needs, whereas true
    // would return the parent. Passing parent still lets the inflater build layout params that
    // suit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child under rootView in a fixed order and throws on the first one not
   * found; rootView must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set to the id that failed; control never falls off the block's end, because its last
    // statement returns.
    missingId: {
      // findViewById takes its type from the variable it is assigned to, so a view with this id
      // but of another class throws ClassCastException here rather than reaching the error path.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.msg_unread_iv;
      ImageView msgUnreadIv = rootView.findViewById(id);
      if (msgUnreadIv == null) {
        break missingId;
      }

      id = R.id.tab_home_iv;
      ImageView tabHomeIv = rootView.findViewById(id);
      if (tabHomeIv == null) {
        break missingId;
      }

      id = R.id.tab_home_layout;
      RelativeLayout tabHomeLayout = rootView.findViewById(id);
      if (tabHomeLayout == null) {
        break missingId;
      }

      id = R.id.tab_match_iv;
      ImageView tabMatchIv = rootView.findViewById(id);
      if (tabMatchIv == null) {
        break missingId;
      }

      id = R.id.tab_match_layout;
      RelativeLayout tabMatchLayout = rootView.findViewById(id);
      if (tabMatchLayout == null) {
        break missingId;
      }

      id = R.id.tab_me_iv;
      ImageView tabMeIv = rootView.findViewById(id);
      if (tabMeIv == null) {
        break missingId;
      }

      id = R.id.tab_me_layout;
      RelativeLayout tabMeLayout = rootView.findViewById(id);
      if (tabMeLayout == null) {
        break missingId;
      }

      id = R.id.tab_moment_iv;
      ImageView tabMomentIv = rootView.findViewById(id);
      if (tabMomentIv == null) {
        break missingId;
      }

      id = R.id.tab_moment_layout;
      RelativeLayout tabMomentLayout = rootView.findViewById(id);
      if (tabMomentLayout == null) {
        break missingId;
      }

      id = R.id.tab_msg_iv;
      ImageView tabMsgIv = rootView.findViewById(id);
      if (tabMsgIv == null) {
        break missingId;
      }

      id = R.id.tab_msg_layout;
      RelativeLayout tabMsgLayout = rootView.findViewById(id);
      if (tabMsgLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityMainBinding((LinearLayout) rootView, bottomLayout, bottomLine,
          mainContainer, msgUnreadIv, tabHomeIv, tabHomeLayout, tabMatchIv, tabMatchLayout, tabMeIv,
          tabMeLayout, tabMomentIv, tabMomentLayout, tabMsgIv, tabMsgLayout);
    }
    // Only the first missing id in lookup order is named. For example, with bottom_layout present
    // but bottom_line and main_container both absent, id still holds R.id.bottom_line, so the
    // message names bottom_line alone.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
