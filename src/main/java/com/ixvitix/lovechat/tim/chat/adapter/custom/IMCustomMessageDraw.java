/*
 * Draws custom-element messages and ignores every other element type. The payload is decoded as
 * UTF-8 JSON and routed by its "version" field. Version 1 draws a gift from giftData, 103 draws a
 * gift from data, and 114 draws an image or video from data. Any other version shows the raw
 * payload with a prefix in the body text, and a payload without a version shows as plain text. Any
 * exception is caught and logged, which leaves the holder as it was drawn so far.
 */
package com.ixvitix.lovechat.tim.chat.adapter.custom;

import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class IMCustomMessageDraw implements IOnCustomMessageDrawListener {

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // 2 为自定义消息
        if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return;
        V2TIMCustomElem customMsg = messageInfo.getTimMessage().getCustomElem();
        MessageCustomHolder mholder = (MessageCustomHolder) parent;
        // If the reflective lookup fails, this is null. A later setText then throws inside the
        // try, and that exception is caught and logged.
        TextView msgBodyText = getTextView(mholder);
        try {
            String dataStr = new String(customMsg.getData(), StandardCharsets.UTF_8);
            JSONObject customJson = new JSONObject(dataStr);
            // Every drawn custom payload is logged in full at error level.
            LoggerManager.getInstance().e("自定义消息 data draw = " + dataStr);

            if(customJson.has("version")){
                int version = customJson.getInt("version");
                if(version == 1){ // 礼物
                    String giftData = customJson.getString("giftData");
                    IMCustomGiftController.onDraw(parent, giftData);
                }else if(version == 103){
                    // Version 103 or 114 without a data key adds no content view.
                    if(customJson.has("data")){
                        String giftData = customJson.getString("data");
                        IMCustomGiftController.onDraw(parent, giftData);
                    }
                }else if(version == 114){
                    // 图片 视频
                    if(customJson.has("data")){
                        String img_video_url = customJson.getString("data");
                        IMMsgImgVideoCustomController.onDraw(parent, img_video_url);
                    }
                }else {
                    msgBodyText.setText("服务器 data = " + dataStr);
                }
            }else {
                msgBodyText.setText(dataStr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getDeclaredField inspects only the holder's exact runtime class, so a subclass of
     * MessageCustomHolder makes the lookup fail and return null.
     */
    private TextView getTextView(MessageCustomHolder mholder){
        try {
            Field field = mholder.getClass().getDeclaredField("msgBodyText");
            field.setAccessible(true);
            return (TextView)field.get(mholder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
