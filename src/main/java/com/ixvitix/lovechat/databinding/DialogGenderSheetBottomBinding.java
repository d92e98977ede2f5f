/*
 * Binds the dialog_gender_sheet_bottom layout, which has a LinearLayout root, three text views and
 * a WheelPicker. inflate builds the tree and calls bind; bind finds every child by id, returns a
 * complete binding when all exist and otherwise throws naming the first missing id.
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

public final class DialogGenderSheetBottomBinding implements ViewBinding {
  /**
   * Typed LinearLayout; bind casts the root it is given to that type, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The picker from the com.aigestudio.wheelpicker library; bind only finds it, and no items or
   * listeners are set here.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  private DialogGenderSheetBottomBinding(@NonNull LinearLayout rootView,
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
  public static DialogGenderSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_gender_sheet_bottom, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws, so callers wanting attachment must
      // pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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
      // Last lookup, so it is reported only when all three text views were found.
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      return new DialogGenderSheetBottomBinding((LinearLayout) rootView, cancelTv, saveTv, titleTv,
          wheelPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
