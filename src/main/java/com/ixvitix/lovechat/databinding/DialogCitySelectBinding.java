/*
 * Binds the dialog_city_select layout, whose root is a ConstraintLayout, to ten typed child
 * references: two Guidelines, two RecyclerViews, a SmartRefreshLayout, a LinearLayout, an
 * ImageView and three TextViews. inflate builds the view tree and passes its root to bind. bind
 * walks the ids in a fixed order, breaks out at the first one it cannot find, and reports it by
 * resource name in a NullPointerException. When every lookup succeeds, the private constructor
 * stores the references, and callers reach the root through getRoot as a ConstraintLayout.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are found with findViewById like the other children, so a layout without city_line
   * fails to bind even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline cityLine;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final LinearLayout currentCityLayout;

  @NonNull
  public final TextView currentCityTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Guideline topGuideLine;

  private DialogCitySelectBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline cityLine,
      @NonNull RecyclerView cityRecyclerView, @NonNull ImageView closeIv,
      @NonNull RecyclerView countryRecyclerView, @NonNull LinearLayout currentCityLayout,
      @NonNull TextView currentCityTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView saveTv, @NonNull TextView titleTv, @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.cityLine = cityLine;
    this.cityRecyclerView = cityRecyclerView;
    this.closeIv = closeIv;
    this.countryRecyclerView = countryRecyclerView;
    this.currentCityLayout = currentCityLayout;
    this.currentCityTv = currentCityTv;
    this.refreshLayout = refreshLayout;
    this.saveTv = saveTv;
    this.titleTv = titleTv;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitySelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The ten ids are tried alphabetically from city_line to top_guide_line. If city_recyclerView
    // is missing, the second check breaks out and nothing after it is looked up.
    missingId: {
      id = R.id.city_line;
      Guideline cityLine = rootView.findViewById(id);
      if (cityLine == null) {
        break missingId;
      }

      id = R.id.city_recyclerView;
      RecyclerView cityRecyclerView = rootView.findViewById(id);
      if (cityRecyclerView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.country_recyclerView;
      RecyclerView countryRecyclerView = rootView.findViewById(id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.current_city_layout;
      LinearLayout currentCityLayout = rootView.findViewById(id);
      if (currentCityLayout == null) {
        break missingId;
      }

      id = R.id.current_city_tv;
      TextView currentCityTv = rootView.findViewById(id);
      if (currentCityTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The assignment casts the found view, so a view with id refresh_layout that is not a
      // SmartRefreshLayout raises ClassCastException rather than the missing-view exception.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = rootView.findViewById(id);
      if (topGuideLine == null) {
        break missingId;
      }

      // The cast requires the inflated top view to be a ConstraintLayout.
      return new DialogCitySelectBinding((ConstraintLayout) rootView, cityLine, cityRecyclerView,
          closeIv, countryRecyclerView, currentCityLayout, currentCityTv, refreshLayout, saveTv,
          titleTv, topGuideLine);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know;
    // the ids used here all come from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
