/*
 * Turns the fragment_match_parent layout into an object holding its RelativeLayout root and four
 * child views as typed final fields. inflate delegates to bind, which looks each ID up in turn.
 * bind either builds a complete binding through the private constructor or throws, naming the
 * first ID not found.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.lovechat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMatchParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView histroyIv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View topbar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Called only from bind, once all four lookups have returned non-null.
   */
  private FragmentMatchParentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView histroyIv, @NonNull MagicIndicator magicIndicator,
      @NonNull View topbar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.histroyIv = histroyIv;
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
  public static FragmentMatchParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated root is returned and bound. Attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchParentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.histroy_iv;
      AppCompatImageView histroyIv = rootView.findViewById(id);
      if (histroyIv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      // topbar is bound as a plain View, so any view type carrying this ID passes the lookup.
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

      // Throws ClassCastException if the layout root is not a RelativeLayout; that check comes
      // only after the four lookups pass.
      return new FragmentMatchParentBinding((RelativeLayout) rootView, histroyIv, magicIndicator,
          topbar, viewPager2);
    }
    // id still holds the ID of the lookup that broke out. For example, it is R.id.magic_indicator
    // if histroy_iv was found but magic_indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
