/*
 * Wraps the activity_match_history layout, a LinearLayout root with four required child views.
 * inflate builds the tree and hands it to bind. bind finds all four children before calling the
 * private constructor, so every public field is non-null once an instance exists. A layout that
 * lacks any of the four ids makes bind throw instead of returning.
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

public final class ActivityMatchHistoryBinding implements ViewBinding {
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

  private ActivityMatchHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here. The root is added to it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_match_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchHistoryBinding bind(@NonNull View rootView) {
    // Lookups run in the order normal_empty_view, recyclerView, refresh_layout, titlebar. If only
    // titlebar is missing, the first three succeed and id ends as R.id.titlebar when the block is
    // left.
    int id;
    missingId: {
      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Each lookup's variable type acts as a check: a view with this id that is not a
      // RecyclerView or subclass throws ClassCastException on assignment.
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

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivityMatchHistoryBinding((LinearLayout) rootView, normalEmptyView, recyclerView,
          refreshLayout, titlebar);
    }
    // Turns the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
