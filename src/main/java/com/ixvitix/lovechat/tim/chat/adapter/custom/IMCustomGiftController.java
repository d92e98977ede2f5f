/*
 * Draws a gift message. It parses the gift JSON into GiftDataBean and inflates the gift layout
 * into the custom holder's content area. It then loads the gift image into gift_iv through the
 * WebP loader and makes the bubble background transparent so only the image shows.
 */
package com.ixvitix.lovechat.tim.chat.adapter.custom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.bean.GiftDataBean;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class IMCustomGiftController {

    public static void onDraw(ICustomMessageViewGroup parent, String data){
        GiftDataBean giftData = new Gson().fromJson(data, GiftDataBean.class);

        // parent must be a MessageCustomHolder; any other implementation throws ClassCastException
        // before anything is drawn.
        MessageCustomHolder holder = (MessageCustomHolder) parent;
        View giftView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_gift_custom, null, false);
        parent.addMessageContentView(giftView);

        // 自定义控件
        ImageView giftIv = giftView.findViewById(R.id.gift_iv);

        String gift_url = giftData.image;
        ImageLoaderManager.getInstance().displayWebpImageForView(giftIv, gift_url);
        // Clearing the bubble background leaves the gift image without the usual message bubble
        // around it.
        holder.msgContentFrame.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
}
