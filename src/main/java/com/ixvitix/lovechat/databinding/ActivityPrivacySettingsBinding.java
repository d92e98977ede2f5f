/*
 * Gives typed access to the three views of the activity_privacy_settings layout: a CheckBox, a
 * RelativeLayout and a TitlebarView. Either inflate overload passes the new root to bind. bind
 * resolves each id and returns an instance only if all three exist; otherwise it throws a
 * NullPointerException that names the first missing id. The root is cast to LinearLayout.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox hideShortVideoCb;

  @NonNull
  public final RelativeLayout itemPrivacySettings;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox hideShortVideoCb, @NonNull RelativeLayout itemPrivacySettings,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.hideShortVideoCb = hideShortVideoCb;
    this.itemPrivacySettings = itemPrivacySettings;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView does it below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order: with hide_short_video_cb and titlebar both missing,
      // hide_short_video_cb is reported.
      id = R.id.hide_short_video_cb;
      CheckBox hideShortVideoCb = rootView.findViewById(id);
      if (hideShortVideoCb == null) {
        break missingId;
      }

      id = R.id.item_privacy_settings;
      RelativeLayout itemPrivacySettings = rootView.findViewById(id);
      if (itemPrivacySettings == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityPrivacySettingsBinding((LinearLayout) rootView, hideShortVideoCb,
          itemPrivacySettings, titlebar);
    }
    // id holds the first id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
