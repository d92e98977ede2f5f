/*
 * Binds the layout_normal_empty_view layout, an image and a text line under a RelativeLayout root,
 * to typed fields. The two-argument inflate creates the tree and passes it to bind. bind finds
 * both views by ID and returns a holder, or throws naming the first view that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class LayoutNormalEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  private LayoutNormalEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LayoutNormalEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_normal_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalEmptyViewBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its ID.
    int id;
    // If both views are absent, emptyIv's lookup fails first and the message names empty_iv.
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = rootView.findViewById(id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root and runs only after both views are found.
      return new LayoutNormalEmptyViewBinding((RelativeLayout) rootView, emptyIv, emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
