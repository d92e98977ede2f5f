/*
 * Binds the bill screen's layout, a LinearLayout root holding an empty-state view, a RecyclerView
 * inside a SmartRefreshLayout and a title bar, to final typed fields. inflate builds the layout
 * detached, adds it to a parent only on request and passes the root to bind. bind looks up each
 * required id in turn and either builds the instance with all four views or throws, naming the
 * first missing id. Each field is set once in the constructor and refers to the same view for the
 * life of the instance.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBillBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a LinearLayout, matching the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NormalEmptyView normalEmptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitlebarView titlebar;

    private ActivityBillBinding(@NonNull LinearLayout rootView,
            @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TitlebarView titlebar) {
        this.rootView = rootView;
        this.normalEmptyView = normalEmptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titlebar = titlebar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root, which
        // bind needs; attaching is handled by the next step.
        View root = inflater.inflate(R.layout.activity_bill, parent, false);
        // A null parent combined with true throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The lookups run in this fixed order, so when several views are missing only the
            // first is reported. For example, with both normal_empty_view and titlebar absent, the
            // block is left here and the message names normal_empty_view.
            id = R.id.normal_empty_view;
            NormalEmptyView normalEmptyView = rootView.findViewById(id);
            if (normalEmptyView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.titlebar;
            TitlebarView titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            return new ActivityBillBinding((LinearLayout) rootView, normalEmptyView, recyclerView,
                    refreshLayout, titlebar);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry.
        // The message then ends in, for example, id/refresh_layout instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
