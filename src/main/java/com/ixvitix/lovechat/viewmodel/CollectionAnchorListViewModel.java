/*
 * Loads the user's collection list of UserDetailsBean in pages: refreshData restarts at page 1,
 * and loadMoreData asks for the page after the last one that loaded, 20 rows each. Every result,
 * or null on failure, goes out through one LiveData.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class CollectionAnchorListViewModel extends BaseViewModel {

    private int mPage = 1;
    private int mRow  = 20;
    private MutableLiveData<List<UserDetailsBean>> mCollectionAnchorListLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserDetailsBean>> getCollectionAnchorListLiveData() {
        return mCollectionAnchorListLiveData;
    }

    public void refreshData() {
        // Reset before the request, so a failed refresh still leaves the counter at 1 and the next
        // load-more asks for page 2.
        mPage = 1;
        getUserCollectionList(mPage, mRow);
    }

    public void loadMoreData() {
        getUserCollectionList(mPage + 1, mRow);
    }

    public void getUserCollectionList(int page, int row) {
        RequestManager.getUserCollectionList(page, row, new RequestManager.RequestManagerCallback<List<UserDetailsBean>>() {
            @Override
            public void onSuccess(List<UserDetailsBean> data) {
                // Example: with mPage at 2, a successful load of page 3 sets 3, and a later
                // refresh result for page 1 leaves it at 3.
                if (mPage < page) {
                    mPage = page;
                }
                mCollectionAnchorListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Null marks the failure for observers alongside the toast.
                mCollectionAnchorListLiveData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }
}
