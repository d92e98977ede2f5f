/*
 * Fetches a list of strings with RequestManager.getMessageList and publishes it through
 * mTopicListLiveData, posting null and showing a toast on failure.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class ChatViewModel extends BaseViewModel {

    private MutableLiveData<List<String>> mTopicListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<String>> getTopicListLiveData() {
        return mTopicListLiveData;
    }

    public void getMessageList() {
        RequestManager.getMessageList(new RequestManager.RequestManagerCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // Loading is dismissed on both outcomes before the LiveData changes, so observers
                // see the result with loading already hidden.
                dismissLoading();
                mTopicListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                mTopicListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
