/*
 * Publishes a moment through RequestManager.postMoment and reports the outcome through
 * mPostMomentLiveData. The loading indicator is dismissed in both outcomes.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class PostMomentViewModel extends BaseViewModel {
    private MutableLiveData<String> mPostMomentLiveData = new MutableLiveData<>();


    public MutableLiveData<String> getPostMomentLiveData() {
        return mPostMomentLiveData;
    }

    /**
     * Arguments are forwarded unchanged and in the same order, so callers must follow
     * RequestManager.postMoment's parameter order.
     */
    public void postMoment(String location,String feeling,int tab,String fTag,String tag1,String tag2,String diamonds,List<String> snapshot) {
        RequestManager.postMoment(location,feeling,tab,fTag,tag1,tag2,diamonds,snapshot,new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissLoading();
                // The server reply is discarded, and observers get the localized app_success
                // string from the App resources. Failure sends null and shows the error.
                mPostMomentLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                mPostMomentLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
