/*
 * Pages through contact users of a given type, publishing each page, or null on failure, through
 * one LiveData. type is passed to each request and is not stored, and one page counter serves
 * every type, so the caller should pass the same type to refreshData and to the loadMoreData calls
 * that follow it.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

/**
 * 联系人列表的 view model
 */
public class ContactListViewModel extends BaseViewModel {

    private int mPage = 1;
    private int mRow  = 20;
    private MutableLiveData<List<UserDetailsBean>> mContactListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getContactListLiveData() {
        return mContactListLiveData;
    }

    public void refreshData(int type) {
        // Reset before the request, so even a failed refresh makes the next load-more ask for page
        // 2.
        mPage = 1;
        getContactUserList(type, mPage, mRow);
    }

    public void loadMoreData(int type) {
        getContactUserList(type, mPage + 1, mRow);
    }

    public void getContactUserList(int type, int page, int row) {
        RequestManager.getContactUserList(type, page, row,
                new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                // Example: mPage 1, load-more requests page 2; success sets 2, while failure keeps
                // 1 and the next load-more asks for 2 again.
                if (mPage < page) {
                    mPage = page;
                }
                mContactListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Null tells observers this load failed; the server message is shown as a toast.
                mContactListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
