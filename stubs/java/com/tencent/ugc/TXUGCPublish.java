// Stand-in for Tencent LiteAV's TXUGCPublish (com.tencent.ugc), served only as Android native code, which uploads to
// Tencent's video cloud. Here the "cloud" is this device's files/vod folder: with a signature, the video and its cover
// are copied there under a new file id on a worker thread, and their file URLs come back in the result. Progress and
// the result arrive on the main thread; a cancelled upload reports nothing more.
package com.tencent.ugc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {
    private static final int ERR_SIGNATURE = 1012;
    private static final int ERR_FILE = 1013;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final File mStoreDir;
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;
    private volatile boolean mCancelled;

    public TXUGCPublish(Context context, String customID) {
        mStoreDir = new File(context.getFilesDir(), "vod");
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /** Returns 0 once the upload has started. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        mCancelled = false;
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            File video = new File(param.videoPath == null ? "" : param.videoPath);
            if (TextUtils.isEmpty(param.signature)) {
                result.retCode = ERR_SIGNATURE;
                result.descMsg = "no signature";
            } else if (!video.isFile()) {
                result.retCode = ERR_FILE;
                result.descMsg = "no video file " + param.videoPath;
            } else {
                try {
                    result.videoId = UUID.randomUUID().toString();
                    result.videoURL = store(video, result.videoId + ".mp4", video.length());
                    if (!TextUtils.isEmpty(param.coverPath)) {
                        result.coverURL = store(new File(param.coverPath), result.videoId + ".jpg", 0);
                    }
                } catch (IOException e) {
                    result.retCode = ERR_FILE;
                    result.descMsg = e.getMessage();
                }
            }
            deliver(() -> mListener.onPublishComplete(result));
        }).start();
        return 0;
    }

    public void canclePublish() {
        mCancelled = true;
    }

    /** Copies a file to the store and returns its URL, reporting progress when total is not 0. */
    private String store(File source, String name, long total) throws IOException {
        if (!mStoreDir.isDirectory() && !mStoreDir.mkdirs()) {
            throw new IOException("cannot create " + mStoreDir);
        }
        File target = new File(mStoreDir, name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                long uploaded = done;
                if (total > 0) {
                    deliver(() -> mListener.onPublishProgress(uploaded, total));
                }
            }
        }
        return Uri.fromFile(target).toString();
    }

    private void deliver(Runnable callback) {
        mMainHandler.post(() -> {
            if (!mCancelled && mListener != null) {
                callback.run();
            }
        });
    }
}
