/*
 * Abstract base for cards in a stack: keeps the Context used to build views and public swipe and
 * dismiss settings, which subclasses may reset in their constructors.
 */
package com.ixvitix.lovechat.stackcard.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {
    public boolean fastDismissAllowed = true;
    public int swipeDir = 15;
    public int dismissDir = 15;
    public int maxRotation = 8;//默认
    protected Context mContext;

    public BaseCardItem(Context context) {
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent);
}
