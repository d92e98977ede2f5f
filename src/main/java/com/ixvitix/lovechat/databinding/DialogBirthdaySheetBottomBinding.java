/*
 * Binds the dialog_birthday_sheet_bottom layout: a LinearLayout root with three TextViews and a
 * MyWheelDatePicker. The static inflate overloads build the view tree and pass its root to bind.
 * bind collects the four children or throws if any is absent. The resulting object just holds the
 * references for the caller.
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

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.MyWheelDatePicker;

public final class DialogBirthdaySheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final MyWheelDatePicker datePicker;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  private DialogBirthdaySheetBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull MyWheelDatePicker datePicker,
      @NonNull TextView saveTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.datePicker = datePicker;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdaySheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdaySheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. It may be null, as the one-argument overload
    // passes it, as long as attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_birthday_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdaySheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checks run cancel_tv, date_picker, save_tv, title_tv. A layout lacking date_picker fails on
    // the second check, and the exception names date_picker even if later ids are missing too.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.date_picker;
      MyWheelDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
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

      return new DialogBirthdaySheetBottomBinding((LinearLayout) rootView, cancelTv, datePicker,
          saveTv, titleTv);
    }
    // id still holds the value that failed, so the thrown NullPointerException names that view's
    // resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
