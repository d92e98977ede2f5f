/*
 * Drives the moment feed and its comments. It loads paged moment lists and comment lists, likes,
 * deletes and comments on moments, and fetches a comment count, publishing each result through its
 * own LiveData. Two page counters are kept apart, mPage for moments and mCommentPage for comments,
 * but they share the row size mRow. A refresh resets its counter to 1 and requests page 1, while a
 * load-more asks for the counter plus one. The counter only moves forward once that page arrives.
 * Failures push null (false when adding a comment) and, except for the comment count, show the
 * error message.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.CommentCountBean;
import com.ixvitix.lovechat.bean.MomentCommentBean;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class MomentListViewModel extends BaseViewModel {
    /**
     * Highest moment page successfully loaded. It starts at 1, so a load-more issued before any
     * refresh asks for page 2.
     */
    private int mPage = 1;
    /**
     * Rows per page, used for both the moment list and the comment list.
     */
    private int mRow = 20;
    private MutableLiveData<List<MomentInfoBean>> mMomentListLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mLikeMomentLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mDeleteMomentLiveData = new MutableLiveData<>();
    private MutableLiveData<CommentCountBean> mCommentCountLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> mAddMomentCommentLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MomentCommentBean>> mMomentCommentLiveData = new MutableLiveData<>();
    private int mCommentPage = 1;

    public int getPage() {
        return mPage;
    }

    public MutableLiveData<List<MomentInfoBean>> getMomentListLiveData() {
        return mMomentListLiveData;
    }

    public MutableLiveData<String> getLikeMomentLiveData() {
        return mLikeMomentLiveData;
    }

    public MutableLiveData<String> getDeleteMomentLiveData() {
        return mDeleteMomentLiveData;
    }

    public MutableLiveData<CommentCountBean> getCommentCountLiveData() {
        return mCommentCountLiveData;
    }

    public MutableLiveData<Boolean> getAddMomentCommentLiveData() {
        return mAddMomentCommentLiveData;
    }

    public MutableLiveData<List<MomentCommentBean>> getMomentCommentLiveData() {
        return mMomentCommentLiveData;
    }

    public void refreshData(String genderFilter, String regionFilter, String selectTag, int sortType) {
        // mPage is reset before the request is sent, so it already reads 1 while page 1 is still
        // in flight.
        mPage = 1;
        getMomentList(genderFilter, regionFilter, selectTag, sortType, 1, mRow);
    }

    public void loadMoreData(String genderFilter, String regionFilter, String selectTag, int sortType) {
        getMomentList(genderFilter, regionFilter, selectTag, sortType, mPage + 1, mRow);
    }

    public void getMomentList(String genderFilter, String regionFilter, String selectTag, final int sortType, final int page, final int row) {
        RequestManager.getMomentList(genderFilter, regionFilter, selectTag, sortType, page, row, new RequestManager.RequestManagerCallback<List<MomentInfoBean>>() {
            @Override
            public void onSuccess(List<MomentInfoBean> response) {
                // Only a larger page advances the counter, so a failed load-more leaves it
                // unchanged and the next load-more retries the same page. For example, with mPage
                // at 2, loadMoreData asks for page 3, and only a successful reply sets mPage to 3.
                if (mPage < page) {
                    mPage = page;
                }
                mMomentListLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mMomentListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public void likeMoment(String momentId, String type) {
        RequestManager.likeMoment(momentId, type, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The response body is ignored. Observers get the fixed string "success", or null
                // on failure.
                mLikeMomentLiveData.setValue("success");
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mLikeMomentLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public void deleteMoment(String momentId) {
        RequestManager.deleteMoment(momentId, new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Same pattern as likeMoment: the fixed string "success" on success and null on
                // failure.
                mDeleteMomentLiveData.setValue("success");
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mDeleteMomentLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public void getCommentCount() {
        RequestManager.getCommentCount(new RequestManager.RequestManagerCallback<CommentCountBean>() {
            @Override
            public void onSuccess(CommentCountBean response) {
                mCommentCountLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // No message is shown on this failure path; observers only see null.
                mCommentCountLiveData.setValue(null);
            }
        });
    }

    public void addCommentMoment(String momentId, String comment) {
        RequestManager.addCommentMoment(momentId, comment, new RequestManager.RequestManagerCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Loading is dismissed in both outcomes. Success forwards the server's Boolean and
                // failure posts false, so observers get a value either way.
                dismissLoading();
                mAddMomentCommentLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                mAddMomentCommentLiveData.setValue(false);
                showToast(exception.getMessage());
            }
        });
    }

    public void refreshCommentData(String momentId) {
        mCommentPage = 1;
        getMomentCommentListet(momentId, 1, mRow);
    }

    public void loadMoreCommentData(String momentId) {
        getMomentCommentListet(momentId, mCommentPage + 1, mRow);
    }

    /**
     * Applies the same forward-only rule as the moment list, here to mCommentPage. The momentId is
     * not stored, so callers pass it on every refresh and load-more.
     */
    public void getMomentCommentListet(String momentId, final int page, final int row) {
        RequestManager.getMomentCommentList(momentId, page, row, new RequestManager.RequestManagerCallback<List<MomentCommentBean>>() {
            @Override
            public void onSuccess(List<MomentCommentBean> response) {
                if (mCommentPage < page) {
                    mCommentPage = page;
                }
                mMomentCommentLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mMomentCommentLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
