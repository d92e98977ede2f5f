// Stand-in for the video picker of Tencent's short-video demo (com.tencent.qcloud.xiaoshipin), which is not
// published: a list, built in code, of the device's videos. A tap hands the video to the editor.
package com.tencent.qcloud.xiaoshipin.videochoose;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.picker.data.TCVideoFileInfo;
import com.tencent.qcloud.xiaoshipin.videoeditor.TCVideoEditerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each MediaStore video fills two parallel lists, names for the adapter and file infos for the
 * tap, so one position picks the same video in both. A null cursor leaves the list empty, and back
 * or a pick finishes the screen.
 */
public class TCVideoPickerActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<TCVideoFileInfo> videos = new ArrayList<>();
        List<String> names = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            TCVideoFileInfo fileInfo = new TCVideoFileInfo(cursor.getString(0), cursor.getString(1));
            videos.add(fileInfo);
            names.add(fileInfo.getFileName());
        }
        if (cursor != null) {
            cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this, "Videos");
        titleBar.setOnBackClickListener(v -> finish());
        root.addView(titleBar);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> startVideoCutActivity(videos.get(position)));
        root.addView(listView);
        setContentView(root);
    }

    /** Cutting is part of editing here, so the video goes straight to the editor. */
    public void startVideoCutActivity(TCVideoFileInfo fileInfo) {
        startActivity(new Intent(this, TCVideoEditerActivity.class)
                .putExtra(TCVideoEditerActivity.KEY_VIDEO_PATH, fileInfo.getFilePath()));
        finish();
    }
}
