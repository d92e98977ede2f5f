/*
 * Bottom sheet offering video call, voice call and cancel, with a price shown in each call row.
 * The prices arrive as strings through fragment arguments, are read in onCreate, and are inserted
 * into one shared format string after the view is created. A tap that is not a rapid repeat
 * dismisses the sheet and reports which row was chosen to the target fragment, or to the activity
 * when no target is set, if that host implements the callback.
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
import com.ixvitix.lovechat.databinding.DialogCallSelectSheetBottomBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;

/**
 * 底部弹窗-呼叫选择（Bottom）
 */
public class CallSelectBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogCallSelectSheetBottomBinding mBinding;
    private CallSelectDialogCallback mCallback;
    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String ITEM_VIDEO_PIRCE_KEY = "item_video_price_key";
    private static final String ITEM_VOICE_PIRCE_KEY = "item_voice_price_key";
    /**
     * Price text as received, or "0" when the argument is missing or null.
     */
    private String mVideoPrice;
    private String mVoicePrice;

    /**
     * The two strings reach mVideoPrice and mVoicePrice through the arguments; the sheet is
     * cancelable and, with no target fragment, reports to the activity.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag, String videoPriceKey, String voicePriceKey) {
        CallSelectBottomDialog dialog = CallSelectBottomDialog.newInstance(videoPriceKey, voicePriceKey);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(Fragment targetFragment, FragmentManager fragmentManager, int requestCode, String tag, String videoPriceKey, String voicePriceKey) {
        CallSelectBottomDialog dialog = CallSelectBottomDialog.newInstance(videoPriceKey, voicePriceKey);
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static CallSelectBottomDialog newInstance(String videoPriceKey, String voicePriceKey) {
        Bundle args = new Bundle();
        args.putString(ITEM_VIDEO_PIRCE_KEY, videoPriceKey);
        args.putString(ITEM_VOICE_PIRCE_KEY, voicePriceKey);
        CallSelectBottomDialog dialog = new CallSelectBottomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString with a default returns "0" both when the key is absent and when
            // null was stored, so the rows never show "null".
            mVideoPrice = getArguments().getString(ITEM_VIDEO_PIRCE_KEY, "0");
            mVoicePrice = getArguments().getString(ITEM_VOICE_PIRCE_KEY, "0");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 DialogFragment
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());//设置透明背景色
        mBinding = DialogCallSelectSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.videoCallLayout.setOnClickListener(this);
        mBinding.voiceCallLayout.setOnClickListener(this);
        mBinding.cancelLayout.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // String.format inserts each price string into the call_select_price resource; both rows
        // share that resource and differ only in the value.
        String videoPrice = String.format(getString(R.string.call_select_price), mVideoPrice);
        String voicePrice = String.format(getString(R.string.call_select_price), mVoicePrice);
        mBinding.videoPriceTv.setText(videoPrice);
        mBinding.voicePriceTv.setText(voicePrice);
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A set target fragment takes precedence; if it lacks the interface, mCallback stays null
        // and the activity is ignored.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof CallSelectDialogCallback) {
                mCallback = (CallSelectDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof CallSelectDialogCallback) {
                mCallback = (CallSelectDialogCallback) getActivity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap returns before dismiss, so the sheet stays open and no callback fires
        // for that tap.
        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        // Any accepted tap dismisses first, then routes by id; the cancel row notifies the host,
        // while back or outside cancellation calls no method in this class.
        dismiss();
        int id = v.getId();
        if (id == R.id.video_call_layout) {
            if (mCallback != null) {
                mCallback.callSelectDialogVideoClick();
            }
        } else if (id == R.id.voice_call_layout) {
            if (mCallback != null) {
                mCallback.callSelectDialogVoiceClick();
            }
        } else if (id == R.id.cancel_layout) {
            if (mCallback != null) {
                mCallback.callSelectDialogCancelClick();
            }
        }
    }

    /**
     * Each method is called at most once per accepted tap, after the sheet has been dismissed.
     */
    public interface CallSelectDialogCallback {
        void callSelectDialogVideoClick();

        void callSelectDialogVoiceClick();

        void callSelectDialogCancelClick();
    }
}
