// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the conversations screen, built in code: a
// title bar over the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class ConversationLayout extends LinearLayout {
    private final TitleBarLayout mTitleBarLayout;
    private final ConversationListLayout mConversationList;
    private Object mParentLayout;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTitleBarLayout = new TitleBarLayout(context);
        addView(mTitleBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mConversationList = new ConversationListLayout(context);
        addView(mConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** Loads the conversations into the list's adapter. */
    public void initDefault() {
        if (!(mConversationList.getAdapter() instanceof IConversationAdapter)) {
            return;
        }
        IConversationAdapter adapter = (IConversationAdapter) mConversationList.getAdapter();
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                adapter.setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("load conversation failed");
            }
        });
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public void setParentLayout(Object parent) {
        mParentLayout = parent;
    }
}
