/*
 * Binds R.layout.fragment_video_list, a RelativeLayout root with one required VerticalViewPager.
 * inflate builds the tree and hands it to bind. bind resolves the single id and either returns the
 * binding or throws a NullPointerException naming that id's resource.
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

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalViewPager verticalViewPager;

  private FragmentVideoListBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalViewPager verticalViewPager) {
    this.rootView = rootView;
    this.verticalViewPager = verticalViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, not parent, which is what bind
    // needs. A requested attach is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report its id.
    int id;
    missingId: {
      id = R.id.vertical_view_pager;
      VerticalViewPager verticalViewPager = rootView.findViewById(id);
      if (verticalViewPager == null) {
        break missingId;
      }

      // The cast requires the root element to be a RelativeLayout, the type getRoot returns.
      return new FragmentVideoListBinding((RelativeLayout) rootView, verticalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
