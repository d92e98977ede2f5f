/*
 * Loads a paged user list from one of two sources and can also send the user's location.
 * refreshData and loadMoreData pick the source from isRealOnly: getUserListForAnchor with mRow
 * (20) rows, or getRecommendAnchorList with 4 rows. Both sources write to the same
 * mUserListLiveData and share the mPage counter, which only moves forward when a larger page
 * succeeds. The location update goes through RequestManager.updateUserInfo and reports to
 * mUpdateUserInfoLiveData.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class NewUserListViewModel extends BaseViewModel {
    /**
     * Shared by both list sources, so loadMoreData continues from the last page loaded, whichever
     * source loaded it.
     */
    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<UserDetailsBean>> mUserListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateUserInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getUserListLiveData() {
        return mUserListLiveData;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * Resets mPage before requesting page 1. With isRealOnly true, getUserListForAnchor is asked
     * for page 1 with 20 rows; with false, getRecommendAnchorList is asked for page 1 with 4 rows.
     */
    public void refreshData(int gender, boolean isRealOnly) {
        mPage = 1;
        if (isRealOnly) {
            getUserListForAnchor(gender, 1, mRow);
        } else {
            getRecommendAnchorList(gender, 1, 4);
        }
    }

    public void loadMoreData(int gender, boolean isRealOnly) {
        if (isRealOnly) {
            getUserListForAnchor(gender, mPage + 1, mRow);
        } else {
            getRecommendAnchorList(gender, mPage + 1, 4);
        }
    }

    public void getUserListForAnchor(int gender, final int page, final int row) {
        RequestManager.getUserListForAnchor(gender, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> response) {
                // After a refresh mPage is 1. A load-more asks for page 2, and if that succeeds
                // mPage becomes 2.
                if (mPage < page) {
                    mPage = page;
                }
                mUserListLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mUserListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public void getRecommendAnchorList(int gender, final int page, final int row) {
        RequestManager.getRecommendAnchorList(gender, page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> response) {
                if (mPage < page) {
                    mPage = page;
                }
                mUserListLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mUserListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public MutableLiveData<String> getUpdateUserInfoLiveData() {
        return mUpdateUserInfoLiveData;
    }

    public void updateUserLocation(final String latitude, final String longitude) {
        // latitude and longitude are the nineteenth and twentieth arguments, and every other
        // argument is null or -1.
        RequestManager.updateUserInfo(null, null, -1, null,
                null, null, -1, -1, -1,
                null, null, null,
                null, null, null, null, null,
                null, latitude, longitude, new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        mUpdateUserInfoLiveData.setValue("Success");
                    }

                    @Override
                    public void onFailure(HttpManagerException exception) {
                        // On failure, loading is dismissed and null is pushed after the toast. On
                        // success, the fixed string "Success" is emitted instead.
                        dismissLoading();
                        showToast(exception.getMessage());
                        mUpdateUserInfoLiveData.setValue(null);
                    }
                });
    }
}
