/*
 * Gives typed access to the LinearLayoutCompat root and six AppCompatTextView children of the
 * dialog_withdraw_confirm_dialog layout. Instances are made only through bind, called directly or
 * from either inflate overload. bind either finds all six views or throws, so code holding a
 * binding can use every field without null checks.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;

public final class DialogWithdrawConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView accountNumberTv;

  @NonNull
  public final AppCompatTextView accountTypeTv;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView cashTv;

  @NonNull
  public final AppCompatTextView confirmTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogWithdrawConfirmDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView accountNumberTv, @NonNull AppCompatTextView accountTypeTv,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView cashTv,
      @NonNull AppCompatTextView confirmTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.accountNumberTv = accountNumberTv;
    this.accountTypeTv = accountTypeTv;
    this.cancelTv = cancelTv;
    this.cashTv = cashTv;
    this.confirmTv = confirmTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does that separately, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_withdraw_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawConfirmDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order account_number_tv, account_type_tv, cancel_tv, cash_tv, confirm_tv,
    // title_tv. If, say, cancel_tv and confirm_tv are both absent, the break comes at cancel_tv
    // and only that name reaches the message.
    missingId: {
      id = R.id.account_number_tv;
      AppCompatTextView accountNumberTv = (AppCompatTextView) rootView.findViewById(id);
      if (accountNumberTv == null) {
        break missingId;
      }

      id = R.id.account_type_tv;
      AppCompatTextView accountTypeTv = (AppCompatTextView) rootView.findViewById(id);
      if (accountTypeTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = (AppCompatTextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.cash_tv;
      AppCompatTextView cashTv = (AppCompatTextView) rootView.findViewById(id);
      if (cashTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      AppCompatTextView confirmTv = (AppCompatTextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayoutCompat root. The six views may sit anywhere
      // under it, since findViewById searches the whole subtree.
      return new DialogWithdrawConfirmDialogBinding((LinearLayoutCompat) rootView, accountNumberTv,
          accountTypeTv, cancelTv, cashTv, confirmTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
