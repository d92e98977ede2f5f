// Stand-in for the recorder screen of Tencent's short-video demo (com.tencent.qcloud.xiaoshipin), which is not
// published: it shows the recorder view under the app's id video_record_layout, looked up by name as a library's
// merged resources would be, and passes the chosen background music on to it.
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.ugckit.UGCKitVideoRecord;

public class TCVideoRecordActivity extends Activity {
    private UGCKitVideoRecord mUGCKitVideoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUGCKitVideoRecord = new UGCKitVideoRecord(this);
        mUGCKitVideoRecord.setId(getResources().getIdentifier("video_record_layout", "id", getPackageName()));
        setContentView(mUGCKitVideoRecord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            mUGCKitVideoRecord.setMusic(data.getIntExtra("bgm_position", -1), data.getStringExtra("bgm_name"));
        }
    }
}
