/*
 * Binds UserDetailsBean rows from AbsListAdapter's mListData into user cards. Each card shows
 * avatar, name, online state, gender-styled age, distance or city, a voice or text intro, and a
 * chat or say-hi button. The query type fixed at construction decides between distance and city.
 * Taps on the avatar, the right-hand button and the voice area pass a double-click check, then go
 * to an optional callback. Voice playback goes through the shared AudioPlayer singleton and drives
 * a GIF wave and a play/pause icon on the row; every toggled view is reset on bind because holders
 * are recycled.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemUserListBinding;
import com.ixvitix.lovechat.manager.DailyGiftManager;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Desc: 筛选会员列表
 */
public class UserListAdapter extends AbsListAdapter<UserDetailsBean, UserListAdapter.ViewHolder> {

    private OnUserListItemClickCallback mItemClickCallback;
    /**
     * Set once in the constructor. 0 and 3 show the city; any other value shows distance.
     */
    private int mQueryType = 0;

    public UserListAdapter(int queryType) {
        mQueryType = queryType;
    }

    public void setItemClickCallback(OnUserListItemClickCallback callback) {
        mItemClickCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUserListBinding binding = ItemUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mListData is the list held by AbsListAdapter.
        holder.bindData(mListData.get(position), position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemUserListBinding mBinding;

        public ViewHolder(@NonNull ItemUserListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        private void showUserOnlineState(int onlineState) {
            // Any value other than 1, 2 or 3 falls through to offline.
            if (onlineState == 1) {
                // 在线
                mBinding.onlineIv.setImageResource(R.drawable.user_state_online_bg);
            } else if (onlineState == 2
                    || onlineState == 3) {
                // 繁忙
                mBinding.onlineIv.setImageResource(R.drawable.user_state_busy_bg);
            } else {
                // 离线
                mBinding.onlineIv.setImageResource(R.drawable.user_state_offline_bg);
            }
        }

        private void startWaterWave() {
            // The wave view's drawable must be a GifDrawable, or this cast throws; stopWaterWave
            // relies on the same cast.
            GifDrawable drawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
            drawable.start();
        }

        final void stopWaterWave() {
            GifDrawable drawable = (GifDrawable) mBinding.waterWaveIv.getDrawable();
            drawable.stop();
        }

        public void bindData(UserDetailsBean userData, int position) {
            Context ctx = mBinding.getRoot().getContext();
            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, userData.userBaseInfoVo.avatar);
            mBinding.nicknameTv.setText(userData.userBaseInfoVo.name);
            showUserOnlineState(userData.userBaseInfoVo.onlineState);
            // The empty-string prefix turns the int age into text; passing the int itself to
            // setText would treat it as a string resource id.
            mBinding.ageTv.setText("" + userData.userBaseInfoVo.age);

            // 0男-1女，默认女
            if (userData.userBaseInfoVo.gender == 0) {
                // 男
                mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
                // Both branches set the background, color and icon, so a recycled row never keeps
                // the other gender's style.
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
                mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
            } else {
                // 女
                mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
                mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
            }

            if (mQueryType != 0 && mQueryType != 3) {
                // 显示距离
                mBinding.distanceTv.setVisibility(View.VISIBLE);
                mBinding.cityTv.setVisibility(View.GONE);
                // Shown as whole kilometres from distanceTransform, followed by the unit string.
                mBinding.distanceTv.setText(distanceTransform(userData.userBaseInfoVo.distance) + ctx.getString(R.string.distance_unit));
            } else {
                // 显示城市
                mBinding.distanceTv.setVisibility(View.GONE);
                mBinding.cityTv.setVisibility(View.VISIBLE);
                mBinding.cityTv.setText(userData.userBaseInfoVo.city);
            }

            if (!TextUtils.isEmpty(userData.userBaseInfoVo.audioIntro)) {
                // 显示语音简介
                mBinding.voiceLayout.setVisibility(View.VISIBLE);
                mBinding.voiceTimeTv.setText(getRecordTime(userData.userBaseInfoVo.audioIntroSec));
                mBinding.signatureTv.setVisibility(View.GONE);
                // The wave is stopped and the play icon restored on every bind, so a recycled row
                // does not show another user's playing state.
                stopWaterWave();
                mBinding.voicePlayIv.setImageResource(R.drawable.user_list_home_voice_play_ic);
            } else {
                // 显示文本签名
                mBinding.voiceLayout.setVisibility(View.GONE);
                mBinding.signatureTv.setVisibility(View.VISIBLE);
                mBinding.signatureTv.setText(userData.userBaseInfoVo.intro);
            }

            // Chat shows if the server flag sayHi is 1 or UserManager records a greeting for this
            // user id. Otherwise the say-hi button shows.
            if (userData.userBaseInfoVo.sayHi == 1 || UserManager.isSayHi(userData.userBaseInfoVo.id + "")) {
                mBinding.chatTv.setVisibility(View.VISIBLE);
                mBinding.hiTv.setVisibility(View.GONE);
                mBinding.freeHiIv.setVisibility(View.GONE);
            } else {
                mBinding.chatTv.setVisibility(View.GONE);
                mBinding.hiTv.setVisibility(View.VISIBLE);
                // 是否有免费打招呼的机会
                if (DailyGiftManager.hasSayHiTime()) {
                    mBinding.freeHiIv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.freeHiIv.setVisibility(View.GONE);
                }
            }

            mBinding.avatarLayout.setOnClickListener(v -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                if (mItemClickCallback != null) {
                    mItemClickCallback.onItemAvatarClick(userData, position);
                }
            });

            mBinding.rightLayout.setOnClickListener(v -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                // The same test runs again at tap time, so a greeting recorded after binding sends
                // the tap to onChatClick even before the row is rebound.
                if (userData.userBaseInfoVo.sayHi == 1 || UserManager.isSayHi(userData.userBaseInfoVo.id + "")) {
                    if (mItemClickCallback != null) {
                        mItemClickCallback.onChatClick(userData, position);
                    }
                } else {
                    if (mItemClickCallback != null) {
                        mItemClickCallback.onSayHiClick(userData, position);
                    }
                }
            });

            /**
             * 点击播放语音签名
             */
            mBinding.voiceLayout.setOnClickListener(v -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) return;
                // isPlaying asks the shared player, not this row. If anything is playing, it is
                // stopped and this row's icons are reset. Otherwise the wave and pause icon start
                // and this user's audioIntro plays.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                    mBinding.voicePlayIv.setImageResource(R.drawable.user_list_home_voice_play_ic);
                    stopWaterWave();
                } else {
                    startWaterWave();
                    mBinding.voicePlayIv.setImageResource(R.drawable.user_list_home_voice_pause_ic);
                    AudioPlayer.getInstance().startPlay(userData.userBaseInfoVo.audioIntro, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // Runs whatever the success value, putting this holder back to the
                            // play icon with the wave stopped.
                            stopWaterWave();
                            mBinding.voicePlayIv.setImageResource(R.drawable.user_list_home_voice_play_ic);
                        }
                    });
                }
            });
        }

        /**
         * 音频录制时间
         */
        private String getRecordTime(int time) {
            // Up to 60 gives e.g. "45''". Above 60 gives minutes and then any leftover seconds,
            // e.g. 75 becomes "1'15''" and 120 becomes "2'".
            String recordTime = time + "''";
            // Exactly 60 stays in the seconds form, "60''".
            if (time > 60) {
                recordTime = time / 60 + "'";
                int seconds = time % 60;
                if (seconds != 0) {
                    recordTime += seconds + "''";
                }
            }
            return recordTime;
        }

        /**
         * 距离的转换
         */
        private int distanceTransform(double meters) {
            // Dividing by 1000 always ends in a finite decimal, so divide cannot throw here. The
            // value is rounded half-up to 2 places before the cast.
            BigDecimal metersDecimal = new BigDecimal(meters);
            BigDecimal metersPerKm = new BigDecimal(1000.0);
            // Example: 1999 m becomes 1.999, rounds to 2.00 and returns 2; 1994 m becomes 1.994,
            // rounds to 1.99 and returns 1.
            double km = metersDecimal.divide(metersPerKm).setScale(2, RoundingMode.HALF_UP).doubleValue();
            // The int cast drops the fraction, so anything under 1 km after rounding shows as 0.
            return (int) km;
        }

    }


    /**
     * Each method receives the row's data and its position in mListData; onChatClick or
     * onSayHiClick is chosen at tap time by the say-hi test.
     */
    public interface OnUserListItemClickCallback {
        void onItemAvatarClick(UserDetailsBean data, int position);

        void onChatClick(UserDetailsBean data, int position);

        void onSayHiClick(UserDetailsBean data, int position);
    }

}
