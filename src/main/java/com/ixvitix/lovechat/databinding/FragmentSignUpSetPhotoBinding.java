/*
 * Holds the views of R.layout.fragment_sign_up_set_photo: a RelativeLayout root with two TextViews
 * and a RecyclerView. Either inflate overload produces the tree and defers to bind, which resolves
 * the three ids and builds the instance only when all of them exist.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class FragmentSignUpSetPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTitle;

  private FragmentSignUpSetPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView nextTv,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.recyclerView = recyclerView;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSetPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent. When
    // attachToParent is set, that root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_sign_up_set_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSetPhotoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Lookups run next_tv, recycler_view, then select_title. If recycler_view is missing, id holds
    // R.id.recycler_view at the break and select_title is never checked.
    missingId: {
      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root element is one; getRoot relies on that
      // type.
      return new FragmentSignUpSetPhotoBinding((RelativeLayout) rootView, nextTv, recyclerView,
          selectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
