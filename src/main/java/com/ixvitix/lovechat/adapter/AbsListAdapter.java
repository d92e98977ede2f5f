package com.ixvitix.lovechat.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows in mListData and redraws after each change.
 */
public abstract class AbsListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mListData = new ArrayList<>();

    /**
     * Replaces the rows. A null or empty list clears them, so an empty result shows as empty.
     */
    public void refreshListData(List<T> listData) {
        mListData.clear();
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page. A null or empty page changes nothing.
     */
    public void addListData(List<T> listData) {
        if (listData != null && listData.size() > 0) {
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        mListData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<T> getListData() {
        return mListData;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
