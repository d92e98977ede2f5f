/*
 * Loads moment notifications in pages of mRow (20) and publishes each page, or null on failure,
 * through one LiveData. refreshData resets mPage to 1 and requests page 1, while loadMoreData
 * requests mPage + 1.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class MomentNotificationListViewModel extends BaseViewModel {
    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<MomentInfoBean>> mMomentNotificationListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<MomentInfoBean>> getMomentNotificationListLiveData() {
        return mMomentNotificationListLiveData;
    }

    public void refreshData() {
        mPage = 1;
        getMomentNotificationList(1, mRow);
    }

    public void loadMoreData() {
        getMomentNotificationList(mPage + 1, mRow);
    }

    public void getMomentNotificationList(final int page, final int row) {
        RequestManager.getMomentNotificationList(page, row, new RequestManager.RequestManagerCallback<List<MomentInfoBean>>() {
            @Override
            public void onSuccess(List<MomentInfoBean> response) {
                // mPage only advances when a later page succeeds. After a failed request for page
                // 3, mPage stays at 2, so the next load-more asks for page 3 again.
                if (mPage < page) {
                    mPage = page;
                }
                mMomentNotificationListLiveData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mMomentNotificationListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
