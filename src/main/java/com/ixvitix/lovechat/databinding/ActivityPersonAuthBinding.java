/*
 * Gives typed access to the six views of the activity_person_auth layout, including an AuthView, a
 * ProgressBar and a TitlebarView. Both inflate overloads end in bind. bind checks each id in order
 * and either returns a full instance or throws a NullPointerException naming the first id it could
 * not find. The root must be a LinearLayout.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.ixvitix.lovechat.ui.view.camera.AuthView;

public final class ActivityPersonAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authPersonTv;

  @NonNull
  public final AuthView authView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private ActivityPersonAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView authPersonTv,
      @NonNull AuthView authView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout startLayout, @NonNull TextView startTv,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.authPersonTv = authPersonTv;
    this.authView = authView;
    this.progressBar = progressBar;
    this.startLayout = startLayout;
    this.startTv = startTv;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so a null parent never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens through addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_person_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found with a matching id but a class other than the local variable's type throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public static ActivityPersonAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported: if auth_view and titlebar are both
      // absent, auth_view is the one named.
      id = R.id.auth_person_tv;
      TextView authPersonTv = rootView.findViewById(id);
      if (authPersonTv == null) {
        break missingId;
      }

      id = R.id.auth_view;
      AuthView authView = rootView.findViewById(id);
      if (authView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_tv;
      TextView startTv = rootView.findViewById(id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new ActivityPersonAuthBinding((LinearLayout) rootView, authPersonTv, authView,
          progressBar, startLayout, startTv, titlebar);
    }
    // Only a break reaches this line, so id is the first missing view, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
