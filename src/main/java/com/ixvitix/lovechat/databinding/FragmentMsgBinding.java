/*
 * Binds R.layout.fragment_msg: a RelativeLayout root with a MagicIndicator, a view with id topbar
 * and a ViewPager2. inflate builds the tree and calls bind, which finds the three by id in order
 * and throws a NullPointerException naming the first one absent; otherwise it returns a binding
 * holding them.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View topbar;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull View topbar,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.topbar = topbar;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true reaches parent.addView, so callers that attach must supply the
   * container.
   */
  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when none of the three lookups gave null; the cast needs a RelativeLayout
      // root.
      return new FragmentMsgBinding((RelativeLayout) rootView, magicIndicator, topbar, viewPager2);
    }
    // getResourceName resolves the failing id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
