// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: the background-music
// list, built in code from the device's audio files. A tap returns the music's position, name and path.
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class TCMusicActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME}, null, null, null);
        while (cursor != null && cursor.moveToNext()) {
            paths.add(cursor.getString(0));
            names.add(cursor.getString(1));
        }
        if (cursor != null) {
            cursor.close();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("bgm_position", position)
                    .putExtra("bgm_name", names.get(position)).putExtra("bgm_path", paths.get(position)));
            finish();
        });
        setContentView(listView);
    }
}
