/*
 * Gives typed, direct access to the views of the about screen's layout, so callers use fields
 * instead of repeated id lookups. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root it has already inflated. bind looks up the four
 * child views by id, casts the root to LinearLayout and hands everything to the private
 * constructor. Any tree missing one of those ids is rejected with an exception, so an instance is
 * never partly filled.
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
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout privacyPolicyLayout;

    @NonNull
    public final RelativeLayout termsOfUseLayout;

    @NonNull
    public final TitlebarView titlebar;

    @NonNull
    public final TextView versionTv;

    private ActivityAboutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout privacyPolicyLayout,
            @NonNull RelativeLayout termsOfUseLayout, @NonNull TitlebarView titlebar,
            @NonNull TextView versionTv) {
        this.rootView = rootView;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.termsOfUseLayout = termsOfUseLayout;
        this.titlebar = titlebar;
        this.versionTv = versionTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but
        // attachToRoot stays false so that bind always receives the layout's own root and not the
        // parent. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.privacy_policy_layout;
            // findViewById assigns its generic result without a check, so a view of another class
            // at this id throws ClassCastException here, before the null test.
            RelativeLayout privacyPolicyLayout = rootView.findViewById(id);
            if (privacyPolicyLayout == null) {
                break missingId;
            }

            id = R.id.terms_of_use_layout;
            RelativeLayout termsOfUseLayout = rootView.findViewById(id);
            if (termsOfUseLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitlebarView titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.version_tv;
            TextView versionTv = rootView.findViewById(id);
            if (versionTv == null) {
                break missingId;
            }

            return new ActivityAboutBinding((LinearLayout) rootView, privacyPolicyLayout,
                    termsOfUseLayout, titlebar, versionTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
