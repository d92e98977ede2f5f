/*
 * Wraps the activity_make_friends layout, whose root is a RelativeLayout; no child lookups are
 * made, so bind only checks for null and casts the root.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import java.util.Objects;

public final class ActivityMakeFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ActivityMakeFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeFriendsBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView" before the cast
    // below is tried.
    Objects.requireNonNull(rootView, "rootView");

    // container is the root itself, not a child, so container and getRoot return the same object;
    // a root of any other class throws ClassCastException here.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ActivityMakeFriendsBinding((RelativeLayout) rootView, container);
  }
}
