/*
 * Binds the title_bar layout: a RelativeLayout root plus two ImageViews and two TextViews found by
 * ID. inflate produces the tree and hands it to bind, which checks the four children in order and
 * stops with a NullPointerException naming the first missing ID. The titlebarRootLayout field is
 * the root view itself rather than a looked-up child.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Refers to the same object as rootView, so changes made through it and through getRoot affect
     * one view.
     */
    @NonNull
    public final RelativeLayout titlebarRootLayout;

    /**
     * Called only from bind once the four children are confirmed non-null.
     */
    private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv,
            @NonNull ImageView rightIv, @NonNull TextView rightTv, @NonNull TextView titleTv,
            @NonNull RelativeLayout titlebarRootLayout) {
        this.rootView = rootView;
        this.leftIv = leftIv;
        this.rightIv = rightIv;
        this.rightTv = rightTv;
        this.titleTv = titleTv;
        this.titlebarRootLayout = titlebarRootLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only shapes the layout params; a true attachToParent
        // then needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits early on the first null lookup, leaving id on the ID that failed
        // so the message below can name it.
        missingId: {
            id = R.id.left_iv;
            ImageView leftIv = rootView.findViewById(id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.right_iv;
            ImageView rightIv = rootView.findViewById(id);
            if (rightIv == null) {
                break missingId;
            }

            id = R.id.right_tv;
            TextView rightTv = rootView.findViewById(id);
            if (rightTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // No lookup is needed for this field: the root itself serves, so it is never the cause
            // of a missing-ID failure, and a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout titlebarRootLayout = (RelativeLayout) rootView;

            return new TitleBarBinding((RelativeLayout) rootView, leftIv, rightIv, rightTv, titleTv,
                    titlebarRootLayout);
        }
        // Turns the failing numeric ID into its package:type/entry name, for example one ending in
        // id/right_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
