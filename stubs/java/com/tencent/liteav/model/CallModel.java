// Stand-in for com.tencent.liteav.model.CallModel of Tencent's TRTC calling demo, which is not published: it reads a
// call-signaling message (the custom message that V2TIM signaling stores, {"inviter","actionType","inviteeList",
// "data"}) as a call action.
package com.tencent.liteav.model;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CallModel {
    public static final int VIDEO_CALL_ACTION_DIALING = 0;
    public static final int VIDEO_CALL_ACTION_SPONSOR_CANCEL = 1;
    public static final int VIDEO_CALL_ACTION_REJECT = 2;
    public static final int VIDEO_CALL_ACTION_SPONSOR_TIMEOUT = 3;
    public static final int VIDEO_CALL_ACTION_HANGUP = 4;
    public static final int VIDEO_CALL_ACTION_LINE_BUSY = 5;
    public static final int VIDEO_CALL_ACTION_ACCEPTED = 6;

    /** Signaling action types: invite, cancel, accept, reject, timeout. */
    private static final int ACTION_INVITE = 1;
    private static final int ACTION_CANCEL = 2;
    private static final int ACTION_ACCEPT = 3;
    private static final int ACTION_REJECT = 4;
    private static final int ACTION_TIMEOUT = 5;

    public int action;
    public List<String> invitedList = new ArrayList<>();
    /** Seconds, for a hang-up. */
    public int duration;

    /** Null when the message is no call signaling. */
    public static CallModel convert2VideoCallData(V2TIMMessage message) {
        if (message == null || message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            JSONObject signaling = new JSONObject(new String(message.getCustomElem().getData()));
            JSONObject data = new JSONObject(signaling.optString("data", "{}"));
            CallModel model = new CallModel();
            JSONArray invitees = signaling.optJSONArray("inviteeList");
            for (int i = 0; invitees != null && i < invitees.length(); i++) {
                model.invitedList.add(invitees.getString(i));
            }
            switch (signaling.getInt("actionType")) {
                case ACTION_INVITE:
                    if (data.has("call_end")) {
                        model.action = VIDEO_CALL_ACTION_HANGUP;
                        model.duration = data.getInt("call_end");
                    } else {
                        model.action = VIDEO_CALL_ACTION_DIALING;
                    }
                    return model;
                case ACTION_CANCEL:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_CANCEL;
                    return model;
                case ACTION_ACCEPT:
                    model.action = VIDEO_CALL_ACTION_ACCEPTED;
                    return model;
                case ACTION_REJECT:
                    model.action = VIDEO_CALL_ACTION_REJECT;
                    return model;
                case ACTION_TIMEOUT:
                    model.action = VIDEO_CALL_ACTION_SPONSOR_TIMEOUT;
                    return model;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
