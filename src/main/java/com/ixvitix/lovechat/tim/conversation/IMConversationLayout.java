/*
 * Conversation list layout that swaps in IMConversationListAdapter and forwards an optional data
 * observer and avatar click listener to it. Callers use the two-argument initDefault, which stores
 * both and then runs the no-argument version. That version creates the adapter, attaches it to the
 * list, and loads conversations asynchronously before handing the result to the adapter.
 * unregisterAdapterDataObserver acts on the adapter made during that initialisation.
 */
package com.ixvitix.lovechat.tim.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class IMConversationLayout extends ConversationLayout {

    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    private IMConversationListAdapter mConversationListAdapter;
    private IMConversationListAdapter.OnAvatarClickListener mOnAvatarClickListener;

    public IMConversationLayout(Context context) {
        super(context);
    }

    public IMConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the title centred and hides both side button groups.
     */
    public void initTitleBarInfo(String title){
        getTitleBar().setTitle(title, ITitleBarLayout.POSITION.MIDDLE);
        getTitleBar().getLeftGroup().setVisibility(View.GONE);
        getTitleBar().getRightGroup().setVisibility(View.GONE);
    }

    public void hideTitleBar(){
        getTitleBar().setVisibility(View.GONE);
    }

    public void showTitleBar(){
        getTitleBar().setVisibility(View.VISIBLE);
    }

    /**
     * The fields must be set before initDefault() because createConversationAdapter reads them;
     * calling the override directly leaves them null, which means no observer and no avatar
     * listener.
     */
    public void initDefault(RecyclerView.AdapterDataObserver adapterDataObserver, IMConversationListAdapter.OnAvatarClickListener onAvatarClickListener) {
        this.mAdapterDataObserver = adapterDataObserver;
        this.mOnAvatarClickListener = onAvatarClickListener;
        initDefault();
    }

    @Override
    public void initDefault() {
        final IConversationAdapter adapter = createConversationAdapter();
        getConversationList().setAdapter(adapter);
        // On success the provider becomes the adapter's data and the conversation with id
        // "administrator" is pinned to the top; on failure only a long toast is shown.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setDataProvider((ConversationProvider) data);
                ConversationManagerKit.getInstance().setConversationTop("administrator",true);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("load conversation failed");
            }
        });
    }

    /**
     * Each call makes a fresh adapter and overwrites mConversationListAdapter, so a later
     * unregister reaches only the latest one.
     */
    public IConversationAdapter createConversationAdapter() {
        mConversationListAdapter = new IMConversationListAdapter();
        mConversationListAdapter.setOnAvatarClickListener(mOnAvatarClickListener);
        if(mAdapterDataObserver != null) {
            mConversationListAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        }
        return mConversationListAdapter;
    }

    /**
     * Needs the adapter created by initDefault whenever an observer was given; with no observer it
     * does nothing.
     */
    public void unregisterAdapterDataObserver() {
        if(mAdapterDataObserver != null) {
            mConversationListAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }
    }

    @Override
    public void setParentLayout(Object parent) {
        super.setParentLayout(parent);
    }
}
