/*
 * Shows a moment's photo URLs as grid cells, loading each one through ImageLoaderManager with a
 * placeholder image. Taps go to an optional OnPhotoItemClickListener together with the tapped
 * index and the adapter's full URL list, so the receiver can open the whole set at that photo. The
 * URLs are copied into the adapter's data once in the constructor.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemMomentListPhotoBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

public class MomentListPhotoAdapter extends AbsListAdapter<String, MomentListPhotoAdapter.ViewHolder> {

    /**
     * Receives the tapped cell's index within this grid and the full URL list, not a position in
     * the outer feed.
     */
    public interface OnPhotoItemClickListener{
        void onPhotoClick(int position, List<String> photoList);
    }

    private OnPhotoItemClickListener mPhotoItemClickListener;

    public void setPhotoItemClickListener(OnPhotoItemClickListener PhotoItemClickListener) {
        this.mPhotoItemClickListener = PhotoItemClickListener;
    }

    /**
     * The list must be non-null. Its URLs are added to mListData, which is the list handed back on
     * every tap.
     */
    public MomentListPhotoAdapter(List<String> photoList) {
        mListData.addAll(photoList);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMomentListPhotoBinding binding = ItemMomentListPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String photoUrl = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.photoIv,
                photoUrl, R.drawable.picture_image_placeholder);
        // The listener is reset on each bind so a recycled cell reports its current position. Taps
        // that FastDoubleClickUtils flags as too quick are ignored, and nothing happens when no
        // listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            if (mPhotoItemClickListener != null){
                mPhotoItemClickListener.onPhotoClick(position, mListData);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemMomentListPhotoBinding mBinding;

        public ViewHolder(ItemMomentListPhotoBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
