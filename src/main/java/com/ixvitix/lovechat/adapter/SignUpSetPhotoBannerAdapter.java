/*
 * Fills banner pages with title and description text from SetPhotoBannerBean items. The banner
 * library's BannerAdapter handles paging; this class only inflates a tip item and binds its two
 * texts.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.bean.SetPhotoBannerBean;
import com.ixvitix.lovechat.databinding.ItemSignUpPhotoTipBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class SignUpSetPhotoBannerAdapter extends BannerAdapter<SetPhotoBannerBean, SignUpSetPhotoBannerAdapter.BannerViewHolder> {

    public SignUpSetPhotoBannerAdapter(List<SetPhotoBannerBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the banner's RecyclerView adds the item view itself.
        ItemSignUpPhotoTipBinding binding = ItemSignUpPhotoTipBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindView(BannerViewHolder holder, SetPhotoBannerBean data, int position, int size) {
        // Both texts are set on every bind because pages reuse holders.
        holder.mBinding.titleTv.setText(data.title);
        holder.mBinding.descTv.setText(data.desc);
    }

    /**
     * Holds the binding so onBindView can reach titleTv and descTv directly.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemSignUpPhotoTipBinding mBinding;

        public BannerViewHolder(@NonNull ItemSignUpPhotoTipBinding itemView) {
            super(itemView.getRoot());
            mBinding = itemView;
        }
    }

}
