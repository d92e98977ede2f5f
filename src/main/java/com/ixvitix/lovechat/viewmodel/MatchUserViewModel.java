/*
 * Requests a match through RequestManager.doMatch and publishes the whole BaseResponse envelope to
 * one LiveData, so observers can read more than the user details. videoMatch and voiceMatch differ
 * only in the type code they pass, 1 or 2.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.response.BaseResponse;

public class MatchUserViewModel extends BaseViewModel {
    private MutableLiveData<BaseResponse<UserDetailsBean>> mMatchUserLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<UserDetailsBean>> getMatchUserLiveData() {
        return mMatchUserLiveData;
    }

    public void videoMatch() {
        doMatch(1);
    }

    public void voiceMatch() {
        doMatch(2);
    }

    public void doMatch(int type) {
        RequestManager.doMatch(type, new RequestManager.RequestManagerCallback<BaseResponse<UserDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserDetailsBean> response) {
                mMatchUserLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // A null value marks failure for observers, and the error text is shown separately
                // as a toast.
                mMatchUserLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
