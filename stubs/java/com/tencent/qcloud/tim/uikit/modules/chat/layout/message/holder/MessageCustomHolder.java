// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a custom message's bubble. It shows the
// message's label until the app's IOnCustomMessageDrawListener puts its own view in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageCustomHolder extends MessageContentHolder implements ICustomMessageViewGroup {
    private TextView msgBodyText;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = new TextView(rootView.getContext());
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        addMessageContentView(msgBodyText);
        msgBodyText.setText(String.valueOf(msg.getExtra()));
    }

    @Override
    public void addMessageContentView(View view) {
        msgContentFrame.removeAllViews();
        msgContentFrame.addView(view);
    }
}
