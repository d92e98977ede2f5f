/*
 * Binds the certification center layout, a LinearLayout root with two text views and a title bar,
 * to final typed fields. inflate inflates the layout detached, attaches it only when asked and
 * hands the root to bind. bind resolves the three ids in order and either returns a complete
 * instance or throws, naming the first id it could not find.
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
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityCertificationCenterBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as the LinearLayout that bind casts the root to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView personCertificationTv;

    @NonNull
    public final TextView phoneCertificationTv;

    @NonNull
    public final TitlebarView titlebar;

    private ActivityCertificationCenterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView personCertificationTv, @NonNull TextView phoneCertificationTv,
            @NonNull TitlebarView titlebar) {
        this.rootView = rootView;
        this.personCertificationTv = personCertificationTv;
        this.phoneCertificationTv = phoneCertificationTv;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCertificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertificationCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_certification_center, parent, false);
        // A true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertificationCenterBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The lookup order decides which id is reported. If both text views are missing, the
            // exception names person_certification_tv, because the block is left at the first
            // failed check.
            id = R.id.person_certification_tv;
            TextView personCertificationTv = rootView.findViewById(id);
            if (personCertificationTv == null) {
                break missingId;
            }

            id = R.id.phone_certification_tv;
            TextView phoneCertificationTv = rootView.findViewById(id);
            if (phoneCertificationTv == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitlebarView titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            // All three lookups succeeded by this point. The cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            return new ActivityCertificationCenterBinding((LinearLayout) rootView,
                    personCertificationTv, phoneCertificationTv, titlebar);
        }
        // The numeric id is turned into its package:id/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
