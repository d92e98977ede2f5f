/*
 * Holds typed references to nine descendant views of a view tree rooted in a ConstraintLayout, so
 * callers don't have to look each one up. Every instance comes from bind. The inflate overloads
 * build the tree from R.layout.activity_comment_list_diaolog and pass its root to bind. bind
 * resolves each id in a fixed order and either builds the binding or throws. The references are
 * final, so an instance can be kept for as long as its view tree lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.LCEditTextView;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommentListDiaologBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final LCEditTextView inputView;
    @NonNull
    public final NormalEmptyView normalEmptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView sendTv;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleTv;

    /**
     * Private, so every instance comes from bind, which passes only non-null views.
     */
    private ActivityCommentListDiaologBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
            @NonNull Guideline guideline, @NonNull LCEditTextView inputView,
            @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView sendTv,
            @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.guideline = guideline;
        this.inputView = inputView;
        this.normalEmptyView = normalEmptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sendTv = sendTv;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommentListDiaologBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommentListDiaologBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from the parent without adding the view yet. The flag below decides whether it is added.
        View root = inflater.inflate(R.layout.activity_comment_list_diaolog, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommentListDiaologBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Ids are checked in this order, so when several views are absent the error names
            // close_iv first, then guideline, and so on down the list.
            id = R.id.close_iv;
            // findViewById searches rootView and all its descendants, so a duplicated id binds
            // whichever match is found first.
            ImageView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.input_view;
            LCEditTextView inputView = rootView.findViewById(id);
            if (inputView == null) {
                break missingId;
            }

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

            id = R.id.send_tv;
            TextView sendTv = rootView.findViewById(id);
            if (sendTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type fails here
            // with a ClassCastException even when every id was found.
            return new ActivityCommentListDiaologBinding((ConstraintLayout) rootView, closeIv,
                    guideline, inputView, normalEmptyView, recyclerView, refreshLayout, sendTv,
                    titleLayout, titleTv);
        }
        // Reached only after a break, when id still holds the lookup that failed. getResourceName
        // turns it into package:type/entry form, for example a name ending in id/send_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
