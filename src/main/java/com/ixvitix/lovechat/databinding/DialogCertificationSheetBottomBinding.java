/*
 * Binds the dialog_certification_sheet_bottom layout, exposing a LinearLayout root, three
 * TextViews and one WheelPicker. inflate creates the views, attaches them to a parent if asked,
 * and calls bind. bind resolves the four children in order and throws a NullPointerException
 * naming the first id it cannot resolve.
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

public final class DialogCertificationSheetBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WheelPicker wheelPicker;

  private DialogCertificationSheetBottomBinding(@NonNull LinearLayout rootView,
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
  public static DialogCertificationSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and has no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificationSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_certification_sheet_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificationSheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ids are checked in the order cancel_tv, save_tv, title_tv, wheel_picker. A root lacking only
    // wheel_picker passes three checks and then breaks out with id set to R.id.wheel_picker.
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

      // rootView must itself be a LinearLayout; getRoot later returns it with that type.
      return new DialogCertificationSheetBottomBinding((LinearLayout) rootView, cancelTv, saveTv,
          titleTv, wheelPicker);
    }
    // This point is reached only through a break, so id always names the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
