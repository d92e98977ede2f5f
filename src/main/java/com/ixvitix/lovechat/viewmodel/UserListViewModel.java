/*
 * Pages through a user list and pushes the device location to the profile. refreshData resets
 * mPage to 1, and loadMoreData requests mPage + 1. getUserList moves mPage forward only after a
 * successful response, so mPage holds the last page number that loaded, or 1 after a refresh. Each
 * page replaces the value of mUserListLiveData, leaving the observer to append or replace.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class UserListViewModel extends BaseViewModel {

    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<UserDetailsBean>> mUserListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateUserInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getUserListLiveData() {
        return mUserListLiveData;
    }

    public MutableLiveData<String> getUpdateUserInfoLiveData() {
        return mUpdateUserInfoLiveData;
    }

    public int getPage() {
        return mPage;
    }

    public void refreshData(int sex) {
        refreshData(sex, -1);
    }

    /**
     * The single argument is passed on as the first parameter of loadMoreData(int, int), with
     * filterType -1.
     */
    public void loadMoreData(int position) {
        loadMoreData(position, -1);
    }

    public void refreshData(int sex, int filterType) {
        mPage = 1;
        getUserList(sex, filterType, mPage, mRow);
    }

    public void loadMoreData(int sex, int filterType) {
        // mPage is not touched here. For example, with mPage 3 this asks for page 4. A failed
        // request leaves mPage at 3, so the next call asks for page 4 again.
        int page = mPage + 1;
        getUserList(sex, filterType, page, mRow);
    }

    public void getUserList(int sex, int filterType, int page, int row) {
        RequestManager.getUserList(sex, filterType, page, row, new RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> userDetailsBeans) {
                // The guard keeps mPage from moving backward when a response for a lower page
                // arrives. An empty successful page still advances it.
                if (mPage < page) {
                    mPage = page;
                }
                mUserListLiveData.setValue(userDetailsBeans);

            }

            @Override
            public void onFailure(HttpManagerException e) {
                mUserListLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void updateUserLocation(String latitude, String longitude) {
        RequestManager.updateUserInfo(null, null, -1, null, null, null, -1, -1, -1, null, null, null, null, null, null, null, null, null, latitude, longitude, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                mUpdateUserInfoLiveData.setValue("Success");
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mUpdateUserInfoLiveData.setValue(null);
            }
        });
    }
}
