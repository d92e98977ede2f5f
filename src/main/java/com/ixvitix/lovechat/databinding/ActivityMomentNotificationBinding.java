/*
 * Gives typed references to the four required views of the activity_moment_notification layout,
 * whose root is a LinearLayout. The inflate overloads create the view tree and delegate to bind.
 * bind resolves each child by ID, fails fast with a named error when one is absent, and otherwise
 * builds the immutable binding through the private constructor.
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

public final class ActivityMomentNotificationBinding implements ViewBinding {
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
   * Only bind calls this constructor, and it does so after all four lookups have returned non-null
   * views.
   */
  private ActivityMomentNotificationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMomentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no container: nothing is attached, and no parent
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater itself never attaches anything. The root is
    // added to parent only by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_moment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentNotificationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      // Each step records its ID before searching. A null result breaks out at once, so when
      // several views are absent, only the first in this order (normal_empty_view, recyclerView,
      // refresh_layout, titlebar) is reported.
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

      // Reached only when no break occurred. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element is another type.
      return new ActivityMomentNotificationBinding((LinearLayout) rootView, normalEmptyView,
          recyclerView, refreshLayout, titlebar);
    }
    // Runs only after a break. It converts the failing ID to its resource name and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
