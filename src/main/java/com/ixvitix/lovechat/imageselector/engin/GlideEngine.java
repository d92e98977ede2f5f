/*
 * Supplies the image loading that PictureSelector asks for and does each load with Glide: full
 * images, folder covers cut to 180 by 180, grid thumbnails cut to 200 by 200, and previews that
 * choose between a normal and a tiled view. createGlideEngine hands out one lazily made instance,
 * so every picker shares it; the engine holds no other state.
 */
package com.ixvitix.lovechat.imageselector.engin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixvitix.lovechat.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image loading, done with Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    /**
     * The lock is taken only while no instance exists, and the second test inside it stops two
     * threads that both saw null from each making one.
     */
    public static GlideEngine createGlideEngine() {
        if (sInstance == null) {
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of one image: a long image goes to the tiled longImageView, any other to imageView.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loads a Bitmap rather than a Drawable because its width and height decide which view
        // shows it, and the tiled view takes a bitmap source.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Loading ends here whether or not a bitmap came, so the spinner shown in
                // onLoadStarted is hidden on every outcome: here on success, in onLoadFailed on
                // failure.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // Without a long view every image counts as normal; e.g. a very tall screenshot
                // goes to longImageView only when one was passed and MediaUtils judges its size
                // long.
                boolean longImage = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImageView != null) {
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                }
                if (longImage) {
                    // Glide keeps owning the bitmap, so the view must not recycle it.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
