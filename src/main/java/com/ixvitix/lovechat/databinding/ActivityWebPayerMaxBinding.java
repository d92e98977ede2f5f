/*
 * Wraps the activity_web_payer_max layout: a progress bar and a WebView under a LinearLayoutCompat
 * root. inflate produces the view tree and passes the root to bind. bind requires both children,
 * checks progressbar first, and throws naming the missing ID instead of returning a partial
 * binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

// Generated view binding for activity_web_payer_max.
public final class ActivityWebPayerMaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webview;

  private ActivityWebPayerMaxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPayerMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPayerMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so it happens once and only on request; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_web_payer_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPayerMaxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      // Reached only when progressbar was found; if both children are missing, only progressbar is
      // reported.
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ActivityWebPayerMaxBinding((LinearLayoutCompat) rootView, progressbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
