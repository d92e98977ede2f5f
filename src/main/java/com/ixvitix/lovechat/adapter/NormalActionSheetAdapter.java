/*
 * Lists the text options of a bottom action sheet, one row per string in the array given to the
 * constructor. Each row's text view shows its string. Tapping that text passes the position and
 * string to the listener set with setOnItemClickListener.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.databinding.ItemDialogNormalActionSheetBottomBinding;

/**
 * Bottom dialog content
 */
public class NormalActionSheetAdapter extends RecyclerView.Adapter<NormalActionSheetAdapter.ViewHolder> {
    private String[] mItemDatas;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the array itself, so changes the caller makes to it later show on the next bind; a
     * null array makes getItemCount throw.
     */
    public NormalActionSheetAdapter(String[] itemTexts) {
        this.mItemDatas = itemTexts;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogNormalActionSheetBottomBinding binding = ItemDialogNormalActionSheetBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mItemDatas[position]);
        // Only the text view is clickable, not the row around it. The listener is read at tap
        // time, so while it is null a tap is ignored.
        holder.mBinding.contentTv.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(position, mItemDatas[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemDatas.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemDialogNormalActionSheetBottomBinding mBinding;

        /**
         * Takes the root view apart from the binding; onCreateViewHolder passes the binding's own
         * root here.
         */
        public ViewHolder(View itemView, ItemDialogNormalActionSheetBottomBinding binding) {
            super(itemView);
            mBinding = binding;
        }

        public void bindData(String content) {
            mBinding.contentTv.setText(content);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, String content);
    }
}
