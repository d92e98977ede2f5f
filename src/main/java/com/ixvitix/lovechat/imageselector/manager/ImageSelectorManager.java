/*
 * Opens the PictureSelector library's image-only gallery picker, its camera capture screen or its
 * full-screen preview, from either an Activity or a Fragment. The gallery and camera methods each
 * build the same option chain: Glide image loading, compression at quality 80 with a 400 minimum
 * size, a four-column grid and caller-chosen crop settings. Each then registers a listener with
 * forResult that passes the outcome on to an ImageSelectorCallback. The Simple variants call the
 * full methods with every crop and original-image flag set to false. Activity and Fragment
 * overloads differ only in the host given to PictureSelector.create.
 */
package com.ixvitix.lovechat.imageselector.manager;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.imageselector.engin.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Holds no state, so every call builds and launches a freshly configured selector, and calls
 * cannot affect each other.
 */
public class ImageSelectorManager {

    /**
     * Opens the gallery for images only, passing selectionMode and maxSelectNum straight through.
     * selectionData becomes the initial selection.
     */
    public static void openAblum(Activity activity, int selectionMode, boolean enableCrop, boolean isFreeStyleCrop, boolean isCircleDimmedLayer,boolean showCropFrame, boolean showCropGrid, int maxSelectNum, boolean originalImageControl, List<LocalMedia> selectionData, ImageSelectorCallback callback) {
        // A circular dimmed crop layer overrides the frame and grid flags. For example,
        // isCircleDimmedLayer=true, showCropFrame=true and showCropGrid=true give a circle with no
        // frame or grid, while isCircleDimmedLayer=false keeps both caller flags as passed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(selectionMode)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .isEnableCrop(enableCrop)
                .freeStyleCropEnabled(isFreeStyleCrop)
                .circleDimmedLayer(isCircleDimmedLayer)
                .showCropFrame(isCircleDimmedLayer?false:showCropFrame)
                .showCropGrid(isCircleDimmedLayer?false:showCropGrid)
                .isCompress(true)//是否压缩
                .minimumCompressSize(400)//最小尺寸
                .compressQuality(80)//图片质量
                .synOrAsy(true)//同步/异步 Listener
                .isCamera(true)
                .maxSelectNum(maxSelectNum)
                .selectionData(selectionData)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(originalImageControl)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Runs after the user confirms a selection and receives the list the library
                    // built.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null callback is allowed: the picker still opens, but its result is
                        // discarded.
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    // Runs when the user leaves the picker without confirming, so the caller can
                    // tell a cancel apart from a result.
                    @Override
                    public void onCancel() {
                        // Same null guard as onResult, so a caller that passes null gets no
                        // notification of either outcome.
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }
    /**
     * Uses the same options as the Activity overload, but the picker is attached to the Fragment,
     * so the result returns through that Fragment's host.
     */
    public static void openAblum(Fragment fragment, int selectionMode, boolean enableCrop, boolean isFreeStyleCrop, boolean isCircleDimmedLayer,boolean showCropFrame, boolean showCropGrid, int maxSelectNum, boolean originalImageControl, List<LocalMedia> selectionData, ImageSelectorCallback callback) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(selectionMode)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .isEnableCrop(enableCrop)
                .freeStyleCropEnabled(isFreeStyleCrop)
                .circleDimmedLayer(isCircleDimmedLayer)
                .showCropFrame(isCircleDimmedLayer?false:showCropFrame)
                .showCropGrid(isCircleDimmedLayer?false:showCropGrid)
                .isCompress(true)//是否压缩
                .minimumCompressSize(400)//最小尺寸
                .compressQuality(80)//图片质量
                .synOrAsy(true)//同步/异步 Listener
                .isCamera(true)
                .maxSelectNum(maxSelectNum)
                .selectionData(selectionData)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(originalImageControl)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }
    /**
     * Plain multi- or single-pick with no cropping and no original-image toggle, for callers that
     * need only a selection mode and a count.
     */
    public static void openAblumSimple(Fragment fragment, int selectionMode, int maxSelectNum, List<LocalMedia> selectionData, ImageSelectorCallback callback) {
    // The five false values after selectionMode turn off, in order, cropping, free-style crop, the
    // circle layer, the crop frame and the crop grid. The false after maxSelectNum turns off
    // original-image control.
    openAblum(fragment, selectionMode,false, false, false,false, false, maxSelectNum, false, selectionData, callback);
    }
    public static void openAblumSimple(Activity activity, int selectionMode, int maxSelectNum, List<LocalMedia> selectionData, ImageSelectorCallback callback) {
        // Same mapping of false flags as the Fragment version, so the two Simple overloads behave
        // alike.
        openAblum(activity, selectionMode,false, false, false,false, false, maxSelectNum, false, selectionData, callback);
    }
    /**
     * Launches the camera directly instead of the gallery. It fixes SINGLE mode and a limit of
     * one, and passes no selectionData, so nothing is preselected. The crop flags follow the same
     * circle rule as the gallery methods.
     */
    public static void openCamera(Activity activity, boolean enableCrop, boolean isFreeStyleCrop, boolean isCircleDimmedLayer,boolean showCropFrame, boolean showCropGrid, ImageSelectorCallback callback) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .isEnableCrop(enableCrop)
                .freeStyleCropEnabled(isFreeStyleCrop)
                .circleDimmedLayer(isCircleDimmedLayer)
                .showCropFrame(isCircleDimmedLayer?false:showCropFrame)
                .showCropGrid(isCircleDimmedLayer?false:showCropGrid)
                .isCompress(true)//是否压缩
                .minimumCompressSize(400)//最小尺寸
                .compressQuality(80)//图片质量
                .synOrAsy(true)//同步/异步 Listener
                .isCamera(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // The captured, and possibly cropped and compressed, photo arrives here in a
                    // list, like the gallery results.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    // Runs when the user leaves the camera without producing a photo.
                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }
    /**
     * Fragment form of the camera launch, with options identical to the Activity version.
     */
    public static void openCamera(Fragment fragment, boolean enableCrop, boolean isFreeStyleCrop, boolean isCircleDimmedLayer,boolean showCropFrame, boolean showCropGrid, ImageSelectorCallback callback) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .isWeChatStyle(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isZoomAnim(true)
                .isEnableCrop(enableCrop)
                .freeStyleCropEnabled(isFreeStyleCrop)
                .circleDimmedLayer(isCircleDimmedLayer)
                .showCropFrame(isCircleDimmedLayer?false:showCropFrame)
                .showCropGrid(isCircleDimmedLayer?false:showCropGrid)
                .isCompress(true)//是否压缩
                .minimumCompressSize(400)//最小尺寸
                .compressQuality(80)//图片质量
                .synOrAsy(true)//同步/异步 Listener
                .isCamera(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isOriginalImageControl(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Forwards the camera result unchanged, so callers handle it with the same
                    // code as a gallery pick.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }
    /**
     * Camera capture with every crop option off. The callback is the only thing the caller
     * supplies.
     */
    public static void openCameraSimple(Fragment fragment,ImageSelectorCallback callback){
        openCamera(fragment,false,false, false,false, false, callback);
    }
    /**
     * Activity counterpart of the Fragment camera shortcut, with the same all-false crop flags.
     */
    public static void openCameraSimple(Activity activity, ImageSelectorCallback callback){
        openCamera(activity,false,false, false,false, false, callback);
    }

    /**
     * 外部图片预览
     *
     * @param position  预览图片位置
     * @param mediaList 预览图片列表
     */
    public static void openExternalPreview(Activity activity,int position,List<LocalMedia> mediaList) {
        // The theme is set explicitly because this chain skips openGallery and openCamera.
        // isNotPreviewDownload(true) is set on every call, and position picks which mediaList
        // entry is shown first.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mediaList);
    }
    /**
     * Same preview setup as the Activity version, launched from a Fragment.
     */
    public static void openExternalPreview(Fragment fragment,int position,List<LocalMedia> mediaList) {
        PictureSelector.create(fragment)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mediaList);
    }
    /**
     * Implemented by callers to receive the outcome of any gallery or camera method here. Preview
     * calls take no callback.
     */
    public interface ImageSelectorCallback{
        /**
         * Receives the LocalMedia list built by the library.
         */
        void onResult(List<LocalMedia> selectList);
        /**
         * Takes no arguments, because a cancel carries no data.
         */
        void onCancel();
    }
}
