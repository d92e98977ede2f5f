/*
 * Wraps the activity_welcome_page layout, which exposes no child views, so the binding holds only
 * its ConstraintLayout root. inflate builds the tree, and bind checks that the root is non-null
 * before wrapping it.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

// Generated view binding for activity_welcome_page.
@SuppressWarnings("unused")
public final class ActivityWelcomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWelcomePageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomePageBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case rejected here, and the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ActivityWelcomePageBinding((ConstraintLayout) rootView);
  }
}
