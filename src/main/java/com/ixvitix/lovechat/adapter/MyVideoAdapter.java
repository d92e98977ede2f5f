/*
 * Shows the user's videos by cover image, backed by the inherited mListData, with an optional add
 * tile first and per-video delete buttons in edit mode. Unlike the photo album there is no upper
 * limit: when built with showUpload, the add tile is always at position 0 and every video sits one
 * position later. The delete button only reports the index to the listener; the list changes only
 * when the caller then calls removeItem.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.databinding.ItemMyVideoBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

/**
 * My video album
 */
public class MyVideoAdapter extends AbsListAdapter<VideoBean, MyVideoAdapter.ViewHolder> {
    private static final int ITEM_TYPE_ADD = 1;
    private static final int ITEM_TYPE_NORMAL = 2;
    private boolean mShowUpload;
    private boolean mEdit;
    private OnMyVideoItemClickListener mOnMyVideoItemClickListener;

    public MyVideoAdapter(boolean showUpload) {
        this.mShowUpload = showUpload;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setOnMyVideoItemClickListener(OnMyVideoItemClickListener onMyVideoItemClickListener) {
        this.mOnMyVideoItemClickListener = onMyVideoItemClickListener;
    }

    /**
     * Returns the live mListData itself, not a copy.
     */
    public List<VideoBean> getImageDatas() {
        return mListData;
    }

    /**
     * Takes an index into mListData, not an adapter position; with the add tile shown, adapter
     * position p is index p - 1.
     */
    public void removeItem(int position) {
        mListData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals; if the bean is not in the list nothing is removed, but the list is still
     * refreshed.
     */
    public void removeItem(VideoBean vr){
        mListData.remove(vr);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyVideoBinding binding = ItemMyVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_ADD) {
            holder.mBinding.selectLabelTv.setVisibility(View.VISIBLE);
            holder.mBinding.photoIv.setImageResource(R.drawable.my_video_album_select_ic);
            holder.mBinding.delIv.setVisibility(View.GONE);
        } else {
            holder.mBinding.selectLabelTv.setVisibility(View.GONE);
            // Example: showUpload true with 3 videos gives 4 items; position 3 loads video index
            // 2.
            int index = mShowUpload ? position - 1 : position;
            loadImage(holder.mBinding.photoIv, mListData.get(index));
            if (mEdit) {
                holder.mBinding.delIv.setVisibility(View.VISIBLE);
            } else {
                holder.mBinding.delIv.setVisibility(View.GONE);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMyVideoItemClickListener != null) {
                    if (itemType == ITEM_TYPE_ADD) {
                        mOnMyVideoItemClickListener.onAddClick();
                    } else {
                        // The listener gets the live list and the same shifted index that binding
                        // used.
                        mOnMyVideoItemClickListener.onVideoClick(mListData, mShowUpload ? position - 1 : position);
                    }
                }
            }
        });
        // Only reports the delete, with the same index shift as binding; the item stays until the
        // listener calls removeItem.
        holder.mBinding.delIv.setOnClickListener(view -> {
            if (mOnMyVideoItemClickListener != null) {
                mOnMyVideoItemClickListener.onVideoDeleteClick(mListData, mShowUpload ? position - 1 : position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile depends only on showUpload, never on how many videos are held.
        if (position == 0 && mShowUpload) {
            return ITEM_TYPE_ADD;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        return mShowUpload ? mListData.size() + 1 : mListData.size();
    }

    /**
     * Loads the bean's videoCover into the row as a still image.
     */
    private void loadImage(ImageView imageView, VideoBean profilePhotoBean) {
        String url = profilePhotoBean.videoCover;
        ImageLoaderManager.getInstance().displayImageForView(imageView, url, R.drawable.picture_image_placeholder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMyVideoBinding mBinding;

        public ViewHolder(ItemMyVideoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    public interface OnMyVideoItemClickListener {
        void onAddClick();

        void onVideoClick(List<VideoBean> datas, int index);

        void onVideoDeleteClick(List<VideoBean> datas, int index);
    }
}
