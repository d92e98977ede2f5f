/*
 * Shows a non-cancelable notice whose text comes from the minimum-charge constants, with one
 * got-it button. initData picks the message text. The button dismisses the dialog and then informs
 * a host, found through the target fragment or else the activity.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.DialogMinimumChargeCallBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class MinimumChargeCallDialog extends DialogFragment implements View.OnClickListener{
    private DialogMinimumChargeCallBinding mBinding;

    private MinimumChargeCallDialogCallback mCallback;


    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        MinimumChargeCallDialog dialog = MinimumChargeCallDialog.newInstance();
        // Not cancelable, so back presses and outside taps do not close it; the got-it button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(FragmentManager fragmentManager, Fragment targetFragment,
                                            int requestCode, String tag) {
        MinimumChargeCallDialog dialog = MinimumChargeCallDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static MinimumChargeCallDialog newInstance() {
        Bundle args = new Bundle();
        MinimumChargeCallDialog fragment = new MinimumChargeCallDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is full width with wrapped height and no gravity, so it keeps the dialog's
        // default position. The ColorDrawable with no color makes the background transparent.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogMinimumChargeCallBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter(){
        mBinding.gotItTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData(){
        String desc;
        // A non-empty preset message wins. Otherwise the call_fialed_desc string is formatted with
        // MINIMUM_CHARGE as its argument.
        if(!TextUtils.isEmpty(Constants.MINIMUM_CHARGE_STRING)){
            desc = Constants.MINIMUM_CHARGE_STRING;
        }else{
            desc = String.format(getString(R.string.call_fialed_desc), "" + Constants.MINIMUM_CHARGE);
        }
        mBinding.descTv.setText(desc);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // The target fragment takes precedence. When it is set but is not a
        // MinimumChargeCallDialogCallback, the activity is not checked and no callback happens.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof MinimumChargeCallDialogCallback) {
                mCallback = (MinimumChargeCallDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof MinimumChargeCallDialogCallback) {
                mCallback = (MinimumChargeCallDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any click dismisses first. Only the got_it_tv view then reaches the callback, and only
        // if a host was found.
        dismiss();
        int id = view.getId();
        if (id == R.id.got_it_tv) {
            // 确定按钮
            if(mCallback != null){
                mCallback.onMinimumChargeCallDialogGotItClick();
            }
        }
    }

    public interface MinimumChargeCallDialogCallback{
        void onMinimumChargeCallDialogGotItClick();
    }
}
