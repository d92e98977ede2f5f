/*
 * Shows a list of photo paths as image cells and reports taps on them. The constructor adds the
 * given paths into the inherited list. Each bind loads one path into the cell's image view with a
 * placeholder. A tap passes the row's position and path to the listener set through the setter,
 * once the shared double-click guard lets it through.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemChatUserCardPhotoBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

public class ChatUserCardPhotoListAdapter extends AbsListAdapter<String, ChatUserCardPhotoListAdapter.ViewHolder> {

    public interface OnChatUserCardPhotoClickListener {
        void onPhotoItemClick(int pos , String path);
    }
    private OnChatUserCardPhotoClickListener mOnChatUserCardPhotoClickListener;

    public void setOnChatUserCardPhotoClickListener(OnChatUserCardPhotoClickListener onChatUserCardPhotoClickListener) {
        mOnChatUserCardPhotoClickListener = onChatUserCardPhotoClickListener;
    }

    /**
     * The list must not be null, because addAll is called on it directly; its items are added into
     * the inherited list at construction time.
     */
    public ChatUserCardPhotoListAdapter(List<String> list) {
        mListData.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChatUserCardPhotoBinding photoBinding = ItemChatUserCardPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(photoBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The click handler captures pos and path from this bind and is replaced on every bind, so
        // a recycled cell always reports the item it was last bound to.
        final int pos = position;
        final String path = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.photoIv, path, R.drawable.picture_image_placeholder);
        holder.mBinding.photoIv.setOnClickListener(view -> {
            // A tap that comes too soon after a previous one, as judged by FastDoubleClickUtils,
            // is dropped before it reaches the listener.
            if (FastDoubleClickUtils.isFastDoubleClick()) {
                return;
            }
            // With no listener set, taps do nothing.
            if (mOnChatUserCardPhotoClickListener != null) {
                mOnChatUserCardPhotoClickListener.onPhotoItemClick(pos, path);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemChatUserCardPhotoBinding mBinding;

        public ViewHolder(ItemChatUserCardPhotoBinding photoBinding) {
            super(photoBinding.getRoot());
            mBinding = photoBinding;
        }


    }

}
