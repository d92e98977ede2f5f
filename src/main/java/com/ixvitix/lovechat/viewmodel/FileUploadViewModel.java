/*
 * Uploads local files through RequestManager and hands the results to observers through two
 * LiveData holders: one for a batch of files and one for a single file. Each upload method passes
 * an anonymous callback. The callback writes the result into its LiveData and, on failure, shows
 * the error message through the BaseViewModel helpers.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.bean.UploadFileBean;
import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.io.File;
import java.util.List;

public class FileUploadViewModel extends BaseViewModel {
    /**
     * Receives the server's list for a batch upload, or null when the upload fails, so observers
     * must handle a null value.
     */
    private MutableLiveData<List<UploadFileBean>> uploadMultiFileData = new MutableLiveData<>();
    private MutableLiveData<UploadFileBean> uploadSingleFileData = new MutableLiveData<>();

    public MutableLiveData<List<UploadFileBean>> getUploadMultiFileData() {
        return uploadMultiFileData;
    }

    public MutableLiveData<UploadFileBean> getUploadSingleFileData() {
        return uploadSingleFileData;
    }

    public void uploadMultiFile(List<File> file) {
        RequestManager.uploadMultiFile(file, new RequestManager.RequestManagerCallback<List<UploadFileBean>>() {
            @Override
            public void onSuccess(List<UploadFileBean> response) {
                uploadMultiFileData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                uploadMultiFileData.setValue(null);
                showToast(exception.getMessage());
            }
        });
    }

    public void uploadSingleFile(File file) {
        RequestManager.uploadSingleFile(file, new RequestManager.RequestManagerCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean response) {
                uploadSingleFileData.setValue(response);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                // Failure sets nothing on uploadSingleFileData. It only dismisses the loading
                // indicator and shows the exception message.
                dismissLoading();
                showToast(exception.getMessage());
            }
        });
    }
}
