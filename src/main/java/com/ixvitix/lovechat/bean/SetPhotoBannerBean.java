/*
 * Provides title and description pairs for a photo upload banner, read from string resources.
 */
package com.ixvitix.lovechat.bean;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.app.App;

import java.util.ArrayList;
import java.util.List;

public class SetPhotoBannerBean {
    public String title;
    public String desc;

    public SetPhotoBannerBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * Builds a new list of three entries on each call, resolving every string through
     * App.getApp(). That call must return a usable Context, and the text follows the resources of
     * the current locale.
     */
    public static List<SetPhotoBannerBean> getMockData() {
        List<SetPhotoBannerBean> data = new ArrayList<>();
        data.add(new SetPhotoBannerBean(App.getApp().getString(R.string.photo_upload_banner_title_1), App.getApp().getString(R.string.photo_upload_banner_content_1)));
        data.add(new SetPhotoBannerBean(App.getApp().getString(R.string.photo_upload_banner_title_2), App.getApp().getString(R.string.photo_upload_banner_content_2)));
        data.add(new SetPhotoBannerBean(App.getApp().getString(R.string.photo_upload_banner_title_3), App.getApp().getString(R.string.photo_upload_banner_content_3)));
        return data;
    }
}
