/*
 * Binds R.layout.fragment_sign_up_birthday, a LinearLayout root holding a MyWheelDatePicker and a
 * TextView with id next_tv. inflate creates the tree and calls bind, which finds both by id and
 * throws a NullPointerException naming the first one missing.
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

public final class FragmentSignUpBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWheelDatePicker datePicker;

  @NonNull
  public final TextView nextTv;

  private FragmentSignUpBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull MyWheelDatePicker datePicker, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation; attachToParent true then adds
   * the root to it by addView.
   */
  @NonNull
  public static FragmentSignUpBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If date_picker is missing the break fires before next_tv is looked up, so only the first
    // absent view is ever reported.
    missingId: {
      id = R.id.date_picker;
      MyWheelDatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the root must be a LinearLayout for the cast.
      return new FragmentSignUpBirthdayBinding((LinearLayout) rootView, datePicker, nextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
