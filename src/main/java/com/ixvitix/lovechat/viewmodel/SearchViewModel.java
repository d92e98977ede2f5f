/*
 * Searches users by profile filters. It publishes the full BaseResponse that wraps the user list,
 * or null on failure, through mSearchResultLiveData.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;
import com.yeahlead.lib_network.response.BaseResponse;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    private MutableLiveData<BaseResponse<List<UserDetailsBean>>> mSearchResultLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<List<UserDetailsBean>>> getSearchResultLiveData() {
        return mSearchResultLiveData;
    }

    public void searchUserInfo(final String nickname, String country, String province, String city, String height, String weight, String occupation, int minAge, int maxAge) {

        // The literals 1 and 50 sit where the other list requests in these view models pass page
        // and row. No page counter is kept, so repeated searches with the same filters send the
        // same request.
        RequestManager.searchUserInfo(nickname, country, province, city, height, weight, occupation, minAge, maxAge, 1, 50, new RequestManager.RequestManagerCallback<BaseResponse<List<UserDetailsBean>>>() {
            @Override
            public void onSuccess(final BaseResponse<List<UserDetailsBean>> response) {
                mSearchResultLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                showToast(exception.getMessage());
                // Null marks a failed search for observers.
                mSearchResultLiveData.setValue(null);
            }
        });
    }
}
