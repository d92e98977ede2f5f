/*
 * Renders a text chat bubble, turns call-signalling custom messages into readable call-status
 * lines, and adds a translate toggle to messages from other users. layoutVariableViews first shows
 * the message's extra string and applies the configured font size and colours. It then lets
 * handleInviterInfo overwrite the text for call messages. Translation state lives in a map passed
 * in from the list adapter and keyed by message id. The click handler edits that map, asks
 * IMMessageListAdapter to translate, and rebinds the row, so the next bind reads the map to decide
 * which text to show.
 */
package com.ixvitix.lovechat.tim.chat.adapter.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.tim.chat.adapter.IMMessageListAdapter;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class IMMessageTextHolder extends MessageContentHolder {

    private TextView msgBodyText;
    /**
     * Shared with the adapter: when a message id is present, the row shows the mapped value
     * instead of the original text, and "translating" is the placeholder stored at the moment a
     * translation is requested.
     */
    private Map<String,String> mMsgTranslateData;

    public IMMessageTextHolder(View itemView,Map<String,String> msgTranslateData) {
        super(itemView);
        mMsgTranslateData = msgTranslateData;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        // Must run before layoutVariableViews, which uses msgBodyText on every bind.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        // The extra string, with emoji codes rendered by FaceManager, is the default body text;
        // when it is null the recycled view keeps its previous text unless handleInviterInfo
        // replaces it.
        if (msg.getExtra() != null) {
            FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);
        }
        // Zero in the properties means unset, so the layout's own size and colours are kept.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }
        }
        // Call-signalling messages replace the extra text with a status line; other messages
        // return early and keep it.
        handleInviterInfo(msg);

        // The translate icon is added at runtime, and holders are recycled, so it is looked up by
        // tag first; rebinding therefore never stacks a second icon.
        ImageView isTranslateView = isExsitTranslateView();
        if(!msg.isSelf()) {
            if (isTranslateView == null) {
                isTranslateView = getTranslateView();
                msgContentLinear.addView(isTranslateView);
            }
            isTranslateView.setVisibility(View.VISIBLE);
            // The click toggles the state: a mapped id is removed to show the original again,
            // otherwise the placeholder is stored and a translation is requested.
            // notifyItemChanged then rebinds this row so the branch below applies the new state;
            // position is the value captured at bind time.
            isTranslateView.setOnClickListener(view -> {
                if(mMsgTranslateData.containsKey(msg.getId())){
                    mMsgTranslateData.remove(msg.getId());
                    if(msg.getExtra() != null){
                        handleInviterInfo(msg);
                    }
                }else if(msg.getExtra() != null){
                    mMsgTranslateData.put(msg.getId(),"translating");
                    translate(msg.getId(),msg.getExtra().toString());
                }
                mAdapter.notifyItemChanged(position);
            });
            // While an id is mapped, its value (placeholder or translation) replaces the body text
            // and the icon switches to the reset image.
            if(mMsgTranslateData.containsKey(msg.getId())){
                isTranslateView.setImageResource(R.drawable.chat_msg_translate_reset_ic);
                FaceManager.handlerEmojiText(msgBodyText,mMsgTranslateData.get(msg.getId()),false);
            }else{
                isTranslateView.setImageResource(R.drawable.chat_msg_translate_normal_ic);
                handleInviterInfo(msg);
            }
        }else{
            // Own messages get no translate option, and a recycled holder that carried the icon
            // for another user's message hides it.
            if(isTranslateView != null){
                isTranslateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a 25 dp square icon, centred vertically with a 10 px right margin; its tag must match
     * the one isExsitTranslateView searches for.
     */
    private ImageView getTranslateView(){
        ImageView img = new ImageView(itemView.getContext());
        img.setImageResource(R.drawable.chat_msg_translate_normal_ic);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                UIUtil.dip2px(itemView.getContext(),25f),
                UIUtil.dip2px(itemView.getContext(),25f)
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = 10;
        img.setScaleType(ImageView.ScaleType.CENTER);
        img.setTag("translate_view");
        img.setLayoutParams(layoutParams);
        return img;
    }

    /**
     * Scans msgContentLinear's children in order for the tagged icon and returns null if none has
     * been added to this holder yet.
     */
    private ImageView isExsitTranslateView(){
        for (int i=0; i < msgContentLinear.getChildCount(); i++) {
            Object tag = msgContentLinear.getChildAt(i).getTag();
            if(tag != null && tag.toString().equals("translate_view")){
                return (ImageView) msgContentLinear.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Relies on mAdapter being an IMMessageListAdapter; any other adapter type fails the cast.
     */
    private void translate(String msgId,String msgContent){
        ((IMMessageListAdapter)mAdapter).translate(msgId,msgContent);
    }

    /**
     * Only custom messages whose JSON payload has both "inviter" and "actionType" are treated as
     * calls; anything else returns without touching the text.
     */
    private void handleInviterInfo(MessageInfo msg) {
        V2TIMMessage mTIMMessage = msg.getTimMessage();
        if (mTIMMessage == null) {
            return;
        }
        try {
            if (mTIMMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem v2TIMCustomElem = mTIMMessage.getCustomElem();
            byte[] data = v2TIMCustomElem.getData();
            String key = new String(data);
            JSONObject objectData = new JSONObject(key);
            if (!objectData.has("inviter") || !objectData.has("actionType")) {
                return;
            }
            CallModel model = CallModel.convert2VideoCallData(mTIMMessage);
            if (model == null) {
                return;
            }
            // The display name falls back in this order: group name card, friend remark, nickname,
            // and finally the sender id.
            String showName = mTIMMessage.getSender();
            if (!TextUtils.isEmpty(mTIMMessage.getNameCard())) {
                showName = mTIMMessage.getNameCard();
            } else if (!TextUtils.isEmpty(mTIMMessage.getFriendRemark())) {
                showName = mTIMMessage.getFriendRemark();
            } else if (!TextUtils.isEmpty(mTIMMessage.getNickName())) {
                showName = mTIMMessage.getNickName();
            }

            // A non-empty group id selects the group wording in each case below.
            boolean isGroup = !TextUtils.isEmpty(mTIMMessage.getGroupID());

            // If the action matches no case, this default is what gets shown.
            String msgContent = "UNKNOWN ";
            switch (model.action) {
                case CallModel.VIDEO_CALL_ACTION_DIALING:
                    msgContent = "VIDEOCALL";
                    if (isGroup) {
                        msgContent = "\"" + showName + "\"发起群通话";
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_SPONSOR_CANCEL:
                    msgContent = "CANCEL";
                    if (isGroup) {
                        msgContent = "取消群通话";
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_REJECT:
                    msgContent = "REJECTED";
                    if (isGroup) {
                        msgContent = "\"" + showName + "\"拒绝群通话";
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_SPONSOR_TIMEOUT:
                    // In a group where the sole invitee is the sender, the sender's own display
                    // name is reported; otherwise the invitee ids are listed.
                    if (isGroup && (model.invitedList != null && model.invitedList.size() == 1) && model.invitedList.get(0).equals(mTIMMessage.getSender())) {
                        msgContent = "\"" + showName + "\"NORESPONSE";
                    } else {
                        // Joins invitee ids with "、" and strips the trailing separator, so [a, b]
                        // becomes "a、b、" and then "a、b"; deleting one char is enough because the
                        // separator is a single char.
                        StringBuilder uidStrBd = new StringBuilder();
                        if (model.invitedList != null && model.invitedList.size() > 0) {
                            for (String uid : model.invitedList) {
                                uidStrBd.append(uid).append("、");
                            }
                            if (uidStrBd.length() > 0) {
                                uidStrBd.delete(uidStrBd.length() - 1, uidStrBd.length());
                            }
                        }
                        msgContent = "NORESPONSE";
                        if (isGroup) {
                            msgContent = "\"" + uidStrBd.toString() + "\"NORESPONSE";
                        }
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_LINE_BUSY:
                    msgContent = "BUSY";
                    if (isGroup) {
                        msgContent = "\"" + showName + "\"忙线";
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_ACCEPTED:
                    msgContent = "ACCEPT";
                    if (isGroup) {
                        msgContent = "\"" + showName + "\"已接听";
                    }
                    break;
                case CallModel.VIDEO_CALL_ACTION_HANGUP:
                    // The duration comes from model.duration, formatted by
                    // DateTimeUtil.formatSecondsTo00 and placed into the string resource.
                    msgContent = String.format(msgBodyText.getContext().getString(R.string.video_call_end_duration_msg), DateTimeUtil.formatSecondsTo00(model.duration));
                    if (isGroup) {
                        msgContent = "结束群通话";
                    }
                    break;
                default:
                    break;
            }
            setMsgText(msgContent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private void setMsgText(String text) {
        msgBodyText.setText(text);
    }
}
