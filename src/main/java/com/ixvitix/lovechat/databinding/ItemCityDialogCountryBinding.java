/*
 * Holds typed references to a country item in the city dialog: a plain View indicator and a text
 * view under a RelativeLayout root. inflate always delegates to bind, which looks up both views in
 * order and throws a NullPointerException naming the first one missing.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class ItemCityDialogCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any view class carrying the check_indicator ID satisfies bind.
   */
  @NonNull
  public final View checkIndicator;

  @NonNull
  public final TextView cntyTv;

  private ItemCityDialogCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull View checkIndicator, @NonNull TextView cntyTv) {
    this.rootView = rootView;
    this.checkIndicator = checkIndicator;
    this.cntyTv = cntyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityDialogCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityDialogCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this item's root for bind. The manual addView afterwards needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_dialog_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityDialogCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // check_indicator is checked before cnty_tv, so if both are absent only check_indicator is
    // reported.
    missingId: {
      id = R.id.check_indicator;
      View checkIndicator = rootView.findViewById(id);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.cnty_tv;
      TextView cntyTv = rootView.findViewById(id);
      if (cntyTv == null) {
        break missingId;
      }

      return new ItemCityDialogCountryBinding((RelativeLayout) rootView, checkIndicator, cntyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
