// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): the emoji panel, built in code: a grid of
// the built-in emoji and a delete key. The app adds no custom sticker groups.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(8);
        for (Emoji emoji : FaceManager.getEmojiList()) {
            grid.addView(key(inflater, emoji.getEmoji(), v -> {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }));
        }
        grid.addView(key(inflater, "\u232B", v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        }));
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(grid);
        return scroll;
    }

    private TextView key(LayoutInflater inflater, String text, View.OnClickListener onClick) {
        TextView key = new TextView(inflater.getContext());
        key.setText(text);
        key.setTextSize(24);
        key.setGravity(Gravity.CENTER);
        key.setPadding(12, 12, 12, 12);
        key.setOnClickListener(onClick);
        return key;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /**
         * This stub never calls onCustomFaceClick, because it builds no custom sticker pages.
         */
        void onCustomFaceClick(int groupIndex, Emoji emoji);
    }
}
