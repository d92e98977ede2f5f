/*
 * Shows gifts as cells with an image, a name, a coin price, and a checked or normal background,
 * and reports taps. It keeps its own list rather than an inherited one: addGiftDatas appends,
 * bindGiftData replaces, and both redraw. The adapter only reads each bean's checked flag. Setting
 * that flag is up to the caller, which must redraw for the new background to show.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.databinding.ItemGiftBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    /**
     * Backing list for getItemCount and bind; it starts empty and is never reassigned.
     */
    private List<GiftDataBean> mGiftDatas = new ArrayList<>();
    public interface OnGiftItemCallback {
        void onGiftItemClick(GiftDataBean giftData);
    }

    private OnGiftItemCallback mOnItemCallback;

    public void setOnItemCallback(OnGiftItemCallback onItemCallback) {
        mOnItemCallback = onItemCallback;
    }

    /**
     * Appends to the end of the list; null or empty input is ignored and causes no redraw.
     */
    public void addGiftDatas(List<GiftDataBean> gifts) {
        if (gifts != null && gifts.size() > 0) {
            mGiftDatas.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list, but only when the new list is non-empty; null or empty input leaves
     * the current gifts in place rather than clearing them.
     */
    public void bindGiftData(List<GiftDataBean> gifts) {
        if (gifts != null && gifts.size() > 0) {
            mGiftDatas.clear();
            mGiftDatas.addAll(gifts);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGiftBinding binding = ItemGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The holder gets the root view and the binding separately, and both must come from this
        // same inflate.
        return new GiftViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftDataBean giftDataBean = mGiftDatas.get(position);
        holder.bindData(giftDataBean);
        // The handler passes only the bean, with no position, and is replaced on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallback != null) {
                    mOnItemCallback.onGiftItemClick(giftDataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGiftDatas.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private ItemGiftBinding mItemGiftBinding;

        public GiftViewHolder(@NonNull View itemView, ItemGiftBinding itemGiftBinding) {
            super(itemView);
            mItemGiftBinding = itemGiftBinding;
        }

        public void bindData(GiftDataBean giftDataBean) {
            String giftUrl = giftDataBean.image;
            ImageLoaderManager.getInstance().displayWebpImageForView(mItemGiftBinding.giftIv, giftUrl);
            mItemGiftBinding.giftNameTv.setText(giftDataBean.name);
            // Shows the coin count, a space, then the unit string from app resources; 100 coins
            // gives "100 " followed by the unit text.
            mItemGiftBinding.giftPriceTv.setText(giftDataBean.coins + " " + App.getApp().getString(R.string.gift_coins_unit));
            // Both branches set a background, so a recycled cell never keeps the checked look of a
            // previous gift.
            if (giftDataBean.checked) {
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.gift_dialog_item_checked_bg);
            } else {
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.gift_dialog_item_normal_bg);
            }
        }
    }

}
