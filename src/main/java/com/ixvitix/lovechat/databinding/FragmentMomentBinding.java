/*
 * Binds the moment screen's layout, R.layout.fragment_moment, whose RelativeLayout root holds six
 * required child views, among them a MagicIndicator and a ViewPager2. inflate creates the view
 * tree and passes it to bind, which looks up each child by id in field order and throws a
 * NullPointerException naming the first missing id; only when every lookup succeeds does it build
 * the binding.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The six public fields are final and set once, so one binding keeps pointing at the views of the
 * tree it was built from.
 */
public final class FragmentMomentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addMomentIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final View topPlaceholder;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMomentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addMomentIv,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView rightIv,
      @NonNull RelativeLayout topLayout, @NonNull View topPlaceholder,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.addMomentIv = addMomentIv;
    this.magicIndicator = magicIndicator;
    this.rightIv = rightIv;
    this.topLayout = topLayout;
    this.topPlaceholder = topPlaceholder;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only for layout params during inflation; attachToParent true
   * makes this method add the root to parent itself before binding.
   */
  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return below and lands on the error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.add_moment_iv;
      ImageView addMomentIv = rootView.findViewById(id);
      if (addMomentIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_placeholder;
      View topPlaceholder = rootView.findViewById(id);
      if (topPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new FragmentMomentBinding((RelativeLayout) rootView, addMomentIv, magicIndicator,
          rightIv, topLayout, topPlaceholder, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
