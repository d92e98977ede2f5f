/*
 * Runs the publish as a chain of callbacks. getSignature asks the backend for a signature,
 * uploadVideoFile sends the video and cover with it and shows progress, and registerVideo passes
 * the returned cover URL, video id and video URL to the backend. Each step starts only from the
 * previous one's success, and every failure ends in publishFailed. release sets mReleased and
 * cancels the upload, after which late answers neither move the chain on nor call the listener;
 * the cancel text built in init also tells the listener.
 */
package com.ixvitix.lovechat.ui.view.ugc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.net.RequestManager;
import com.tencent.ugc.TXUGCPublish;
import com.tencent.ugc.TXUGCPublishTypeDef;
import com.yeahlead.lib_image_loader.manager.ImageLoaderManager;
import com.yeahlead.lib_network.exception.HttpManagerException;

import java.io.File;

/**
 * Publishes one short video over its cover: it gets the upload signature from the backend, uploads the file with
 * TXUGCPublish, then registers the uploaded video with the backend under the description in Constants.sVideoContent.
 * Publishing starts once the view is attached after setPublishPath.
 */
public class MyUGCKitVideoPublish extends RelativeLayout {
    /**
     * Cover, bar and percentage text are built in code by init; showProgress updates the last two.
     */
    private ImageView mCoverIv;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    /**
     * Local files set by setPublishPath; the cover path is checked for null before deleting.
     */
    private String mVideoPath;
    private String mCoverPath;
    private boolean mDisableCache;
    private OnPublishListener mOnPublishListener;
    /**
     * Created per upload and kept so release can cancel it; null until the signature arrives.
     */
    private TXUGCPublish mTXUGCPublish;
    /**
     * Set by release and cancel, so answers that arrive later are dropped.
     */
    private boolean mReleased;

    public MyUGCKitVideoPublish(Context context) {
        super(context);
        init(context);
    }

    public MyUGCKitVideoPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mCoverIv = new ImageView(context);
        mCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout progressLayout = new LinearLayout(context);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setGravity(Gravity.CENTER);
        // The paddings here are raw pixels.
        progressLayout.setPadding(64, 0, 64, 0);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        progressLayout.addView(mProgressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgressTv = new TextView(context);
        mProgressTv.setTextColor(Color.WHITE);
        mProgressTv.setText("0%");
        progressLayout.addView(mProgressTv);
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(progressLayout, progressParams);

        TextView cancelTv = new TextView(context);
        cancelTv.setText(R.string.app_cancel);
        cancelTv.setTextColor(Color.WHITE);
        cancelTv.setPadding(32, 48, 32, 32);
        cancelTv.setOnClickListener(v -> cancel());
        addView(cancelTv);
    }

    public void setPublishPath(String videoPath, String coverPath) {
        mVideoPath = videoPath;
        mCoverPath = coverPath;
        // The cover appears at once, before any upload starts.
        ImageLoaderManager.getInstance().displayImageForView(mCoverIv, coverPath);
        post(this::getSignature);
    }

    /**
     * With true, the local video and cover are deleted once published.
     */
    public void setCacheEnable(boolean disableCache) {
        mDisableCache = disableCache;
    }

    public void setOnPublishListener(OnPublishListener onPublishListener) {
        mOnPublishListener = onPublishListener;
    }

    public void release() {
        // Set first, so answers arriving from now on are ignored.
        mReleased = true;
        if (mTXUGCPublish != null) {
            mTXUGCPublish.canclePublish();
        }
    }

    private void cancel() {
        // Stops the publish, then tells the listener, whose failure callback stays silent from
        // then on.
        release();
        if (mOnPublishListener != null) {
            mOnPublishListener.onPublishCancel();
        }
    }

    private void getSignature() {
        RequestManager.getVideoSignature(new RequestManager.RequestManagerCallback<String>() {
            @Override
            public void onSuccess(String signature) {
                // A signature arriving after release starts no upload.
                if (!mReleased) {
                    uploadVideoFile(signature);
                }
            }

            @Override
            public void onFailure(HttpManagerException e) {
                publishFailed(e);
            }
        });
    }

    private void uploadVideoFile(String signature) {
        // A new publisher for each upload, stored so release can cancel it.
        mTXUGCPublish = new TXUGCPublish(getContext(), null);
        mTXUGCPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            // Example: 5,000,000 of 10,000,000 bytes gives 5,000,000 * 90 / 10,000,000 = 45%;
            // multiplying in long before dividing keeps the fraction.
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // The upload fills the bar to 90%; registering the video takes the rest.
                showProgress((int) (uploadBytes * 90 / totalBytes));
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // retCode 0 is taken as success; any other code fails with the SDK's descMsg as
                // the message.
                if (result.retCode == 0) {
                    registerVideo(result);
                } else {
                    publishFailed(new Exception(result.descMsg));
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverPath;
        mTXUGCPublish.publishVideo(param);
    }

    private void registerVideo(TXUGCPublishTypeDef.TXPublishResult result) {
        // The description is read from the shared Constants.sVideoContent when the upload
        // completes.
        RequestManager.uploadVideo(result.coverURL, result.videoId, result.videoURL, Constants.sVideoContent,
                new RequestManager.RequestManagerCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only here does the bar reach 100, after the backend has accepted the
                        // video.
                        if (mReleased) {
                            return;
                        }
                        showProgress(100);
                        if (mDisableCache) {
                            // Files are deleted only after setCacheEnable(true); the cover path
                            // may be null.
                            new File(mVideoPath).delete();
                            if (mCoverPath != null) {
                                new File(mCoverPath).delete();
                            }
                        }
                        if (mOnPublishListener != null) {
                            mOnPublishListener.onPublishComplete();
                        }
                    }

                    @Override
                    public void onFailure(HttpManagerException e) {
                        publishFailed(e);
                    }
                });
    }

    private void showProgress(int progress) {
        // Both show the same integer, for example 45 and "45%".
        mProgressBar.setProgress(progress);
        mProgressTv.setText(progress + "%");
    }

    private void publishFailed(Exception e) {
        // Silent after release or cancel.
        if (mReleased) {
            return;
        }
        // The error message replaces the percentage text.
        mProgressTv.setText(e.getMessage());
        if (mOnPublishListener != null) {
            mOnPublishListener.onPublishFailed(e);
        }
    }

    public interface OnPublishListener {
        void onPublishComplete();

        void onPublishFailed(Exception e);

        void onPublishCancel();
    }
}
