/*
 * Binds a LinearLayout-rooted tree holding a ProgressBar, a TitlebarView and a WebView as final
 * fields. Instances are created only by bind. Either inflate overload inflates
 * R.layout.activity_easy_web_view, optionally adds it to a parent, then calls bind. bind fails
 * with a NullPointerException naming the first id it cannot find.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityEasyWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final TitlebarView titlebar;
    @NonNull
    public final WebView wvWebview;

    private ActivityEasyWebViewBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressbar, @NonNull TitlebarView titlebar,
            @NonNull WebView wvWebview) {
        this.rootView = rootView;
        this.progressbar = progressbar;
        this.titlebar = titlebar;
        this.wvWebview = wvWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEasyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEasyWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view is never attached by the inflater itself.
        View root = inflater.inflate(R.layout.activity_easy_web_view, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEasyWebViewBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // Lookups run progressbar, titlebar, wv_webview. If only titlebar and wv_webview are
            // missing, the message names titlebar.
            id = R.id.progressbar;
            ProgressBar progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.titlebar;
            // The result is assigned to TitlebarView, so a view with this id but another type
            // fails with a ClassCastException rather than the missing-view error.
            TitlebarView titlebar = rootView.findViewById(id);
            if (titlebar == null) {
                break missingId;
            }

            id = R.id.wv_webview;
            WebView wvWebview = rootView.findViewById(id);
            if (wvWebview == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout and is checked only after all three lookups
            // succeed.
            return new ActivityEasyWebViewBinding((LinearLayout) rootView, progressbar, titlebar,
                    wvWebview);
        }
        // id keeps the last value assigned before the break, which is exactly the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
