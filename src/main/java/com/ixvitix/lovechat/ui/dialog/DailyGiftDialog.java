/*
 * Shows a non-cancelable daily gift summary built from a parcelable gift bean and reports the
 * acknowledge tap. newInstance stores the bean in the arguments and onCreate restores it.
 * onCreateView styles the window and inflates the binding, and onViewCreated then wires the
 * button, resolves the callback and fills the text lines. Whether the coin line appears depends on
 * the locally stored user's gender, which UserManager supplies when the view is built. Tapping the
 * button dismisses the dialog and then notifies the target fragment or activity that implements
 * the callback.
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
import com.ixvitix.lovechat.bean.DailyGiftBean;
import com.ixvitix.lovechat.databinding.DialogDailyGiftBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.yeahlead.lib_logger.manager.LoggerManager;

public class DailyGiftDialog extends DialogFragment implements View.OnClickListener {

    private DialogDailyGiftBinding mBinding;
    private DailyGiftDialogCallback mCallback;

    private static final String DIALOG_DATA = "dialog_data";

    private DailyGiftBean mDailyGiftBean;

    /**
     * No target fragment is set, so only an activity implementing DailyGiftDialogCallback receives
     * the tap.
     */
    public static void showDialogInActivity(@NonNull DailyGiftBean dailyGiftBean, @NonNull FragmentManager fragmentManager, @Nullable String tag) {
        DailyGiftDialog dialog = DailyGiftDialog.newInstance(dailyGiftBean);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Setting the target fragment makes it the callback host in place of the activity.
     */
    public static void showDialogInFragment(@NonNull DailyGiftBean dailyGiftBean, @NonNull FragmentManager fragmentManager, @NonNull Fragment targetFragment, int targetRequestCode, @Nullable String tag) {
        DailyGiftDialog dialog = DailyGiftDialog.newInstance(dailyGiftBean);
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static DailyGiftDialog newInstance(@NonNull DailyGiftBean dailyGiftBean) {
        Bundle args = new Bundle();
        args.putParcelable(DIALOG_DATA, dailyGiftBean);
        DailyGiftDialog dialog = new DailyGiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The field stays null when there are no arguments, and initData reads its fields
            // directly, so the dialog depends on being created through newInstance.
            mDailyGiftBean = arguments.getParcelable(DIALOG_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated, because window features
        // can't be changed once content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A transparent ColorDrawable lets the layout supply the visible background.
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogDailyGiftBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.gotItTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // A gender value of 1 hides the coin line with GONE, so it takes no space. Any other value
        // shows it with dailyCoins appended to the prefix string; for example, 20 coins yields the
        // prefix immediately followed by "20".
        if (UserManager.getUserFormLocal().userBaseInfoVo.gender == 1) {
            // 不展示每日赠送金币
            mBinding.dailyCoinsTv.setVisibility(View.GONE);
        } else {
            // 展示每日赠送金币
            mBinding.dailyCoinsTv.setVisibility(View.VISIBLE);
            mBinding.dailyCoinsTv.setText(getString(R.string.daily_git_coins_prefix) + mDailyGiftBean.dailyCoins);
        }
        // The free call and say-hi counts are shown for every user, each appended directly after
        // its prefix string.
        mBinding.dailyFreecallTv.setText(getString(R.string.daily_git_freecall_prefix) + mDailyGiftBean.freeCallTimes);
        mBinding.dailySayhiTv.setText(getString(R.string.daily_git_sayhi_prefix) + mDailyGiftBean.freeSayHiTimes);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // The target fragment, when set, is the sole candidate. Only when there is none does the
        // activity become the callback, and only if it implements the interface.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof DailyGiftDialogCallback) {
                mCallback = (DailyGiftDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof DailyGiftDialogCallback) {
                mCallback = (DailyGiftDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the id check, so a missing callback still leaves the tap
        // able to dismiss it.
        dismiss();
        if (v.getId() == R.id.got_it_tv) {
            if (mCallback != null) {
                mCallback.onGotItClick();
            }
        }
    }

    public interface DailyGiftDialogCallback {

        void onGotItClick();
    }
}
