/*
 * Turns the fragment_match layout into an object holding its RelativeLayout root and eight child
 * views as typed final fields. Either inflate overload ends in bind, and bind is the only caller
 * of the private constructor. bind looks each ID up once and either returns a complete binding or
 * throws a NullPointerException naming the first absent ID.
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
import com.yy.mobile.rollingtextview.RollingTextView;

import org.libpag.PAGView;

public final class FragmentMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView placeholderTv;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RollingTextView rollingTv;

  @NonNull
  public final PAGView startBtnPag;

  @NonNull
  public final RelativeLayout startLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so the NonNull
   * annotations hold for all fields.
   */
  private FragmentMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull TextView placeholderTv,
      @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull RollingTextView rollingTv,
      @NonNull PAGView startBtnPag, @NonNull RelativeLayout startLayout) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.placeholderTv = placeholderTv;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.rollingTv = rollingTv;
    this.startBtnPag = startBtnPag;
    this.startLayout = startLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself, which bind needs;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path below with id still set to the ID that
    // failed. For example, if placeholder_tv is absent, id holds R.id.placeholder_tv, and the
    // avatar_layout already found is discarded.
    missingId: {
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.placeholder_tv;
      TextView placeholderTv = rootView.findViewById(id);
      if (placeholderTv == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = rootView.findViewById(id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = rootView.findViewById(id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = rootView.findViewById(id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.rolling_tv;
      RollingTextView rollingTv = rootView.findViewById(id);
      if (rollingTv == null) {
        break missingId;
      }

      id = R.id.start_btn_pag;
      PAGView startBtnPag = rootView.findViewById(id);
      if (startBtnPag == null) {
        break missingId;
      }

      id = R.id.start_layout;
      RelativeLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, and only after all eight lookups have succeeded.
      return new FragmentMatchBinding((RelativeLayout) rootView, avatarLayout, placeholderTv,
          recyclerView1, recyclerView2, recyclerView3, rollingTv, startBtnPag, startLayout);
    }
    // Reached only through a break, so id names the first missing view in lookup order, and views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
