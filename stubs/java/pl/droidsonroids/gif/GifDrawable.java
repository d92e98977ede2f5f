// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif). The real one decodes GIFs in
// a native library that the JVM can't load, so this plain stand-in shows the image it wraps as it is;
// start and stop only switch its running state.
package pl.droidsonroids.gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class GifDrawable extends LayerDrawable implements Animatable {
    private boolean mRunning;

    GifDrawable(Drawable image) {
        super(new Drawable[]{image});
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }
}
