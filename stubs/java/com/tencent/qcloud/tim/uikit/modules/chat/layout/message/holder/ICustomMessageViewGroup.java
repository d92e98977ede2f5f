// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a message row that takes a custom view as
// its content.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
