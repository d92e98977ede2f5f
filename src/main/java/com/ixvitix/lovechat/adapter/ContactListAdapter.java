/*
 * Shows contacts as rows with an avatar, an online-state icon, a name and an age badge styled by
 * gender, and forwards row taps to a callback. Each bind reads the user's base info. It picks the
 * state icon from the online code and the badge look from the gender code. It then sets a click
 * handler that reports the bean and its position once the double-click guard allows it.
 */
package com.ixvitix.lovechat.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemContactListBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class ContactListAdapter extends AbsListAdapter<UserDetailsBean, ContactListAdapter.ViewHolder> {

    private OnContactListItemClickCallback mOnContactListItemClickCallback;

    public interface OnContactListItemClickCallback {
        void onItemClick(UserDetailsBean userDetailsBean, int pos);
    }

    public void setOnContactListItemClickCallback(OnContactListItemClickCallback onContactListItemClickCallback) {
        mOnContactListItemClickCallback = onContactListItemClickCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemContactListBinding binding = ItemContactListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UserDetailsBean item = mListData.get(position);
        holder.bindData(item);
        // Replaced on each bind, so a recycled cell reports the item it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            if (mOnContactListItemClickCallback != null) {
                mOnContactListItemClickCallback.onItemClick(item, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemContactListBinding mBinding;

        public ViewHolder(ItemContactListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Maps the online code to an icon: 1 gives the online icon, 2 and 3 share the busy icon,
         * and 0 or any other value gives the offline icon. The icon is made visible whatever the
         * code.
         */
        private void showUserOnlineState(int onlineStatus) {
            mBinding.stateIv.setVisibility(View.VISIBLE);
            switch (onlineStatus) {
                case 1: {
                    mBinding.stateIv.setImageResource(R.drawable.user_state_online_bg);
                    break;
                }
                case 2:
                case 3: {
                    mBinding.stateIv.setImageResource(R.drawable.user_state_busy_bg);
                    break;
                }
                case 0:
                default: {
                    mBinding.stateIv.setImageResource(R.drawable.user_state_offline_bg);
                    break;
                }
            }
        }

        public void bindData(UserDetailsBean userDetailsBean) {
            // userBaseInfoVo must be set on every item, since every field bound here is read from
            // it. This image call passes no placeholder.
            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, userDetailsBean.userBaseInfoVo.avatar);
            showUserOnlineState(userDetailsBean.userBaseInfoVo.onlineState);
            mBinding.nicknameTv.setText(userDetailsBean.userBaseInfoVo.name);
            // Prefixing an empty string turns the age into a string, so setText shows the number
            // rather than reading a numeric value as a string resource id.
            mBinding.ageTv.setText("" + userDetailsBean.userBaseInfoVo.age);
            // Gender 0 gets the blue male look; every other value, not just one female code, gets
            // the pink female look.
            if (userDetailsBean.userBaseInfoVo.gender == 0) { // 男用户
                //年龄背景框为蓝色
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
                mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
            } else { // 女用户
                //年龄背景框为粉色
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
                mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
            }
        }

    }

}
