/*
 * Binds the auth success layout, whose root is a ConstraintLayout holding three text views and a
 * Guideline, to final typed fields. inflate builds the layout without attaching it, optionally
 * adds it to a parent, and then hands the root to bind. bind finds each child by id in a fixed
 * order and builds the instance only when all four are present; otherwise it throws, naming the
 * first id it could not find.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityAuthSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authSuccessTv;

    @NonNull
    public final TextView doneTv;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final Guideline topGuideLine;

    private ActivityAuthSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView authSuccessTv, @NonNull TextView doneTv, @NonNull TextView tipTv,
            @NonNull Guideline topGuideLine) {
        this.rootView = rootView;
        this.authSuccessTv = authSuccessTv;
        this.doneTv = doneTv;
        this.tipTv = tipTv;
        this.topGuideLine = topGuideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached;
        // the caller sets it as content or adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auth_success, parent, false);
        // Requires a non-null parent when true; otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthSuccessBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.auth_success_tv;
            TextView authSuccessTv = rootView.findViewById(id);
            if (authSuccessTv == null) {
                break missingId;
            }

            id = R.id.done_tv;
            TextView doneTv = rootView.findViewById(id);
            if (doneTv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = rootView.findViewById(id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.top_guide_line;
            Guideline topGuideLine = rootView.findViewById(id);
            if (topGuideLine == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast assumes the layout's root is a
            // ConstraintLayout; a root of another class throws ClassCastException here.
            return new ActivityAuthSuccessBinding((ConstraintLayout) rootView, authSuccessTv,
                    doneTv, tipTv, topGuideLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
