/*
 * Shows recommended users as a multi-select list of avatars and names. Selection lives in each
 * bean's isSelected field, not in the adapter. A tap flips that field and redraws, bind shows the
 * pink border and tick when it is 1, and getCheckedAnchorIds later collects the ids of every bean
 * marked 1.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.UserDetailsBean;
import com.ixvitix.lovechat.databinding.ItemFirstRecommendBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class FirstRecommendAdapter extends AbsListAdapter<UserDetailsBean, FirstRecommendAdapter.FirstRecommendViewHolder> {

    /**
     * Walks the whole inherited list and returns, as strings and in list order, the ids of beans
     * whose isSelected is exactly 1. An empty list or no selection gives an empty result.
     */
    public List<String> getCheckedAnchorIds() {
        List<String> checkedIds = new ArrayList<>();
        for (UserDetailsBean userDetailsBean : mListData) {
            if (userDetailsBean.isSelected == 1) {
                checkedIds.add("" + userDetailsBean.userBaseInfoVo.id);
            }
        }
        return checkedIds;
    }

    @NonNull
    @Override
    public FirstRecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFirstRecommendBinding binding = ItemFirstRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FirstRecommendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FirstRecommendViewHolder holder, int position) {
        UserDetailsBean item = mListData.get(position);
        holder.bindData(item);
        holder.itemView.setOnClickListener(view -> {
            // The guard drops taps that come too close to a previous one, so a quick double tap
            // does not select and then clear an item.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            // Only 0 becomes 1; any other value, including 1, becomes 0.
            if (item.isSelected == 0) {
                //选中：设置效果粉色边框：粉色勾
                item.isSelected = 1;
            } else {
                //未选中：清除效果
                item.isSelected = 0;
            }
            // Rebinds the rows so bindData shows the new selection state.
            notifyDataSetChanged();
        });
    }

    public class FirstRecommendViewHolder extends RecyclerView.ViewHolder {

        private ItemFirstRecommendBinding mBinding;

        public FirstRecommendViewHolder(ItemFirstRecommendBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bindData(UserDetailsBean item) {
            // Only 1 shows the selected look. Any other value shows the plain look with a white
            // border, which also resets recycled cells.
            if (item.isSelected == 1) {
                mBinding.selectIv.setVisibility(View.VISIBLE);
                mBinding.avatarIv.setBorderColor(ContextCompat.getColor(mBinding.avatarIv.getContext(), R.color.color_user_list_pink));
            } else {
                mBinding.selectIv.setVisibility(View.GONE);
                mBinding.avatarIv.setBorderColor(ContextCompat.getColor(mBinding.avatarIv.getContext(), R.color.color_white));
            }
            ImageLoaderManager.getInstance().displayImageForView(mBinding.avatarIv, item.userBaseInfoVo.avatar, R.drawable.picture_image_placeholder);
            mBinding.nameTv.setText(item.userBaseInfoVo.name);
        }
    }
}
