/*
 * Renders wallet history rows. Each record's useWay code picks a title string and an icon, and
 * useType sets the sign and color of the coin amount. Titles for calls, chats and gifts are filled
 * in with linkUserName, and gift titles also take giftName. Call rows show the other user's avatar
 * as a circle, gift rows show the gift image, and codes not listed fall back to a generic title
 * and icon.
 */
package com.ixvitix.lovechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;
import com.ixvitix.lovechat.bean.WalletRecordBean;
import com.ixvitix.lovechat.databinding.ItemBillBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

/**
 * @Description : 钱包记录
 */
public class BillRecordAdapter extends AbsListAdapter<WalletRecordBean, BillRecordAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBillBinding binding = ItemBillBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemBillBinding mBinding;

        public ViewHolder(ItemBillBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(WalletRecordBean bill) {
            // Strings and colors come from the application context, not from the row's view
            // context.
            Context context = App.getApp();
            String title;
            // Every branch sets both the title and the recordTypeIv image, because a recycled
            // holder would otherwise keep the previous row's image.
            int useWay = bill.useWay;
            switch (useWay) {
                // useWay 5, 0, 23, 24, 29 and 30 show fixed texts that carry no user name.
                case 5:
                    title = context.getString(R.string.bill_record_title_task);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_task);
                    break;
                case 0:
                    title = context.getString(R.string.bill_record_title_recharge);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_recharge);
                    break;
                case 20:
                    // The format string takes one argument, the linked user's name.
                    title = String.format(context.getString(R.string.bill_record_title_sayhi_with), bill.linkUserName);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_sayhi);
                    break;
                case 16:
                    // isMatchCall equal to 1 selects the match variant of the title; any other
                    // value, including 0, uses the plain one.
                    title = bill.isMatchCall == 1 ?
                            String.format(context.getString(R.string.bill_record_title_voice_match_with), bill.linkUserName)
                            : String.format(context.getString(R.string.bill_record_title_voice_with), bill.linkUserName);
                    // Call records show the other user's avatar, loaded as a circle, instead of a
                    // drawable icon.
                    ImageLoaderManager.getInstance().displayImageForCircle(mBinding.recordTypeIv, bill.linkUserAvatar, true);
                    break;
                case 23:
                    title = context.getString(R.string.daily_login_reward);
                    mBinding.recordTypeIv.setImageResource(R.drawable.wallet_list_ic);
                    break;
                case 25:
                    // Codes 25 and 9 share the same chat icon and differ only in their title
                    // string.
                    title = String.format(context.getString(R.string.bill_record_title_chat), bill.linkUserName);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_text_chat);
                    break;
                case 9:
                    title = String.format(context.getString(R.string.bill_record_title_chat_from), bill.linkUserName);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_text_chat);
                    break;
                case 8:
                    // Codes 2, 8, 16 and 26 follow the same pattern: a with-or-from title, a
                    // match-or-plain variant, and the linked user's avatar.
                    title = bill.isMatchCall == 1 ?
                            String.format(context.getString(R.string.bill_record_title_video_match_from), bill.linkUserName)
                            : String.format(context.getString(R.string.bill_record_title_video_from), bill.linkUserName);
                    ImageLoaderManager.getInstance().displayImageForCircle(mBinding.recordTypeIv, bill.linkUserAvatar, true);
                    break;
                case 2:
                    title =  bill.isMatchCall == 1 ?
                            String.format(context.getString(R.string.bill_record_title_video_match_with), bill.linkUserName)
                            : String.format(context.getString(R.string.bill_record_title_video_with), bill.linkUserName);
                    ImageLoaderManager.getInstance().displayImageForCircle(mBinding.recordTypeIv, bill.linkUserAvatar, true);
                    break;
                case 26:
                    title = bill.isMatchCall == 1 ?
                            String.format(context.getString(R.string.bill_record_title_voice_match_from), bill.linkUserName)
                            : String.format(context.getString(R.string.bill_record_title_voice_from), bill.linkUserName);
                    ImageLoaderManager.getInstance().displayImageForCircle(mBinding.recordTypeIv, bill.linkUserAvatar, true);
                    break;
                case 27:
                    // Gift titles take two arguments in order: the gift name, then the user name.
                    title = String.format(context.getString(R.string.bill_record_title_gift), bill.giftName, bill.linkUserName);
                    // Shows the gift image, with the generic placeholder used while it loads.
                    ImageLoaderManager.getInstance().displayImageForView(mBinding.recordTypeIv, bill.giftImage, R.drawable.picture_image_placeholder);
                    break;
                case 1:
                    title = String.format(context.getString(R.string.bill_record_title_gift_send), bill.giftName, bill.linkUserName);
                    ImageLoaderManager.getInstance().displayImageForView(mBinding.recordTypeIv, bill.giftImage, R.drawable.picture_image_placeholder);
                    break;
                case 24:
                    title = context.getString(R.string.bill_record_title_filter);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_filter);
                    break;
                case 30:
                    title = context.getString(R.string.bill_record_anchor_task_reward);
                    mBinding.recordTypeIv.setImageResource(R.drawable.wallet_list_ic);
                    break;
                case 29:
                    title = context.getString(R.string.bill_record_daily_reward);
                    mBinding.recordTypeIv.setImageResource(R.drawable.wallet_list_ic);
                    break;
                // Any useWay not listed above lands here, so the title is never left unset.
                default:
                    title = context.getString(R.string.bill_record_title_other);
                    mBinding.recordTypeIv.setImageResource(R.drawable.bill_record_other);
                    break;
            }
            mBinding.recordTitleTv.setText(title);
            // createTime is displayed exactly as received, with no formatting.
            mBinding.recordTimeTv.setText(bill.createTime);
            // useType 0 is shown as a debit. For example, useType 0 with coins 50 reads "-50" in
            // the main font color, while any other useType with coins 50 reads "+50" in pink.
            String flag = bill.useType == 0 ? "-" : "+";
            int color = bill.useType == 0 ? ContextCompat.getColor(App.getApp(), R.color.color_main_font)
                    : ContextCompat.getColor(App.getApp(), R.color.color_user_list_pink);
            mBinding.moneyTv.setText(flag + bill.coins);
            mBinding.moneyTv.setTextColor(color);
        }
    }
}
