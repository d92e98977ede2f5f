package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixvitix.lovechat.databinding.LayoutNormalEmptyViewBinding;

/**
 * Empty-state view of the lists: an icon and a message.
 */
public class NormalEmptyView extends RelativeLayout {
    private LayoutNormalEmptyViewBinding mBinding;

    public NormalEmptyView(Context context) {
        super(context);
        init(context);
    }

    public NormalEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attached to this layout, like TitlebarView, so the icon and message are its children.
        mBinding = LayoutNormalEmptyViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMsg(String msg) {
        mBinding.emptyTv.setText(msg);
    }
}
