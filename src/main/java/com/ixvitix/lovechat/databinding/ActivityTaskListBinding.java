/*
 * Binds activity_task_list under a LinearLayout root: a Banner, a RoundedFrameLayout, a
 * RecyclerView with an empty-state view, a SmartRefreshLayout and a TitlebarView. The inflate
 * overloads create the layout and delegate to bind. bind finds the six views in a fixed order and
 * throws on the first missing id, so callers get either a fully populated binding or an exception.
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
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundedFrameLayout bannerLayout;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebar;

  /**
   * Private, so an instance only comes from bind, with every view already checked for null.
   */
  private ActivityTaskListBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RoundedFrameLayout bannerLayout, @NonNull NormalEmptyView normalEmptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitlebarView titlebar) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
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
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params for the root. The addView below attaches it,
    // and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if banner_layout is missing, banner is found first and the break fires with id
    // equal to R.id.banner_layout. The message names that entry, and normal_empty_view and the
    // views after it are skipped.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RoundedFrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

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

      // The root itself must be a LinearLayout; any other type throws ClassCastException here
      // after all six lookups pass.
      return new ActivityTaskListBinding((LinearLayout) rootView, banner, bannerLayout,
          normalEmptyView, recyclerView, refreshLayout, titlebar);
    }
    // getResourceName converts the int id into a package:type/entry string, so the
    // NullPointerException identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
