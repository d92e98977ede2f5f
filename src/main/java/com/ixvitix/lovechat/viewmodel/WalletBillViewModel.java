/*
 * Pages through wallet transaction records, twenty rows at a time. refreshData resets mPage to 1,
 * and loadMoreData requests mPage + 1. walletRecord advances mPage only on success, so a failed
 * load retries the same page next time.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.WalletRecordBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class WalletBillViewModel extends BaseViewModel {
    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<WalletRecordBean>> mWalletRecordLiveData = new MutableLiveData<>();

    public MutableLiveData<List<WalletRecordBean>> getWalletRecordLiveData() {
        return mWalletRecordLiveData;
    }

    public void walletRecord(int page, int row) {
        RequestManager.walletRecord(page, row, new RequestManagerCallback<List<WalletRecordBean>>() {
            @Override
            public void onSuccess(List<WalletRecordBean> walletRecordBeanList) {
                // Even an empty successful page advances mPage, unlike the video list. For
                // example, mPage 2 and an empty page 3 leave mPage at 3. The guard only stops it
                // moving backward.
                if (mPage < page) {
                    mPage = page;
                }
                mWalletRecordLiveData.setValue(walletRecordBeanList);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mWalletRecordLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        walletRecord(mPage, mRow);
    }

    public void loadMoreData() {
        int page = mPage + 1;
        walletRecord(page, mRow);
    }
}
