/*
 * Binds a LinearLayout-rooted tree holding an ImageView, a ProgressBar and a WebView, and keeps
 * them as final public fields. The inflate overloads load R.layout.activity_easy_web_view2 and
 * hand the root to bind. bind checks the three ids in order and builds the instance only when all
 * are present.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ActivityEasyWebView2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView leftBack;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final WebView wvWebview;

    private ActivityEasyWebView2Binding(@NonNull LinearLayout rootView, @NonNull ImageView leftBack,
            @NonNull ProgressBar progressbar, @NonNull WebView wvWebview) {
        this.rootView = rootView;
        this.leftBack = leftBack;
        this.progressbar = progressbar;
        this.wvWebview = wvWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEasyWebView2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEasyWebView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to resolve layout params; attachToRoot stays false so the
        // flag below alone controls attaching.
        View root = inflater.inflate(R.layout.activity_easy_web_view2, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEasyWebView2Binding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // With left_back and wv_webview both absent, the error reports left_back, because it
            // is checked first.
            id = R.id.left_back;
            ImageView leftBack = rootView.findViewById(id);
            if (leftBack == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.wv_webview;
            // findViewById also matches rootView itself, so a root carrying this id would be
            // returned and then fail the WebView assignment.
            WebView wvWebview = rootView.findViewById(id);
            if (wvWebview == null) {
                break missingId;
            }

            // Casting assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityEasyWebView2Binding((LinearLayout) rootView, leftBack, progressbar,
                    wvWebview);
        }
        // getResourceName yields a package:type/entry string such as one ending in id/progressbar,
        // which goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
