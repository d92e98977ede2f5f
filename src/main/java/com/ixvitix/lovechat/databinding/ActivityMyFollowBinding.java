/*
 * Provides typed references into the activity_my_follow layout: an empty-state view, a
 * RecyclerView, a SmartRefreshLayout and a title bar, under a LinearLayoutCompat root. inflate
 * builds the tree and always finishes through bind. bind checks each required ID in turn and
 * constructs the binding only when none is missing; otherwise it throws with the absent view's
 * resource name.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.ixvitix.lovechat.ui.view.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyFollowBinding implements ViewBinding {
  /**
   * Stored as LinearLayoutCompat rather than a plain LinearLayout, so the root cast in bind must
   * match that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Reachable only from bind, after every child view has been confirmed non-null.
   */
  private ActivityMyFollowBinding(@NonNull LinearLayoutCompat rootView,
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because false is always passed. A given parent only supplies
    // layout params, and the manual addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the exception code can read the ID that failed.
    int id;
    missingId: {
      // The order matters only for error reporting. If both refresh_layout and titlebar are
      // absent, id stops at R.id.refresh_layout and that is the name thrown.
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

      // Reached only with all lookups successful. It throws ClassCastException if the root element
      // is not a LinearLayoutCompat or a subclass.
      return new ActivityMyFollowBinding((LinearLayoutCompat) rootView, normalEmptyView, recyclerView,
          refreshLayout, titlebar);
    }
    // Looks up the resource name of the failing ID so the NullPointerException identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
