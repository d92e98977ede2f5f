/*
 * Shows picked photos as thumbnails in a RecyclerView, with one extra "add" cell at the end while
 * fewer than MAX_PHOTO photos are held. getItemCount and getItemViewType both work out the layout
 * from the size of one list. onBindViewHolder reads that list, and the delete button changes it
 * directly before every cell is rebound. Clicks go to an optional listener: the add cell, a photo,
 * or a delete once the item is gone. getImageDatas hands callers the same list, so items they add
 * show up only after they notify the adapter.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemMomentPostPhotoBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 上传照片
 */
public class PostMomentPhotoAdapter extends RecyclerView.Adapter<PostMomentPhotoAdapter.ViewHolder> {

    /**
     * 预览照片的最大数量
     */
    public static final int MAX_PHOTO = 9;

    private static final int ITEM_TYPE_ADD = 1;
    private static final int ITEM_TYPE_NORMAL = 2;

    /**
     * 9 is only a starting capacity. The list can grow past it; getItemCount simply stops adding
     * the add cell once the size reaches MAX_PHOTO.
     */
    private List<LocalMedia> mLocalMedias = new ArrayList<>(MAX_PHOTO);
    private OnCommentPhotoItemClickListener mOnCommentPhotoItemClickListener;

    public void setOnCommentPhotoItemClickListener(OnCommentPhotoItemClickListener listener) {
        mOnCommentPhotoItemClickListener = listener;
    }

    /**
     * Returns the list the adapter displays, so changes made through it change the cells after the
     * next notify.
     */
    public List<LocalMedia> getImageDatas() {
        return mLocalMedias;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types. Holders are recycled, so each branch below resets the
        // label, the image and the delete icon.
        ItemMomentPostPhotoBinding binding = ItemMomentPostPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type is captured at bind time so the click handler below knows whether this cell was
        // the add cell or a photo.
        final int itemType = this.getItemViewType(position);
        if (itemType == ITEM_TYPE_ADD) {
            holder.mBinding.selectLabelTv.setVisibility(View.VISIBLE);
            holder.mBinding.photoIv.setImageResource(R.drawable.post_moment_select_media_default_ic);
            holder.mBinding.delIv.setVisibility(View.GONE);
        } else {
            holder.mBinding.selectLabelTv.setVisibility(View.GONE);
            // Only positions below the list size are typed normal while under the limit, so this
            // get stays in range.
            loadImage(holder.mBinding.photoIv, mLocalMedias.get(position));
            holder.mBinding.delIv.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommentPhotoItemClickListener != null) {
                    if (itemType == ITEM_TYPE_ADD) {
                        mOnCommentPhotoItemClickListener.onAddClick();
                    } else {
                        mOnCommentPhotoItemClickListener.onPhotoClick(mLocalMedias, position);
                    }
                }
            }
        });

        holder.mBinding.delIv.setOnClickListener(v -> {
            // position is the bound index. Removing it shifts later photos down, and
            // notifyDataSetChanged rebinds every cell so each captured position and the add cell
            // match again. For example, deleting one of 9 photos leaves 8, and the add cell comes
            // back as the ninth cell.
            mLocalMedias.remove(position);
            notifyDataSetChanged();
            if (mOnCommentPhotoItemClickListener != null) {
                // The listener gets the list after removal and the index that was removed.
                mOnCommentPhotoItemClickListener.onPhotoDeleteClick(mLocalMedias, position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 photos make positions 0 to 2 normal and position 3 the add cell; 9 photos
        // make every position normal.
        if (mLocalMedias.size() < MAX_PHOTO) {
            if (position < mLocalMedias.size()) {
                return ITEM_TYPE_NORMAL;
            } else {
                return ITEM_TYPE_ADD;
            }
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell while under the limit, so an empty list still shows a
        // count of 1: the add cell alone.
        if (mLocalMedias.size() < MAX_PHOTO) {
            return mLocalMedias.size() + 1;
        } else {
            return mLocalMedias.size();
        }
    }

    private void loadImage(ImageView imageView, LocalMedia localMedia) {
        String imageUrl = "file://" + localMedia.getCompressPath();
        ImageLoaderManager.getInstance().displayImageForView(imageView, imageUrl, R.drawable.post_moment_select_media_default_ic);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMomentPostPhotoBinding mBinding;

        public ViewHolder(@NonNull ItemMomentPostPhotoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * onPhotoClick gets the whole list and the tapped index. onPhotoDeleteClick fires after the
     * item at that index has already been removed.
     */
    public interface OnCommentPhotoItemClickListener {
        void onAddClick();

        void onPhotoClick(List<LocalMedia> localMedias, int position);

        void onPhotoDeleteClick(List<LocalMedia> localMedias, int position);
    }

}
