/*
 * Sends the anchor contact-type setting to the server and reports the outcome as a Boolean on
 * mAnchorContactTypeLiveData.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

public class UserCenterViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> mAnchorContactTypeLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> getAnchorContactTypeLiveData() {
        return mAnchorContactTypeLiveData;
    }

    public void updateContactType(int contactType) {
        RequestManager.updateContactType(contactType, new RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mAnchorContactTypeLiveData.setValue(aBoolean);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                showToast(e.getMessage());
                // Failure posts false, the same value a server reply of false would post, so only
                // the toast separates a failed request from a rejected change.
                mAnchorContactTypeLiveData.setValue(false);
            }
        });
    }
}
