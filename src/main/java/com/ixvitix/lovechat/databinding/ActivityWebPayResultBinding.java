/*
 * Wraps the activity_web_pay_result layout, exposing a result text view and a title bar under a
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind looks up result_tv and
 * then titleBar, and throws with the missing ID if either is absent.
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
import com.ixvitix.lovechat.ui.view.TitlebarView;

// Generated view binding for activity_web_pay_result.
public final class ActivityWebPayResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TitlebarView titleBar;

  private ActivityWebPayResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView resultTv, @NonNull TitlebarView titleBar) {
    this.rootView = rootView;
    this.resultTv = resultTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; the inflater never attaches, so addView below is the
    // single attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPayResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(id);
      if (resultTv == null) {
        break missingId;
      }

      // The ID here is titleBar, spelled differently from the titlebar ID other bindings look up,
      // so renaming either side of this pair breaks the lookup.
      id = R.id.titleBar;
      TitlebarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityWebPayResultBinding((RelativeLayout) rootView, resultTv, titleBar);
    }
    // Only reached after a break; id then holds result_tv or titleBar, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
