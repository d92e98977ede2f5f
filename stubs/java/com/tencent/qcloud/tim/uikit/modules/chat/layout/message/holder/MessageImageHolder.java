// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): an image message's picture, loaded by Glide.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class MessageImageHolder extends MessageContentHolder {
    private ImageView contentImage;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        contentImage = new ImageView(rootView.getContext());
        contentImage.setAdjustViewBounds(true);
        contentImage.setMaxWidth(ScreenUtil.getPxByDp(rootView.getContext(), 180));
        contentImage.setMaxHeight(ScreenUtil.getPxByDp(rootView.getContext(), 180));
        msgContentFrame.addView(contentImage);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        Glide.with(rootView.getContext().getApplicationContext()).load(msg.getDataPath()).into(contentImage);
    }
}
