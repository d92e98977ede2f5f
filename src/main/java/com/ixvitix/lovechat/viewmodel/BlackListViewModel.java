/*
 * Loads the block list page by page and publishes each page through one LiveData: refreshData asks
 * for page 1, and loadMoreData asks for the page after the last one that loaded, 20 rows each. On
 * failure it posts null and shows the server message as a toast.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.BlockListBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class BlackListViewModel extends BaseViewModel {

    private int mPage = 1;
    private int mRow  = 20;
    private MutableLiveData<List<BlockListBean>> mBlockListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<BlockListBean>> getBlockListLiveData() {
        return mBlockListLiveData;
    }

    public void refreshData() {
        mPage = 1;
        getBlackList(mPage, mRow);
    }

    public void loadMoreData() {
        getBlackList(mPage + 1, mRow);
    }

    public void getBlackList(int page, int row) {
        RequestManager.getBlackList(page, row, new RequestManager.RequestManagerCallback<List<BlockListBean>>() {
            @Override
            public void onSuccess(List<BlockListBean> data) {
                // Only moves the counter upward: with mPage at 3, a load-more for page 4 that
                // succeeds sets 4, while a failed one leaves 3, so the next load-more asks for 4
                // again.
                if (mPage < page) {
                    mPage = page;
                }
                // Each post holds one page, not the whole list, so joining pages is left to the
                // observer.
                mBlockListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                mBlockListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
