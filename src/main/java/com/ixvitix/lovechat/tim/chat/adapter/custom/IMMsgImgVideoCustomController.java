/*
 * Draws an image or video message from a single URL. It inflates the layout into the custom
 * holder, hides the play icon and clears any click listener first. It then picks a loader by the
 * URL's suffix, using a corner radius taken from the qb_px_14 dimension. It finally makes the
 * bubble background transparent.
 */
package com.ixvitix.lovechat.tim.chat.adapter.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.ui.activity.MsgVideoActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;

public class IMMsgImgVideoCustomController {

    public static void onDraw(ICustomMessageViewGroup parent, String data){
        MessageCustomHolder holder = (MessageCustomHolder) parent;
        Context mContext = holder.itemView.getContext();
        View giftView = LayoutInflater.from(mContext).inflate(R.layout.item_msg_img_video_custom, null, false);
        parent.addMessageContentView(giftView);

        // 自定义控件
        ImageView imgIv = giftView.findViewById(R.id.img_iv);
        ImageView videoIv = giftView.findViewById(R.id.play_iv);
        videoIv.setVisibility(View.GONE);

        giftView.setOnClickListener(null);

        String url = data;
        // Suffix checks are case-sensitive, so ".MP4" or ".PNG" matches no branch. In that case
        // nothing is loaded, imgIv keeps its layout default, and the view is not clickable.
        if(data.endsWith(".mp4")){
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(
                    imgIv, url, R.drawable.icon_blur_img, (int)mContext.getResources().getDimension(R.dimen.qb_px_14));
            // Only videos show the play icon and open MsgVideoActivity with the URL on click; the
            // lambda uses the final local url.
            videoIv.setVisibility(View.VISIBLE);
            giftView.setOnClickListener(v -> {
                MsgVideoActivity.startMsgVideoActivity(mContext, url);
            });
        }else if(data.endsWith(".gif")){
            // The GIF loader takes the radius before the placeholder, which is the reverse of
            // displayImageWithRoundCorner.
            ImageLoaderManager.getInstance().displayGifImageForView(
                    imgIv, url, (int)mContext.getResources().getDimension(R.dimen.qb_px_14), R.drawable.icon_blur_img);
        }else if(data.endsWith(".png") || data.endsWith("jpg")){
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(
                    imgIv, url, R.drawable.icon_blur_img, (int)mContext.getResources().getDimension(R.dimen.qb_px_14));
        }

        holder.msgContentFrame.setBackground(new ColorDrawable(Color.TRANSPARENT));
    }
}
