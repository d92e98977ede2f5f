/*
 * Shows a bottom-sheet confirmation for a withdrawal, using an account and an amount passed in
 * through the fragment arguments. The two show helpers build the dialog with newInstance. onCreate
 * unpacks the arguments, onCreateView shapes the window and inflates the binding, and
 * onViewCreated wires the buttons, resolves the callback and fills the text. Confirming dismisses
 * the dialog and hands the account bean read from the arguments to the callback. Cancelling only
 * dismisses.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.WithdrawAccountBean;
import com.ixvitix.lovechat.databinding.DialogWithdrawConfirmDialogBinding;

/**
 * Create instances through newInstance so the account and amount live in the arguments bundle,
 * which the framework restores when it rebuilds the fragment.
 */
public class WithdrawConfirmDialog extends DialogFragment {
    private DialogWithdrawConfirmDialogBinding mBinding;
    private WithdrawAccountBean mAccountBean;
    private String mAmount;
    /**
     * This field is not saved; initCallbackListener resolves it again each time the view is
     * created.
     */
    private OnWithdrawConfirmCallback mCallback;

    private static final String ACCOUNT_DATA = "account_data";
    private static final String AMOUNT_TEXT = "amount_text";

    public static void showDialogInActivity(WithdrawAccountBean data, String amount,FragmentManager fm, String tag){
        WithdrawConfirmDialog withdrawConfirmDialog = newInstance(data, amount);
        withdrawConfirmDialog.setCancelable(true);
        withdrawConfirmDialog.show(fm,tag);
    }

    /**
     * Registers the given fragment as the target, so initCallbackListener picks it over the host
     * activity. The requestCode is stored with it but nothing in this class reads it.
     */
    public static void showDialogInFragment(WithdrawAccountBean data, String amount, Fragment fragment,FragmentManager fm, int requestCode, String tag){
        WithdrawConfirmDialog withdrawConfirmDialog = newInstance(data, amount);
        withdrawConfirmDialog.setTargetFragment(fragment,requestCode);
        withdrawConfirmDialog.setCancelable(true);
        withdrawConfirmDialog.show(fm,tag);
    }


    /**
     * A restored DialogFragment is rebuilt with its no-argument constructor plus its arguments, so
     * both values go into the bundle rather than into fields.
     */
    public static WithdrawConfirmDialog newInstance(WithdrawAccountBean data, String amount) {
        Bundle args = new Bundle();
        args.putParcelable(ACCOUNT_DATA,data);
        args.putString(AMOUNT_TEXT,amount);
        WithdrawConfirmDialog fragment = new WithdrawConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mAccountBean = arguments.getParcelable(ACCOUNT_DATA);
            // A missing amount becomes the empty string, so the amount view shows blank rather
            // than null.
            mAmount = arguments.getString(AMOUNT_TEXT,"");
        }
    }

    public interface OnWithdrawConfirmCallback{
        void onConfirmClick(WithdrawAccountBean accountBean);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content view is set, and
        // DialogFragment sets that content only after onCreateView returns, so the window is
        // shaped here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity anchor the dialog to the bottom edge of
        // the screen, and the action-sheet animation style is applied with them.
        wlp.gravity = Gravity.BOTTOM;
        wlp.windowAnimations =  R.style.ActionSheetDialogAnimation;//设置dialog 的动画
        window.setAttributes(wlp);
        // A ColorDrawable built with no color is transparent, so it replaces the themed dialog
        // frame and only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogWithdrawConfirmDialogBinding.inflate(inflater,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        // The dialog is dismissed before the callback runs; with no callback resolved, confirming
        // only closes it.
        mBinding.confirmTv.setOnClickListener(v->{
            dismiss();
            if(mCallback != null){
                mCallback.onConfirmClick(mAccountBean);
            }
        });
        mBinding.cancelTv.setOnClickListener(v->{
            dismiss();
        });
        // This runs after the listeners are set but before any tap can arrive, so mCallback is in
        // place by the first click.
        initCallbackListener();
    }

    private void initData() {

        // accountType 0 and 1 each pick their own string resource, and any other value shows an
        // empty label; for example, 2 gives "".
        String accountType = mAccountBean.accountType == 0 ? getString(R.string.account_type_paypal) :
                mAccountBean.accountType == 1 ? getString(R.string.account_type_payoneer) : "";
        mBinding.accountTypeTv.setText(accountType);
        mBinding.accountNumberTv.setText(mAccountBean.account);
        mBinding.cashTv.setText(mAmount);
    }

    private void initCallbackListener(){
        //先找TargetFragment
        if(getTargetFragment() != null){
            // If a target fragment exists but does not implement the interface, the activity is
            // not tried and mCallback stays null.
            if(getTargetFragment() instanceof  OnWithdrawConfirmCallback){
                mCallback = (OnWithdrawConfirmCallback) getTargetFragment();
            }
        }else{
            //找Activity
            if(getActivity() instanceof  OnWithdrawConfirmCallback){
                mCallback = (OnWithdrawConfirmCallback) getActivity();
            }
        }
    }
}
