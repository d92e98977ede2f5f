// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: tells its listener
// when the phone's call state changes (the state found at registration is not reported).
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * One shared instance registers a single PhoneStateListener at a time, unregistering any earlier
 * one first. Ringing and off-hook reach their own callbacks, every other state goes to onIdle, and
 * a SecurityException from listen is swallowed.
 */
public class TelephonyUtil {
    private static final TelephonyUtil INSTANCE = new TelephonyUtil();

    private OnTelephoneListener mOnTelephoneListener;
    private PhoneStateListener mPhoneStateListener;

    public static TelephonyUtil getInstance() {
        return INSTANCE;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        mOnTelephoneListener = listener;
    }

    public void initPhoneListener() {
        uninitPhoneListener();
        mPhoneStateListener = new PhoneStateListener() {
            private Integer mLastState;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                boolean changed = mLastState != null && mLastState != state;
                mLastState = state;
                if (!changed || mOnTelephoneListener == null) {
                    return;
                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mOnTelephoneListener.onRinging();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mOnTelephoneListener.onOffhook();
                } else {
                    mOnTelephoneListener.onIdle();
                }
            }
        };
        listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void uninitPhoneListener() {
        if (mPhoneStateListener != null) {
            listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }
    }

    private void listen(PhoneStateListener listener, int events) {
        TelephonyManager manager = (TelephonyManager) ToastUtil.appContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            manager.listen(listener, events);
        } catch (SecurityException e) {
            // Without the phone-state permission nothing is reported.
        }
    }

    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }
}
