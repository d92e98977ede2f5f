/*
 * Gives typed access to the fifteen views of the activity_new_user_purchase_diaolog layout through
 * public final fields. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up every id in a fixed order and calls the private constructor only when all fifteen
 * are found. A missing id ends in a NullPointerException that names it. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

import org.libpag.PAGView;

public final class ActivityNewUserPurchaseDiaologBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; a caller must place this view, not the
   * child fields, to show the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout buyBtn;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView rule1Tv;

  @NonNull
  public final TextView rule2Tv;

  @NonNull
  public final TextView rule3Tv;

  @NonNull
  public final TextView rule4Tv;

  @NonNull
  public final TextView rule5Tv;

  @NonNull
  public final TextView titleLableTv;

  /**
   * Only bind calls this, after every lookup has passed its null check, so each field holds a
   * non-null view taken from under rootView.
   */
  private ActivityNewUserPurchaseDiaologBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout banner, @NonNull RelativeLayout buyBtn, @NonNull ImageView closeIv,
      @NonNull TextView descTv, @NonNull Guideline guideline, @NonNull TextView originPriceTv,
      @NonNull PAGView pagView, @NonNull View placeholderView, @NonNull TextView priceTv,
      @NonNull TextView rule1Tv, @NonNull TextView rule2Tv, @NonNull TextView rule3Tv,
      @NonNull TextView rule4Tv, @NonNull TextView rule5Tv, @NonNull TextView titleLableTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.buyBtn = buyBtn;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.guideline = guideline;
    this.originPriceTv = originPriceTv;
    this.pagView = pagView;
    this.placeholderView = placeholderView;
    this.priceTv = priceTv;
    this.rule1Tv = rule1Tv;
    this.rule2Tv = rule2Tv;
    this.rule3Tv = rule3Tv;
    this.rule4Tv = rule4Tv;
    this.rule5Tv = rule5Tv;
    this.titleLableTv = titleLableTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where getRoot goes.
   */
  @NonNull
  public static ActivityNewUserPurchaseDiaologBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserPurchaseDiaologBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false even when the caller asks to attach, and addView
    // below does the attaching; passing parent still lets the inflater build the root's layout
    // params from it. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_new_user_purchase_diaolog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants. If a view has the right id but a
   * different class from the local variable, the assignment fails with ClassCastException before
   * the null check runs.
   */
  @NonNull
  public static ActivityNewUserPurchaseDiaologBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If close_iv and rule3_tv are both absent,
      // the block is left at close_iv, so id holds R.id.close_iv and that name goes into the
      // message.
      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      RelativeLayout buyBtn = rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = rootView.findViewById(id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rule1_tv;
      TextView rule1Tv = rootView.findViewById(id);
      if (rule1Tv == null) {
        break missingId;
      }

      id = R.id.rule2_tv;
      TextView rule2Tv = rootView.findViewById(id);
      if (rule2Tv == null) {
        break missingId;
      }

      id = R.id.rule3_tv;
      TextView rule3Tv = rootView.findViewById(id);
      if (rule3Tv == null) {
        break missingId;
      }

      id = R.id.rule4_tv;
      TextView rule4Tv = rootView.findViewById(id);
      if (rule4Tv == null) {
        break missingId;
      }

      id = R.id.rule5_tv;
      TextView rule5Tv = rootView.findViewById(id);
      if (rule5Tv == null) {
        break missingId;
      }

      id = R.id.title_lable_tv;
      TextView titleLableTv = rootView.findViewById(id);
      if (titleLableTv == null) {
        break missingId;
      }

      // This cast works only when the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here, even after all fifteen views were found.
      return new ActivityNewUserPurchaseDiaologBinding((ConstraintLayout) rootView, banner, buyBtn,
          closeIv, descTv, guideline, originPriceTv, pagView, placeholderView, priceTv, rule1Tv,
          rule2Tv, rule3Tv, rule4Tv, rule5Tv, titleLableTv);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
