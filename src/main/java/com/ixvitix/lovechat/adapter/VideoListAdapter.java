package com.ixvitix.lovechat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvitix.lovechat.bean.VideoBean;
import com.ixvitix.lovechat.ui.fragment.video.VideoItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One VideoItemFragment page per video of the feed. Pages are keyed by the video id, so a refresh that
 * brings other videos builds new pages instead of keeping stale ones.
 */
public class VideoListAdapter extends FragmentStateAdapter {
    private final List<VideoBean> mListData = new ArrayList<>();

    public VideoListAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * A null or empty list clears the feed.
     */
    public void refreshListData(List<VideoBean> list) {
        mListData.clear();
        addListData(list);
    }

    public void addListData(List<VideoBean> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return VideoItemFragment.newInstance(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public long getItemId(int position) {
        return mListData.get(position).id;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (VideoBean videoBean : mListData) {
            if (videoBean.id == itemId) {
                return true;
            }
        }
        return false;
    }
}
