// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), a demo module that is not published: the recorder's API.
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;

public interface IVideoRecordKit {
    void setConfig(UGCKitRecordConfig config);

    void setOnRecordListener(OnRecordListener listener);

    void setOnMusicChooseListener(OnMusicChooseListener listener);

    interface OnRecordListener {
        void onRecordCanceled();

        void onRecordCompleted(UGCKitResult result);
    }

    interface OnMusicChooseListener {
        void onChooseMusic(int position);
    }
}
