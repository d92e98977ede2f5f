/*
 * Binds the fragment_call_history layout, keeping a LinearLayout root, a NormalEmptyView, a
 * RecyclerView and a SmartRefreshLayout as fields. The inflate overloads build the tree and pass
 * it to bind. bind resolves the three children beneath the root and throws, naming the first
 * absent id, if any is missing.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCallHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCallHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.normalEmptyView = normalEmptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into parameters for any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout parameters only. addView attaches the root when
    // requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallHistoryBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // id is written before each lookup so that, on a break, it names the view that returned null.
    // For example, if recyclerView is absent, the block exits there and refresh_layout is never
    // looked up.
    missingId: {
      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = (NormalEmptyView) rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCallHistoryBinding((LinearLayout) rootView, normalEmptyView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
