/*
 * Wraps the activity_my_album layout, whose root is a LinearLayout, with typed access to an
 * empty-state view, a RecyclerView, a SmartRefreshLayout and a title bar. Callers get an instance
 * from inflate or, for an already inflated tree, directly from bind. bind validates all four
 * children before constructing, so a returned binding never holds a null view reference.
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

public final class ActivityMyAlbumBinding implements ViewBinding {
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
   * Private constructor that bind uses after all four lookups succeed. It only stores references.
   */
  private ActivityMyAlbumBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so any parent is used only for layout params. The
    // addView below does the attaching, so attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAlbumBinding bind(@NonNull View rootView) {
    // Declared before the label so that the failing ID survives the break and can be reported.
    int id;
    missingId: {
      // Each step assigns id and then searches the tree. The first null result stops the sequence,
      // so only one missing view is reported per call, even when several are absent.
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

      // Executed only when all four checks pass. The cast assumes a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new ActivityMyAlbumBinding((LinearLayout) rootView, normalEmptyView, recyclerView,
          refreshLayout, titlebar);
    }
    // Resolves the failing numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
