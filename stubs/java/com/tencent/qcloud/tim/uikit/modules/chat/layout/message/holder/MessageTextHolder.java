// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a text message's bubble, with its emoji.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = new TextView(rootView.getContext());
        msgBodyText.setMaxWidth(ScreenUtil.getPxByDp(rootView.getContext(), 240));
        msgContentFrame.addView(msgBodyText);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        FaceManager.handlerEmojiText(msgBodyText, String.valueOf(msg.getExtra()), false);
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
    }
}
