/*
 * Pages through call history, publishing each fetched page, or null on failure, through one
 * LiveData. Refresh asks for page 1, load more asks for one past the last loaded page, 20 rows
 * each.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.CallHistoryBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class CallHistoryViewModel extends BaseViewModel  {
    private int mPage = 1;
    private int mRow  = 20;
    private MutableLiveData<List<CallHistoryBean>> mCallHistoryLiveData = new MutableLiveData<>();

    public MutableLiveData<List<CallHistoryBean>> getCallHistoryLiveData() {
        return mCallHistoryLiveData;
    }

    public void refreshData() {
        mPage = 1;
        callHistroyList(mPage, mRow);
    }

    public void loadMoreData() {
        callHistroyList(mPage + 1, mRow);
    }

    public void callHistroyList(int page, int row) {
        // The three leading -1 values are passed unchanged, and only page and row vary between
        // calls.
        RequestManager.callHistroyList(-1, -1, -1, page, row,
                new RequestManager.RequestManagerCallback<List<CallHistoryBean>>() {
            @Override
            public void onSuccess(List<CallHistoryBean> data) {
                // Advances the counter only on success and only upward, so a failed load-more
                // retries the same page number next time.
                if (mPage < page) {
                    mPage = page;
                }
                mCallHistoryLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Null tells observers the load failed; the message is shown as a toast.
                mCallHistoryLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
