// Stand-in for libpag's PAGView (org.libpag). The real one renders PAG animations natively; this plain
// stand-in is an empty View that keeps its composition and playing state.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private PAGFile mComposition;
    private boolean mPlaying;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile composition) {
        mComposition = composition;
    }

    public PAGFile getComposition() {
        return mComposition;
    }

    /**
     * Nothing is rendered, so the number of repeats changes nothing.
     */
    public void setRepeatCount(int repeatCount) {
    }

    public void play() {
        mPlaying = mComposition != null;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
