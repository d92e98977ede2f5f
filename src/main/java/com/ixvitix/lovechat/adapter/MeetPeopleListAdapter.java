/*
 * Fills a list-style view with user cards, one per UserDetailsBean, reusing row views through a
 * holder stored in each view's tag. Each bind fills name, age, gender styling, distance, a photo
 * banner, a horizontal moment strip and a voice-intro button. The voice button drives the shared
 * AudioPlayer singleton. The holder remembers its current bean, so play icons are reset only when
 * a row changes user or when playback ends for the user still shown.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemMeetPeopleBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.SpacingDecoration;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.youth.banner.indicator.RectangleIndicator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MeetPeopleListAdapter extends BaseAdapter {

    private OnUserListItemClickCallback mItemClickCallback;
    public interface OnUserListItemClickCallback {
        void onItemClick(UserDetailsBean userDetailsBean, int position);
        void onChatClick(UserDetailsBean userDetailsBean, int position);
        void onSayHiClick(UserDetailsBean userDetailsBean, int position);
    }

    protected List<UserDetailsBean> mListData = new ArrayList<>();

    /**
     * A null or empty list is ignored and keeps the current rows, so emptying the list needs
     * clearData instead.
     */
    public void refreshListData(List<UserDetailsBean> listData) {
        if (listData != null && listData.size() > 0) {
            mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rows; like refreshListData, it does nothing on null or empty input.
     */
    public void addListData(List<UserDetailsBean> listData) {
        if (listData != null && listData.size() > 0) {
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mListData.clear();
        notifyDataSetChanged();
    }

    public void setItemClickCallback(OnUserListItemClickCallback itemClickCallback) {
        mItemClickCallback = itemClickCallback;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a user across inserts or
        // removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetPeopleListAdapter.ViewHolder viewHolder;
        // A new row inflates its binding and stores the holder in the view's tag; a recycled row
        // recovers that holder, so all per-row work happens in bindData.
        if (convertView == null) {
            ItemMeetPeopleBinding binding = ItemMeetPeopleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new ViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MeetPeopleListAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.bindData(mListData.get(position), position);
        return convertView;
    }

    /**
     * Holds one row's binding and the bean it last showed; mBean survives recycling and is
     * compared by reference.
     */
    public class ViewHolder {
        ItemMeetPeopleBinding mBinding;
        UserDetailsBean mBean;
        public ViewHolder(ItemMeetPeopleBinding binding) {
            mBinding = binding;
        }

        public void bindData(UserDetailsBean bean, int position) {
            Context context = mBinding.getRoot().getContext();
            // The play icon is reset only when the row now shows a different bean; rebinding the
            // same bean keeps a pause icon that may be showing while its audio plays.
            if (mBean != bean) {
                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
            }
            mBean = bean;
            showBannerPhotos(bean);
            mBinding.nicknameTv.setText(bean.userBaseInfoVo.name);
            // Concatenating with an empty string passes text, because setText with an int would be
            // taken as a string resource id.
            mBinding.ageTv.setText( "" + bean.userBaseInfoVo.age);

            // Gender 0 gets the blue male styling; every other value gets the pink female styling.
            if (0 == bean.userBaseInfoVo.gender) {
                mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue ));
                mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
            } else {
                mBinding.genderLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink ));
                mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
            }

            mBinding.distanceTv.setVisibility(View.VISIBLE);
            // distanceTransform returns a whole number, which is followed by the unit string.
            mBinding.distanceTv.setText(distanceTransform(bean.userBaseInfoVo.distance) + context.getString(R.string.distance_unit));
            if (!TextUtils.isEmpty(bean.userBaseInfoVo.audioIntro)) {
                mBinding.voiceLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.voiceLayout.setVisibility(View.GONE);
            }

            initMomentList(bean);

            mBinding.voiceLayout.setOnClickListener(v -> {
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return;
                }

                // The player is shared by all rows, so a tap while anything plays stops it, even
                // audio started from another row, and only this row's icon goes back to play.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stopPlay();
                    mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                } else {
                    mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_pause_sound_ic);
                    AudioPlayer.getInstance().startPlay(bean.userBaseInfoVo.audioIntro, new AudioPlayer.Callback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            // The row may have been recycled for another user by the time playback
                            // ends, so the icon is reset only if this holder still shows the same
                            // bean.
                            if (mBean == bean) {
                                mBinding.voicePlayIv.setImageResource(R.drawable.moment_list_play_sound_ic);
                            }
                        }
                    });
                }
            });

            // An empty listener makes the mask clickable, so it takes taps itself.
            mBinding.maskTv.setOnClickListener(v -> {});
        }

        private void showBannerPhotos(@NonNull UserDetailsBean bean) {

            // A fresh list and banner adapter are built on every bind, replacing whatever the
            // recycled row showed.
            List<String> mBannerData = new ArrayList<>();
            // Profile photos are used when present; otherwise the banner shows the avatar followed
            // by two fixed image addresses.
            if (bean.meProfile != null && bean.meProfile.photos != null && bean.meProfile.photos.size() != 0) {
                mBannerData.addAll(bean.meProfile.photos);
            } else {
                //绑定头像
                mBannerData.add(bean.userBaseInfoVo.avatar);
                mBannerData.add("https://img.lianzhixiu.com/uploads/allimg/202108/9999/75581101bf.jpg");
                mBannerData.add("https://img.lianzhixiu.com/uploads/allimg/202103/9999/306bb3acf7.jpg");
            }
            //设置Banner
            mBinding.banner.setLoopTime(2000)
                    .setAdapter(new UserPhotoBannerAdapter(mBannerData))
                    .setIndicator(new RectangleIndicator(mBinding.getRoot().getContext()));
        }

        private void initMomentList(@NonNull UserDetailsBean bean) {
            // A missing profile, a null list or an empty list hides the strip; otherwise a new
            // adapter and horizontal layout manager are set on every bind.
            if (bean.meProfile != null && bean.meProfile.moments != null && bean.meProfile.moments.size() != 0) {
                mBinding.momentRecyclerView.setVisibility(View.VISIBLE);
                MomentPhotoListAdapter momentPhotoListAdapter = new MomentPhotoListAdapter(bean.meProfile.moments);
                mBinding.momentRecyclerView.setLayoutManager(new LinearLayoutManager(mBinding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The decoration stays on the recycled RecyclerView, so it is added only the first
                // time, which keeps spacing from stacking on rebinds.
                if (mBinding.momentRecyclerView.getItemDecorationCount() == 0) {
                    mBinding.momentRecyclerView.addItemDecoration(new SpacingDecoration(10, 0, false));
                }
                mBinding.momentRecyclerView.setAdapter(momentPhotoListAdapter);
                momentPhotoListAdapter.setOnMomentPhotoListClickListener(new MomentPhotoListAdapter.OnMomentPhotoListClickListener() {
                    @Override
                    public void onPhotoItemClick(int position, String imageUrl) {
                    }
                });
            } else {
                mBinding.momentRecyclerView.setVisibility(View.GONE);
            }
        }


        /**
         * 距离格式化
         */
        private int distanceTransform(double distance) {
            // new BigDecimal(double) keeps the exact binary value, and dividing by 1000 always
            // terminates, so divide needs no rounding context.
            BigDecimal distanceBig = new BigDecimal(distance);
            BigDecimal decimal = new BigDecimal(1000.0);
            // The quotient is rounded to two places and then cast to int, which drops the
            // fraction: 2345 gives 2.345, then 2.35, then 2.
            return (int) distanceBig.divide(decimal).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
    }
}
