// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif). The real one decodes its GIF
// source natively; this plain stand-in is an ImageView that holds its image (e.g. android:src) in a
// GifDrawable, so that callers can start and stop it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable == null || drawable instanceof GifDrawable ? drawable : new GifDrawable(drawable));
    }
}
