/*
 * Lists the user's withdrawal records: each row shows the dollar amount with two decimals, the
 * creation time as the record carries it, and a status text chosen from the record's audit and pay
 * states.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.WithdrawRecordBean;
import com.ixvitix.lovechat.databinding.ItemWithdrawListBinding;

import java.util.Locale;

/**
 * @Description : 提现记录
 */
public class WithdrawListAdapter extends AbsListAdapter<WithdrawRecordBean, WithdrawListAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWithdrawListBinding binding = ItemWithdrawListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemWithdrawListBinding mBinding;

        public ViewHolder(ItemWithdrawListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * auditState 2 is a refused request; payState 1 is a paid one; anything else is still in
         * progress.
         */
        public void bindData(WithdrawRecordBean record) {
            // Locale.US keeps the decimal point a dot whatever the device language; e.g. 12.5
            // shows as $12.50.
            mBinding.amountTv.setText(String.format(Locale.US, "$%.2f", record.dollar));
            mBinding.timeTv.setText(record.createTime);
            int status;
            // The refusal test runs first, so auditState 2 reads as refused even when payState is
            // 1; e.g. auditState 0 with payState 1 reads as paid, and auditState 1 with payState 0
            // as processing.
            if (record.auditState == 2) {
                status = R.string.withdraw_status_refused;
            } else if (record.payState == 1) {
                status = R.string.withdraw_status_paid;
            } else {
                status = R.string.withdraw_status_processing;
            }
            mBinding.statusTv.setText(status);
        }
    }
}
