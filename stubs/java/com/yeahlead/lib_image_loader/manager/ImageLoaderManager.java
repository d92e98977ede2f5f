package com.yeahlead.lib_image_loader.manager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the maker's private lib_image_loader: image loading over Glide 4.12.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayImageForView(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public void displayImageForView(ImageView view, String url, int placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public void displayImageForCircle(ImageView view, String url, boolean circle) {
        displayImageForCircle(view, url, circle, null);
    }

    public void displayImageForCircle(ImageView view, String url, boolean circle, RequestListener<Bitmap> listener) {
        RequestOptions options = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        Glide.with(view).asBitmap().load(url).apply(options).listener(listener).into(view);
    }

    public void displayImageWithRoundCorner(ImageView view, String url, int placeholder, int radius) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public void displayGifImageForView(ImageView view, String url, int radius, int placeholder) {
        Glide.with(view).asGif().load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(view);
    }

    public void displayWebpImageForView(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
