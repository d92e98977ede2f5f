/*
 * Lists cities for a picker, with a fixed "none" row at the top, and marks one row as checked. Row
 * 0 has no city and maps to a null bean; row n shows item n-1 of the inherited list, so the count
 * is the list size plus one. mCheckIndex holds the checked row position, counting the none row,
 * and is shared by bind, click and the setter. A tap on a different row stores its position,
 * redraws every row, then tells the listener which city, or null, was picked.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.CityBean;
import com.ixvitix.lovechat.databinding.ItemCityDialogCityBinding;

public class CityDialogCityAdapter extends AbsListAdapter<CityBean, CityDialogCityAdapter.ViewHolder> {

    /**
     * View type of the leading row that stands for no city.
     */
    private static final int ITEM_NONE_TYPE = 0;
    private static final int ITEM_NORMAL_TYPE = 1;

    /**
     * Row position of the checked row, counting the leading none row. It is 0 by default, so the
     * none row starts checked unless setCheckIndex is called.
     */
    private int mCheckIndex;

    public interface OnCityItemClickListener {
        void onCityItemClick(CityBean bean, int cityIndex);
    }

    private OnCityItemClickListener mOnCityItemClickListener;

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        mOnCityItemClickListener = onCityItemClickListener;
    }

    /**
     * Takes an adapter position, not a list index: city list index 2 is row 3. It stores the value
     * only and does not redraw, so shown rows change only after the next rebind.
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
        ItemCityDialogCityBinding binding = ItemCityDialogCityBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CityBean cityBean = null;
        // The none row keeps cityBean null; bindData shows that as the none text, and the listener
        // receives it as the bean.
        if (getItemViewType(position) == ITEM_NONE_TYPE) {
        } else {
            // Shifts by one for the leading row, so position 1 reads list item 0.
            cityBean = mListData.get(position - 1);
        }
        final int cityIndex = position;
        final CityBean fCityBean = cityBean;
        holder.bindData(cityBean, cityIndex);
        holder.itemView.setOnClickListener(view -> {
            // Tapping the row that is already checked does nothing and sends no callback.
            if (mCheckIndex == cityIndex) {
                return;
            }
            mCheckIndex = cityIndex;
            // Rebinds all rows, so the old checked row loses its highlight and the new one gains
            // it.
            notifyDataSetChanged();
            if (mOnCityItemClickListener != null) {
                // The index passed on is the row position, so a listener that needs a list index
                // must subtract one; 0 means none.
                mOnCityItemClickListener.onCityItemClick(fCityBean, mCheckIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the leading none entry, so an empty list still shows one row.
        return mListData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_NORMAL_TYPE;
        if (position == 0) {
            viewType = ITEM_NONE_TYPE;
        }
        return viewType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemCityDialogCityBinding mBinding;

        public ViewHolder(ItemCityDialogCityBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * itemIndex is the row position, compared with mCheckIndex to choose between the checked
         * and the plain look.
         */
        public void bindData(CityBean cityBean, int itemIndex) {
            Context context = mBinding.getRoot().getContext();
            if (cityBean == null) {
                mBinding.cityTv.setText(context.getString(R.string.none));
            } else {
                mBinding.cityTv.setText(cityBean.city);
            }
            if (mCheckIndex == itemIndex) {
                mBinding.cityTv.setTextColor(ContextCompat.getColor(context, R.color.color_user_list_pink));
                mBinding.cityTv.setBackgroundResource(R.drawable.city_dialog_city_item_checked_bg);
            } else {
                mBinding.cityTv.setTextColor(ContextCompat.getColor(context, R.color.color_main_font));
                // Clears the background so a recycled cell that was checked does not keep the
                // checked drawable.
                mBinding.cityTv.setBackground(null);
            }
        }

    }

}
