/*
 * Gives typed access to the four views of the activity_picture_preview layout: an ImageView, a
 * TextView, a PreviewViewPager and a RelativeLayout. Inflating goes through bind, which returns an
 * instance only if every id resolves. Otherwise it throws a NullPointerException that names the
 * first missing id. The root must be a RelativeLayout.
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
import com.luck.picture.lib.widget.PreviewViewPager;

public final class ActivityPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final PreviewViewPager previewPager;

  @NonNull
  public final RelativeLayout titlebarLayout;

  /**
   * Private, so every instance comes from bind with all four views already checked for null.
   */
  private ActivityPicturePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIv,
      @NonNull TextView positionTv, @NonNull PreviewViewPager previewPager,
      @NonNull RelativeLayout titlebarLayout) {
    this.rootView = rootView;
    this.leftIv = leftIv;
    this.positionTv = positionTv;
    this.previewPager = previewPager;
    this.titlebarLayout = titlebarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does that, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in this order, so with left_iv and preview_pager both missing, left_iv is
      // reported.
      id = R.id.left_iv;
      ImageView leftIv = rootView.findViewById(id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.position_tv;
      TextView positionTv = rootView.findViewById(id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.preview_pager;
      PreviewViewPager previewPager = rootView.findViewById(id);
      if (previewPager == null) {
        break missingId;
      }

      id = R.id.titlebar_layout;
      RelativeLayout titlebarLayout = rootView.findViewById(id);
      if (titlebarLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new ActivityPicturePreviewBinding((RelativeLayout) rootView, leftIv, positionTv,
          previewPager, titlebarLayout);
    }
    // id is the first view not found, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
