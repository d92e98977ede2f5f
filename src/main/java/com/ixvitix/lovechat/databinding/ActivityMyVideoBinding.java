/*
 * Exposes typed references to the activity_my_video layout: an empty-state view, a RecyclerView, a
 * SmartRefreshLayout and a title bar, under a LinearLayout root. The inflate overloads inflate the
 * tree and always delegate to bind. bind looks up each required view in a fixed order and either
 * returns a complete binding or throws, naming the first missing view.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Called only by bind, after every view has been found, so no field is ever null.
   */
  private ActivityMyVideoBinding(@NonNull LinearLayout rootView,
      @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.normalEmptyView = normalEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches. The explicit addView below handles that,
    // which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still names the missing view after a break.
    int id;
    missingId: {
      // Each ID is assigned before its search. A null result jumps straight past the return, so a
      // missing normal_empty_view is reported without the other three ever being searched.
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

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Only reached if every lookup succeeds. The cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new ActivityMyVideoBinding((LinearLayout) rootView, normalEmptyView, recyclerView,
          refreshLayout, titlebar);
    }
    // Turns the failing ID into its resource name and throws it inside a NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
