// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a voice message's bubble with its length;
// a tap plays it through AudioPlayer, a second tap stops it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageAudioHolder extends MessageContentHolder {
    private TextView audioTimeText;

    public MessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Gives no layout, unlike TUIKit, which inflates its audio layout here; the duration text
        // is built in initVariableViews instead.
        return 0;
    }

    @Override
    public void initVariableViews() {
        audioTimeText = new TextView(rootView.getContext());
        msgContentFrame.addView(audioTimeText);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        String length = msg.getTimMessage().getSoundElem().getDuration() + "''";
        audioTimeText.setText("\u25B6 " + length);
        msgContentFrame.setOnClickListener(v -> {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stopPlay();
                return;
            }
            audioTimeText.setText("\u25A0 " + length);
            AudioPlayer.getInstance().startPlay(msg.getDataPath(), success -> audioTimeText.setText("\u25B6 " + length));
        });
    }
}
