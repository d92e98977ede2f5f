/*
 * Loads task information and claims task rewards through RequestManager, publishing results on two
 * MutableLiveData fields read via their getters. A failure in either call posts null and shows the
 * server's message as a toast.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.TaskWrapBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

public class TaskInfoViewModel extends BaseViewModel {
    private MutableLiveData<TaskWrapBean> mTaskInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mGetTaskAwardLiveData = new MutableLiveData<>();

    public MutableLiveData<TaskWrapBean> getTaskInfoLiveData() {
        return mTaskInfoLiveData;
    }

    public MutableLiveData<String> getGetTaskAwardLiveData() {
        return mGetTaskAwardLiveData;
    }

    /**
     * Neither branch calls dismissLoading. A failure posts null, so the observer needs a null
     * check before reading the TaskWrapBean.
     */
    public void getTaskInfo() {
        RequestManager.getTaskInfo(new RequestManagerCallback<TaskWrapBean>() {
            @Override
            public void onSuccess(TaskWrapBean taskWrapBean) {
                mTaskInfoLiveData.setValue(taskWrapBean);

            }

            @Override
            public void onFailure(HttpManagerException e) {
                mTaskInfoLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    public void receiveTaskAward(String taskId) {
        RequestManager.receiveTaskAward(taskId, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                // Success posts the localized app_success string and ignores the server's own
                // response string. Failure dismisses loading and posts null.
                mGetTaskAwardLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mGetTaskAwardLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }
}
