/*
 * Binds a RelativeLayout-rooted tree and exposes three of its TextViews as final fields. Either
 * inflate overload inflates R.layout.activity_common_reward_dialog, optionally adds the result to
 * a parent, and always delegates to bind. bind is the only path to the private constructor.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityCommonRewardDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView coinsTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final TextView okTv;

    private ActivityCommonRewardDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView coinsTv, @NonNull TextView descTv, @NonNull TextView okTv) {
        this.rootView = rootView;
        this.coinsTv = coinsTv;
        this.descTv = descTv;
        this.okTv = okTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent is used only to build layout params, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_common_reward_dialog, parent, false);
        // A null parent with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonRewardDialogBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Lookup order decides which id is reported: if both coins_tv and ok_tv are missing,
            // the message names coins_tv.
            id = R.id.coins_tv;
            TextView coinsTv = rootView.findViewById(id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descTv = rootView.findViewById(id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.ok_tv;
            TextView okTv = rootView.findViewById(id);
            if (okTv == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, otherwise the cast throws after all three
            // lookups succeed.
            return new ActivityCommonRewardDialogBinding((RelativeLayout) rootView, coinsTv, descTv,
                    okTv);
        }
        // id still holds the failed lookup here, because each check breaks out right after
        // assigning it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
