/*
 * Shows the signed-in user's profile and edits it one field at a time, including the avatar and a
 * recorded voice introduction. initData draws the locally cached user at once, and initUserInfo
 * renders every row. Each tappable row opens a dialog, and that dialog's callback sends the new
 * value to the view model. A successful update makes the screen re-fetch the user, and the fetched
 * user re-renders the screen. Avatar images and voice clips are first uploaded through OssService,
 * and the remote path is then handed to the view model. On back, the latest user is posted on
 * LiveDataBus.
 */
package com.ixvitix.lovechat.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityEditProfileBinding;
import com.ixvitix.lovechat.imageselector.manager.ImageSelectorManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.oss.OssService;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.BirthdaySheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.CitySelectDialog;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.SimplePickerSheetBottomDialog;
import com.ixvitix.lovechat.ui.dialog.UserProfileEditDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.LiveDataBus;
import com.ixvitix.lovechat.viewmodel.EditProfileViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Implements the callbacks through which the text-edit, birthday, city and picker dialogs return
 * their results. Each callback routes to one update method.
 */
public class EditProfileActivity extends BaseActivity<EditProfileViewModel> implements
        UserProfileEditDialog.UserProfileProfileDialogCallback, BirthdaySheetBottomDialog.BirthdaySheetBottomDialogCallback,
        CitySelectDialog.CityDialogCallback, SimplePickerSheetBottomDialog.SimplePickerSheetBottomDialogCallback {

    private ActivityEditProfileBinding mBinding;
    /**
     * Created in initData. Both uploadUserAvatar and uploadUserAudio use it.
     */
    private OssService mOssService;
    /**
     * Compressed local path of the picked avatar image. It is set just before uploadUserAvatar
     * reads it.
     */
    private String mLocalAvatar;

    /**
     * Type codes passed to UserProfileEditDialog with the current text. onDoneClick receives them
     * back and uses them to pick which field to update.
     */
    public static final int mNickNameType = 10;
    public static final int mAboutMeType = 11;
    public static final int mPhoneNumType = 12;
    public static final int mProfessionType = 13;

    /**
     * Picker ids passed to SimplePickerSheetBottomDialog.
     * onSimplePickertSheetBottomDialogSaveClick compares them to tell which field was picked.
     */
    private static final int DIALOG_HEIGHT_ID = 2002;
    private static final int DIALOG_EMOTIONAL_ID = 2004;
    private static final int DIALOG_RELATIONSHIP_ID = 2005;

    private int mUploadType;
    /**
     * Starts as the cached user from initData and is replaced by every non-null user from the view
     * model. Click handlers read their current values from it, and onBackPressed publishes it.
     */
    private UserDetailsBean mSelfUser;

    /**
     * Finger Y at ACTION_DOWN. It is the baseline for the slide-up-to-cancel distance.
     */
    private float mStartRecordY;
    /**
     * Whether the recording in progress should be discarded. It is set true on press and decided
     * finally from the release position, and recordComplete reads it.
     */
    private boolean mAudioCancel;

    @Override
    protected void initView() {
        mBinding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // A successful field update only reports success, so the full user is fetched again to
        // show what the server now holds.
        mViewModel.getUpdateUserInfoLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getSelfUserInfo();
            }
        });

        mViewModel.getUserLiveData().observe(this, new Observer<UserDetailsBean>() {
            @Override
            public void onChanged(UserDetailsBean user) {
                // Ends the loading shown by the update methods. A null user keeps the previous
                // data on screen.
                dismssLoading();
                if(user != null) {
                    mSelfUser = user;
                    initUserInfo();
                }
            }
        });

        // Another screen can post a remote avatar path on the bus, and it is saved through the
        // same view model call as an uploaded one.
        LiveDataBus.get().with("live_data_bus_edit_user_avatar")
                .observe(this, new Observer<String>() {
            @Override
            public void onChanged(String avatar) {
                showLoading();
                updateUserAvatar(avatar);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so it also fires from the title bar's back button, which calls this
        // method. Listeners receive the latest user this screen holds.
        LiveDataBus.get().with("live_data_bus_user_profile_update_success").setValue(mSelfUser);
    }

    private void startWaterWave() {
        // The cast needs the view's drawable to be a GifDrawable, or a ClassCastException is
        // thrown.
        GifDrawable gifDrawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        gifDrawable.start();
    }

    private void stopWaterWave() {
        GifDrawable gifDrawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        gifDrawable.stop();
    }

    /**
     * Same format as updateRecordTime, but audioTime is already in seconds: 45 -> "45''", 60 ->
     * "60''", 75 -> "1'15''", 120 -> "2'".
     */
    private String getRecordTime(int audioTime) {
        String recordTime = audioTime + "''";
        if (audioTime > 60) {
            recordTime = (audioTime / 60) + "'";
            if (audioTime % 60 != 0) {
                recordTime = recordTime + (audioTime % 60) + "''";
            }
        }
        return recordTime;
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> onBackPressed());
        mBinding.avatarLayout.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            // Avatar edits happen on another screen, and the result comes back through the
            // LiveDataBus observer in initObserver.
            EditUserAvatarActivity.startEditUserAvatarActivity(mContext);
        });
        mBinding.voiceLayout.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            // With no local or remote audio path there is nothing to play.
            if(TextUtils.isEmpty(mAudioPath)) return;
            // A second tap during playback is ignored, so the first play's completion callback is
            // the one that restores the play icon and stops the wave.
            if(AudioPlayer.getInstance().isPlaying()) return;
            mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
            startWaterWave();
            // The completion callback undoes the pause icon and the wave animation started just
            // above.
            AudioPlayer.getInstance().startPlay(mAudioPath, aBoolean -> {
                stopWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
            });
        });
        // Re-recording and the first recording share one listener, so both go through the same
        // press-and-hold gesture.
        mBinding.reRecordLayout.setOnTouchListener(mRecordTouchListener);
        mBinding.uploadVoiceLayout.setOnTouchListener(mRecordTouchListener);
        mBinding.nicknameEt.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            // Reads mSelfUser.userBaseInfoVo, which must be non-null by the time the user can tap.
            showEditDialog(mNickNameType, mSelfUser.userBaseInfoVo.name);
        });
        mBinding.nicknameArrowIv.setOnClickListener(v -> {
            // The arrow forwards to the text view's click, so the double-click guard and dialog
            // logic live in one place.
            mBinding.nicknameEt.callOnClick();
        });
        mBinding.birthdayTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showBirthdayDialog();
        });
        mBinding.birthdayArrowIv.setOnClickListener(v -> {
            mBinding.birthdayTv.callOnClick();
        });
        mBinding.locationTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            CitySelectDialog.showDialogInActivity(getSupportFragmentManager(),
                    "city_select_dialog");
        });
        mBinding.locationArrowIv.setOnClickListener(v -> {
            mBinding.locationTv.callOnClick();
        });
        mBinding.professionTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showEditDialog(mProfessionType, mSelfUser.userBaseInfoVo.profession);
        });
        mBinding.professionArrowIv.setOnClickListener(v -> {
            mBinding.professionTv.callOnClick();
        });
        mBinding.emotionalTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showEmotionalDialog();
        });
        mBinding.emotionalArrowIv.setOnClickListener(v -> {
            mBinding.emotionalTv.callOnClick();
        });
        mBinding.heightTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showHeightDialog();
        });
        mBinding.heightArrowIv.setOnClickListener(v -> {
            mBinding.heightTv.callOnClick();
        });
        mBinding.expectedRelationshipTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showRelationshipDialog();
        });
        mBinding.relationshipArrowIv.setOnClickListener(v -> {
            mBinding.expectedRelationshipTv.callOnClick();
        });
        mBinding.aboutMeTv.setOnClickListener(v -> {
            if(FastDoubleClickUtils.isFastDoubleClick()) return;
            showEditDialog(mAboutMeType, mSelfUser.userBaseInfoVo.intro);
        });
    }

    private void showEditDialog(int type, String content) {
        UserProfileEditDialog.showDialogInActivity(getSupportFragmentManager(),
                "user_profile_edit_dialog", type, content);
    }

    private void showBirthdayDialog() {
        BirthdaySheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                "user_birthday_bottom_sheet");
    }

    private void showHeightDialog() {
        ArrayList<String> datas = new ArrayList<>();
        // Offers heights 110 to 220 inclusive, which is 111 entries. The picked string, for
        // example "170", is sent without the "cm" unit.
        for (int i = 110; i < 221; i++) {
            datas.add(i + "");
        }
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_height),
                datas, DIALOG_HEIGHT_ID, getSupportFragmentManager(),
                "user_height_bottom_sheet");
    }

    private void showEmotionalDialog() {
        ArrayList<String> datas = new ArrayList<>();
        // Entries must stay in the order of getEmotionalStr's codes 0 to 3, because the picked
        // position is sent as the code itself.
        datas.add(getString(R.string.user_profile_emotional_single));
        datas.add(getString(R.string.user_profile_emotional_in_love));
        datas.add(getString(R.string.user_profile_emotional_married));
        datas.add(getString(R.string.user_profile_emotional_divorced));
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_emotional),
                datas, DIALOG_EMOTIONAL_ID, getSupportFragmentManager(),
                "user_emotional_bottom_sheet");
    }

    private void showRelationshipDialog() {
        ArrayList<String> datas = new ArrayList<>();
        // Order must match getRelationshipStr's codes 0 to 2, since the picked position becomes
        // the relationship code.
        datas.add(getString(R.string.user_profile_relationship_short_term));
        datas.add(getString(R.string.user_profile_relationship_secular_stability));
        datas.add(getString(R.string.user_profile_relationship_get_married));
        SimplePickerSheetBottomDialog.showDialogInActivity(getString(R.string.edit_profile_expected_relationship),
                datas, DIALOG_RELATIONSHIP_ID, getSupportFragmentManager(),
                "user_relationship_bottom_sheet");
    }

    /**
     * Press and hold records, sliding up more than 100px cancels, and release stops. Without
     * permissions it returns false, so the gesture is not consumed and nothing records. Otherwise
     * it returns true to keep receiving the move and up events.
     */
    private View.OnTouchListener mRecordTouchListener = (v, event) -> {
        if(!hasAppAllPermission()) {
            requestAppAllPermission();
            return false;
        }
        // Stops a scrolling parent from taking over the gesture, which would otherwise cut off the
        // move and up events mid-recording.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts as cancelled, so the first move under the threshold counts as a return
                // and calls startRecording.
                mAudioCancel = true;
                mStartRecordY = event.getY();
                startRecording();
                // recordComplete later reads mAudioCancel to decide whether the clip is kept.
                AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        recordComplete(success);
                    }
                });
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Sliding up more than 100px cancels the recording
                if (currentY - mStartRecordY < -100) {
                    mAudioCancel = true;
                    cancelRecording();
                } else {
                    if (mAudioCancel) {
                        startRecording();
                    }
                    mAudioCancel = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float upY = event.getY();
                // The final keep-or-discard decision uses the release position with the same 100px
                // rule. ACTION_CANCEL is handled like a release.
                if (upY - mStartRecordY < -100) {
                    mAudioCancel = true;
                } else {
                    mAudioCancel = false;
                }
                stopRecording();
                AudioPlayer.getInstance().stopRecord();
                break;
            default:
                break;
        }
        return true;
    };


    private AnimationDrawable mVolumeAnim;

    /**
     * Posted to the root view so the UI work runs on the main thread. It also stops any playback
     * and stores the volume animation that stopRecording and stopAbnormally later stop.
     */
    private void startRecording() {
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                AudioPlayer.getInstance().stopPlay();
                mBinding.voiceRecordingView.setVisibility(View.VISIBLE);
                mBinding.recordingIcon.setImageResource(R.drawable.recording_volume);
                mVolumeAnim = ((AnimationDrawable) mBinding.recordingIcon.getDrawable());
                mVolumeAnim.start();
                mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.down_cancle_send));
            }
        });
    }

    private void stopRecording() {
        // The overlay is hidden 500ms after the release rather than at once.
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // mVolumeAnim is only assigned in startRecording, so that must have run before
                // this point.
                mVolumeAnim.stop();
                mBinding.voiceRecordingView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Code 4, sent by recordComplete for clips under 1000ms, shows the too-short tip. Any other
     * code, such as 5, shows the failure tip. The overlay stays visible for 1000ms so the message
     * can be read.
     */
    private void stopAbnormally(int code) {
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mVolumeAnim.stop();
                mBinding.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                if(code == 4) {
                    mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.say_time_short));
                }else{
                    mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.record_fail));
                }
            }
        });
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.voiceRecordingView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Only switches the icon and tip to the cancel state. The overlay stays visible until
     * stopRecording runs on release.
     */
    private void cancelRecording() {
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mBinding.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_cancel);
                mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.up_cancle_send));
            }
        });
    }

    /**
     * Length of the last kept recording in whole seconds, sent with the audio upload. It is -1
     * until a recording completes.
     */
    private int mAudioTime = -1;

    /**
     * Keeps a clip only if recording succeeded, the duration is nonzero, the user did not slide to
     * cancel and it lasts at least 1000ms. For example, 800ms shows the too-short message, while
     * 3500ms is stored, shown as "3''" and uploaded.
     */
    private void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        TUIKitLog.i(TAG, "recordComplete duration:" + duration);
        if(success && duration != 0) {
            if (mAudioCancel) {
                cancelRecording();
            } else {
                if (duration < 1000) {
                    stopAbnormally(4);
                    return;
                }
                stopRecording();
                // The path is replaced only for a kept clip, so a cancelled or short take leaves
                // the previous voice intro in place for playback.
                mAudioPath = AudioPlayer.getInstance().getPath();
                updateRecordTime(duration);
                LoggerManager.getInstance().e("record = " + mAudioPath);
                mBinding.voiceLayout.setVisibility(View.VISIBLE);
                uploadUserAudio();
                // Stops the wave unless a playback is running.
                if(!AudioPlayer.getInstance().isPlaying()) {
                    stopWaterWave();
                }
            }
        }else {
            stopAbnormally(5);
        }
    }

    /**
     * duration is in milliseconds and is truncated to whole seconds. Up to 60 s it shows as "N''".
     * Above that it shows minutes and seconds, e.g. 75400 ms -> 75 -> "1'15''" and 120000 ms ->
     * "2'".
     */
    private void updateRecordTime(int duration) {
        mAudioTime = duration / 1000;
        String recordTime = mAudioTime + "''";
        if (mAudioTime > 60) {
            recordTime = (mAudioTime / 60) + "'";
            if (mAudioTime % 60 != 0) {
                recordTime = recordTime + (mAudioTime % 60) + "''";
            }
        }
        mBinding.voiceTimeTv.setText(recordTime);
    }

    @Override
    protected void initData() {
        mBinding.titlebar.setTitlebarTitle(getString(R.string.edit_profile_title));
        // The cached user is drawn immediately, before any fetch from the view model returns.
        mSelfUser = UserManager.getUserFormLocal();
        initUserInfo();
        mOssService = new OssService(mContext);
    }

    private String mAudioPath;

    /**
     * Renders every field from mSelfUser.userBaseInfoVo, which must be non-null. It runs on start
     * and after each fetched user.
     */
    private void initUserInfo() {
        ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar,
                mSelfUser.userBaseInfoVo.avatar,
                R.drawable.picture_image_placeholder);
        // With no voice intro only the upload button shows. Otherwise the player and re-record
        // button show, and playback uses the stored remote audio path.
        if(TextUtils.isEmpty(mSelfUser.userBaseInfoVo.audioIntro)) {
            mBinding.voiceLayout.setVisibility(View.INVISIBLE);
            mBinding.reRecordLayout.setVisibility(View.INVISIBLE);
            mBinding.uploadVoiceLayout.setVisibility(View.VISIBLE);
        }else {
            mBinding.voiceLayout.setVisibility(View.VISIBLE);
            mBinding.reRecordLayout.setVisibility(View.VISIBLE);
            mAudioPath = mSelfUser.userBaseInfoVo.audioIntro;
            // audioIntroSec is already in seconds, so getRecordTime is used instead of
            // updateRecordTime.
            mBinding.voiceTimeTv.setText(getRecordTime(mSelfUser.userBaseInfoVo.audioIntroSec));
            stopWaterWave();
        }
        showItemData(mBinding.nicknameEt, mBinding.nicknameArrowIv,
                mSelfUser.userBaseInfoVo.name);
        // Gender code 1 shows female, and any other value shows male.
        String str = getString(mSelfUser.userBaseInfoVo.gender == 1 ? R.string.user_female
                : R.string.user_male);
        mBinding.genderTv.setText(str);
        showItemData(mBinding.birthdayTv, mBinding.birthdayArrowIv,
                mSelfUser.userBaseInfoVo.bornTime);
        // An empty constellation shows the "none" string instead of a blank.
        mBinding.zodiacTv.setText(TextUtils.isEmpty(mSelfUser.userBaseInfoVo.constellation) ?
                getString(R.string.none) : mSelfUser.userBaseInfoVo.constellation);
        showItemData(mBinding.locationTv, mBinding.locationArrowIv,
                mSelfUser.userBaseInfoVo.city);
        showItemData(mBinding.professionTv, mBinding.professionArrowIv,
                mSelfUser.userBaseInfoVo.profession);
        showItemData(mBinding.emotionalTv, mBinding.emotionalArrowIv,
                getEmotionalStr(mSelfUser.userBaseInfoVo.emotional));
        // A height of zero or less renders empty, so the arrow turns pink. For example, 172
        // renders as "172cm".
        showItemData(mBinding.heightTv, mBinding.heightArrowIv,
                mSelfUser.userBaseInfoVo.height > 0 ?
                        mSelfUser.userBaseInfoVo.height + "cm" : "");
        showItemData(mBinding.expectedRelationshipTv, mBinding.relationshipArrowIv,
                getRelationshipStr(mSelfUser.userBaseInfoVo.relationship));
        showAboutMeData(mSelfUser.userBaseInfoVo.intro);
    }

    /**
     * The arrow icon marks whether a field is filled: the normal arrow when it has text, and the
     * pink arrow when it is empty.
     */
    private void showItemData(TextView tv, ImageView arrow, String content) {
        tv.setText(content);
        if(!TextUtils.isEmpty(content)) {
            arrow.setImageResource(R.drawable.navigation_right_arrow_ic);
        }else {
            arrow.setImageResource(R.drawable.navigation_right_arrow_ic_pink);
        }
    }

    private void showAboutMeData(String content) {
        mBinding.aboutMeTv.setText(content);
        if(!TextUtils.isEmpty(content)) {
            mBinding.endArrowIv.setImageResource(R.drawable.navigation_right_arrow_ic);
        }else {
            mBinding.endArrowIv.setImageResource(R.drawable.navigation_right_arrow_ic_pink);
        }
    }

    /**
     * Maps the stored emotional code to its label. An unknown code gives "", which renders as an
     * unfilled row.
     */
    private String getEmotionalStr(int emotional) {
        String str = "";
        switch (emotional) {
            case 0:
                str = getString(R.string.user_profile_emotional_single);
                break;
            case 1:
                str = getString(R.string.user_profile_emotional_in_love);
                break;
            case 2:
                str = getString(R.string.user_profile_emotional_married);
                break;
            case 3:
                str = getString(R.string.user_profile_emotional_divorced);
                break;
        }
        return str;
    }

    /**
     * Maps relationship codes 0 to 2 to labels. Any other value gives "" and a pink arrow.
     */
    private String getRelationshipStr(int relationship) {
        String str = "";
        switch (relationship) {
            case 0:
                str = getString(R.string.user_profile_relationship_short_term);
                break;
            case 1:
                str = getString(R.string.user_profile_relationship_secular_stability);
                break;
            case 2:
                str = getString(R.string.user_profile_relationship_get_married);
                break;
        }
        return str;
    }

    private void showPhotoSelectDialog() {
        // Without camera and storage permission it only requests them, and
        // doCameraSDCardPermission shows the sheet again.
        if(!hasCameraAndSDCardPermission()) {
            requestCameraAndSDCardPermission();
            return;
        }
        NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(),
                "photo_select_dialog",
                "", getResources().getStringArray(R.array.photo_select_arr),
                getString(R.string.app_cancel), 10042);
    }

    @Override
    protected void doCameraSDCardPermission() {
        // Re-enters showPhotoSelectDialog, which checks the permissions again before showing the
        // sheet.
        showPhotoSelectDialog();
    }

    @Override
    public void actionSheetBottomDialogCancelClick(int position) {

    }

    @Override
    public void actionSheetBottomDialogItemClick(int position, int itemIndex, String itemDesc) {
        // Item 0 opens the album and item 1 the camera. Any other index does nothing.
        if(itemIndex == 0) {
            openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> medias) {
                    mLocalAvatar = medias.get(0).getCompressPath();
                    ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar,
                            "file://" + mLocalAvatar,
                            R.drawable.picture_image_placeholder);
                    uploadUserAvatar();
                }

                @Override
                public void onCancel() {

                }
            });
        }else if(itemIndex == 1) {
            openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                @Override
                public void onResult(List<LocalMedia> medias) {
                    mLocalAvatar = medias.get(0).getCompressPath();
                    ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar,
                            "file://" + mLocalAvatar,
                            R.drawable.picture_image_placeholder);
                    uploadUserAvatar();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openAblumSimple(this, 1, 1, null,
                callback);
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(this, callback);
    }

    private void uploadUserAvatar() {
        // Puts the one compressed image into a list for the multi-file upload. The loading shown
        // here is dismissed on failure, or after the view model's user emission once the update
        // succeeds.
        mUploadType = 0;
        List<String> datas = new ArrayList<>();
        datas.add(mLocalAvatar);

        showLoading();
        mOssService.asyncPutFileList(datas, new OssService.OssServiceMutilUploadCallback() {

            @Override
            public void onSuccess(List<String> paths) {
                System.out.println("文件上传成功");
                // Upload callbacks switch to the UI thread before touching views or the view
                // model. The first returned path is the remote avatar.
                runOnUiThread(() -> {
                    String remoteAvatar = paths.get(0);
                    updateUserAvatar(remoteAvatar);
                });
            }

            @Override
            public void onFailure(String requestId, ClientException clientException,
                                  ServiceException serviceException) {
                runOnUiThread(() -> {
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                });
            }
        });
    }

    private void uploadUserAudio() {
        // Uploads the clip at mAudioPath. On success, the remote path and mAudioTime are saved
        // together through the view model.
        mUploadType = 1;
        List<String> datas = new ArrayList<>();
        datas.add(mAudioPath);

        showLoading();
        mOssService.asyncPutFileList(datas, new OssService.OssServiceMutilUploadCallback() {
            @Override
            public void onSuccess(List<String> paths) {
                System.out.println("文件上传成功");
                runOnUiThread(() -> {
                    String remoteAvatar = paths.get(0);
                    updateUserAudio(remoteAvatar, mAudioTime);
                });
            }

            @Override
            public void onFailure(String requestId, ClientException clientException,
                                  ServiceException serviceException) {
                runOnUiThread(() -> {
                    dismssLoading();
                    toast(getString(R.string.audio_upload_failed));
                });
            }
        });
    }

    @Override
    public void onDoneClick(int type, String content) {
        // Routes the dialog result by the type code that showEditDialog passed in. Unknown codes
        // are ignored.
        if(type == mNickNameType) {
            updateUserNickname(content);
        }else if(type == mAboutMeType) {
            updateUserIntro(content);
        }else if(type == mPhoneNumType) {
            updateUserPhoneNum(content);
        }else if(type == mProfessionType) {
            updateProfession(content);
        }
    }

    private void getSelfUserInfo() {
        mViewModel.getSelfUserInfo();
    }

    private void updateUserAvatar(String avatar) {
        // Shows no loading itself. Its callers, the bus observer and the avatar upload, have
        // already shown it.
        mViewModel.updateAvatar(avatar);
    }

    private void updateUserAudio(String file, int time) {
        mViewModel.updateAudio(file, time);
    }

    private void updateUserNickname(String nickname) {
        // The value must be non-null because trim is called on it. Blank or whitespace-only input
        // is dropped with no loading, and the trimmed value is sent.
        if(TextUtils.isEmpty(nickname.trim())) return;
        showLoading();
        mViewModel.updateNickName(nickname.trim());
    }

    private void updateUserIntro(String intro) {
        if(TextUtils.isEmpty(intro.trim())) return;
        showLoading();
        mViewModel.updateIntro(intro.trim());
    }

    private void updateUserPhoneNum(String phoneNum) {
        if(TextUtils.isEmpty(phoneNum.trim())) return;
        showLoading();
        mViewModel.updatePhone(phoneNum.trim());
    }

    private void updateUserBirthday(String birthday) {
        if(TextUtils.isEmpty(birthday.trim())) return;
        showLoading();
        mViewModel.updateBirthday(birthday.trim());
    }

    private void updateUserCity(CityBean cityBean) {
        showLoading();
        // Sends the country code, city name and coordinates taken from the selected CityBean.
        mViewModel.updateCity(cityBean.cnty, cityBean.city, cityBean.lat, cityBean.lon);
    }

    private void updateHeight(String height) {
        if(TextUtils.isEmpty(height.trim())) return;
        showLoading();
        mViewModel.updateHeight(height.trim());
    }

    private void updateProfession(String profession) {
        if(TextUtils.isEmpty(profession.trim())) return;
        showLoading();
        mViewModel.updateProfession(profession.trim());
    }

    private void updateUserEmotional(int emotional) {
        showLoading();
        // The value is the picker position, which equals the emotional code used by
        // getEmotionalStr.
        mViewModel.updateEmotional(emotional);
    }

    private void updateUserRelationship(int relationship) {
        showLoading();
        mViewModel.updateRelationship(relationship);
    }

    @Override
    public void onBirthdaySheetBottomDialogSaveClick(String birthday, Date date) {
        // Only the formatted birthday string is used. The Date argument is ignored.
        updateUserBirthday(birthday);
    }

    @Override
    public void onSaveCity(String province, CityBean selectCityBean) {
        // A null selection leaves the city unchanged.
        if(selectCityBean != null) {
            updateUserCity(selectCityBean);
        }
    }

    @Override
    public void onSimplePickertSheetBottomDialogSaveClick(int type, String selectStr,
                                                          int selectPosition) {
        // Height sends the picked text, for example "170". Emotional and relationship send the
        // picked position as their code.
        if(DIALOG_HEIGHT_ID == type) {
            updateHeight(selectStr);
        }else if(DIALOG_EMOTIONAL_ID == type) {
            updateUserEmotional(selectPosition);
        }else if(DIALOG_RELATIONSHIP_ID == type) {
            updateUserRelationship(selectPosition);
        }
    }
}
