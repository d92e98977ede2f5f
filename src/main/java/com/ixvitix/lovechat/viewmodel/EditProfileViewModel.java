/*
 * Sends profile edits to the server and loads a list of avatar URLs for a given sex. Each updateX
 * method changes one field by calling updateUserInfo with that value, null for every other text
 * argument and -1 for every other number. updateUserInfo maps these onto
 * RequestManager.updateUserInfo, whose argument order differs. A successful update posts "Success"
 * to mUpdateUserInfoLiveData; a failed one dismisses loading and shows a toast but posts nothing,
 * so observers hear only of success.
 */
package com.ixvitix.lovechat.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixvitix.lovechat.net.RequestManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.util.List;

public class EditProfileViewModel extends BaseViewModel {

    /**
     * Carries only the constant "Success"; the string returned by the server is not passed on.
     */
    private MutableLiveData<String>       mUpdateUserInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<List<String>> mAvatarListLiveData     = new MutableLiveData<>();

    public MutableLiveData<String> getUpdateUserInfoLiveData() {
        return mUpdateUserInfoLiveData;
    }

    public MutableLiveData<List<String>> getAvatarListLiveData() {
        return mAvatarListLiveData;
    }

    /**
     * Example: updateAvatar(url) sends url as the avatar and null or -1 for audio, nickname and
     * every other field.
     */
    public void updateAvatar(String avatarUrl) {
        updateUserInfo(avatarUrl, null, -1, null, null, null,
                -1, -1, null, null, null, null, null, null, null);
    }

    /**
     * Sets the audio URL and its duration together in one request.
     */
    public void updateAudio(String audioUrl, int audioDuration) {
        updateUserInfo(null, audioUrl, audioDuration, null, null, null,
                -1, -1, null, null, null, null, null, null, null);
    }

    public void updateNickName(String nickName) {
        updateUserInfo(null, null, -1, nickName, null, null,
                -1, -1, null, null, null, null, null, null, null);
    }

    public void updateBirthday(String birthday) {
        updateUserInfo(null, null, -1, null, birthday, null,
                -1, -1, null, null, null, null, null, null, null);
    }

    /**
     * The four region codes are sent together in one request, in the order province, city,
     * district, county.
     */
    public void updateCity(String provinceCode, String cityCode, String districtCode, String countyCode) {
        updateUserInfo(null, null, -1, null, null, null,
                -1, -1, null, provinceCode, cityCode, districtCode, countyCode, null, null);
    }

    public void updateHeight(String height) {
        updateUserInfo(null, null, -1, null, null, height,
                -1, -1, null, null, null, null, null, null, null);
    }

    public void updateProfession(String profession) {
        updateUserInfo(null, null, -1, null, null, null,
                -1, -1, profession, null, null, null, null, null, null);
    }

    /**
     * Besides audioDuration, emotional and relationship are the only int fields; every other
     * caller passes -1 for them.
     */
    public void updateEmotional(int emotional) {
        updateUserInfo(null, null, -1, null, null, null,
                emotional, -1, null, null, null, null, null, null, null);
    }

    public void updateRelationship(int relationship) {
        updateUserInfo(null, null, -1, null, null, null,
                -1, relationship, null, null, null, null, null, null, null);
    }

    public void updateIntro(String intro) {
        updateUserInfo(null, null, -1, null, null, null,
                -1, -1, null, null, null, null, null, intro, null);
    }

    public void updatePhone(String phone) {
        updateUserInfo(null, null, -1, null, null, null,
                -1, -1, null, null, null, null, null, null, phone);
    }

    /**
     * The parameter order here is not the request's order: avatarUrl becomes the fourth request
     * argument, after audioUrl and audioDuration.
     */
    public void updateUserInfo(String avatarUrl, String audioUrl, int audioDuration, String nickName,
            String birthday, String height, int emotional, int relationship, String profession,
            String provinceCode, String cityCode, String districtCode, String countyCode, String intro, String phone) {
        // Request arguments not exposed here, the first, ninth, eleventh, fourteenth and
        // fifteenth, are always null or -1 from this class.
        RequestManager.updateUserInfo(null, audioUrl, audioDuration, avatarUrl, birthday, height,
                emotional, relationship, -1, intro, null, nickName, phone, null, null, profession,
                provinceCode, cityCode, districtCode, countyCode,
                new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // LiveData notifies on every setValue, even with an equal value, so each
                        // successful edit reaches observers.
                        mUpdateUserInfoLiveData.setValue("Success");
                    }

                    @Override
                    public void onFailure(HttpManagerException exception) {
                        dismissLoading();
                        showToast(exception.getMessage());
                    }
                });
    }

    public void getAvatarList(int sex) {
        RequestManager.getAvatarList(sex, new RequestManager.RequestManagerCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // Both outcomes dismiss loading; on failure the toast is shown before null is
                // posted.
                dismissLoading();
                mAvatarListLiveData.setValue(data);
            }

            @Override
            public void onFailure(HttpManagerException exception) {
                dismissLoading();
                showToast(exception.getMessage());
                mAvatarListLiveData.setValue(null);
            }
        });
    }
}
