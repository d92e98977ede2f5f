/*
 * Binds R.layout.fragment_new_home, whose CoordinatorLayout root holds an AppBarLayout, a search
 * area, a layout with id change_layout, a MagicIndicator and a ViewPager2. Callers get a binding
 * from inflate, which inflates the layout and calls bind, or from bind on an existing tree. bind
 * checks the seven child ids in field order and throws a NullPointerException naming the first
 * missing one, so a returned binding has every field non-null.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout changeLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView searchTv;

  /**
   * The id top_layout is bound here as a LinearLayout, while FragmentMomentBinding binds the same
   * id as a RelativeLayout; each binding's type follows its own layout.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentNewHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout changeLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout searchLayout,
      @NonNull TextView searchTv, @NonNull LinearLayout topLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.changeLayout = changeLayout;
    this.magicIndicator = magicIndicator;
    this.searchLayout = searchLayout;
    this.searchTv = searchTv;
    this.topLayout = topLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root comes back detached and the caller adds it; with true this
   * method calls parent.addView, so parent must be non-null then.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first lookup to return null breaks out of this block; id then still names that view,
    // e.g. R.id.search_tv when only that view is absent, and the error lines after the block
    // report it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.change_layout;
      RelativeLayout changeLayout = rootView.findViewById(id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Requires the root itself to be the CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNewHomeBinding((CoordinatorLayout) rootView, appBarLayout, changeLayout,
          magicIndicator, searchLayout, searchTv, topLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
