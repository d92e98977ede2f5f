/*
 * Turns one NV21 camera preview frame into a JPEG file on a pooled background thread and passes
 * the file path back to an AuthView. The view is held only weakly: if it is gone when work starts,
 * nothing is written, and if it is gone at the end, the result is dropped. perform() starts the
 * task and returns it so the caller can later call cancelTask().
 */
package com.ixvitix.lovechat.ui.view.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.yeahlead.lib_logger.manager.LoggerManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ProcessDataTask extends AsyncTask<Void, Void, String> {

    private byte[] mData;
    private WeakReference<AuthView> mAuthViewRef;
    private Camera mCamera;

    public ProcessDataTask(Camera camera, byte[] data, final AuthView authView) {
        mCamera = camera;
        mData = data;
        mAuthViewRef = new WeakReference<>(authView);
    }

    ProcessDataTask perform() {
        // THREAD_POOL_EXECUTOR lets tasks run in parallel rather than on AsyncTask's serial
        // default.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
        return this;
    }

    void cancelTask() {
        // cancel(true) may interrupt a running background thread; finished tasks are left alone.
        if (getStatus() != Status.FINISHED) {
            cancel(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // After cancellation onPostExecute is not called, so the view gets no callback; the frame
        // buffer is released here.
        mAuthViewRef.clear();
        mData = null;
    }

    @Override
    protected String doInBackground(Void... params) {
        AuthView authView = mAuthViewRef.get();
        if (authView == null) {
            return null;
        }
        String path = authView.getContext().getExternalFilesDir("images").getAbsolutePath();

        LoggerManager.getInstance().e("path = " + path);
        // Width and height come from the camera's current preview size, so mData must have been
        // captured at that size.
        Camera.Parameters cameraParams = mCamera.getParameters();
        Camera.Size size = cameraParams.getPreviewSize();
        //拿到相机图片宽高
        int w = size.width;
        int h = size.height;

        //保存相机预览数据，得到图片路径
        String imagePath = saveYUVtoPicture(path, mData, w, h);

        if (!TextUtils.isEmpty(imagePath)) {
            LoggerManager.getInstance().e("task 验证图片 width = " + w + ", height = " + h);
        } else {
            LoggerManager.getInstance().e("task 保存失败");
        }

        return imagePath;
    }

    @Override
    protected void onPostExecute(String imagePath) {
        AuthView view = mAuthViewRef.get();
        if (view != null) {
            view.onImageSaveFinish(imagePath);
        }
    }

    /**
     * 将yuv转为jpg保存，返回文件路径，失败时返回null
     */
    public static String saveYUVtoPicture(String path, byte[] data, int w, int h) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = null;
        try {

            YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole frame is encoded at quality 80, decoded to a Bitmap, then re-encoded at
            // quality 50 below.
            image.compressToJpeg(new Rect(0, 0, w, h), 80, out);
            byte[] jpegBytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);

            // E.g. path "/p", time 1000, 640x480 gives "/p/1000_640_480.jpg".
            String name = String.format(path + "/%d_%s_%s.jpg", System.currentTimeMillis(), String.valueOf(w), String.valueOf(h));
            FileOutputStream outSteam = new FileOutputStream(name);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outSteam);
            outSteam.close();
            // Set only after the stream closes, so any IOException leaves null.
            filename = name;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filename;
    }
}
