/*
 * Shows a bottom sheet before a call with the other user's avatar and name, the current user's
 * coin balance and a price tip, then reports Skip or Continue to a host callback. newInstance
 * packs the other user, a free-call flag and a call type into the arguments, and onCreate unpacks
 * them. initData picks the tip text and analytics event from the flag and the type: type 0 means
 * video and any other value means audio. For free calls a 10-second ring animation counts down and
 * closes the sheet when it runs out, unless a button tap or destruction has already set
 * mUserClose. onDestroy cancels the animator so it stops with the fragment.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.DialogVideoCallCoinsTipBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Map;

public class VideoCallCoinsTipDialog extends DialogFragment implements View.OnClickListener {

    private static final String USER_KEY = "user_key";
    private static final String FREE_CALL_KEY = "free_call_key";
    private static final String CALL_TYPE_KEY = "call_type_key";

    private DialogVideoCallCoinsTipBinding mBinding;
    private VideoCallCoinsTipDialogCallback mCallback;

    private UserDetailsBean mOtherUser;
    private boolean mFreeCall;
    private int mCallType;
    private ObjectAnimator mProgressAnimator;
    /**
     * Set to true by onClick and onDestroy and never reset, so the end listener can tell a
     * countdown that ran out from one that was cut short.
     */
    private boolean mUserClose;


    public static void showDialogInActivity(FragmentManager fragmentManager, String tag,
                                            UserDetailsBean otherUser, boolean freeCall, int callType) {
        VideoCallCoinsTipDialog dialog = newInstance(otherUser, freeCall, callType);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    /**
     * Uses commitAllowingStateLoss, so the sheet can be added even after the host has saved its
     * state; such an add may be lost if that saved state is later restored.
     */
    public static void showDialogInActivityAllowingStateLoss(FragmentManager fragmentManager, String tag,
                                             UserDetailsBean otherUser, boolean freeCall, int callType) {
        VideoCallCoinsTipDialog dialog = newInstance(otherUser, freeCall, callType);
        dialog.setCancelable(false);
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }


    public static void showDialogInFragment(Fragment fragment,
                                            FragmentManager fragmentManager, int requestCode, String tag,
                                            UserDetailsBean otherUser, boolean freeCall, int callType) {
        VideoCallCoinsTipDialog dialog = newInstance(otherUser, freeCall, callType);
        dialog.setTargetFragment(fragment, requestCode);
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    public static VideoCallCoinsTipDialog newInstance(UserDetailsBean otherUser, boolean freeCall, int callType) {
        Bundle args = new Bundle();
        args.putParcelable(USER_KEY, otherUser);
        args.putBoolean(FREE_CALL_KEY, freeCall);
        args.putInt(CALL_TYPE_KEY, callType);
        VideoCallCoinsTipDialog fragment = new VideoCallCoinsTipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOtherUser = bundle.getParcelable(USER_KEY);
            mFreeCall = bundle.getBoolean(FREE_CALL_KEY, false);
            mCallType = bundle.getInt(CALL_TYPE_KEY, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // The window animation comes from the ActionSheetDialogAnimation style. Gravity BOTTOM
        // with full width docks the sheet at the bottom edge.
        layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable());
        mBinding = DialogVideoCallCoinsTipBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }


    private void initListenter() {
        mBinding.skipTv.setOnClickListener(this);
        mBinding.continueTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Without the other user there is nothing to show, so the sheet closes at once. The lines
        // below read userBaseInfoVo from the user directly.
        if (mOtherUser == null) {
            dismiss();
            return;
        }
        // Concatenating with an empty string turns the numeric balance into text, so a balance of
        // 250 is shown as "250".
        mBinding.coinsTv.setText("" + UserManager.getUserCoins());
        ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar,
                mOtherUser.userBaseInfoVo.avatar, R.drawable.picture_image_placeholder);
        mBinding.nameTv.setText(mOtherUser.userBaseInfoVo.name);

        if (mFreeCall) {
            mBinding.ringProgress.setVisibility(View.VISIBLE);
            startProgressCountdown();
            String text = getString(R.string.video_call_coins_tip_new);
            int coins;
            // Type 0 selects the video price and the "Videochating" source value; any other type
            // selects the audio price and "Voicechating". The price is passed as a string into the
            // format resource, so a videoPrice of 60 fills the placeholder with "60".
            if (mCallType == 0) {
                trackEvent("FreeCountdown", "FreeCountdown.Soure", "Videochating");
                coins = mOtherUser.userBaseInfoVo.videoPrice;
            } else {
                trackEvent("FreeCountdown", "FreeCountdown.Soure", "Voicechating");
                coins = mOtherUser.userBaseInfoVo.audioPrice;
            }
            mBinding.tipTv.setText(String.format(text, coins + ""));
        } else {
            if (mCallType == 0) {
                trackEvent("Countdown", "Countdown.Soure", "Videochating");
            } else {
                trackEvent("Countdown", "Countdown.Soure", "Voicechating");
            }
            // Paid calls hide the ring, show a fixed tip and never start the animator. The sheet
            // therefore stays open until a button is tapped or the host removes it.
            mBinding.ringProgress.setVisibility(View.GONE);
            String text = getString(R.string.video_call_coins_tip_normal);
            mBinding.tipTv.setText(text);
        }
    }

    /**
     * Wraps a single key/value pair in a map for the event uploader; the overload below sends an
     * event with no parameters.
     */
    protected void trackEvent(String eventId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        AppUploadEventUtils.trackEvent(eventId, map);
    }

    protected void trackEvent(String eventId) {
        AppUploadEventUtils.trackEvent(eventId);
    }


    private void startProgressCountdown() {
        // Animates the ring view's "percent" property from 0 to 100 linearly over 10000 ms through
        // its float setter, so each second adds 10 percent.
        mProgressAnimator = ObjectAnimator.ofFloat(mBinding.ringProgress, "percent", 0f, 100f);
        mProgressAnimator.setDuration(10000L);
        mProgressAnimator.setRepeatMode(ValueAnimator.RESTART);
        mProgressAnimator.setInterpolator(new LinearInterpolator());

        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                long currentPlayTime = animation.getCurrentPlayTime();
                LoggerManager.getInstance().e("currentPlayTime = " + currentPlayTime);
                // Integer division gives the whole seconds left: at 0 ms it shows 10, at 2500 ms
                // it shows 7500 / 1000 = 7, and from 9001 ms on it shows 0.
                mBinding.countDownTv.setText((10000L - currentPlayTime) / 1000 + "");
            }
        });

        mProgressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also calls onAnimationEnd. mUserClose keeps a button tap or onDestroy
                // from triggering a second dismiss here. The countdown may end with the app in the
                // background, after the host has saved its state.
                if (!mUserClose) {
                    if (mFreeCall) {
                        dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mProgressAnimator.start();
    }


    private void stopProgressCountdown() {
        // Cancels only an animator that is still running, and clears the field after cancelling so
        // a later call does nothing.
        if (mProgressAnimator != null && mProgressAnimator.isRunning()) {
            mProgressAnimator.cancel();
            mProgressAnimator = null;
        }
    }


    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        // A target fragment, when set, takes precedence. If it does not implement the callback,
        // the activity is not consulted and button taps only close the sheet.
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof VideoCallCoinsTipDialogCallback) {
                mCallback = (VideoCallCoinsTipDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof VideoCallCoinsTipDialogCallback) {
                mCallback = (VideoCallCoinsTipDialogCallback) getActivity();
            }
        }
    }


    @Override
    public void onDestroy() {
        // The flag must be true before stopProgressCountdown runs, because the cancel inside it
        // reaches the end listener.
        mUserClose = true;
        stopProgressCountdown();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The flag is set before dismiss, so the teardown that dismiss leads to, which cancels the
        // countdown, is treated as user-closed. Both buttons close the sheet, and the callback
        // receives the original flag and type; for example, a free video call reports (true, 0).
        mUserClose = true;
        dismiss();
        switch (v.getId()) {
            case R.id.skip_tv:
                if (mFreeCall) {
                    trackEvent("FreeCountdown.Skip");
                } else {
                    trackEvent("Countdown.Skip");
                }
                if (mCallback != null) {
                    mCallback.onVideoCallCoinsTipSkip(mFreeCall, mCallType);
                }
                break;
            case R.id.continue_tv:
                if (mFreeCall) {
                    trackEvent("FreeCountdown.Continue");
                } else {
                    trackEvent("Countdown.Continue");
                }
                if (mCallback != null) {
                    mCallback.onVideoCallCoinsTipContinue(mFreeCall, mCallType);
                }
                break;
        }
    }

    public interface VideoCallCoinsTipDialogCallback {
        void onVideoCallCoinsTipSkip(boolean freeCall, int callType);

        void onVideoCallCoinsTipContinue(boolean freeCall, int callType);
    }
}
