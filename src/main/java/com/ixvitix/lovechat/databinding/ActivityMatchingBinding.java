/*
 * Wraps the activity_matching layout: a RelativeLayout root plus four children, one of them a
 * RippleBackground from an external library. bind looks up the four ids in turn and builds the
 * object only when all are present. The inflate overloads just create the tree and pass it to
 * bind.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.skyfishjy.library.RippleBackground;

public final class ActivityMatchingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final ImageView centerIv;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final RippleBackground rippleLayout;

  private ActivityMatchingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull ImageView centerIv,
      @NonNull AppCompatImageView leftIv, @NonNull RippleBackground rippleLayout) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.centerIv = centerIv;
    this.leftIv = leftIv;
    this.rippleLayout = rippleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. The root is attached by hand below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_layout;
      RelativeLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.center_iv;
      ImageView centerIv = rootView.findViewById(id);
      if (centerIv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      // leftIv is typed AppCompatImageView while centerIv is a plain ImageView; a view with id
      // left_iv must be an AppCompatImageView or subclass, or this assignment throws
      // ClassCastException.
      AppCompatImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.ripple_layout;
      // If ripple_layout is absent, the three earlier lookups still run, and the error names
      // ripple_layout because id was last set to it.
      RippleBackground rippleLayout = rootView.findViewById(id);
      if (rippleLayout == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityMatchingBinding((RelativeLayout) rootView, bgLayout, centerIv, leftIv,
          rippleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
