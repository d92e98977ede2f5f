/*
 * Inflates R.layout.fragment_sign_up_gender, or wraps a view tree that already exists, and holds
 * typed references to its LinearLayout root and two TextViews found by id. Both inflate overloads
 * lead into bind. bind is the only caller of the private constructor, so an instance exists only
 * when every required view was found.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class FragmentSignUpGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView femaleIv;

  @NonNull
  public final TextView maleIv;

  private FragmentSignUpGenderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView femaleIv, @NonNull TextView maleIv) {
    this.rootView = rootView;
    this.femaleIv = femaleIv;
    this.maleIv = maleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params but still
    // returns the layout's own root, which bind needs. The root is added by hand afterwards, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpGenderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.female_iv;
      TextView femaleIv = rootView.findViewById(id);
      if (femaleIv == null) {
        break missingId;
      }

      id = R.id.male_iv;
      TextView maleIv = rootView.findViewById(id);
      if (maleIv == null) {
        break missingId;
      }

      return new FragmentSignUpGenderBinding((LinearLayout) rootView, femaleIv, maleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
