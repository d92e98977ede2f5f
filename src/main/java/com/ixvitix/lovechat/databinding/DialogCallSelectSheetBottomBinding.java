/*
 * Binds the dialog_call_select_sheet_bottom layout, a LinearLayout root with seven children: a
 * RelativeLayout, two LinearLayouts and four TextViews. inflate produces the view tree and bind
 * locates every child by id. An instance is created only when all seven are found, so its public
 * final fields can be read without null checks. getRoot returns the root as a LinearLayout.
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

public final class DialogCallSelectSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout videoCallLayout;

  @NonNull
  public final TextView videoPriceTv;

  @NonNull
  public final LinearLayout voiceCallLayout;

  @NonNull
  public final TextView voicePriceTv;

  /**
   * The constructor is private, so bind is the single place that can create a binding, and it
   * passes in only references it has null-checked.
   */
  private DialogCallSelectSheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull TextView cancelTv, @NonNull TextView titleTv,
      @NonNull LinearLayout videoCallLayout, @NonNull TextView videoPriceTv,
      @NonNull LinearLayout voiceCallLayout, @NonNull TextView voicePriceTv) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cancelTv = cancelTv;
    this.titleTv = titleTv;
    this.videoCallLayout = videoCallLayout;
    this.videoPriceTv = videoPriceTv;
    this.voiceCallLayout = voiceCallLayout;
    this.voicePriceTv = voicePriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSelectSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSelectSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_select_sheet_bottom, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, a null parent throws here; the one-argument overload
      // avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSelectSheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The seven lookups follow alphabetical id order, from cancel_layout first to voice_price_tv
    // last. findViewById searches the whole subtree below rootView, so a child nested at any depth
    // is found.
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_call_layout;
      LinearLayout videoCallLayout = rootView.findViewById(id);
      if (videoCallLayout == null) {
        break missingId;
      }

      id = R.id.video_price_tv;
      TextView videoPriceTv = rootView.findViewById(id);
      if (videoPriceTv == null) {
        break missingId;
      }

      id = R.id.voice_call_layout;
      LinearLayout voiceCallLayout = rootView.findViewById(id);
      if (voiceCallLayout == null) {
        break missingId;
      }

      id = R.id.voice_price_tv;
      TextView voicePriceTv = rootView.findViewById(id);
      if (voicePriceTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which pairs each found view with
      // the field of the same name.
      return new DialogCallSelectSheetBottomBinding((LinearLayout) rootView, cancelLayout, cancelTv,
          titleTv, videoCallLayout, videoPriceTv, voiceCallLayout, voicePriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so a missing voice_price_tv is
    // reported by that name rather than by a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
