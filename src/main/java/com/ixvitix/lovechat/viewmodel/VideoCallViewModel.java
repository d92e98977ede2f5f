/*
 * Supports a video call screen by starting the server-side call-duration record and translating
 * chat messages. startCallDuration reports a Boolean outcome. translate hands the same
 * VideoCallChatBean back through mTranslateLiveData whether or not translation worked.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.VideoCallChatBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.ixvitix.lovechat.net.response.TranslateResponse;
import com.ixvitix.lovechat.utils.TranslateUtils;
import com.yeahlead.lib_network.exception.HttpManagerException;

public class VideoCallViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mStartCallDurationLiveData = new MutableLiveData<>();
    private MutableLiveData<VideoCallChatBean> mTranslateLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getStartCallDurationLiveData() {
        return mStartCallDurationLiveData;
    }

    public MutableLiveData<VideoCallChatBean> getTranslateLiveData() {
        return mTranslateLiveData;
    }

    public void startCallDuration(String callId, String channelId) {
        RequestManager.startCallDuration(callId, channelId, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The response string is ignored. The observer gets true on success, or false plus
                // a toast on failure.
                mStartCallDurationLiveData.setValue(true);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mStartCallDurationLiveData.setValue(false);
                showToast(e.getMessage());
            }
        });
    }

    public void translate(VideoCallChatBean videoCallChatBean) {
        // The bean is mutated in place: on success its textMessage is replaced by resultBean.dst,
        // so the original text on that object is lost. The target language comes from
        // TranslateUtils.getLanguage().
        RequestManager.translate(videoCallChatBean.textMessage, TranslateUtils.getLanguage(), new RequestManagerCallback<TranslateResponse.TransResultBean>() {
            @Override
            public void onSuccess(TranslateResponse.TransResultBean resultBean) {
                if (resultBean != null) {
                    videoCallChatBean.textMessage = resultBean.dst;
                }
                mTranslateLiveData.setValue(videoCallChatBean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                // Failure posts the untouched bean with no toast, so the observer receives the
                // message in its original text.
                mTranslateLiveData.setValue(videoCallChatBean);
            }
        });
    }
}
