/*
 * Lists the coin packages for sale with their coin count and dollar price, and keeps one of them
 * checked. A tap stores the row's position as the checked index and redraws every row, so the old
 * row loses its selected state and the new one gains it. The buying screen reads the choice back
 * through getCheckedIndex.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.bean.CoinsStoreBean;
import com.ixvitix.lovechat.databinding.ItemWalletListBinding;

/**
 * @Description : 充值商品列表, one package checked at a time
 */
public class WalletListAdapter extends AbsListAdapter<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean, WalletListAdapter.ViewHolder> {
    /**
     * -1 while no package is checked.
     */
    private int mCheckedIndex = -1;

    public int getCheckedIndex() {
        return mCheckedIndex;
    }

    /**
     * Redraws all rows rather than two because only the index is stored; -1 or any index outside
     * the list matches no row, so none shows selected.
     */
    public void setCheckedIndex(int checkedIndex) {
        mCheckedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWalletListBinding binding = ItemWalletListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean = mListData.get(position);
        holder.mBinding.coinsTv.setText("" + bean.coins);
        holder.mBinding.priceTv.setText("$" + bean.dollarStr);
        // The checked package shows through the selected state of the row.
        holder.itemView.setSelected(position == mCheckedIndex);
        // The position is read when the tap happens, not when the row was bound, so a row that
        // moved since binding still checks its current place.
        holder.itemView.setOnClickListener(v -> setCheckedIndex(holder.getAdapterPosition()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletListBinding mBinding;

        public ViewHolder(ItemWalletListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
