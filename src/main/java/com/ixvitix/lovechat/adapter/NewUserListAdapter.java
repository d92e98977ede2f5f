/*
 * Binds a list of new users, each a UserDetailsBean in the inherited mListData, showing a picture,
 * the name and an online badge. onBindViewHolder passes each bean to ViewHolder.bindData and sets
 * a row click. A click passes the double-click guard and then hands the bean and position to the
 * callback set by setItemClickCallback.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemNewUserListBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

/**
 * new user adapter
 */
public class NewUserListAdapter extends AbsListAdapter<UserDetailsBean, NewUserListAdapter.ViewHolder> {
    private OnUserListItemClickCallback mItemClickCallback;


    public void setItemClickCallback(OnUserListItemClickCallback callback) {
        this.mItemClickCallback = callback;

    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNewUserListBinding binding = ItemNewUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        UserDetailsBean userListBean = mListData.get(position);
        holder.bindData(userListBean, position);
        // Reassigned on each bind because rows are recycled. A tap flagged as a fast double click,
        // or one made while no callback is set, does nothing.
        holder.itemView.setOnClickListener(view-> {
            if (FastDoubleClickUtils.isFastDoubleClick())
                return;
            if (mItemClickCallback != null)
                mItemClickCallback.onItemClick(userListBean, position);
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemNewUserListBinding mBinding;

        public ViewHolder(@NonNull ItemNewUserListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * Same mapping as the moment notification rows but with this list's own drawables: 1 is
         * online, 2 or 3 is busy, anything else is offline. Unlike there, the badge's visibility
         * is never changed here.
         */
        private void showUserOnlineState(int onlineState) {
            switch (onlineState) {
                case 1:
                    mBinding.stateIv.setImageResource(R.drawable.new_user_list_state_online);
                    break;
                case 2:
                case 3:
                    mBinding.stateIv.setImageResource(R.drawable.new_user_list_state_busy);
                    break;
                default:
                    mBinding.stateIv.setImageResource(R.drawable.new_user_list_state_offline);
                    break;
            }
        }

        /**
         * userBaseInfoVo must be non-null: it supplies the name and state, and the picture
         * whenever the profile has no photos. The picture goes through the loader overload that
         * takes no placeholder drawable.
         */
        public void bindData(UserDetailsBean bean, int position) {
            String url = null;
            // Prefer the first profile photo, fall back to the avatar
            if (bean.meProfile != null && bean.meProfile.photos != null && bean.meProfile.photos.size() != 0) {
                url = bean.meProfile.photos.get(0);
            } else {
                url = bean.userBaseInfoVo.avatar;
            }
            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, url);
            mBinding.userNameTv.setText(bean.userBaseInfoVo.name);
            showUserOnlineState(bean.userBaseInfoVo.onlineState);
        }
    }


    public interface OnUserListItemClickCallback {
        void onItemClick(UserDetailsBean bean, int position);
    }
}
