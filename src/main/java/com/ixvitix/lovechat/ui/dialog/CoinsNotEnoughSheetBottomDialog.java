/*
 * Bottom sheet offering a task entry and a wallet entry that are forwarded to a host, and logging
 * which source opened it. The source string travels through the arguments into mFromSource. Once
 * the view exists, a non-empty source is sent as an "Intercept" event with an "Intercept.Source"
 * parameter. A tap on either entry closes the sheet and then calls the matching callback method,
 * resolved from the target fragment or else the activity.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvitix.lovechat.databinding.DialogCoinsNotEnoughSheetBottomBinding;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Map;

public class CoinsNotEnoughSheetBottomDialog extends DialogFragment implements View.OnClickListener  {

    private static final String PARAM_FROM_SOURCE = "param_from_source";

    private DialogCoinsNotEnoughSheetBottomBinding mBinding;
    private CoinsNotEnoughSheetBottomDialogCallback mCallback;

    private String mFromSource;

    public static void showDialogInActivity(String fromSource, FragmentManager fragmentManager, String tag) {
        CoinsNotEnoughSheetBottomDialog dialog = newInstance(fromSource);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInActivityAllowingStateLoss(String fromSource, FragmentManager fragmentManager, String tag) {
        CoinsNotEnoughSheetBottomDialog dialog = newInstance(fromSource);
        dialog.setCancelable(true);
        // Adds the dialog through commitAllowingStateLoss, so it can be shown after the host has
        // saved its state, where the plain commit behind show would throw. The addition may then
        // be lost if the host is restored.
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public static void showDialogInFragment(String fromSource, Fragment parentFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        CoinsNotEnoughSheetBottomDialog dialog = newInstance(fromSource);
        // initCallbackListener checks the target fragment set here before the activity, so that
        // fragment receives the entry taps.
        dialog.setTargetFragment(parentFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static CoinsNotEnoughSheetBottomDialog newInstance(String fromSource) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_FROM_SOURCE, fromSource);
        CoinsNotEnoughSheetBottomDialog dialog = new CoinsNotEnoughSheetBottomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mFromSource stays null when no source was given, and initData then sends no tracking
            // event.
            mFromSource = getArguments().getString(PARAM_FROM_SOURCE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window gets no title and no decor padding, full width with content height, anchored
        // at the bottom with the sheet animation style, and a default ColorDrawable background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation; //添加动画
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogCoinsNotEnoughSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        // The close icon only dismisses; it does not go through onClick, so the double-tap guard
        // does not apply to it.
        mBinding.closeIv.setOnClickListener(view -> {
            dismiss();
        });
        mBinding.taskLayout.setOnClickListener(this);
        mBinding.walletLayout.setOnClickListener(this);

        initCallbackListener();
    }

    /**
     * Wraps the single parameter in a one-entry map for AppUploadEventUtils. For example,
     * ("Intercept", "Intercept.Source", "profile") sends the map {Intercept.Source=profile}.
     */
    protected void trackEvent(String event, String param, String value) {
        Map<String, Object> values = new HashMap<>();
        values.put(param, value);
        AppUploadEventUtils.trackEvent(event, values);
    }

    /**
     * Sends the event name alone, with no parameter map.
     */
    protected void trackEvent(String event) {
        AppUploadEventUtils.trackEvent(event);
    }

    private void initData() {
        // A null or empty source sends nothing. Otherwise the event goes out once each time the
        // view is created.
        if (!TextUtils.isEmpty(mFromSource)) {
            trackEvent("Intercept", "Intercept.Source", mFromSource);
        }
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // When a target fragment is set it is the only candidate, so a target lacking the
        // interface leaves mCallback null even if the activity implements it.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof CoinsNotEnoughSheetBottomDialogCallback) {
                mCallback = (CoinsNotEnoughSheetBottomDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof CoinsNotEnoughSheetBottomDialogCallback) {
            mCallback = (CoinsNotEnoughSheetBottomDialogCallback) getActivity();
        }

    }

    @Override
    public void onClick(View v) {
        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }

        // The sheet closes before dispatch, so either entry closes it even when no callback was
        // found. The view id then selects the task or wallet method.
        dismiss();

        int id = v.getId();
        if (id == R.id.task_layout) {
            if (mCallback != null) {
                mCallback.coinsNotEnoughSheetBottomDialogTaskClick();
            }
        } else if (id == R.id.wallet_layout) {
            if (mCallback != null) {
                mCallback.coinsNotEnoughSheetBottomDialogWalletClick();
            }
        }
    }

    public interface CoinsNotEnoughSheetBottomDialogCallback {
        void coinsNotEnoughSheetBottomDialogTaskClick();

        void coinsNotEnoughSheetBottomDialogWalletClick();
    }
}
