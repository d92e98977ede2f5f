// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the built-in emoji. Messages carry keys
// such as "[Smile]"; handlerEmojiText draws each known key as its emoji character.
package com.tencent.qcloud.tim.uikit.component.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    private static final String[][] FACES = {
            {"[Smile]", "\uD83D\uDE0A"}, {"[Laugh]", "\uD83D\uDE02"}, {"[Wink]", "\uD83D\uDE09"}, {"[Love]", "\uD83D\uDE0D"},
            {"[Kiss]", "\uD83D\uDE18"}, {"[Cool]", "\uD83D\uDE0E"}, {"[Shy]", "\u263A\uFE0F"}, {"[Think]", "\uD83E\uDD14"},
            {"[Sad]", "\uD83D\uDE22"}, {"[Cry]", "\uD83D\uDE2D"}, {"[Angry]", "\uD83D\uDE20"}, {"[Surprise]", "\uD83D\uDE2E"},
            {"[Sleepy]", "\uD83D\uDE34"}, {"[Heart]", "\u2764\uFE0F"}, {"[Rose]", "\uD83C\uDF39"}, {"[Like]", "\uD83D\uDC4D"},
            {"[Clap]", "\uD83D\uDC4F"}, {"[Ok]", "\uD83D\uDC4C"}, {"[Hi]", "\uD83D\uDC4B"}, {"[Gift]", "\uD83C\uDF81"},
            {"[Party]", "\uD83C\uDF89"}, {"[Fire]", "\uD83D\uDD25"}, {"[Star]", "\u2B50"}, {"[Sun]", "\u2600\uFE0F"}};
    private static final Pattern FACE_KEY = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Map<String, Emoji> sEmojis = new LinkedHashMap<>();

    static {
        for (String[] face : FACES) {
            sEmojis.put(face[0], new Emoji(face[0], face[1]));
        }
    }

    public static List<Emoji> getEmojiList() {
        return new ArrayList<>(sEmojis.values());
    }

    public static boolean isFaceChar(String faceChar) {
        return sEmojis.containsKey(faceChar);
    }

    /** Sets content on comment with its emoji keys drawn as emoji; typing keeps an EditText's cursor. */
    public static void handlerEmojiText(TextView comment, String content, boolean typing) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        Matcher matcher = FACE_KEY.matcher(text);
        while (matcher.find()) {
            Emoji emoji = sEmojis.get(matcher.group());
            if (emoji != null) {
                text.setSpan(new EmojiSpan(emoji.getEmoji()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        int selection = comment.getSelectionStart();
        comment.setText(text);
        if (typing && comment instanceof EditText) {
            ((EditText) comment).setSelection(selection < 0 ? text.length() : Math.min(selection, text.length()));
        }
    }

    /**
     * In this stub each emoji is drawn as a text character, whereas TUIKit's FaceManager draws
     * emoji images loaded from the app's assets.
     */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return (int) Math.ceil(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
