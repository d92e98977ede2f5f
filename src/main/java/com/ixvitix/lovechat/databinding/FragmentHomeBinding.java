/*
 * Binds the fragment_home layout, whose CoordinatorLayout root contains eleven required views,
 * among them an AppBarLayout, a Banner, a MagicIndicator, a PAGView and a ViewPager2. Callers get
 * a binding from inflate, which builds the tree and calls bind, or they call bind on a root they
 * already have. bind resolves all eleven ids beneath the root before construction, so every public
 * field of a returned binding is non-null.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.google.android.material.appbar.AppBarLayout;
import com.quarkworks.roundedframelayout.RoundedFrameLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.libpag.PAGView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundedFrameLayout bannerLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout matchLayout;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final RoundedFrameLayout voiceMatchLayout;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull RoundedFrameLayout bannerLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout matchLayout,
      @NonNull PAGView pagView, @NonNull LinearLayout searchLayout, @NonNull TextView searchTv,
      @NonNull LinearLayout topLayout, @NonNull ViewPager2 viewPager2,
      @NonNull RoundedFrameLayout voiceMatchLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.magicIndicator = magicIndicator;
    this.matchLayout = matchLayout;
    this.pagView = pagView;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
    this.topLayout = topLayout;
    this.viewPager2 = viewPager2;
    this.voiceMatchLayout = voiceMatchLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout attributes have no container to
    // produce layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is attached by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // The eleven lookups share the id variable. On the first null, control leaves the block with
    // id still set to that lookup, and later ids are not searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // banner_layout and voice_match_layout are both RoundedFrameLayout fields, each found by its
      // own id. Swapping those ids in the layout would swap which view each field holds, without
      // any error.
      RoundedFrameLayout bannerLayout = (RoundedFrameLayout) rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.match_layout;
      LinearLayout matchLayout = (LinearLayout) rootView.findViewById(id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.pag_view;
      // Like each cast here, this one throws ClassCastException, not the missing-view
      // NullPointerException, when the id exists but names a widget of another type.
      PAGView pagView = (PAGView) rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = (TextView) rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.voice_match_layout;
      RoundedFrameLayout voiceMatchLayout = (RoundedFrameLayout) rootView.findViewById(id);
      if (voiceMatchLayout == null) {
        break missingId;
      }

      // Constructor arguments follow the same alphabetical-by-id order as the lookups, and the
      // root cast requires a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBarLayout, banner,
          bannerLayout, magicIndicator, matchLayout, pagView, searchLayout, searchTv, topLayout,
          viewPager2, voiceMatchLayout);
    }
    // For example, if only search_tv is absent, the first seven lookups succeed, the eighth
    // breaks, and the message ends with the resource name of search_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
