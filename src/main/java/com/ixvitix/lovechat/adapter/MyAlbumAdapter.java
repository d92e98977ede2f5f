/*
 * Shows the user's profile photos with an optional add tile first and per-photo delete buttons in
 * edit mode. The add tile sits at position 0 only when the adapter was built with showUpload and
 * holds fewer than MAX_PHOTO photos; in that case every other position maps to mImageData shifted
 * back by one. getItemCount, getItemViewType, onBindViewHolder and both click handlers apply this
 * same offset rule, so they must change together. setEdit shows or hides the delete buttons, and
 * the data methods change mImageData and then refresh the whole list.
 */
package com.ixvitix.lovechat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.ProfilePhotoBean;
import com.ixvitix.lovechat.databinding.ItemMyAlbumBinding;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> {
    private static final int ITEM_TYPE_ADD = 1;
    private static final int ITEM_TYPE_NORMAL = 2;
    /**
     * Once the list holds this many photos, the add tile is dropped and positions map directly to
     * photos.
     */
    public static final int MAX_PHOTO = 2000;
    private List<ProfilePhotoBean> mImageData = new ArrayList<>();
    private boolean mShowUpload;
    private boolean mEdit;
    private OnMyAlbumItemClickListener mOnMyAlbumItemClickListener;

    public MyAlbumAdapter(boolean showUpload) {
        this.mShowUpload = showUpload;
    }

    public void setEdit(boolean edit) {
        mEdit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return mEdit;
    }

    public void setOnMyAlbumItemClickListener(OnMyAlbumItemClickListener onMyAlbumItemClickListener) {
        this.mOnMyAlbumItemClickListener = onMyAlbumItemClickListener;
    }


    /**
     * Returns the live list, so a caller that changes it changes what the adapter shows, with no
     * refresh triggered.
     */
    public List<ProfilePhotoBean> getImageDatas() {
        return mImageData;
    }


    /**
     * A null or empty list is ignored rather than clearing the photos; clearData is the way to
     * empty the adapter.
     */
    public void setDatas(List<ProfilePhotoBean> datas) {
        if (datas != null && datas.size() > 0) {
            mImageData.clear();
            mImageData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void addData(ProfilePhotoBean data) {
        if (data != null) {
            mImageData.add(data);
            notifyDataSetChanged();
        }
    }


    public void addData(List<ProfilePhotoBean> datas) {
        if (datas != null && datas.size() > 0) {
            mImageData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    public void clearData() {
        mImageData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyAlbumBinding binding = ItemMyAlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int itemType = getItemViewType(position);
        if (itemType == ITEM_TYPE_ADD) {
            holder.mBinding.selectLabelTv.setVisibility(View.VISIBLE);
            holder.mBinding.photoIv.setImageResource(R.drawable.my_video_album_select_ic);
            holder.mBinding.delIv.setVisibility(View.GONE);
        } else {
            holder.mBinding.selectLabelTv.setVisibility(View.GONE);
            int imgIndex = position;
            // Example: showUpload true and 3 photos give 4 items; position 0 is the add tile and
            // position 2 loads photo index 1.
            if (mImageData.size() < MAX_PHOTO && mShowUpload) {
                imgIndex = position - 1;
            }
            loadImage(holder.mBinding.photoIv, mImageData.get(imgIndex));
            if (mEdit) {
                holder.mBinding.delIv.setVisibility(View.VISIBLE);
            } else {
                holder.mBinding.delIv.setVisibility(View.GONE);
            }
        }
        // The tap reports the whole live list together with the photo's index in it, using the
        // same offset rule as binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnMyAlbumItemClickListener != null) {
                    if (itemType == ITEM_TYPE_ADD) {
                        mOnMyAlbumItemClickListener.onAddClick();
                    } else {
                        int position1 = position;
                        if (mImageData.size() < MAX_PHOTO) {
                            if (mShowUpload) {
                                position1 = position - 1;
                            }
                        }
                        mOnMyAlbumItemClickListener.onPhotoClick(mImageData, position1);
                    }
                }
            }
        });
        // The delete handler is set on every row, even while its button is hidden outside edit
        // mode. The photo is removed here before the listener hears of it, so the list passed on
        // no longer holds it and index names the slot it left. A delete that brings the count
        // below MAX_PHOTO brings the add tile back at position 0.
        holder.mBinding.delIv.setOnClickListener(view -> {
            int index = position;
            if (mImageData.size() < MAX_PHOTO) {
                if (mShowUpload) {
                    index = position - 1;
                }
            }
            mImageData.remove(index);
            notifyDataSetChanged();
            if (mOnMyAlbumItemClickListener != null) {
                mOnMyAlbumItemClickListener.onPhotoDeleteClick(mImageData, index);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the add tile only under the same two conditions that add the extra item in
        // getItemCount.
        if (position == 0 && mImageData.size() < MAX_PHOTO && mShowUpload) {
            return ITEM_TYPE_ADD;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Example: showUpload true and 5 photos give 6 items. With MAX_PHOTO or more photos, or
        // with showUpload false, the count equals the photo count.
        if (mImageData.size() < MAX_PHOTO) {
            if (mShowUpload) {
                return mImageData.size() + 1;
            } else {
                return mImageData.size();
            }
        } else {
            return mImageData.size();
        }
    }

    private void loadImage(ImageView imageView, ProfilePhotoBean profilePhotoBean) {
        String url = profilePhotoBean.path;
        if (profilePhotoBean.isLocal()) {
            url = "file://" + url;
        }
        ImageLoaderManager.getInstance().displayImageForView(imageView, url, R.drawable.picture_image_placeholder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMyAlbumBinding mBinding;

        public ViewHolder(ItemMyAlbumBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * In the photo and delete callbacks, datas is the adapter's live list and index is a position
     * in that list, not an adapter position.
     */
    public interface OnMyAlbumItemClickListener {
        void onAddClick();

        void onPhotoClick(List<ProfilePhotoBean> datas, int index);

        void onPhotoDeleteClick(List<ProfilePhotoBean> datas, int index);
    }
}
