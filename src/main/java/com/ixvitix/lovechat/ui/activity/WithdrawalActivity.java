/*
 * Withdrawal form. It shows the local balance and user ID, fills in the last saved account, checks
 * the entered amount, and asks for confirmation in a dialog. Confirming submits the request. A
 * non-empty reply triggers a user-info refresh, and that refresh's response opens the success
 * dialog. Pressing OK on success saves the confirmed account as the default and closes the screen.
 */
package com.ixvitix.lovechat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.bean.WithdrawAccountBean;
import com.ixvitix.lovechat.databinding.ActivityWithdrawalBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.WithdrawConfirmDialog;
import com.ixvitix.lovechat.ui.dialog.WithdrawResultDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.viewmodel.WithdrawViewModel;
import com.google.gson.Gson;
import com.yeahlead.lib_mmkv.manager.MMKVManager;

public class WithdrawalActivity extends BaseActivity<WithdrawViewModel> implements WithdrawConfirmDialog.OnWithdrawConfirmCallback, WithdrawResultDialog.WithdrawResultDialogCallback {
	/**
	 * Lets actionSheetBottomDialogItemClick tell this picker apart from other action sheets
	 * handled by the base class.
	 */
	private static final int ACCOUNT_TYPE_DIALOG_ID = 100;

	private ActivityWithdrawalBinding mBinding;

	/**
	 * Account type sent to the server; 1 matches the label set in initData before any saved
	 * account is loaded.
	 */
	private int mAccountType = 1;
	/**
	 * Stored when validation starts and read later in onConfirmClick, since the confirm callback
	 * carries only the account.
	 */
	private String mAmount;
	/**
	 * Kept until the success dialog's OK, which is the only place it is saved.
	 */
	private WithdrawAccountBean mCurAccountBean;

	public static void startWithdrawalActivity(Context context) {
		Intent intent = new Intent(context, WithdrawalActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initView() {
		mBinding = ActivityWithdrawalBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
	}

	@Override
	protected void initObserver() {
		super.initObserver();
		mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
			@Override
			public void onChanged(UserDetailsBean bean) {
				// This response follows a successful submit, so it closes the loading state and
				// shows success.
				dismssLoading();
				showWithdrawResultDialog(true);
			}
		});
		mViewModel.getSubmitWithdrawLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String msg) {
				// A non-empty message is treated as success; an empty one shows the failure
				// dialog.
				if (!TextUtils.isEmpty(msg)) {
					mViewModel.getSelfUserInfo();
				} else {
					showWithdrawResultDialog(false);
				}
			}
		});
	}

	@Override
	protected void initListener() {
		mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
		mBinding.titlebar.setRightTvClickListener(view -> {
			if (FastDoubleClickUtils.isFastDoubleClick()) {
				return;
			}
			WithdrawListActivity.startWithdrawListActivity(mContext);
		});

		mBinding.accountTypeLayout.setOnClickListener(v -> showAccountTypeBottomSheet());
		mBinding.withdrawBtn.setOnClickListener(v -> {
			if (FastDoubleClickUtils.isFastDoubleClick()) {
				return;
			}

			checkWithdrawInfo();
		});
	}

	@Override
	protected void initData() {
		mBinding.titlebar.setTitlebarTitle(getString(R.string.withdrawal_title));
		mBinding.titlebar.setRightText(getString(R.string.history_title));
		mBinding.titlebar.setRightTextColor(ContextCompat.getColor(mContext, R.color.color_main_font));
		mBinding.titlebar.getRightTV().setTypeface(Typeface.DEFAULT);
		mBinding.titlebar.showRightTextView();

		mBinding.accountTypeTv.setText(String.format(getString(R.string.withdraw_account_label_text), getString(R.string.account_type_payoneer)));

		showUserBalance();
	}

	private void showUserBalance() {
		UserDetailsBean currentUser = UserManager.getUserFormLocal();
		mBinding.balanceTv.setText("" + currentUser.userBaseInfoVo.coins);
		mBinding.userIdTv.setText("" + currentUser.userBaseInfoVo.id);

		// Loads the account saved after the last successful withdrawal and restores its type and
		// account text.
		String accountJson = MMKVManager.getInstance().getString("withdraw_account_latest_key");
		if (!TextUtils.isEmpty(accountJson)) {
			WithdrawAccountBean accountBean = new Gson().fromJson(accountJson, WithdrawAccountBean.class);
			mAccountType = accountBean.accountType;
			// Only types 0 and 1 change the label; other values keep the default label but still
			// set mAccountType.
			if (accountBean.accountType == 0) {
				mBinding.accountTypeTv.setText(String.format(getString(R.string.withdraw_account_label_text), getString(R.string.account_type_paypal)));
			} else {
				if (accountBean.accountType == 1) {
					mBinding.accountTypeTv.setText(String.format(getString(R.string.withdraw_account_label_text), getString(R.string.account_type_payoneer)));
				}
			}
			mBinding.accountEt.setText(accountBean.account);
		}
	}

	private void showAccountTypeBottomSheet() {
		NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "account_type", getString(R.string.withdraw_sheet_dialog_title), new String[]{getString(R.string.account_type_payoneer), getString(R.string.account_type_paypal),}, getString(R.string.app_cancel), ACCOUNT_TYPE_DIALOG_ID);
	}

	@Override
	public void actionSheetBottomDialogItemClick(int dialogId, int pos, String tag) {
		if (dialogId == ACCOUNT_TYPE_DIALOG_ID) {
			// 0为Payoneer 1为PayPal
			if (pos == 0) {
				mAccountType = 1;
			} else if (pos == 1) {
				mAccountType = 0;
			}
			mBinding.accountTypeTv.setText(String.format(getString(R.string.withdraw_account_label_text), tag));
		} else {
			super.actionSheetBottomDialogItemClick(dialogId, pos, tag);
		}
	}

	/**
	 * The amount must be a whole number, at least 4000, not above the local coin balance, and a
	 * multiple of 1000. For example, with 7000 coins, 6000 passes, 5500 fails the multiple check,
	 * and 8000 fails the balance check.
	 */
	private void checkWithdrawInfo() {
		String amount = mBinding.cashEt.getText().toString().trim();
		mAmount = amount;
		if (TextUtils.isEmpty(amount)) {
			toast(getString(R.string.input_withdraw_money_tip));
			return;
		}
		int i;
		try {
			i = Integer.parseInt(amount);
		} catch (NumberFormatException e) {
			toast(getString(R.string.withdrawal_top_tip));
			return;
		}
		if (i < 4000) {
			toast(getString(R.string.input_withdraw_money_must_less_than_4000));
			return;
		}
		int coins = UserManager.getUserFormLocal().userBaseInfoVo.coins;
		if (i > coins) {
			toast(getString(R.string.withdrawal_top_tip));
			return;
		}

		if (i % 1000 != 0) {
			toast(getString(R.string.withdrawal_amount_integer_of_1000));
			return;
		}

		String account = mBinding.accountEt.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			toast(getString(R.string.input_withdraw_account_tip));
			return;
		}

		// The amount passes on as the trimmed text, not the parsed number.
		showConfirmDialog(new WithdrawAccountBean(mAccountType, account), amount);
	}

	private void showConfirmDialog(WithdrawAccountBean accountBean, String amount) {
		WithdrawConfirmDialog.showDialogInActivity(accountBean, amount, getSupportFragmentManager(), "withdraw_confirm_dialog");
	}

	@Override
	public void onConfirmClick(WithdrawAccountBean accountBean) {
		// Remembered so it can be saved only if the withdrawal succeeds.
		mCurAccountBean = accountBean;
		submitWithdraw(mAmount, accountBean.account, accountBean.accountType);
	}

	private void submitWithdraw(String amount, String account, int accountType) {
		showLoading();
		mViewModel.submitWithdraw(amount, account, accountType);
	}

	private void showWithdrawResultDialog(boolean isSuccess) {
		WithdrawResultDialog.showDialogInActivity(isSuccess, getSupportFragmentManager(), "withdraw_result_dialog");
	}

	@Override
	public void onWithdrawResultOkClick(boolean isSuccess) {
		if (isSuccess) {
			// Only success saves the account and closes the screen; after a failure the form stays
			// open.
			MMKVManager.getInstance().putString("withdraw_account_latest_key", new Gson().toJson(mCurAccountBean));
			finish();
		}
	}
}
