// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): a row for a custom conversation; it shows
// the conversation's title in the row's first TextView.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationCustomHolder extends ConversationBaseHolder {
    private final TextView titleText;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        titleText = firstTextView(itemView);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstTextView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        if (titleText != null) {
            titleText.setText(conversation.getTitle());
        }
    }
}
