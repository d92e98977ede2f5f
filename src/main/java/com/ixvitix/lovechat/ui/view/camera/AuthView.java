/*
 * Shows the front camera in a full-size SurfaceView and grabs a still on request. startCamera
 * opens the camera and starts the preview once the surface exists. startSpot asks for one preview
 * frame, onPreviewFrame hands it to a ProcessDataTask, and onImageSaveFinish clears the task and
 * passes the path on while spotting lasts. stopCamera and onDestroy stop spotting, cancel any
 * running task and release the camera.
 */
package com.ixvitix.lovechat.ui.view.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Front-camera preview for the live-person check. While spotting, the next preview frame is saved as a JPEG by
 * ProcessDataTask and its path goes to the delegate.
 */
public class AuthView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView mSurfaceView;
    /**
     * Open camera, or null when closed or when opening failed.
     */
    private Camera mCamera;
    private Delegate mDelegate;
    /**
     * True between startSpot and stopSpot; frames and results are ignored otherwise.
     */
    private boolean mSpotting;
    /**
     * The save in progress; null lets the next frame start one.
     */
    private ProcessDataTask mProcessDataTask;

    public AuthView(Context context) {
        this(context, null);
    }

    public AuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        // A second call while the camera is open keeps the current camera.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(getFrontCameraId());
            // Turns the preview by 90 degrees for a portrait screen.
            mCamera.setDisplayOrientation(90);
            // A holder has no surface until one is created; surfaceCreated starts the preview then.
            Surface surface = mSurfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                startPreview(mSurfaceView.getHolder());
            }
        } catch (Exception e) {
            BGAQRCodeUtil.d("open camera failed: " + e);
            // Left null so a later startCamera can try again.
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            // The callback is cleared before release so no frame arrives for a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void startSpot() {
        mSpotting = true;
        if (mCamera != null) {
            // A one-shot callback delivers only the next frame to onPreviewFrame.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void stopSpot() {
        mSpotting = false;
        if (mProcessDataTask != null) {
            mProcessDataTask.cancelTask();
            mProcessDataTask = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mSpotting && mProcessDataTask == null) {
            // Only one save runs at a time; frames that arrive meanwhile are skipped.
            mProcessDataTask = new ProcessDataTask(camera, data, this).perform();
        }
    }

    /**
     * Called by ProcessDataTask with the saved image's path, or null when saving failed.
     */
    void onImageSaveFinish(String path) {
        mProcessDataTask = null;
        // Results after stopSpot or onDestroy are dropped.
        if (mSpotting && mDelegate != null) {
            mDelegate.onImageSaveFinish(path);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // Only the preview stops; the camera stays open and surfaceCreated restarts the
            // preview on the new surface.
            mCamera.stopPreview();
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            BGAQRCodeUtil.d("start preview failed: " + e);
        }
    }

    /**
     * The first camera facing front, else id 0.
     */
    private static int getFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return 0;
    }

    public interface Delegate {
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onImageSaveFinish(String path);

        void onScanQRCodeOpenCameraError();
    }
}
