/*
 * Builds the profile card for one user. getView inflates a fresh binding, tags the root with the
 * user's id and hands off to bindData. bindData fills the card in order: photo banner, name,
 * online state, age and gender styling, distance, voice intro, basic profile fields and the moment
 * strip. Clicking the voice row toggles playback through the shared AudioPlayer singleton and
 * starts or stops the wave GIF to match. Every helper works on mBinding, so getView must run
 * before any of them.
 */
package com.ixvitix.lovechat.stackcard.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.adapter.MomentPhotoListAdapter;
import com.ixvitix.lovechat.adapter.UserPhotoBannerAdapter;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemMeetPeopleBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.ui.activity.UserMomentListActivity;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.youth.banner.indicator.RectangleIndicator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class VideoCardItem extends BaseCardItem {
    /**
     * Replaced on every getView call, so the helpers always act on the most recently inflated
     * view; it is null until the first getView.
     */
    ItemMeetPeopleBinding mBinding;
    private OnAnchorCardItemCallback mAnchorCardItemCallback;
    private UserDetailsBean mUserBean;

    public void setAnchorCardItemCallback(OnAnchorCardItemCallback anchorCardItemCallback) {
        mAnchorCardItemCallback = anchorCardItemCallback;
    }

    public interface OnAnchorCardItemCallback {
        void onFollowButtonClick(UserDetailsBean anchor);

        void onGiftButtonClick(UserDetailsBean anchor);

        void onAnchorMsgButtonClick(UserDetailsBean anchor);

        void onAnchorVideoButtonClick(UserDetailsBean anchor);
    }

    public UserDetailsBean getUserBean() {
        return mUserBean;
    }

    /**
     * Narrows the base swipe and dismiss settings to 3 and turns off fast dismiss; the bean is
     * kept for getView and showUserBasicInfo.
     */
    public VideoCardItem(Context context, UserDetailsBean anchorBean) {
        super(context);
        mUserBean = anchorBean;
        swipeDir = 3;
        dismissDir = 3;
        fastDismissAllowed = false;
    }

    @Override
    public View getView(View view, ViewGroup parent) {
        // The incoming convertView is discarded and a new layout is inflated each time, with no
        // parent attached.
        mBinding = ItemMeetPeopleBinding.inflate(LayoutInflater.from(mContext), null, false);
        view = mBinding.getRoot();
        // The root carries the user's id as its tag, so a card view can be matched back to its
        // user.
        view.setTag(mUserBean.userBaseInfoVo.id);
        bindData(mUserBean);
        return view;
    }

    private void startWaterWave() {
        // The cast requires waterWaveIv to hold a GifDrawable, otherwise it throws
        // ClassCastException.
        GifDrawable drawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        drawable.start();
    }

    final void stopWaterWave() {
        GifDrawable drawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
        drawable.stop();
    }

    /**
     * Example: 45 gives 45'', 60 stays 60'' because the test is strictly greater, 125 gives 2'5''
     * and 120 gives 2' with no seconds part.
     */
    private String getRecordTime(int timeDuration) {
        String recordTime = timeDuration + "\'\'";
        if (timeDuration > 60) {
            recordTime = timeDuration / 60 + "\'";
            int time = timeDuration % 60;
            if (time != 0) {
                recordTime = recordTime + time + "\'\'";
            }
        }
        return recordTime;
    }

    /**
     * Any state other than 1, 2 or 3, including 0 or negative values, falls through to the offline
     * image.
     */
    private void showUserOnlineState(int state) {
        switch (state) {
            case 1: //online state
                mBinding.onlineIv.setImageResource(R.drawable.user_state_online_bg);
                break;
            case 2: //busy state
            case 3:
                mBinding.onlineIv.setImageResource(R.drawable.user_state_busy_bg);
                break;
            default: //offline state
                mBinding.onlineIv.setImageResource(R.drawable.user_state_offline_bg);
        }
    }

    /**
     * Most fields come from the user argument, but showUserBasicInfo reads mUserBean, so passing a
     * different user mixes two profiles on one card.
     */
    public void bindData(UserDetailsBean user) {
        Context context = mBinding.getRoot().getContext();
        //banner photo showing
        showBannerPhotos(user);
        //user nickname
        mBinding.nicknameTv.setText(user.userBaseInfoVo.name);
        //user online state
        showUserOnlineState(user.userBaseInfoVo.onlineState);
        //user age
        mBinding.ageTv.setText(user.userBaseInfoVo.age + "");
        //user gender
        if (user.userBaseInfoVo.gender == 0) {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
            mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
        } else {
            mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
            mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
            mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
        }
        //user distance
        mBinding.distanceTv.setVisibility(View.VISIBLE);
        // distanceTransform returns whole kilometres, for example 1500 becomes 1, before the unit
        // string is appended.
        mBinding.distanceTv.setText(distanceTransform(user.userBaseInfoVo.distance) + context.getString(R.string.distance_unit));
        //user voice introduce
        if (!TextUtils.isEmpty(user.userBaseInfoVo.audioIntro)) {
            mBinding.voiceLayout.setVisibility(View.VISIBLE);
            mBinding.voiceTimeTv.setText(getRecordTime(user.userBaseInfoVo.audioIntroSec));
            // Keeps the wave still on a freshly bound card until playback starts.
            stopWaterWave();
        } else {
            mBinding.voiceLayout.setVisibility(View.GONE);
        }
        showUserBasicInfo();
        initMomentList(user);
        // play voice introduce
        mBinding.voiceLayout.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (AudioPlayer.getInstance().isPlaying()) {//stop current playing voice
                AudioPlayer.getInstance().stopPlay();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                stopWaterWave();
            } else {
                startWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
                // The completion callback resets the wave and icon whether or not playback
                // succeeded.
                AudioPlayer.getInstance().startPlay(user.userBaseInfoVo.audioIntro, new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(Boolean success) {
                        stopWaterWave();
                        mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                    }
                });
            }
        });
        // The empty listener makes the mask clickable, so it consumes taps rather than letting
        // them reach the views underneath.
        mBinding.maskTv.setOnClickListener(view -> {
        });
    }

    /**
     * Reads mUserBean rather than a parameter, so it always shows the user given to the
     * constructor.
     */
    private void showUserBasicInfo() {
//        Height Unit
        mBinding.heightTv.setText(mUserBean.userBaseInfoVo.height + " " + mContext.getString(R.string.height_unit));
//        Zodiac
        mBinding.zodiacTv.setText(TextUtils.isEmpty(mUserBean.userBaseInfoVo.constellation) ? mContext.getString(R.string.none) : mUserBean.userBaseInfoVo.constellation);
//        Profession
        mBinding.professionTv.setText(TextUtils.isEmpty(mUserBean.userBaseInfoVo.profession) ? mContext.getString(R.string.none) : mUserBean.userBaseInfoVo.profession);
//        Emotional
        mBinding.emotionalTv.setText(getEmotionalStr(mUserBean.userBaseInfoVo.emotional));
//        Relationship
        mBinding.relationshipTv.setText(getRelationshipStr(mUserBean.userBaseInfoVo.relationship));
    }

    /**
     * Only codes 0 to 3 have a label; any other value shows an empty string.
     */
    private String getEmotionalStr(int emotional) {
        switch (emotional) {
            case 0:
                return mContext.getString(R.string.user_profile_emotional_single);
            case 1:
                return mContext.getString(R.string.user_profile_emotional_in_love);
            case 2:
                return mContext.getString(R.string.user_profile_emotional_married);
            case 3:
                return mContext.getString(R.string.user_profile_emotional_divorced);
            default:
                return "";
        }
    }

    /**
     * Only codes 0 to 2 have a label; any other value shows an empty string.
     */
    private String getRelationshipStr(int relationship) {
        switch (relationship) {
            case 0:
                return mContext.getString(R.string.user_profile_relationship_short_term);
            case 1:
                return mContext.getString(R.string.user_profile_relationship_secular_stability);
            case 2:
                return mContext.getString(R.string.user_profile_relationship_get_married);
            default:
                return "";
        }
    }

    private void showBannerPhotos(UserDetailsBean user) {
        List<String> photos = new ArrayList<>();
        // Falls back to the avatar when there are no profile photos, so the banner always receives
        // at least one entry.
        if (user.meProfile == null || user.meProfile.photos == null || user.meProfile.photos.size() == 0) {
            photos.add(user.userBaseInfoVo.avatar);
        } else {
            photos.addAll(user.meProfile.photos);
        }
        // The banner advances every 2000 ms.
        mBinding.banner.setLoopTime(2000);
        mBinding.banner.setAdapter(new UserPhotoBannerAdapter(photos))
                .setIndicator(new RectangleIndicator(mBinding.getRoot().getContext()));
    }

    private void initMomentList(UserDetailsBean user) {
        // Without moments the strip is hidden and no adapter or layout manager is set up.
        if (user.meProfile == null || user.meProfile.moments == null || user.meProfile.moments.size() == 0) {
            mBinding.momentRecyclerView.setVisibility(View.GONE);
            return;
        }
        mBinding.momentRecyclerView.setVisibility(View.VISIBLE);
        MomentPhotoListAdapter adapter = new MomentPhotoListAdapter(user.meProfile.moments);
        mBinding.momentRecyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.momentRecyclerView.addItemDecoration(new SpacingDecoration(10, 0, false));
        mBinding.momentRecyclerView.setAdapter(adapter);
        adapter.setOnMomentPhotoListClickListener(new MomentPhotoListAdapter.OnMomentPhotoListClickListener() {
            @Override
            public void onPhotoItemClick(int position, String photo) {
                AppUploadEventUtils.trackEvent("Meetpeople.moment");
                // The third argument is true only when the logged-in user's id equals this card's
                // user id, marking the list as the viewer's own. The event is tracked before the
                // screen opens.
                UserMomentListActivity.startUserMomentListActivity(mContext, "" + user.userBaseInfoVo.id, UserManager.getUserFormLocal().userBaseInfoVo.id == user.userBaseInfoVo.id);
            }
        });
    }

    /**
     * Divides by 1000, rounds half up to two decimals, then truncates with the int cast. Examples:
     * 1234 gives 1.23, then 1; 2999 rounds to 3.00, then 3; anything below 995 ends as 0.
     */
    private int distanceTransform(double distance) {
        BigDecimal meters = new BigDecimal(distance);
        BigDecimal metersPerKm = new BigDecimal(1000);
        // divide without a scale would throw on a non-terminating quotient, but dividing by 1000
        // always terminates.
        BigDecimal result = meters.divide(metersPerKm).setScale(2, RoundingMode.HALF_UP);  //精确为小数点后2位,四舍五入
        return (int) result.doubleValue();
    }
}
