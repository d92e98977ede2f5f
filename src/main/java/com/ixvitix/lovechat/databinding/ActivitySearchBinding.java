/*
 * Binds the views of the activity_search layout to typed fields, so calling code can reach the
 * search box, the filter controls, the result list and the empty-state view without doing its own
 * lookups. Either inflate overload builds the layout and passes its root to bind. bind resolves
 * every required id beneath that root and stops at the first one that is absent. A returned
 * binding is immutable: the root and the sixteen child references are fixed at construction, and
 * the root is reachable only through getRoot.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.NormalEmptyView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is kept private and exposed through getRoot, which declares
   * LinearLayout as its return type because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterAgeTv;

  @NonNull
  public final RelativeLayout filterBtn;

  @NonNull
  public final TextView filterEmotionalTv;

  @NonNull
  public final TextView filterGenderTv;

  @NonNull
  public final TextView filterHeightTv;

  @NonNull
  public final TextView filterLabelTv;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterLocationTv;

  @NonNull
  public final TextView filterPriceTv;

  @NonNull
  public final TextView filterRelationshipTv;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final NormalEmptyView normalEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final TextView searchTv;

  /**
   * Private, so an instance can only come from bind, and only after every argument has been found
   * and checked for null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView filterAgeTv,
      @NonNull RelativeLayout filterBtn, @NonNull TextView filterEmotionalTv,
      @NonNull TextView filterGenderTv, @NonNull TextView filterHeightTv,
      @NonNull TextView filterLabelTv, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterLocationTv, @NonNull TextView filterPriceTv,
      @NonNull TextView filterRelationshipTv, @NonNull ImageView leftBack,
      @NonNull NormalEmptyView normalEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEt, @NonNull LinearLayout searchResultLayout,
      @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.filterAgeTv = filterAgeTv;
    this.filterBtn = filterBtn;
    this.filterEmotionalTv = filterEmotionalTv;
    this.filterGenderTv = filterGenderTv;
    this.filterHeightTv = filterHeightTv;
    this.filterLabelTv = filterLabelTv;
    this.filterLayout = filterLayout;
    this.filterLocationTv = filterLocationTv;
    this.filterPriceTv = filterPriceTv;
    this.filterRelationshipTv = filterRelationshipTv;
    this.leftBack = leftBack;
    this.normalEmptyView = normalEmptyView;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.searchResultLayout = searchResultLayout;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout params for the root. The addView below does the attaching, which lets bind
    // receive the layout's own root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // The parameter is nullable, but a null parent is only valid when this flag is false;
    // otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried, so
    // the code after the block reports that view. Only a pass in which every lookup succeeds
    // reaches the return inside.
    missingId: {
      id = R.id.filter_age_tv;
      TextView filterAgeTv = rootView.findViewById(id);
      if (filterAgeTv == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      RelativeLayout filterBtn = rootView.findViewById(id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filter_emotional_tv;
      TextView filterEmotionalTv = rootView.findViewById(id);
      if (filterEmotionalTv == null) {
        break missingId;
      }

      id = R.id.filter_gender_tv;
      TextView filterGenderTv = rootView.findViewById(id);
      if (filterGenderTv == null) {
        break missingId;
      }

      id = R.id.filter_height_tv;
      TextView filterHeightTv = rootView.findViewById(id);
      if (filterHeightTv == null) {
        break missingId;
      }

      id = R.id.filter_label_tv;
      TextView filterLabelTv = rootView.findViewById(id);
      if (filterLabelTv == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filter_location_tv;
      TextView filterLocationTv = rootView.findViewById(id);
      if (filterLocationTv == null) {
        break missingId;
      }

      id = R.id.filter_price_tv;
      TextView filterPriceTv = rootView.findViewById(id);
      if (filterPriceTv == null) {
        break missingId;
      }

      id = R.id.filter_relationship_tv;
      TextView filterRelationshipTv = rootView.findViewById(id);
      if (filterRelationshipTv == null) {
        break missingId;
      }

      id = R.id.left_back;
      ImageView leftBack = rootView.findViewById(id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.normal_empty_view;
      NormalEmptyView normalEmptyView = rootView.findViewById(id);
      if (normalEmptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // For example, if search_et is absent, the first thirteen lookups succeed and this one
      // breaks with id set to R.id.search_et. The exception then names that entry, and the two
      // views after it are never looked up.
      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // bind requires the root itself to be a LinearLayout; a root of any other type passes all
      // the lookups and then fails here with a ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, filterAgeTv, filterBtn,
          filterEmotionalTv, filterGenderTv, filterHeightTv, filterLabelTv, filterLayout,
          filterLocationTv, filterPriceTv, filterRelationshipTv, leftBack, normalEmptyView,
          recyclerView, searchEt, searchResultLayout, searchTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. The NullPointerException reports that the layout lacks a view this binding
    // declares as non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
