// Stand-in for RollingTextView's Strategy (com.yy.mobile.rollingtextview, not served by any registry):
// how a character changes while the text rolls from its old to its new value.
package com.yy.mobile.rollingtextview.strategy;

public class Strategy {

    /**
     * Rolls each character through the characters between the old and the new one in the char order.
     */
    public static Strategy NormalAnimation() {
        return new Strategy();
    }

    /**
     * The character shown at fraction (0 to 1) of the roll from from to to; 0 stands for no character.
     */
    public char charAt(char from, char to, float fraction, CharSequence charOrder) {
        int fromIndex = indexOf(charOrder, from);
        int toIndex = indexOf(charOrder, to);
        if (fromIndex < 0 || toIndex < 0) {
            return fraction < 0.5f ? from : to;
        }
        return charOrder.charAt(Math.round(fromIndex + (toIndex - fromIndex) * fraction));
    }

    private static int indexOf(CharSequence charOrder, char c) {
        return c == 0 ? -1 : charOrder.toString().indexOf(c);
    }
}
