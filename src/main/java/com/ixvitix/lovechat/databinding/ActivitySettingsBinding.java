/*
 * Binds the activity_settings layout: four RelativeLayout rows, a logout TextView and a
 * TitlebarView, all looked up beneath a LinearLayout root. The inflate overloads create the
 * hierarchy and pass its root to bind. bind checks each id in turn and throws on the first one
 * missing, so a returned binding never holds a null field.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout, which matches the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemAboutApp;

  @NonNull
  public final RelativeLayout itemBlockList;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final RelativeLayout itemPrivacySettings;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Only bind calls this, and only after all six lookups have succeeded.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAboutApp, @NonNull RelativeLayout itemBlockList,
      @NonNull RelativeLayout itemNotification, @NonNull RelativeLayout itemPrivacySettings,
      @NonNull TextView logoutTv, @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.itemAboutApp = itemAboutApp;
    this.itemBlockList = itemBlockList;
    this.itemNotification = itemNotification;
    this.itemPrivacySettings = itemPrivacySettings;
    this.logoutTv = logoutTv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. The attaching is done by
    // addView below, so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent must be non-null whenever this flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and a break leaves id at the one that failed. For example,
    // if logout_tv is missing, the four item rows are found first, the break fires with id set to
    // R.id.logout_tv, and titlebar is never searched.
    missingId: {
      id = R.id.item_about_app;
      RelativeLayout itemAboutApp = rootView.findViewById(id);
      if (itemAboutApp == null) {
        break missingId;
      }

      id = R.id.item_block_list;
      RelativeLayout itemBlockList = rootView.findViewById(id);
      if (itemBlockList == null) {
        break missingId;
      }

      id = R.id.item_notification;
      RelativeLayout itemNotification = rootView.findViewById(id);
      if (itemNotification == null) {
        break missingId;
      }

      id = R.id.item_privacy_settings;
      RelativeLayout itemPrivacySettings = rootView.findViewById(id);
      if (itemPrivacySettings == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      TextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise this cast throws
      // ClassCastException even though every child was found.
      return new ActivitySettingsBinding((LinearLayout) rootView, itemAboutApp, itemBlockList,
          itemNotification, itemPrivacySettings, logoutTv, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
