/*
 * Binds R.layout.fragment_new_user_list: a RelativeLayout root with a NormalEmptyView, a
 * RecyclerView and a SmartRefreshLayout, the same ids and types FragmentMomentListBinding binds
 * under a LinearLayout root. inflate creates the tree and calls bind; bind looks the three up by
 * id and throws a NullPointerException naming the first one not found.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNewUserListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentNewUserListBinding(@NonNull RelativeLayout rootView,
      @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.normalEmptyView = normalEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is returned
   * unattached.
   */
  @NonNull
  public static FragmentNewUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: a tree with normal_empty_view but no recyclerView breaks at the second check, so
    // the message names R.id.recyclerView and refresh_layout is never looked up.
    missingId: {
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

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new FragmentNewUserListBinding((RelativeLayout) rootView, normalEmptyView,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
