/*
 * Composes and publishes a moment made of text, photos, an optional voice clip and a location.
 * Photos come from the album or camera through an action-sheet dialog into the adapter's list. A
 * press-and-hold touch listener records audio through the shared AudioPlayer, and dragging more
 * than 100 px upward cancels the clip. Publishing uploads the photo paths and audio path in one
 * OSS batch, splits the returned URLs by the ".m4a" suffix and passes everything to the view
 * model, whose LiveData reply shows a toast and closes the screen a second later. Location starts
 * from the stored user profile and is replaced through the city dialog callback.
 */
package com.ixvitix.lovechat.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.PostMomentPhotoAdapter;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ActivityPostMomentBinding;
import com.ixvitix.lovechat.imageselector.manager.ImageSelectorManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.oss.OssService;
import com.ixvitix.lovechat.ui.base.BaseActivity;
import com.ixvitix.lovechat.ui.dialog.CitySelectDialog;
import com.ixvitix.lovechat.ui.dialog.NormalActionSheetBottomDialog;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.ixvitix.lovechat.viewmodel.PostMomentViewModel;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class PostMomentActivity extends BaseActivity<PostMomentViewModel> implements CitySelectDialog.CityDialogCallback {

    /**
     * Passed to the action sheet so actionSheetBottomDialogItemClick can tell this dialog's clicks
     * apart from clicks it forwards to the base class.
     */
    private static final int PHOTO_SELECT_DIALOG_ID = 10042;
    private ActivityPostMomentBinding mBinding;
    private TextView mPostTv;
    private String mCountry;
    private String mCity;
    private AnimationDrawable mVolumeAnim;
    private float mStartRecordY;
    /**
     * True while the finger is more than 100 px above its press point. recordComplete reads it to
     * discard the clip. It starts true on press, so the first in-range move re-runs startRecording
     * and then clears it.
     */
    private boolean mAudioCancel;
    private PostMomentPhotoAdapter mPhotoAdapter;
    private OssService mOssService;

    private String mContent;
    private String mAudioPath;
    /**
     * Clip length in whole seconds. It stays -1 until a clip is kept, and postMoment receives -1
     * when no audio was recorded.
     */
    private int mAudioTime = -1;
    private String mLatitude;
    private String mLongitude;
    /**
     * Index of the photo being replaced, or -1 when a selection should be appended.
     */
    private int mCurPosition = -1;

    @Override
    protected void initView() {
        mBinding = ActivityPostMomentBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    /**
     * Stops any clip still playing so playback does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
        // Every emission is tracked as a success, but only a non-empty message shows a toast and
        // finishes the activity after 1000 ms.
        mViewModel.getPostMomentLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                trackEvent("PostMoment.success");
                if (!TextUtils.isEmpty(s)) {
                    toast(s);
                    mBinding.getRoot().postDelayed(() -> {
                        finish();
                    }, 1000);
                }
            }
        });
    }

    /**
     * Assumes waterWaveIv holds a GifDrawable; the cast fails otherwise.
     */
    private void startWaterWave() {
        GifDrawable anim = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        anim.start();
    }

    private void stopWaterWave() {
        GifDrawable anim = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        anim.stop();
    }

    @Override
    protected void initListener() {
        mBinding.titlebar.setLeftIvClickListener(v -> {
            trackEvent("PostMoment.Close");
            onBackPressed();
        });
        // Plays the recorded clip. Taps are ignored during a fast double click or while something
        // is already playing, and the play icon and wave are restored in the completion callback.
        mBinding.voiceLayout.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (AudioPlayer.getInstance().isPlaying()) {
                return;
            }
            mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
            startWaterWave();
            AudioPlayer.getInstance().startPlay(mAudioPath, new AudioPlayer.Callback() {
                @Override
                public void onCompletion(Boolean success) {
                    stopWaterWave();
                    mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                }
            });
        });
        mBinding.commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both views share one listener, so re-recording follows the same press, drag and release
        // rules as the first recording.
        mBinding.reRecordTv.setOnTouchListener(mRecordTouchListener);
        mBinding.recordBtn.setOnTouchListener(mRecordTouchListener);

        mBinding.locationTv.setOnClickListener(v -> {
            CitySelectDialog.showDialogInActivity(getSupportFragmentManager(), "city_select_dialog");
        });
    }

    /**
     * Without permissions it requests them and returns false, leaving the gesture unconsumed.
     * Otherwise it returns true so it keeps getting MOVE and UP events. For example, a press at
     * y=500 and a release at y=380 gives 380-500 = -120, which is below -100, so the clip is
     * cancelled.
     */
    private View.OnTouchListener mRecordTouchListener = (v, event) -> {
        if (!hasAppAllPermission()) {
            requestAppAllPermission();
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAudioCancel = true;
                mStartRecordY = event.getY();
                startRecording();
                AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        recordComplete(success);
                    }
                });
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The cancel decision is made at release from the final position. ACTION_CANCEL is
                // treated as a release, so an interrupted gesture still stops the recorder.
                mAudioCancel = (event.getY() - mStartRecordY) < -100;
                stopRecording();
                AudioPlayer.getInstance().stopRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the threshold the overlay switches to the cancel hint. Moving back below it
                // redraws the recording state once, because the flag is cleared right after.
                if (event.getY() - mStartRecordY < -100) {
                    mAudioCancel = true;
                    cancelRecording();
                } else {
                    if (mAudioCancel) {
                        startRecording();
                    }
                    mAudioCancel = false;
                }
                break;
        }
        return true;
    };

    /**
     * UI changes are posted to the root view so they run on the main thread even when called from
     * recorder callbacks. Any clip that is playing is stopped before the overlay appears.
     */
    private void startRecording() {
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                AudioPlayer.getInstance().stopPlay();
                mBinding.voiceRecordingView.setVisibility(View.VISIBLE);
                mBinding.recordingIcon.setImageResource(R.drawable.recording_volume);
                mVolumeAnim = (AnimationDrawable) mBinding.recordingIcon.getDrawable();
                mVolumeAnim.start();
                mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.down_cancle_send));
            }
        });
    }

    private void stopRecording() {
        // The overlay is hidden 500 ms after release rather than at once.
        mBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVolumeAnim.stop();
                mBinding.voiceRecordingView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Status 4 shows the too-short text and any other status shows the failure text. The overlay
     * is hidden after 1000 ms so the message stays readable.
     */
    private void stopAbnormally(final int status) {
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                mVolumeAnim.stop();
                mBinding.recordingIcon.setImageResource(R.drawable.ic_volume_dialog_length_short);
                if (status == 4) {
                    mBinding.recordingTips.setText(TUIKit.getAppContext().getString(R.string.say_time_short));
                } else {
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
     * Runs from the recorder callback. A result is accepted only if it succeeded and has a
     * non-zero duration, was not cancelled, and lasts at least 1000 ms. Only then are mAudioPath
     * and the time updated and the playback layout shown, so a cancelled or too-short re-record
     * keeps the previous clip.
     */
    private void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        TUIKitLog.i(TAG, "recordComplete duration:" + duration);
        if (success && duration != 0) {
            if (mAudioCancel) {
                cancelRecording();
            } else if (duration < 1000) {
                // 4: recording too short
                stopAbnormally(4);
            } else {
                stopRecording();
                // The path is read from the player singleton right after recording, before another
                // recording can replace it.
                mAudioPath = AudioPlayer.getInstance().getPath();
                updateRecordTime(duration);
                LoggerManager.getInstance().e("record = " + mAudioPath);
                mBinding.recordContentLayout.setVisibility(View.VISIBLE);
                mBinding.recordLayout.setVisibility(View.GONE);
                if (!AudioPlayer.getInstance().isPlaying()) {
                    stopWaterWave();
                }
            }
        } else {
            stopAbnormally(5);
        }
    }

    private void updateRecordTime(int duration) {
        // Integer division truncates: 61500 ms becomes 61 s, shown as 1'1''. 120000 ms shows 2'.
        // Exactly 60 s stays 60'' because the test is > 60.
        mAudioTime = duration / 1000;
        String totalTime = mAudioTime + "''";
        if (mAudioTime > 60) {
            totalTime = (mAudioTime / 60) + "'";
            if (mAudioTime % 60 != 0) {
                totalTime += (mAudioTime % 60) + "''";
            }
        }
        mBinding.voiceTimeTv.setText(totalTime);
    }

    @Override
    protected void initData() {
        trackEvent("PostMoment");
        mBinding.titlebar.setTitlebarTitle(getString(R.string.moment_post_title));
        addPostBtn();

        // Location defaults to the locally stored profile, and its coordinates are turned into
        // strings to match the fields the city dialog fills.
        UserDetailsBean user = UserManager.getUserFormLocal();
        mBinding.locationTv.setText(user.userBaseInfoVo.city);
        mCity = user.userBaseInfoVo.city;
        mCountry = user.userBaseInfoVo.nation;
        mLatitude = String.valueOf(user.userBaseInfoVo.latitude);
        mLongitude = String.valueOf(user.userBaseInfoVo.longitude);

        initRecyclerView();
        // Created once here and used by publishMoment for the batch upload.
        mOssService = new OssService(mContext);
    }

    /**
     * Builds the post button in code and adds it to the right end of the title bar. It starts
     * disabled, and only updatePostBtnStatus enables it.
     */
    private void addPostBtn() {
        int width = (int) mContext.getResources().getDimension(R.dimen.qb_px_55);
        int height = (int) mContext.getResources().getDimension(R.dimen.qb_px_28);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.rightMargin = (int) mContext.getResources().getDimension(R.dimen.qb_px_20);
        TextView tv = new TextView(mContext);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        tv.setBackgroundResource(R.drawable.moment_post_btn_selector);
        tv.setText(R.string.moment_post);
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextSize(14);
        tv.setLayoutParams(params);
        mBinding.titlebar.addView(tv);
        mPostTv = tv;
        mPostTv.setEnabled(false);

        mPostTv.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            publishMoment();
        });
    }

    private void initRecyclerView() {
        mPhotoAdapter = new PostMomentPhotoAdapter();
        mBinding.photosRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mBinding.photosRecyclerView.addItemDecoration(new SpacingDecoration(5, 0, false));
        mBinding.photosRecyclerView.setAdapter(mPhotoAdapter);
        // Tapping a photo stores its index so the next selection replaces it. The add button
        // resets the index to -1 so results are appended, and a delete re-checks the post button.
        mPhotoAdapter.setOnCommentPhotoItemClickListener(new PostMomentPhotoAdapter.OnCommentPhotoItemClickListener() {
            @Override
            public void onPhotoClick(List<LocalMedia> datas, int position) {
                mCurPosition = position;
                showPhotoSelectDialog();
            }

            @Override
            public void onAddClick() {
                trackEvent("PostMoment.photo");
                mCurPosition = -1;
                showPhotoSelectDialog();
            }

            @Override
            public void onPhotoDeleteClick(List<LocalMedia> datas, int position) {
                updatePostBtnStatus();
            }
        });
    }

    /**
     * Enabled only when the adapter reports more than one item. Text or a voice clip alone never
     * enables posting, because only photo changes call this.
     */
    private void updatePostBtnStatus() {
        mPostTv.setEnabled(mPhotoAdapter.getItemCount() > 1);
    }

    /**
     * The action sheet opens only with camera and storage permission; otherwise permission is
     * requested and the user must tap again.
     */
    private void showPhotoSelectDialog() {
        if (hasCameraAndSDCardPermission()) {
            NormalActionSheetBottomDialog.showDialogInActivity(getSupportFragmentManager(), "photo_select_dialog", "",
                    getResources().getStringArray(R.array.photo_select_arr), getString(R.string.app_cancel), PHOTO_SELECT_DIALOG_ID);
        } else {
            requestCameraAndSDCardPermission();
        }
    }

    @Override
    public void actionSheetBottomDialogItemClick(int dialogId, int which, String item) {
        // Item 0 opens the album and item 1 the camera. In both branches a valid mCurPosition
        // replaces that slot with the first result; otherwise the album appends every result and
        // the camera appends one.
        if (dialogId == PHOTO_SELECT_DIALOG_ID) {
            if (which == 0) {//相册
                openAblum(new ImageSelectorManager.ImageSelectorCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The size check keeps an index left over from a since-deleted photo from
                        // being used; in that case the result is appended instead.
                        if (mCurPosition != -1 && mCurPosition < mPhotoAdapter.getImageDatas().size()) {
                            mPhotoAdapter.getImageDatas().remove(mCurPosition);
                            mPhotoAdapter.getImageDatas().add(mCurPosition, result.get(0));
                        } else {
                            for (LocalMedia item : result) {
                                mPhotoAdapter.getImageDatas().add(item);
                            }
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                        updatePostBtnStatus();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (which == 1) {//拍照
                openCamera(new ImageSelectorManager.ImageSelectorCallback() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (mCurPosition != -1 && mCurPosition < mPhotoAdapter.getImageDatas().size()) {
                            mPhotoAdapter.getImageDatas().remove(mCurPosition);
                            mPhotoAdapter.getImageDatas().add(mCurPosition, result.get(0));
                        } else {
                            mPhotoAdapter.getImageDatas().add(result.get(0));
                        }
                        mPhotoAdapter.notifyDataSetChanged();
                        updatePostBtnStatus();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            super.actionSheetBottomDialogItemClick(dialogId, which, item);
        }
    }

    /**
     * Replacing a photo opens the album for a single image. Appending allows MAX_PHOTO minus the
     * current list size, so with 3 photos already chosen, MAX_PHOTO-3 more can be picked.
     */
    private void openAblum(ImageSelectorManager.ImageSelectorCallback callback) {
        if (mCurPosition != -1 && mCurPosition < mPhotoAdapter.getImageDatas().size()) {
            ImageSelectorManager.openAblumSimple(this, 1, 1, null, callback);
        } else {
            ImageSelectorManager.openAblumSimple(this, 2, PostMomentPhotoAdapter.MAX_PHOTO - mPhotoAdapter.getImageDatas().size(), null, callback);
        }
    }

    private void openCamera(ImageSelectorManager.ImageSelectorCallback callback) {
        ImageSelectorManager.openCameraSimple(this, callback);
    }

    /**
     * Collects compressed photo paths in list order and then adds the audio path, so all files go
     * up in one batch. The upload callbacks switch to the UI thread before touching views or the
     * view model. On failure the loading state is cleared and a toast is shown.
     */
    private void publishMoment() {
        mContent = mBinding.commentEt.getText().toString();
        List<LocalMedia> photosList = mPhotoAdapter.getImageDatas();
        List<String> list = new ArrayList<>();
        for (LocalMedia item : photosList) {
            list.add(item.getCompressPath());
        }
        if (!TextUtils.isEmpty(mAudioPath)) {
            list.add(mAudioPath);
        }
        showLoading();
        mOssService.asyncPutFileList(list, new OssService.OssServiceMutilUploadCallback() {
            @Override
            public void onSuccess(List<String> urlList) {
                runOnUiThread(() -> {
                    System.out.println("文件上传成功");
                    List<String> photosUrlList = new ArrayList<>();
                    String audioUrl = "";
                    for (int i = 0; i < urlList.size(); i++) {
                        String url = urlList.get(i);
                        // URLs are sorted by the ".m4a" suffix. If none match, audioUrl stays
                        // empty; if several match, the last one wins. Photo URLs keep the order
                        // the upload returns them in.
                        if (url.endsWith(".m4a")) {
                            audioUrl = url;
                        } else {
                            photosUrlList.add(url);
                        }
                    }
                    trackEvent("PostMoment.photo.success");
                    mViewModel.postMoment(mContent, audioUrl, mAudioTime, mCountry, mCity, mLatitude, mLongitude, photosUrlList);
                });
            }

            @Override
            public void onFailure(String s, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(() -> {
                    dismssLoading();
                    toast(getString(R.string.photo_upload_failed));
                });
            }
        });
    }

    @Override
    public void onSaveCity(String country, CityBean city) {
        // With no city, the country is kept if non-empty or cleared otherwise. City and
        // coordinates are cleared to empty strings, and the label then shows the kept country.
        if (city == null) {
            if (!TextUtils.isEmpty(country)) {
                mCountry = country;
            } else {
                mCountry = "";
            }
            mCity = "";
            mLatitude = "";
            mLongitude = "";
            mBinding.locationTv.setText(mCountry);
        } else {
            // A chosen city replaces all four location fields, and the label shows the city name.
            mCountry = city.cnty;
            mCity = city.city;
            mLatitude = city.lat;
            mLongitude = city.lon;
            mBinding.locationTv.setText(mCity);
        }
    }
}
