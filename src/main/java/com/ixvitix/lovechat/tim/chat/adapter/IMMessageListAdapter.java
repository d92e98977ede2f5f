/*
 * Extends the chat message list adapter to hide some custom messages, adjust avatars and show
 * translations. setDataSource keeps the list returned by the provider and removes hidden messages
 * from that list directly. The same filtering runs again before some refresh events are forwarded,
 * and refresh positions are shifted by the number of removed items. Text messages are bound
 * through IMMessageTextHolder, which shares mMsgData with this adapter. translate() fills that map
 * with results from RequestManager and redraws the whole list.
 */
package com.ixvitix.lovechat.tim.chat.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.net.RequestManager;
import com.ixvitix.lovechat.net.response.TranslateResponse;
import com.ixvitix.lovechat.tim.chat.adapter.holder.IMMessageTextHolder;
import com.ixvitix.lovechat.utils.TranslateUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageEmptyHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IMMessageListAdapter extends MessageListAdapter {

    /**
     * Maps a message id to its translated text and is shared with every IMMessageTextHolder.
     * translate only overwrites keys that are already present, so a key must exist before the
     * response arrives or the result is dropped.
     */
    private Map<String,String> mMsgData = new HashMap<>();
    /**
     * Starts empty, so checkMsgInfo does nothing until setDataSource supplies the provider's list.
     */
    private List<MessageInfo> mMsgDataSource = new ArrayList<>();

    public Map<String, String> getMsgData() {
        return mMsgData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        // Each text holder built by the base adapter is replaced by an IMMessageTextHolder on the
        // same itemView. setAdapter is then called because the new holder would otherwise lack a
        // reference back to this adapter.
        if (holder instanceof MessageTextHolder){
            holder = new IMMessageTextHolder(holder.itemView, mMsgData);
            ((MessageEmptyHolder) holder).setAdapter(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof MessageContentHolder){
            MessageContentHolder mholder = (MessageContentHolder) viewHolder;
            // The avatar scale type is reset on every bind for both sides, because a recycled
            // holder may be showing either side.
            setAvatarCenterCrop(mholder.leftUserIcon);
            setAvatarCenterCrop(mholder.rightUserIcon);
            MessageInfo info = getItem(position);
            // 管理员客服单独处理
            if (info.isSelf() == false && info.getTimMessage().getSender().equals("administrator")){
                mholder.leftUserIcon.setDefaultImageResId(R.drawable.admin_default_avatar);
                mholder.leftUserIcon.setIconUrls(Arrays.asList(new Object[]{"https://static.example/admin_icon.png"}));
            }
        }
    }

    /**
     * Reaches the private mIconView through reflection. getDeclaredField looks only at the exact
     * runtime class, so a subclass of UserIconView throws NoSuchFieldException. That exception is
     * caught and logged, and the scale type is left unchanged.
     */
    private void setAvatarCenterCrop(UserIconView userIconView){
        try {
            Field field = userIconView.getClass().getDeclaredField("mIconView");
            field.setAccessible(true);
            SynthesizedImageView mIconView = (SynthesizedImageView) field.get(userIconView);
            mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 重写此方法,在此处过略掉一些特定的消息,不刷新列表
    @Override
    public void notifyDataSourceChanged(int event, int position) {
        // Event 0 filters the whole list and passes the position through unchanged.
        if (event == 0){
            checkMsgInfo();
            super.notifyDataSourceChanged(event, position);
            return;
        }

        // Example: 11 items gives oldSize 10. For events 3 and 2, if filtering leaves 8, position
        // 5 becomes 5 - 2 = 3. Other events are forwarded without filtering.
        int oldSize = getItemCount()-1; // 减1是去除头部加载条目的1个
        if (event == 3
                || event == 2
        ){
            checkMsgInfo();
            int newSize = mMsgDataSource.size();
            if (oldSize > newSize){
                // 需要刷新的数量要减去要过滤的消息数量
                position = position - (oldSize - newSize);
            }
        }
        super.notifyDataSourceChanged(event, position);
    }

    @Override
    public void setDataSource(IChatProvider provider) {
        // A null provider skips filtering and keeps the previous list, but the base setDataSource
        // is still called.
        if (provider != null){
            mMsgDataSource = provider.getDataSource();
            checkMsgInfo();
        }
        super.setDataSource(provider);
    }

    // 移除自定义消息中的 通话记录消息等
    private void checkMsgInfo(){
        // Removal goes through the iterator, so entries are dropped in place without a
        // ConcurrentModificationException. Only custom elements are checked.
        Iterator<MessageInfo> iterator = mMsgDataSource.iterator();
        while (iterator.hasNext()){
            V2TIMMessage timMessage = iterator.next().getTimMessage();
            int elemType = timMessage.getElemType();
            boolean removeMsg = false;
            // 2 为自定义消息
            if(elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                    removeMsg = isRemoveMsg(timMessage);
            }
            if (removeMsg){
                iterator.remove();
            }
        }
    }


    /**
     * Returns true to hide a message. Version 114 is shown. Any other version of 100 or above is
     * hidden, and lower versions are shown. Without a version, a message with inviter and
     * actionType is a call record: it is hidden unless its data holds videoStatue 6. Any other
     * payload is shown. Any parse error, including bytes that are not JSON, also hides the
     * message.
     */
    private boolean isRemoveMsg(V2TIMMessage item){
        try {
            byte[] data = item.getCustomElem().getData();
            String dataStr = new String(data);
            JSONObject jsonObject = new JSONObject(dataStr);
            if (jsonObject.has("version")){
                int version = jsonObject.getInt("version");
                // 114 — 图片 视频消息
                if (version == 114){
                    return false;
                }
                // 其余 100 及以上的自定义消息不显示
                if(version >= 100){
                    return true;
                }
            }else if (jsonObject.has("inviter") && jsonObject.has("actionType")){
                // 双方通话记录自定义消息
                if (jsonObject.has("data")){
                    // The call record's data is a JSON string that is parsed a second time. The
                    // key "videoStatue" must match the payload spelling exactly.
                    String callDataJson = jsonObject.getString("data");
                    JSONObject callData = new JSONObject(callDataJson);
                    boolean hasVideoStatus = callData.has("videoStatue");
                    if (hasVideoStatus){
                        int videoStatus = callData.getInt("videoStatue");
                        if (videoStatus == 6){
                            return false;
                        }
                    }
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * On success, a non-null result overwrites an existing key, and a null result removes the key.
     * Both cases redraw the whole list. On failure the key is removed and the list is redrawn only
     * if the key was present.
     */
    public void translate(final String mid, final String content){
        String language = TranslateUtils.getLanguage();
        RequestManager.translate(content, language, new RequestManager.RequestManagerCallback<TranslateResponse.TransResultBean>() {
            @Override
            public void onSuccess(TranslateResponse.TransResultBean bean) {
                if (bean != null){
                    if (mMsgData.containsKey(mid)){
                        mMsgData.put(mid, bean.dst);
                    }
                }else {
                    if (mMsgData.containsKey(mid)){
                        mMsgData.remove(mid);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(HttpManagerException e) {
                if (mMsgData.containsKey(mid)){
                    mMsgData.remove(mid);
                    notifyDataSetChanged();
                }
            }
        });
    }
}
