/*
 * Gives typed access to R.layout.fragment_videos: a RelativeLayout root holding a MagicIndicator,
 * an ImageView, a LinearLayout and a ViewPager2. Instances come only from bind, reached directly
 * or through either inflate overload, and bind constructs one only after all four ids resolve. The
 * fields are final, so each binding keeps the same view references for its whole life.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView searchIv,
      @NonNull LinearLayout topLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.searchIv = searchIv;
    this.topLayout = topLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the return value at the
    // layout root. Attaching happens through addView afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      // topLayout is a container bound like the leaf views. findViewById searches all descendants,
      // so the other views may sit inside it.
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

      return new FragmentVideosBinding((RelativeLayout) rootView, magicIndicator, searchIv,
          topLayout, viewPager2);
    }
    // If only view_pager2 is missing, the first three checks pass, id ends as R.id.view_pager2,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
