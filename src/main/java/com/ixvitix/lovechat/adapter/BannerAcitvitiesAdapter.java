/*
 * Feeds a list of activity banners into a banner carousel. Each bannerImage loads with a
 * placeholder, and taps go to a registered listener. A tap reaches the listener only when it
 * passes the double-click guard and the item has a non-blank bannerUrl, so banners without a URL
 * do nothing when tapped.
 */
package com.ixvitix.lovechat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.BannerActivitiesBean;
import com.ixvitix.lovechat.databinding.ItemUserPhotoBannerBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * @Description : 活动 banner
 */
public class BannerAcitvitiesAdapter extends BannerAdapter<BannerActivitiesBean, BannerAcitvitiesAdapter.BannerViewHolder> {

    /**
     * Optional; when it is unset, taps are accepted but nothing happens.
     */
    private OnBannerItemClickListener mOnBannerItemClickListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        mOnBannerItemClickListener = onBannerItemClickListener;
    }
    public BannerAcitvitiesAdapter(List<BannerActivitiesBean> mData) {
        super(mData);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemUserPhotoBannerBinding binding = ItemUserPhotoBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindView(BannerViewHolder holder, final BannerActivitiesBean data, int position, int size) {
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.photoIv, data.bannerImage, R.drawable.banner_placeholder_ic);
        holder.itemView.setOnClickListener(v -> {
            if (FastDoubleClickUtils.isFastDoubleClick())return;
            // A URL made only of spaces, e.g. "  ", trims to empty and counts as missing, so the
            // tap is ignored.
            if (data.bannerUrl == null || TextUtils.isEmpty(data.bannerUrl.trim())) {
                return;
            }
            if (null != mOnBannerItemClickListener) {
                // Passes the carousel position given to onBindView together with the bound bean.
                mOnBannerItemClickListener.onBannerItemClick(position, data);
            }
        });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        ItemUserPhotoBannerBinding mBinding;

        public BannerViewHolder(ItemUserPhotoBannerBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position, BannerActivitiesBean bean);
    }
}
