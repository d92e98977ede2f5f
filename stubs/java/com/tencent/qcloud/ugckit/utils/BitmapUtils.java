// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: shows a video's cover
// behind the player through Glide (without the blur, which is only an effect).
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    public static void blurBgPic(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
