// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): one emoji: the key that messages carry
// (its filter, e.g. "[Smile]") and the character shown for it.
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private final String filter;
    private final String emoji;

    Emoji(String filter, String emoji) {
        this.filter = filter;
        this.emoji = emoji;
    }

    public String getFilter() {
        return filter;
    }

    public String getEmoji() {
        return emoji;
    }
}
