/*
 * Shows gifts as pages, where each page item is itself a three-column grid driven by its own
 * GiftAdapter. The page lists live in the inherited mListData. onBindViewHolder hands one page's
 * list to its holder, which passes it on to its inner adapter. Gift clicks from any inner grid are
 * forwarded to the one callback stored on this pager adapter, so a single listener set here covers
 * every page.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.bean.GiftDataBean;
import com.ixvitix.lovechat.databinding.ItemPageGiftListBinding;
import com.ixvitix.lovechat.utils.SpacingDecoration;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class GiftPagerAdapter extends AbsListAdapter<List<GiftDataBean>, GiftPagerAdapter.GiftPagerViewHolder> {

    /**
     * Read at click time rather than copied into holders, so setting it after pages exist still
     * takes effect; while null, gift clicks are dropped.
     */
    private GiftAdapter.OnGiftItemCallback mOnGiftItemCallback;

    public void setOnGiftItemCallback(GiftAdapter.OnGiftItemCallback onGiftItemCallback) {
        this.mOnGiftItemCallback = onGiftItemCallback;
    }

    public GiftPagerAdapter() {
        super();
    }

    public GiftPagerAdapter(List<List<GiftDataBean>> giftPageList) {
        super();
        // A null or empty argument leaves the adapter with no pages.
        if (giftPageList != null && giftPageList.size() > 0) {
            mListData.addAll(giftPageList);
        }
    }

    /**
     * Non-static so the forwarding listener can reach the outer adapter's callback field.
     */
    public class GiftPagerViewHolder extends RecyclerView.ViewHolder {

        public ItemPageGiftListBinding mBinding;
        public GiftAdapter mGiftAdapter;

        public GiftPagerViewHolder(ItemPageGiftListBinding itemBinding) {
            super(itemBinding.getRoot());
            mBinding = itemBinding;
            initGiftData();
        }

        /**
         * Runs once per holder, from its constructor. The decoration is added here rather than on
         * bind, so rebinding a recycled page does not stack spacing. Both spacing values are
         * converted from dp to pixels.
         */
        public void initGiftData() {
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, GridLayoutManager.VERTICAL, false));
            mBinding.recyclerView.addItemDecoration(new SpacingDecoration(UIUtil.dip2px(itemView.getContext(), 16.0F), UIUtil.dip2px(itemView.getContext(), 6.0F), false));
            mGiftAdapter = new GiftAdapter();
            mBinding.recyclerView.setAdapter(mGiftAdapter);
            mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mGiftAdapter.setOnItemCallback(new GiftAdapter.OnGiftItemCallback() {
                @Override
                public void onGiftItemClick(GiftDataBean giftBean) {
                    if (mOnGiftItemCallback != null) {
                        mOnGiftItemCallback.onGiftItemClick(giftBean);
                    }
                }
            });
        }

        public void bindGiftData(List<GiftDataBean> pageGiftList) {
            mGiftAdapter.bindGiftData(pageGiftList);
        }
    }

    @NonNull
    @Override
    public GiftPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPageGiftListBinding gItemBinding = ItemPageGiftListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftPagerViewHolder(gItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPagerViewHolder holder, int position) {
        holder.bindGiftData(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
