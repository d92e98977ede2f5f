/*
 * Shows a row of avatar images and tracks one selected index. The selected avatar gets a pink
 * border and the rest get a transparent one. A tap on a row moves the selection through
 * setCheckedIndex, which rebinds every row so the old and new selection both repaint.
 * getCurrentAvatar then reads the URL stored at that index.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.ItemAvatarListBinding;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

/**
 * 头像列表
 *
 */
public class AvatarListAdapter extends AbsListAdapter<String, AvatarListAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first avatar is selected before any tap.
     */
    private int mCheckedIndex = 0;

    public AvatarListAdapter() {
    }

    /**
     * A null or empty list leaves the inherited list empty instead of failing.
     */
    public AvatarListAdapter(List<String> data) {
        if (null != data && data.size() > 0) {
            mListData.addAll(data);
        }
    }

    public void setCheckedIndex(int checkedIndex) {
        // Returning early on an unchanged index avoids a full rebind when the already selected
        // avatar is tapped again.
        if (mCheckedIndex == checkedIndex) {
            return;
        }
        mCheckedIndex = checkedIndex;
        // A full refresh is used because two rows change at once: the one losing the border and
        // the one gaining it.
        notifyDataSetChanged();
    }

    public int getCheckedIndex() {
        return mCheckedIndex;
    }

    public String getCurrentAvatar() {
        // Returns null for an empty list; otherwise the index must lie inside the list, e.g. index
        // 3 on a two-item list throws IndexOutOfBoundsException.
        if (null != mListData && mListData.size() > 0) {
            return mListData.get(mCheckedIndex);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAvatarListBinding binding = ItemAvatarListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mListData.get(position), position);
        // position is captured at bind time, so the tap selects the index this row had when it was
        // last bound.
        holder.itemView.setOnClickListener(v -> {
            // A tap that follows the previous one too quickly is dropped before it changes the
            // selection.
            if (FastDoubleClickUtils.isFastDoubleClick())return;
            setCheckedIndex(position);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemAvatarListBinding mBinding;

        public ViewHolder(ItemAvatarListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(String avatar, int position) {
            ImageLoaderManager.getInstance().displayImageForView(mBinding.avatarIv, avatar, R.drawable.picture_image_placeholder);
            // Compares against the adapter's current selection, so after the rebind the border
            // follows whatever setCheckedIndex stored.
            if (mCheckedIndex == position) {
                mBinding.avatarIv.setBorderColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_user_list_pink));
            } else {
                mBinding.avatarIv.setBorderColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_transparent));
            }
        }
    }
}
