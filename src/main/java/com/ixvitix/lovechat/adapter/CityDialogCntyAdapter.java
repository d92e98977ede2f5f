/*
 * Lists names from the inherited list for a picker and marks one as checked with a colour and an
 * indicator. There is no leading extra row, so row positions equal list indexes. mCheckIndex is
 * shared by bind, click and the setter. A tap on another row stores its position, redraws all
 * rows, and passes the name and position to the listener.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemCityDialogCountryBinding;

public class CityDialogCntyAdapter extends AbsListAdapter<String, CityDialogCntyAdapter.ViewHolder> {

    /**
     * Position of the checked row. It is 0 by default, so the first row shows as checked until
     * setCheckIndex is called.
     */
    private int mCheckIndex;

    public interface OnCntyItemClickListener {
        void onCntyItemClick(String cnty, int cntyIndex);
    }

    private OnCntyItemClickListener mOnCntyItemClickListener;

    public void setOnCntyItemClickListener(OnCntyItemClickListener onCntyItemClickListener) {
        mOnCntyItemClickListener = onCntyItemClickListener;
    }

    /**
     * Stores the position only; the shown rows change after the next rebind.
     */
    public void setCheckIndex(int index) {
        mCheckIndex = index;
    }

    public int getCheckIndex() {
        return mCheckIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCityDialogCountryBinding binding = ItemCityDialogCountryBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int cityIndex = position;
        final String fCntyName = mListData.get(position);
        holder.bindData(fCntyName, cityIndex);
        holder.itemView.setOnClickListener(view -> {
            // A tap on the row that is already checked is ignored, with no callback.
            if (mCheckIndex == cityIndex) {
                return;
            }
            mCheckIndex = cityIndex;
            // Full redraw, so both the old and the new checked rows rebind with the right look.
            notifyDataSetChanged();
            if (mOnCntyItemClickListener != null) {
                mOnCntyItemClickListener.onCntyItemClick(fCntyName, mCheckIndex);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemCityDialogCountryBinding mBinding;

        public ViewHolder(ItemCityDialogCountryBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindData(String cntyName, int itemIndex) {
            Context context = mBinding.getRoot().getContext();
            mBinding.cntyTv.setText(cntyName);
            if (mCheckIndex == itemIndex) {
                mBinding.cntyTv.setTextColor(ContextCompat.getColor(context, R.color.color_user_list_pink));
                mBinding.checkIndicator.setVisibility(View.VISIBLE);
            } else {
                mBinding.cntyTv.setTextColor(ContextCompat.getColor(context, R.color.color_main_font));
                // Hides the indicator on every unchecked row, since a recycled cell may still show
                // it from its last bind.
                mBinding.checkIndicator.setVisibility(View.GONE);
            }
        }

    }

}
