/*
 * Binds the popwindow_country_code layout, a LinearLayout root holding a WheelPicker and three
 * text views. inflate creates the tree and passes it to bind, which looks up the four children by
 * ID in field order and builds the binding only when all are present; the first absent ID raises a
 * NullPointerException carrying its resource name.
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

public final class PopwindowCountryCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelPicker ageWheelPicker;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView doneTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Reached only from bind after all four lookups returned non-null.
     */
    private PopwindowCountryCodeBinding(@NonNull LinearLayout rootView,
            @NonNull WheelPicker ageWheelPicker, @NonNull TextView cancelTv,
            @NonNull TextView doneTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.ageWheelPicker = ageWheelPicker;
        this.cancelTv = cancelTv;
        this.doneTv = doneTv;
        this.titleTv = titleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is done below when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.popwindow_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowCountryCodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the view that was missing, for
        // example age_wheel_picker if the wheel is absent.
        missingId: {
            id = R.id.age_wheel_picker;
            WheelPicker ageWheelPicker = rootView.findViewById(id);
            if (ageWheelPicker == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.done_tv;
            TextView doneTv = rootView.findViewById(id);
            if (doneTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; otherwise this cast throws
            // ClassCastException after the lookups succeed.
            return new PopwindowCountryCodeBinding((LinearLayout) rootView, ageWheelPicker,
                    cancelTv, doneTv, titleTv);
        }
        // getResourceName returns the package:type/entry form for the failing ID, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
