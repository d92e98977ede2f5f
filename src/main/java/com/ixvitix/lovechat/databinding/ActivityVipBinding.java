/*
 * Binds the VIP screen: a RelativeLayout root with a title bar, a logo image and two layout
 * containers. Both inflate overloads end in bind. bind looks up the four ids in order and throws a
 * NullPointerException naming the first one that is absent; otherwise it stores the views as final
 * fields. Nothing else is kept, so the binding is only a set of fixed view references.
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

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout joinVipLayout;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final RelativeLayout vipLayout;

  @NonNull
  public final ImageView vipLogoIv;

  private ActivityVipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout joinVipLayout, @NonNull TitlebarView titlebar,
      @NonNull RelativeLayout vipLayout, @NonNull ImageView vipLogoIv) {
    this.rootView = rootView;
    this.joinVipLayout = joinVipLayout;
    this.titlebar = titlebar;
    this.vipLayout = vipLayout;
    this.vipLogoIv = vipLogoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root is attached by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the written order and stop at the first null, so if join_vip_layout and
      // vip_logo_iv are both missing, only join_vip_layout is reported.
      id = R.id.join_vip_layout;
      LinearLayout joinVipLayout = rootView.findViewById(id);
      if (joinVipLayout == null) {
        break missingId;
      }

      // The titlebar id is shared with other layouts, but the lookup searches only this root's
      // hierarchy, so there is no clash unless the id repeats inside this layout, where the first
      // match wins.
      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RelativeLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_logo_iv;
      ImageView vipLogoIv = rootView.findViewById(id);
      if (vipLogoIv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A non-RelativeLayout root throws
      // ClassCastException here.
      return new ActivityVipBinding((RelativeLayout) rootView, joinVipLayout, titlebar, vipLayout,
          vipLogoIv);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
