/*
 * Holds the views of the dialog_coins_not_enough_sheet_bottom layout: a RelativeLayout root, two
 * row layouts, two icons, two arrows, a title text and a close icon. Both inflate overloads end in
 * bind, which searches the root for each child id and builds the object through the private
 * constructor only when all are found, otherwise it throws. Callers then read the public fields,
 * and getRoot returns the view the search started from.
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
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogCoinsNotEnoughSheetBottomBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view passed to bind, cast to
   * RelativeLayout there, so a root of any other type fails with ClassCastException before an
   * instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView taskIv;

  @NonNull
  public final RelativeLayout taskLayout;

  @NonNull
  public final ImageView taskRightArrow;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView walletIv;

  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final ImageView walletRightArrow;

  /**
   * Private, so bind is the only way in and every field holds a view it already checked for null.
   */
  private DialogCoinsNotEnoughSheetBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull ImageView taskIv, @NonNull RelativeLayout taskLayout,
      @NonNull ImageView taskRightArrow, @NonNull TextView titleTv, @NonNull ImageView walletIv,
      @NonNull RelativeLayout walletLayout, @NonNull ImageView walletRightArrow) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.taskIv = taskIv;
    this.taskLayout = taskLayout;
    this.taskRightArrow = taskRightArrow;
    this.titleTv = titleTv;
    this.walletIv = walletIv;
    this.walletLayout = walletLayout;
    this.walletRightArrow = walletRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinsNotEnoughSheetBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinsNotEnoughSheetBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only lends layout params to the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_coins_not_enough_sheet_bottom, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which therefore needs a non-null parent; the root
      // is added before bind, so if bind then throws the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinsNotEnoughSheetBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id left at the
    // failed lookup; lookups go in field order, so if both task_iv and wallet_iv are missing only
    // task_iv is reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.task_iv;
      ImageView taskIv = rootView.findViewById(id);
      if (taskIv == null) {
        break missingId;
      }

      id = R.id.task_layout;
      RelativeLayout taskLayout = rootView.findViewById(id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_right_arrow;
      ImageView taskRightArrow = rootView.findViewById(id);
      if (taskRightArrow == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wallet_iv;
      ImageView walletIv = rootView.findViewById(id);
      if (walletIv == null) {
        break missingId;
      }

      id = R.id.wallet_layout;
      RelativeLayout walletLayout = rootView.findViewById(id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.wallet_right_arrow;
      ImageView walletRightArrow = rootView.findViewById(id);
      if (walletRightArrow == null) {
        break missingId;
      }

      return new DialogCoinsNotEnoughSheetBottomBinding((RelativeLayout) rootView, closeIv, taskIv,
          taskLayout, taskRightArrow, titleTv, walletIv, walletLayout, walletRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
