/*
 * Requests a match through RequestManager and publishes the full BaseResponse, not just the user,
 * to one LiveData. The two public shortcuts only choose the type code, and both of them go through
 * RequestManager.doVideoMatch.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.response.BaseResponse;

public class MatchUserNewViewModel extends BaseViewModel {
    private MutableLiveData<BaseResponse<UserDetailsBean>> mMatchUserLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<UserDetailsBean>> getMatchUserLiveData() {
        return mMatchUserLiveData;
    }

    public void doVideoMatch() {
        doMatch(1);
    }

    public void doVoiceMatch() {
        doMatch(2);
    }

    /**
     * doVideoMatch passes 1 and doVoiceMatch passes 2. On failure the LiveData receives null and
     * the error message is shown as a toast.
     */
    public void doMatch(int type) {
        RequestManager.doVideoMatch(type, new RequestManager.RequestManagerCallback<BaseResponse<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                mMatchUserLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mMatchUserLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
