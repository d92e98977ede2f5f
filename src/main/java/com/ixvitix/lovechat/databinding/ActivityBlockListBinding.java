/*
 * Binds the block list screen's layout to final typed fields: an empty-state view, a RecyclerView,
 * a SmartRefreshLayout and a title bar under a RelativeLayout root. Instances come from inflate,
 * which inflates detached, optionally attaches to a parent, and then calls bind. They can also
 * come from bind used directly on an existing root. bind returns only when all four ids resolve;
 * otherwise it throws, naming the first missing one.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBlockListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NormalEmptyView normalEmptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TitlebarView titlebar;

    private ActivityBlockListBinding(@NonNull RelativeLayout rootView,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root rather than the
        // parent, which is what bind expects; the parent is used only for layout params.
        View root = inflater.inflate(R.layout.activity_block_list, parent, false);
        // When this is true the parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlockListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.normal_empty_view;
            // A view of another class at this id fails at this assignment with ClassCastException,
            // because findViewById's generic result is cast implicitly.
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

            // Reached only when every lookup succeeded. A layout whose root is not a
            // RelativeLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new ActivityBlockListBinding((RelativeLayout) rootView, normalEmptyView,
                    recyclerView, refreshLayout, titlebar);
        }
        // Converts the int id into its resource name so the message ends in, for example,
        // id/titlebar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
