/*
 * Saves the user's photo list by sending it through RequestManager.updateUserInfo, and reports
 * success through one LiveData.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class MyAlbumViewModel extends BaseViewModel {
    private MutableLiveData<String> mUpdateAlbumLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getUpdateAlbumLiveData() {
        return mUpdateAlbumLiveData;
    }

    public void updateAlbum(List<String> photos) {
        // photos goes in the fifteenth position and every other argument is null or -1.
        // NewUserListViewModel uses the same pattern to send only the location, so the argument
        // position must match updateUserInfo's parameter order.
        RequestManager.updateUserInfo(null, null, -1, null,
                null, null, -1, -1, -1,
                null, null, null,
                null, null, photos, null, null,
                null, null, null, new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        mUpdateAlbumLiveData.setValue("Success");
                    }

                    @Override
                    public void onFailure(HttpManagerException exception) {
                        // Failure dismisses loading and shows the message without setting
                        // mUpdateAlbumLiveData.
                        dismissLoading();
                        showToast(exception.getMessage());
                    }
                });
    }
}
