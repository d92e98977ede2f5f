/*
 * Gives typed access to the nine views of the activity_notification_settings layout: four
 * CheckBoxes, four RelativeLayouts and a TitlebarView. Either inflate overload builds the tree and
 * hands its root to bind. bind resolves each id in turn and builds an instance only when every id
 * is present; otherwise it throws a NullPointerException that names the first missing id. The root
 * is cast to LinearLayout, so the layout must have one at its top.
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

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * Top of the bound tree, handed out by getRoot; the fields below are all descendants of it, or
   * the root itself if an id matches it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox callRemindCb;

  @NonNull
  public final CheckBox inAppMsgCb;

  @NonNull
  public final RelativeLayout itemCallRemindSettings;

  @NonNull
  public final RelativeLayout itemInAppMsgSettings;

  @NonNull
  public final RelativeLayout itemMsgPushSettings;

  @NonNull
  public final RelativeLayout itemVibrationSettings;

  @NonNull
  public final CheckBox msgPushCb;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final CheckBox vibrationCb;

  /**
   * Private, so bind is the only way to get an instance, and every argument here has already
   * passed a null check.
   */
  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox callRemindCb, @NonNull CheckBox inAppMsgCb,
      @NonNull RelativeLayout itemCallRemindSettings,
      @NonNull RelativeLayout itemInAppMsgSettings, @NonNull RelativeLayout itemMsgPushSettings,
      @NonNull RelativeLayout itemVibrationSettings, @NonNull CheckBox msgPushCb,
      @NonNull TitlebarView titlebar, @NonNull CheckBox vibrationCb) {
    this.rootView = rootView;
    this.callRemindCb = callRemindCb;
    this.inAppMsgCb = inAppMsgCb;
    this.itemCallRemindSettings = itemCallRemindSettings;
    this.itemInAppMsgSettings = itemInAppMsgSettings;
    this.itemMsgPushSettings = itemMsgPushSettings;
    this.itemVibrationSettings = itemVibrationSettings;
    this.msgPushCb = msgPushCb;
    this.titlebar = titlebar;
    this.vibrationCb = vibrationCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; addView does that below, and
    // passing parent only supplies layout params. When attaching, parent must not be null.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If two views in the tree share an id, findViewById returns only one of them, and that one is
   * the view bound to the field.
   */
  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, and the first failure decides the message: with
      // call_remind_cb and vibration_cb both missing, R.id.call_remind_cb is reported.
      id = R.id.call_remind_cb;
      CheckBox callRemindCb = rootView.findViewById(id);
      if (callRemindCb == null) {
        break missingId;
      }

      id = R.id.in_app_msg_cb;
      CheckBox inAppMsgCb = rootView.findViewById(id);
      if (inAppMsgCb == null) {
        break missingId;
      }

      id = R.id.item_call_remind_settings;
      RelativeLayout itemCallRemindSettings = rootView.findViewById(id);
      if (itemCallRemindSettings == null) {
        break missingId;
      }

      id = R.id.item_in_app_msg_settings;
      RelativeLayout itemInAppMsgSettings = rootView.findViewById(id);
      if (itemInAppMsgSettings == null) {
        break missingId;
      }

      id = R.id.item_msg_push_settings;
      RelativeLayout itemMsgPushSettings = rootView.findViewById(id);
      if (itemMsgPushSettings == null) {
        break missingId;
      }

      id = R.id.item_vibration_settings;
      RelativeLayout itemVibrationSettings = rootView.findViewById(id);
      if (itemVibrationSettings == null) {
        break missingId;
      }

      id = R.id.msg_push_cb;
      CheckBox msgPushCb = rootView.findViewById(id);
      if (msgPushCb == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.vibration_cb;
      CheckBox vibrationCb = rootView.findViewById(id);
      if (vibrationCb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even though all nine
      // views were found.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, callRemindCb,
          inAppMsgCb, itemCallRemindSettings, itemInAppMsgSettings, itemMsgPushSettings,
          itemVibrationSettings, msgPushCb, titlebar, vibrationCb);
    }
    // id still holds the value set just before the failing lookup, which getResourceName turns
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
