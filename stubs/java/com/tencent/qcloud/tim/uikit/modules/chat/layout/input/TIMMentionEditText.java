// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the chat's text input. The app only uses it
// as an EditText (C2C chats have no @mentions).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TIMMentionEditText extends AppCompatEditText {
    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
