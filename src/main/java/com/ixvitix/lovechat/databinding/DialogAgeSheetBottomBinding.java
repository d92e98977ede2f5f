/*
 * Binds the dialog_age_sheet_bottom layout: a LinearLayout root holding three TextViews and two
 * WheelPicker views. inflate reads the layout and can add it to a parent before handing the root
 * to bind. bind resolves the five children by id in a fixed order and wraps them in one binding
 * whose fields cannot be reassigned. Callers read the public final fields directly and use getRoot
 * for the top-level view.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.lovechat.R;

public final class DialogAgeSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final WheelPicker endPicker;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final WheelPicker startPicker;

  @NonNull
  public final TextView titleTv;

  private DialogAgeSheetBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull WheelPicker endPicker, @NonNull TextView saveTv, @NonNull WheelPicker startPicker,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.endPicker = endPicker;
    this.saveTv = saveTv;
    this.startPicker = startPicker;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_age_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeSheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order cancel_tv, end_picker, save_tv, start_picker, title_tv. If both
    // save_tv and title_tv were absent, the exception would name save_tv, because the first failed
    // check breaks out of the block.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.end_picker;
      WheelPicker endPicker = rootView.findViewById(id);
      if (endPicker == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.start_picker;
      WheelPicker startPicker = rootView.findViewById(id);
      if (startPicker == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAgeSheetBottomBinding((LinearLayout) rootView, cancelTv, endPicker, saveTv,
          startPicker, titleTv);
    }
    // getResourceName turns the numeric id back into its full package:type/entry resource name, so
    // the message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
