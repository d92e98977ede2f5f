/*
 * Shows the running chat of a video call as a list: addNewMessage appends one line at the end, and
 * each row's holder binds it. Rows live in the mListData of AbsListAdapter, so that base's
 * refreshListData and clearData work here too. A row shows the sender's avatar, then either the
 * text with emoji or, for a gift, only the name followed by the gift's animated image.
 */
package com.ixvitix.lovechat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.VideoCallChatBean;
import com.ixvitix.lovechat.databinding.ItemVideoCallChatBinding;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

/**
 * The chat lines of a call: the sender's avatar, then "name: text" with emoji, or the name and the gift's image.
 */
public class VideoCallChatAdapter extends AbsListAdapter<VideoCallChatBean, VideoCallChatAdapter.ViewHolder> {

    /**
     * Appends one line and tells the list only about the new last row, so existing rows are not
     * rebound; e.g. with 3 lines already shown, the new one is inserted at position 3.
     */
    public void addNewMessage(VideoCallChatBean bean) {
        mListData.add(bean);
        notifyItemInserted(mListData.size() - 1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVideoCallChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemVideoCallChatBinding mBinding;

        public ViewHolder(ItemVideoCallChatBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(VideoCallChatBean bean) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.avatarIv, bean.avatar, R.drawable.picture_image_placeholder);
            // A gift has an empty text and a gift image; a text line has no gift image.
            if (TextUtils.isEmpty(bean.giftUrl)) {
                // GONE must be set here because a recycled holder may come from a gift row whose
                // image was left visible.
                mBinding.giftIv.setVisibility(View.GONE);
                FaceManager.handlerEmojiText(mBinding.chatContentTv, bean.nickname + ": " + bean.textMessage, false);
            } else {
                mBinding.giftIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayWebpImageForView(mBinding.giftIv, bean.giftUrl);
                mBinding.chatContentTv.setText(bean.nickname + ": ");
            }
        }
    }
}
