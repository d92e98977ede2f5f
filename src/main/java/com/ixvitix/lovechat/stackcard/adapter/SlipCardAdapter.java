/*
 * Feeds the swipeable card stack from a list of card items: the stack asks by position for each
 * card's view and its swipe, dismiss, rotation and fast-dismiss settings, and every question is
 * forwarded to the item at that position. refreshData replaces the list, appendItems adds cards
 * behind the current ones, and remove drops one.
 */
package com.ixvitix.lovechat.stackcard.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;
import com.ixvitix.lovechat.stackcard.item.BaseCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Card source of the StackCardsView. Each card item makes its own view and carries its own swipe
 * settings.
 */
public class SlipCardAdapter extends StackCardsView.Adapter {
    private List<BaseCardItem> mItems = new ArrayList<>();

    /**
     * items must not be null, since addAll throws on null; pass an empty list to clear.
     */
    public void refreshData(List<? extends BaseCardItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<? extends BaseCardItem> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Positions count from the top card; e.g. removing 0 drops the top card and the next item
     * becomes position 0.
     */
    public void remove(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the adapter's own list; item 0 is the top card.
     */
    public List<BaseCardItem> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItems.get(position).getView(convertView, parent);
    }

    @Override
    public int getSwipeDirection(int position) {
        return mItems.get(position).swipeDir;
    }

    @Override
    public int getDismissDirection(int position) {
        return mItems.get(position).dismissDir;
    }

    @Override
    public int getMaxRotation(int position) {
        return mItems.get(position).maxRotation;
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return mItems.get(position).fastDismissAllowed;
    }
}
