/*
 * Wraps the activity_withdrawal layout so its views are reachable as typed members: account and
 * cash inputs, an account-type row and label, balance and user-ID text, a coins area, a title bar,
 * a withdraw button and four rule texts. inflate creates the view tree under a LinearLayoutCompat
 * root and passes it to bind, which looks up the thirteen children in a fixed order. Only when all
 * are found does bind call the private constructor. The first absent child ends the search and
 * raises an exception naming that ID.
 */
package com.ixvitix.lovechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.view.TitlebarView;

// Generated view binding for activity_withdrawal.
public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * The root and coinsArea share the LinearLayoutCompat type but are different views; coinsArea is
   * found by ID inside the root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText accountEt;

  /**
   * A RelativeLayout container rather than a text view; accountTypeTv is looked up separately, so
   * both IDs must exist.
   */
  @NonNull
  public final RelativeLayout accountTypeLayout;

  @NonNull
  public final AppCompatTextView accountTypeTv;

  @NonNull
  public final AppCompatTextView balanceTv;

  @NonNull
  public final AppCompatEditText cashEt;

  @NonNull
  public final LinearLayoutCompat coinsArea;

  @NonNull
  public final TitlebarView titlebar;

  @NonNull
  public final AppCompatTextView userIdTv;

  @NonNull
  public final AppCompatButton withdrawBtn;

  @NonNull
  public final AppCompatTextView withdrawRule1;

  @NonNull
  public final AppCompatTextView withdrawRule2;

  @NonNull
  public final AppCompatTextView withdrawRule3;

  @NonNull
  public final AppCompatTextView withdrawRule4;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * found.
   */
  private ActivityWithdrawalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText accountEt, @NonNull RelativeLayout accountTypeLayout,
      @NonNull AppCompatTextView accountTypeTv, @NonNull AppCompatTextView balanceTv,
      @NonNull AppCompatEditText cashEt, @NonNull LinearLayoutCompat coinsArea,
      @NonNull TitlebarView titlebar, @NonNull AppCompatTextView userIdTv,
      @NonNull AppCompatButton withdrawBtn, @NonNull AppCompatTextView withdrawRule1,
      @NonNull AppCompatTextView withdrawRule2, @NonNull AppCompatTextView withdrawRule3,
      @NonNull AppCompatTextView withdrawRule4) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.accountTypeLayout = accountTypeLayout;
    this.accountTypeTv = accountTypeTv;
    this.balanceTv = balanceTv;
    this.cashEt = cashEt;
    this.coinsArea = coinsArea;
    this.titlebar = titlebar;
    this.userIdTv = userIdTv;
    this.withdrawBtn = withdrawBtn;
    this.withdrawRule1 = withdrawRule1;
    this.withdrawRule2 = withdrawRule2;
    this.withdrawRule3 = withdrawRule3;
    this.withdrawRule4 = withdrawRule4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only lends layout params unless attachToParent is
    // true, and then addView needs it non-null.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in this order and stop at the first miss; e.g. if withdraw_btn and
    // withdraw_rule_2 are both absent, only withdraw_btn is reported, because the rule lookups
    // never run.
    missingId: {
      id = R.id.account_et;
      AppCompatEditText accountEt = rootView.findViewById(id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.account_type_layout;
      RelativeLayout accountTypeLayout = rootView.findViewById(id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.account_type_tv;
      AppCompatTextView accountTypeTv = rootView.findViewById(id);
      if (accountTypeTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      AppCompatTextView balanceTv = rootView.findViewById(id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.cash_et;
      AppCompatEditText cashEt = rootView.findViewById(id);
      if (cashEt == null) {
        break missingId;
      }

      id = R.id.coins_area;
      LinearLayoutCompat coinsArea = rootView.findViewById(id);
      if (coinsArea == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitlebarView titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      AppCompatTextView userIdTv = rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      AppCompatButton withdrawBtn = rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // Each typed local relies on findViewById's generic return; a view of another class under
      // these IDs throws ClassCastException on assignment, not a missing-ID error.
      id = R.id.withdraw_rule_1;
      AppCompatTextView withdrawRule1 = rootView.findViewById(id);
      if (withdrawRule1 == null) {
        break missingId;
      }

      id = R.id.withdraw_rule_2;
      AppCompatTextView withdrawRule2 = rootView.findViewById(id);
      if (withdrawRule2 == null) {
        break missingId;
      }

      id = R.id.withdraw_rule_3;
      AppCompatTextView withdrawRule3 = rootView.findViewById(id);
      if (withdrawRule3 == null) {
        break missingId;
      }

      id = R.id.withdraw_rule_4;
      AppCompatTextView withdrawRule4 = rootView.findViewById(id);
      if (withdrawRule4 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order; several share AppCompatTextView, so a
      // swap would compile but bind the wrong views.
      return new ActivityWithdrawalBinding((LinearLayoutCompat) rootView, accountEt,
          accountTypeLayout, accountTypeTv, balanceTv, cashEt, coinsArea, titlebar, userIdTv,
          withdrawBtn, withdrawRule1, withdrawRule2, withdrawRule3, withdrawRule4);
    }
    // Resolves the numeric id to its resource name for the message, using the Resources taken from
    // the root view itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
