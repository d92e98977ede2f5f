/*
 * Lists past calls, each showing the other participant's avatar and name, a video or voice title,
 * and the call time. Each ViewHolder reads the locally stored user once, when it is created. It
 * compares that user's id with the call's callUserId to decide which side of the call to display.
 * Row taps pass the double-click guard before reaching the registered callback.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CallHistoryBean;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemCallHistoryListBinding;
import com.ixvitix.lovechat.manager.UserManager;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

/**
 * @Description : 通话历史记录列表
 */
public class CallHistoryListAdapter extends AbsListAdapter<CallHistoryBean, CallHistoryListAdapter.ViewHolder> {
    private OnCallHistoryListItemClickCallback mOnCallHistoryListItemClickCallback;

    public void setOnCallHistoryListItemClickCallback(OnCallHistoryListItemClickCallback onCallHistoryListItemClickCallback) {
        mOnCallHistoryListItemClickCallback = onCallHistoryListItemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCallHistoryListBinding binding = ItemCallHistoryListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CallHistoryBean callHistoryBean = mListData.get(position);
        holder.bindData(callHistoryBean);

        // Captures the bean and its bind-time position so the callback receives both.
        holder.itemView.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick())return;
            if (null != mOnCallHistoryListItemClickCallback) {
                mOnCallHistoryListItemClickCallback.onItemClick(callHistoryBean, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCallHistoryListBinding mBinding;
        UserDetailsBean mUser;

        public ViewHolder(ItemCallHistoryListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            // Read once per holder, so a holder keeps comparing against the user that was stored
            // when it was built; binding needs a stored user with userBaseInfoVo present.
            this.mUser = UserManager.getUserFormLocal();
        }

        public void bindData(CallHistoryBean historyBean) {
            Context context = mBinding.getRoot().getContext();
            String avatar;
            String name;
            // If the local user placed the call, the receiver is shown. For example, local id 7
            // with callUserId 7 shows receiveUserName, while callUserId 9 shows callUserName.
            if (mUser.userBaseInfoVo.id == historyBean.callUserId) {
                avatar = historyBean.receiveUserAvatar;
                name = historyBean.receiveUserName;
            } else {
                avatar = historyBean.callUserAvatar;
                name = historyBean.callUserName;
            }
            // callType 0 selects the video title; every other value selects the voice title.
            String title = historyBean.callType == 0 ?
                    String.format(context.getString(R.string.call_history_video_title), name)
                    : String.format(context.getString(R.string.call_history_voice_title), name);

            ImageLoaderManager.getInstance().displayImageForView(mBinding.civAvatar, avatar, R.drawable.picture_image_placeholder);
            mBinding.titleTv.setText(title);
            // creatTime is shown as given, with no formatting.
            mBinding.timeTv.setText(historyBean.creatTime);
        }
    }

    public interface OnCallHistoryListItemClickCallback {
        void onItemClick(CallHistoryBean bean, int position);
    }
}
