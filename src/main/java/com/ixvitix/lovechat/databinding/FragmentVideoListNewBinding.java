/*
 * Holds the RelativeLayout root of R.layout.fragment_video_list_new and the ViewPager2 inside it,
 * found by id. Both inflate overloads end in bind, the only caller of the private constructor, so
 * viewPager2 is never null on a built instance.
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

public final class FragmentVideoListNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentVideoListNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListNewBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report its id.
    int id;
    missingId: {
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new FragmentVideoListNewBinding((RelativeLayout) rootView, viewPager2);
    }
    // With a single lookup, the only way to get here is a missing R.id.view_pager2, whose resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
