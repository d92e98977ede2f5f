/*
 * Holds a typed reference to the city name text of an item in the city dialog, under a
 * RelativeLayout root. Both inflate overloads end in bind, which resolves the text view by ID and
 * refuses to build a binding without it.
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

public final class ItemCityDialogCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  private ItemCityDialogCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityDialogCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityDialogCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the item root that bind casts. Attaching
    // follows only when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_city_dialog_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityDialogCityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A missing city_tv leaves the block through the break, with id still set so the exception
      // can name the view.
      id = R.id.city_tv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      return new ItemCityDialogCityBinding((RelativeLayout) rootView, cityTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
