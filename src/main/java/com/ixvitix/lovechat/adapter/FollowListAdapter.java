/*
 * Shows followed users with an avatar, a name and a gender-styled age badge, and each row has two
 * tap targets. The binding happens in onBindViewHolder itself. The avatar and the unfollow button
 * each get a handler that hands the bean and its bound position to the matching listener method.
 * The adapter never removes a row itself, so any list change on unfollow is up to the listener.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemFollowListBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class FollowListAdapter extends AbsListAdapter<UserDetailsBean, FollowListAdapter.ViewHolder> {

    public interface OnFollowListItemClickListener {
        void onAvatarClick(UserDetailsBean bean, int pos);

        void onUnfollowClick(UserDetailsBean bean, int pos);
    }

    private OnFollowListItemClickListener mOnFollowListItemClickListener;

    public void setOnFollowListItemClickListener(OnFollowListItemClickListener onFollowListItemClickListener) {
        mOnFollowListItemClickListener = onFollowListItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFollowListBinding binding = ItemFollowListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // userBaseInfoVo must be set on every item, since all the fields below are read from it.
        UserDetailsBean userDetailsBean = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.avatarIv, userDetailsBean.userBaseInfoVo.avatar, R.drawable.picture_image_placeholder);
        holder.mBinding.nicknameTv.setText(userDetailsBean.userBaseInfoVo.name);
        // The empty-string prefix makes the age text, rather than a value setText could read as a
        // resource id.
        holder.mBinding.ageTv.setText("" + userDetailsBean.userBaseInfoVo.age);
        // Gender 0 gets the blue male style; every other value gets the pink female style.
        if (userDetailsBean.userBaseInfoVo.gender == 0) { // 男用户
            //年龄背景框为蓝色
            holder.mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
            holder.mBinding.ageTv.setTextColor(ContextCompat.getColor(holder.mBinding.getRoot().getContext(), R.color.color_user_list_blue));
            holder.mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
        } else { // 女用户
            //年龄背景框为粉色
            holder.mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
            holder.mBinding.ageTv.setTextColor(ContextCompat.getColor(holder.mBinding.getRoot().getContext(), R.color.color_user_list_pink));
            holder.mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
        }
        // Both handlers are replaced on every bind and capture this bean and position, so a
        // recycled row reports its newest item. There is no double-click guard here, so every tap
        // reaches the listener.
        holder.mBinding.avatarIv.setOnClickListener(v -> {
            if (mOnFollowListItemClickListener != null) {
                mOnFollowListItemClickListener.onAvatarClick(userDetailsBean, position);
            }
        });

        // With no listener set, both taps do nothing.
        holder.mBinding.unfollowTv.setOnClickListener(v -> {
            if (mOnFollowListItemClickListener != null) {
                mOnFollowListItemClickListener.onUnfollowClick(userDetailsBean, position);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemFollowListBinding mBinding;

        public ViewHolder(ItemFollowListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }


    }

}
