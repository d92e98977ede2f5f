/*
 * Shows a moment's photo URLs as a list of images, one row per String. The constructor copies the
 * given URLs into the inherited mListData. onBindViewHolder loads each URL into its image view. A
 * tap on an image passes the double-click guard and then reports the position and URL to the
 * listener set through setOnMomentPhotoListClickListener.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemMomentPhotoBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

/**
 * Shows the photos of a moment
 */
public class MomentPhotoListAdapter extends AbsListAdapter<String, MomentPhotoListAdapter.ViewHolder> {
    private OnMomentPhotoListClickListener mOnMomentPhotoListClickListener;
    public void setOnMomentPhotoListClickListener(OnMomentPhotoListClickListener onMomentPhotoListClickListener) {
        this.mOnMomentPhotoListClickListener = onMomentPhotoListClickListener;
    }

    /**
     * The URLs are added to mListData element by element rather than kept by reference, so later
     * changes to the caller's list do not appear here; a null list throws.
     */
    public MomentPhotoListAdapter(List<String> listData) {
        mListData.addAll(listData);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMomentPhotoBinding binding = ItemMomentPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position maps one to one onto the URL list.
        String photoStr = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.photoIv,photoStr, R.drawable.picture_image_placeholder);
        // Only the image view is clickable, not the whole row. The listener is read at tap time,
        // so while it is null a tap that passes the double-click guard is ignored.
        holder.mBinding.photoIv.setOnClickListener(view->{
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mOnMomentPhotoListClickListener != null)
                mOnMomentPhotoListClickListener.onPhotoItemClick(position, photoStr);
        });


    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemMomentPhotoBinding mBinding;

        public ViewHolder(@NonNull ItemMomentPhotoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

    }

    public interface OnMomentPhotoListClickListener {
        void onPhotoItemClick(int position, String photoStr);
    }
}
