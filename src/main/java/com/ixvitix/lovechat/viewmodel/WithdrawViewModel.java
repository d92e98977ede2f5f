/*
 * Lists withdrawal records in pages of twenty and submits new withdrawal requests. Paging follows
 * the wallet bill rule: refreshData resets mPage to 1, loadMoreData asks for mPage + 1, and
 * getWithdrawRecord moves mPage up only after a successful response.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.WithdrawRecordBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class WithdrawViewModel extends BaseViewModel {
    private int mPage = 1;
    private int mRow = 20;
    private MutableLiveData<List<WithdrawRecordBean>> mWithdrawRecordLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mSubmitWithdrawLiveData = new MutableLiveData<>();

    public MutableLiveData<List<WithdrawRecordBean>> getWithdrawRecordLiveData() {
        return mWithdrawRecordLiveData;
    }

    public MutableLiveData<String> getSubmitWithdrawLiveData() {
        return mSubmitWithdrawLiveData;
    }

    public void getWithdrawRecord(int page, int row) {
        RequestManager.getWithdrawRecord(page, row, new RequestManagerCallback<List<WithdrawRecordBean>>() {
            @Override
            public void onSuccess(List<WithdrawRecordBean> withdrawRecordBeanList) {
                // An empty successful page still advances mPage, and the guard stops a response
                // for a lower page from moving it back.
                if (mPage < page) {
                    mPage = page;
                }
                mWithdrawRecordLiveData.setValue(withdrawRecordBeanList);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                mWithdrawRecordLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void refreshData() {
        mPage = 1;
        getWithdrawRecord(mPage, mRow);
    }

    public void loadMoreData() {
        int page = mPage + 1;
        getWithdrawRecord(page, mRow);
    }

    public void submitWithdraw(String alipay, String alipayRealName, int money) {
        // The account, name and int amount go to the server as given. Success posts the localized
        // app_success string without calling dismissLoading. Failure dismisses loading, shows a
        // toast and posts null.
        RequestManager.submitWithdraw(alipay, alipayRealName, money, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                mSubmitWithdrawLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mSubmitWithdrawLiveData.setValue(null);
            }
        });
    }

}
