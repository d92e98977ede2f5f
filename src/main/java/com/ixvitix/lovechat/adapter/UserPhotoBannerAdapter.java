/*
 * Shows a list of image URL strings as banner pages, one image per page. The banner library's
 * BannerAdapter owns paging and looping; this class only inflates the item and passes each URL to
 * the image loader.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemUserPhotoBannerBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class UserPhotoBannerAdapter extends BannerAdapter<String, UserPhotoBannerAdapter.BannerViewHolder> {

    public UserPhotoBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemUserPhotoBannerBinding binding = ItemUserPhotoBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String url, int position, int size) {
        // The placeholder drawable fills the view until the URL's image is shown.
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.photoIv, url, R.drawable.picture_image_placeholder);
    }

    /**
     * Holds the binding so onBindView can reach photoIv directly.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemUserPhotoBannerBinding mBinding;

        public BannerViewHolder(@NonNull ItemUserPhotoBannerBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }

}
