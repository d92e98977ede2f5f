/*
 * Lists blocked users with their avatar and name. Taps on a row's unblock label go to a listener,
 * along with that row's bean and position. Binding and counting both read mBlockLists rather than
 * mListData directly.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.BlockListBean;
import com.ixvitix.lovechat.databinding.ItemBlockListBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : Block 列表
 */
public class BlockListAdapter extends AbsListAdapter<BlockListBean, BlockListAdapter.ViewHolder> {
    /**
     * The inherited list itself, so rows set through refreshListData or addListData are the ones
     * drawn, counted and trimmed through getBlockLists.
     */
    private List<BlockListBean> mBlockLists;
    private OnBlockListItemClickListener mBlockListItemClickListener;

    public void setBlockListItemClickListener(OnBlockListItemClickListener blockListItemClickListener) {
        mBlockListItemClickListener = blockListItemClickListener;
    }

    /**
     * Returns the live list, not a copy, so removing an item through it changes what the adapter
     * shows once it is notified.
     */
    public List<BlockListBean> getBlockLists() {
        return mBlockLists;
    }

    public BlockListAdapter() {
        // The alias is set after the superclass constructor has created mListData, which is why
        // the assignment sits here rather than at the field.
        mBlockLists = mListData;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBlockListBinding binding = ItemBlockListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BlockListBean blockListBean = mBlockLists.get(position);
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.avatarIv, blockListBean.avatar, R.drawable.picture_image_placeholder);
        holder.mBinding.nicknameTv.setText(blockListBean.name);
        // Only the unblock label reacts to taps, not the whole row.
        holder.mBinding.unblockTv.setOnClickListener(v -> {
            if (null != mBlockListItemClickListener) {
                // The bean is passed along with the position captured when the row was last bound.
                mBlockListItemClickListener.onRemoveClick(blockListBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBlockLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemBlockListBinding mBinding;

        public ViewHolder(ItemBlockListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnBlockListItemClickListener {
        void onRemoveClick(BlockListBean bean, int position);
    }
}
