/*
 * Backs a paged video feed plus delete, like and location-update actions, all through
 * RequestManager. refreshData resets mPage to 1, and loadMoreData asks for mPage + 1. getVideoList
 * advances mPage only when a page comes back non-empty. Each result goes to its own
 * MutableLiveData, which the screen observes via the getters, and failures show the server message
 * as a toast.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class VideoListViewModel extends BaseViewModel {

    private int mPage = 1;
    /**
     * Page size sent with every getVideoList call made by refreshData and loadMoreData.
     */
    private int mRow = 10;
    private MutableLiveData<String> mDeleteVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLikeVideoLiveData = new MutableLiveData<>();
    private MutableLiveData<List<VideoBean>> mVideoListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateUserInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getUpdateUserInfoLiveData() {
        return mUpdateUserInfoLiveData;
    }

    public MutableLiveData<List<VideoBean>> getVideoListLiveData() {
        return mVideoListLiveData;
    }

    public MutableLiveData<String> getDeleteVideoLiveData() {
        return mDeleteVideoLiveData;
    }

    public MutableLiveData<String> getLikeVideoLiveData() {
        return mLikeVideoLiveData;
    }

    public void refreshData(int queryType, String value) {
        mPage = 1;
        getVideoList(queryType, value, mPage, mRow);
    }

    public void loadMoreData(int queryType, String value) {
        int page = mPage + 1;
        getVideoList(queryType, value, page, mRow);
    }

    public void getVideoList(int queryType, String value, int page, int row) {
        RequestManager.getVideoList(page, row, queryType, value, new RequestManagerCallback<List<VideoBean>>() {
            @Override
            public void onSuccess(List<VideoBean> videoBeanList) {
                // Unlike the other paged lists, an empty or null page does not advance mPage. With
                // mPage 2, an empty page 3 leaves mPage at 2, so the next loadMoreData asks for
                // page 3 again. The guard also keeps mPage from moving backward.
                if (mPage < page && videoBeanList != null && videoBeanList.size() > 0) {
                    mPage = page;
                }
                // The list is posted even when null or empty, and failure posts null too, so a
                // null value does not by itself mean the request failed.
                mVideoListLiveData.setValue(videoBeanList);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mVideoListLiveData.setValue(null);
            }
        });
    }

    public void deleteVideo(String videoId) {
        RequestManager.deleteVideo(videoId, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                dismissLoading();
                // Success posts the localized app_success string. Failure shows a toast but posts
                // nothing, so the observer hears only about deletions that went through.
                mDeleteVideoLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    public void likeVideo(int type, String videoId) {
        // The type argument is passed unchanged to RequestManager.likeVideo. As with deleteVideo,
        // failure posts no value.
        RequestManager.likeVideo(type, videoId, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                dismissLoading();
                mLikeVideoLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }


    public void updateUserLocation(String latitude, String longitude) {
        // Only latitude and longitude are filled in, and all other updateUserInfo slots get null
        // or -1. The result is the literal "Success", or null on failure.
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
