/*
 * Binds the dialog_simple_picker_sheet_bottom layout: a LinearLayout root with cancel, save and
 * title texts and a WheelPicker from the com.aigestudio wheelpicker library. inflate creates the
 * view and hands it to bind, which resolves the four children in a fixed order and throws for the
 * first one it cannot find.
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

public final class DialogSimplePickerSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The picker is typed as WheelPicker, so the view with wheel_picker must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  private DialogSimplePickerSheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView saveTv, @NonNull TextView titleTv,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimplePickerSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimplePickerSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params here. Attaching happens in the addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_simple_picker_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimplePickerSheetBottomBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the id of the lookup that returned null. For example, it is
    // R.id.save_tv when cancel_tv was found but save_tv was not.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new DialogSimplePickerSheetBottomBinding((LinearLayout) rootView, cancelTv, saveTv,
          titleTv, wheelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
