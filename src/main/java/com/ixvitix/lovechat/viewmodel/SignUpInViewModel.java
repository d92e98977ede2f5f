/*
 * Drives the sign-up and sign-in screens by wrapping RequestManager calls for phone codes, phone
 * and third-party login, profile setup, real-person verification and avatar lists. Each action
 * method starts one request. In its callback it writes the outcome into a dedicated
 * MutableLiveData, which the screen observes through the matching getter, and errors surface as a
 * toast through BaseViewModel. LiveData.setValue must run on the main thread, so these callbacks
 * have to be delivered there.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.User;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.RequestManager.RequestManagerCallback;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class SignUpInViewModel extends BaseViewModel {
    private MutableLiveData<User> mPhoneNumberLoginLiveData = new MutableLiveData<>();
    private MutableLiveData<User> mThirdLoginLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mPhoneCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mVerificationCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mUpdateUserLiveData = new MutableLiveData<>();
    private MutableLiveData<String> mVerifyRealPersonLiveData = new MutableLiveData<>();
    private MutableLiveData<List<String>> mAvatarListLiveData = new MutableLiveData<>();

    public MutableLiveData<User> getPhoneNumberLoginLiveData() {
        return mPhoneNumberLoginLiveData;
    }

    public MutableLiveData<User> getThirdLoginLiveData() {
        return mThirdLoginLiveData;
    }

    public MutableLiveData<String> getPhoneCodeLiveData() {
        return mPhoneCodeLiveData;
    }

    public MutableLiveData<String> getVerificationCodeLiveData() {
        return mVerificationCodeLiveData;
    }

    public MutableLiveData<String> getUpdateUserLiveData() {
        return mUpdateUserLiveData;
    }

    public MutableLiveData<String> getVerifyRealPersonLiveData() {
        return mVerifyRealPersonLiveData;
    }

    public MutableLiveData<List<String>> getAvatarListLiveData() {
        return mAvatarListLiveData;
    }

    /**
     * On failure only the toast is shown and mPhoneCodeLiveData gets no value, so its observer
     * hears about successful sends alone.
     */
    public void sendPhoneCode(String phoneNumber) {
        RequestManager.sendPhoneCode(phoneNumber, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String phoneCode) {
                dismissLoading();
                mPhoneCodeLiveData.setValue(phoneCode);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    public void verifyPhoneCode(String phoneNumber, String verifyCode) {
        RequestManager.verifyPhoneCode(phoneNumber, verifyCode, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String phoneCode) {
                dismissLoading();
                mVerificationCodeLiveData.setValue(phoneCode);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                // An empty string is posted on failure so the observer still receives a result.
                // The success path posts whatever string the server returned.
                mVerificationCodeLiveData.setValue("");
                showToast(e.getMessage());
            }
        });
    }

    public void loginWithPhoneNumber(String phoneNumber, int areaCode, String phoneCode, String inviteCode) {
        RequestManager.loginWithPhoneNumber(phoneNumber, areaCode, phoneCode, inviteCode, 5, new RequestManagerCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // This branch does not call dismissLoading. The failure branch does, and it also
                // posts null, so the observer gets one value per request either way.
                mPhoneNumberLoginLiveData.setValue(user);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                mPhoneNumberLoginLiveData.setValue(null);
                showToast(e.getMessage());
            }
        });
    }

    /**
     * Failure shows a toast but posts nothing to mThirdLoginLiveData, so unlike phone login its
     * observer receives no value when the request fails.
     */
    public void thirdLogin(int type, String openId, String inviteCode) {
        RequestManager.thirdLogin(type, openId, inviteCode, new RequestManagerCallback<User>() {
            @Override
            public void onSuccess(User user) {
                mThirdLoginLiveData.setValue(user);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    public void updateUserInfo(String nickname, int sex, String birthday, String country, String state, String headImg) {
        // Only nickname, birthday, sex, state, country and headImg come from the caller, and every
        // other slot gets null or -1. The order differs from this method's own parameters:
        // birthday follows nickname directly, and state precedes country.
        RequestManager.updateUserInfo(null, null, -1, nickname, birthday, null, -1, -1, sex, null, state, country, null, null, null, null, null, null, null, null, headImg, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                dismissLoading();
                // The literal "Success" is posted in place of the server's string, so the emission
                // itself is the signal and the response text is discarded.
                mUpdateUserLiveData.setValue("Success");
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
            }
        });
    }

    public void verifyRealPerson(String port) {
        RequestManager.verifyRealPerson(port, new RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String success) {
                // Success posts the localized app_success string from the App resources, and
                // failure posts null, so each request yields one value.
                mVerifyRealPersonLiveData.setValue(App.getApp().getString(R.string.app_success));
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mVerifyRealPersonLiveData.setValue(null);
            }
        });
    }

    /**
     * Failure posts null after the toast, so an observer filling an avatar grid has to handle a
     * null list.
     */
    public void getAvatarList(int gender) {
        RequestManager.getAvatarList(gender, new RequestManagerCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> stringList) {
                dismissLoading();
                mAvatarListLiveData.setValue(stringList);
            }

            @Override
            public void onFailure(HttpManagerException e) {
                dismissLoading();
                showToast(e.getMessage());
                mAvatarListLiveData.setValue(null);
            }
        });
    }
}
