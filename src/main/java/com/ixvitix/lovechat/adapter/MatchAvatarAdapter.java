/*
 * Binds avatar image strings to rows. It reports an effectively unbounded item count and maps each
 * position back into the list, so the same avatars repeat indefinitely.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.databinding.ItemAvatarListBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.List;

public class MatchAvatarAdapter extends RecyclerView.Adapter<MatchAvatarAdapter.ViewHolder> {
    private List<String> mDatas;//集合
    private int imgWidth;

    /**
     * Keeps the given list itself. It must be non-null and non-empty before binding, since the
     * position is taken modulo its size and a size of zero would throw.
     */
    public MatchAvatarAdapter(List<String> list) {
        mDatas = list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemAvatarListBinding mBinding;

        public ViewHolder(ItemAvatarListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAvatarListBinding headItemBinding = ItemAvatarListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MatchAvatarAdapter.ViewHolder(headItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions wrap around the avatar list to give an endless carousel
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.avatarIv, mDatas.get(position % mDatas.size()));
    }

    @Override
    public int getItemCount() {
        // With this count, position 7 over three avatars binds 7 % 3 = 1, the second one.
        return Integer.MAX_VALUE;
    }

}
