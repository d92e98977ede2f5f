/*
 * Binds a list of moment notifications, one row per MomentInfoBean held in the inherited
 * mListData. onCreateViewHolder inflates a row binding. onBindViewHolder hands the bean to
 * ViewHolder.bindData, which fills the avatar, online badge, name, time, age and gender badge and
 * the moment's first photo, and then wires a row click. A click passes the shared double-click
 * guard and then reaches the listener set by setNotificationItemClickListener, if one is set, with
 * the row's bound position and bean.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.MomentInfoBean;
import com.ixvitix.lovechat.databinding.ItemMomentNotificationListBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

/**
 * List of moment interaction notifications
 */
public class MomentNotificationListAdapter extends AbsListAdapter<MomentInfoBean, MomentNotificationListAdapter.ViewHolder> {
    /**
     * Read only when a row is tapped, so setting it after rows are bound still takes effect; while
     * it is null, taps do nothing.
     */
    private MomentNotificationItemClickListener mNotificationItemClickListener;

    public void setNotificationItemClickListener(MomentNotificationItemClickListener onItemClickListener) {
        this.mNotificationItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMomentNotificationListBinding binding = ItemMomentNotificationListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes straight into mListData, because this list has no header or extra
        // rows.
        MomentInfoBean momentInfoBean = mListData.get(position);
        holder.bindData(momentInfoBean, position);
        // The listener is reassigned on every bind because rows are recycled, and the lambda keeps
        // the bean and position of this bind.
        holder.itemView.setOnClickListener(view->{
            // A tap that FastDoubleClickUtils flags as too quick after the previous one is dropped
            // before the listener is checked.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mNotificationItemClickListener != null)
                mNotificationItemClickListener.onItemClick(position, momentInfoBean);

        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemMomentNotificationListBinding mBinding;

        public ViewHolder(@NonNull ItemMomentNotificationListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Maps the state code to a badge: 1 shows online, 2 and 3 share the busy badge, and every
         * other value, including 0 or negatives, shows offline. The badge is made visible on every
         * call before its image is chosen.
         */
        private void showUserOnlineState(int onlineState) {
            mBinding.stateIv.setVisibility(View.VISIBLE);
            switch (onlineState) {
                case 1:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_online_bg);
                    break;
                case 2:
                case 3:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_busy_bg);
                    break;
                default:
                    mBinding.stateIv.setImageResource(R.drawable.user_state_offline_bg);
                    break;
            }
        }

        /**
         * Sets every view in the row, with both branches of each choice covered, so a recycled row
         * keeps nothing from its previous bean. It reads userBaseInfoVo and momentInfoVos without
         * null checks, so both must be present.
         */
        public void bindData(MomentInfoBean bean, int position) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, bean.userBaseInfoVo.avatar, R.drawable.picture_image_placeholder);
            showUserOnlineState(bean.userBaseInfoVo.onlineState);
            mBinding.nicknameTv.setText(bean.userBaseInfoVo.name);
            mBinding.timeTv.setText(bean.momentInfoVos.creatTimeStr);
            // Appending an empty string turns the age into a String, so the text overload of
            // setText is the one called.
            mBinding.ageTv.setText(bean.userBaseInfoVo.age + "");
            // Gender 0 gets the blue male background, text color and icon; any other value, not
            // only 1, gets the pink female styling.
            if (bean.userBaseInfoVo.gender == 0) {
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_male_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_blue));
                mBinding.genderIv.setImageResource(R.drawable.user_list_male_ic);
            } else {
                mBinding.genderAgeLayout.setBackgroundResource(R.drawable.user_list_gender_female_bg);
                mBinding.ageTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
                mBinding.genderIv.setImageResource(R.drawable.user_list_female_ic);
            }
            List<String> photoList = bean.momentInfoVos.imageArr;
            // Only the moment's first image is shown as a thumbnail. With a null or empty image
            // list the right layout is made INVISIBLE rather than GONE, so it keeps its space and
            // the row's other views stay in place.
            if (photoList != null && photoList.size() > 0){
                mBinding.rightLayout.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImageForView(mBinding.photoIv, photoList.get(0), R.drawable.picture_image_placeholder);
            } else {
                mBinding.rightLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Receives the bound position and bean of a tapped row.
     */
    public interface MomentNotificationItemClickListener {
        void onItemClick(int position, MomentInfoBean momentInfoBean);
    }
}
