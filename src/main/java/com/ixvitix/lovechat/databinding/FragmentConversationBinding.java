/*
 * Binds the fragment_conversation layout, exposing its RelativeLayout root plus a Banner, a
 * RoundedFrameLayout, an IMConversationLayout, a NormalEmptyView and a SmartRefreshLayout as final
 * fields. inflate creates the tree and passes it to bind, and bind can also wrap a root inflated
 * elsewhere. A returned binding has all five children set, because bind throws before construction
 * if any lookup fails.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.tim.conversation.IMConversationLayout;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundedFrameLayout bannerLayout;

  @NonNull
  public final IMConversationLayout conversationLayout;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentConversationBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull RoundedFrameLayout bannerLayout,
      @NonNull IMConversationLayout conversationLayout,
      @NonNull NormalEmptyView normalEmptyView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.conversationLayout = conversationLayout;
    this.normalEmptyView = normalEmptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true the root is added with addView,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // Five lookups run in the order banner, banner_layout, conversation_layout, normal_empty_view,
    // refresh_layout. The views may be nested at any depth, since findViewById searches the whole
    // subtree of rootView, including rootView itself.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RoundedFrameLayout bannerLayout = (RoundedFrameLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      // The cast requires the view with this id to be an IMConversationLayout. A different widget
      // type here throws ClassCastException rather than the missing-view exception.
      IMConversationLayout conversationLayout = (IMConversationLayout) rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = (NormalEmptyView) rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentConversationBinding((RelativeLayout) rootView, banner, bannerLayout,
          conversationLayout, normalEmptyView, refreshLayout);
    }
    // This is reached only through a break, so id is the first of the five that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
