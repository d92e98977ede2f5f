/*
 * Shows a result dialog that cannot be cancelled, whose icon, title and description follow a
 * success flag passed through the fragment arguments. The show helpers create it with newInstance
 * and turn off cancelling, so the OK button is the one wired way to close it. onCreate reads the
 * flag, onCreateView sizes the window, and onViewCreated binds the button, resolves the callback
 * and fills the views. Tapping OK dismisses the dialog and reports the same flag back to the
 * callback.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.ixvitix.lovechat.databinding.DialogWithdrawResultBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class WithdrawResultDialog extends DialogFragment implements View.OnClickListener {

    private DialogWithdrawResultBinding mBinding;

    /**
     * Any view routed to this handler dismisses the dialog, but only ok_tv reaches the callback,
     * which gets the flag read in onCreate.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if(v.getId() == R.id.ok_tv){
            if(mCallback != null){
                mCallback.onWithdrawResultOkClick(mSuccess);
            }
        }
    }

    public interface WithdrawResultDialogCallback{
        public void onWithdrawResultOkClick(boolean isSuccess);
    }


    /**
     * Set in initCallbackListener each time the view is created. It stays null when neither the
     * target fragment nor the activity implements the interface.
     */
    private WithdrawResultDialogCallback mCallback;
    private static final String PARAM_STATUS = "param_status";
    /**
     * Stays false unless the arguments say otherwise; false is also the fallback when the key is
     * missing.
     */
    private boolean mSuccess;

    public static void showDialogInActivity(boolean isSuccess,FragmentManager fm, String tag){
        WithdrawResultDialog withdrawResultDialog = newInstance(isSuccess);
        // With cancelling off, back presses and outside taps leave the dialog open until OK is
        // tapped.
        withdrawResultDialog.setCancelable(false);
        withdrawResultDialog.show(fm,tag);
    }

    public static void showDialogInFragment(boolean isSuccess,FragmentManager fm, Fragment fragment, int requestCode, String tag){
        WithdrawResultDialog withdrawResultDialog = newInstance(isSuccess);
        // When the callback is resolved, the target fragment takes precedence over the host
        // activity.
        withdrawResultDialog.setTargetFragment(fragment,requestCode);
        withdrawResultDialog.setCancelable(false);
        withdrawResultDialog.show(fm,tag);
    }


    public static WithdrawResultDialog newInstance(boolean isSuccess) {
        Bundle args = new Bundle();
        args.putBoolean(PARAM_STATUS,isSuccess);
        WithdrawResultDialog fragment = new WithdrawResultDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if(arguments != null){
            mSuccess = arguments.getBoolean(PARAM_STATUS,false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the content view is set, which happens after this
        // method returns. No gravity or animation is set, so the theme defaults apply to both.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // A ColorDrawable with no color is transparent, so it drops the themed dialog frame around
        // the inflated layout.
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogWithdrawResultBinding.inflate(inflater,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();

        initData();
    }

    private void initListenter() {
        mBinding.okTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // The flag picks one complete set of icon, title and description, so the views never mix
        // success and failure resources.
        if(mSuccess){
            mBinding.iconIv.setImageResource(R.drawable.withdraw_success_icon);
            mBinding.titleTv.setText(R.string.withdraw_success_dialog_title);
            mBinding.descTv.setText(R.string.withdraw_success_dialog_desc);
        }else{
            mBinding.iconIv.setImageResource(R.drawable.withdraw_failure_icon);
            mBinding.titleTv.setText(R.string.withdraw_failure_dialog_title);
            mBinding.descTv.setText(R.string.withdraw_failure_dialog_desc);
        }
    }


    private void initCallbackListener(){
        //先找TargetFragment
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if(getTargetFragment() != null){
            // A target that does not implement the interface leaves mCallback null, and the
            // activity is not consulted in that case.
            if(getTargetFragment() instanceof WithdrawResultDialogCallback){
                mCallback = (WithdrawResultDialogCallback) getTargetFragment();
            }
        }else{
            //找Activity
            if(getActivity() instanceof WithdrawResultDialogCallback){
                mCallback = (WithdrawResultDialogCallback) getActivity();
            }
        }
    }
}
