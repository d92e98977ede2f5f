/*
 * Shows a bottom sheet where the user types a video description and chooses album or camera as the
 * source, reporting events through AppUploadEventUtils along the way. It takes no arguments; the
 * two show helpers differ only in whether a target fragment is set, which decides whether the
 * callback goes to that fragment or to the host activity. When the view is created, listeners are
 * wired, the receiver is resolved and a "VideoUpload" event is sent. A source click stores a
 * number in Constants.sVideoSource and passes the trimmed description to the callback.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.constants.Constants;
import com.ixvitix.lovechat.databinding.DialogShortVideoAddBinding;
import com.ixvitix.lovechat.utils.AppUploadEventUtils;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoAddDialog extends DialogFragment implements View.OnClickListener{
    private DialogShortVideoAddBinding mBinding;

    private ShortVideoAddDialogCallback mCallback;

    public static void showDialogInActivity(
            FragmentManager manager,
            String tag) {
        ShortVideoAddDialog dialogFragment = ShortVideoAddDialog.newInstance();

        // Cancelable, so back or an outside tap closes the sheet without any callback or tracked
        // event.
        dialogFragment.setCancelable(true);
        dialogFragment.show(manager, tag);
    }

    public static void showDialogInFragment(
            Fragment targetFragment,
            FragmentManager manager,
            int targetCode,
            String tag) {
        ShortVideoAddDialog dialogFragment = ShortVideoAddDialog.newInstance();
        dialogFragment.setTargetFragment(targetFragment, targetCode);

        dialogFragment.setCancelable(true);
        dialogFragment.show(manager, tag);
    }

    /**
     * The Bundle is empty; the dialog needs no settings.
     */
    public static ShortVideoAddDialog newInstance() {
        Bundle args = new Bundle();
        ShortVideoAddDialog fragment = new ShortVideoAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom with the action-sheet animation, full width and wrapped height.
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogShortVideoAddBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    /**
     * Wraps the single key and message into a one-entry map for the upload utility.
     */
    protected void trackEvent(String event, String key, String msg) {
        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put(key, msg);

        AppUploadEventUtils.trackEvent(event, extendParams);
    }

    protected void trackEvent(String event) {
        AppUploadEventUtils.trackEvent(event);
    }

    private void initListenter() {
        // The close icon uses its own lambda rather than onClick, so it skips the double-click
        // guard and never calls the callback.
        mBinding.closeIv.setOnClickListener(v -> {
            trackEvent("VideoUpload.close");
            dismiss();
        });
        mBinding.albumLayout.setOnClickListener(this);
        mBinding.cameraLayout.setOnClickListener(this);
        // Fires on every gain of focus, so the text event can be sent more than once per dialog.
        mBinding.contentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    trackEvent("VideoUpload.txt");
                }
            }
        });
        initCallbackListener();
    }

    private void initData() {
        // Sent once per view creation, after the listeners are in place.
        trackEvent("VideoUpload");
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());

        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof ShortVideoAddDialogCallback) {
                mCallback = (ShortVideoAddDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof ShortVideoAddDialogCallback) {
            mCallback = (ShortVideoAddDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before dismiss, so a tap rejected as a fast repeat leaves the sheet open and
        // sends nothing.
        if (FastDoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        dismiss();

        // mBinding is still held after dismiss, so the text can be read; trim turns "  my clip "
        // into "my clip" and an all-space entry into "".
        String videoDesc = mBinding.contentEt.getText().toString().trim();
        int id = v.getId();
        if (id == R.id.album_layout) {
            trackEvent("VideoUpload.local");
            // Set before the callback runs, so the receiver sees the new value during
            // onAlbumClick; the camera branch sets 2 the same way.
            Constants.sVideoSource = 1;
            if (mCallback != null) {
                mCallback.onAlbumClick(videoDesc);
            }
        } else if (id == R.id.camera_layout) {
            trackEvent("VideoUpload.camera");
            Constants.sVideoSource = 2;
            if (mCallback != null) {
                mCallback.onCameraClick(videoDesc);
            }
        }
    }

    /**
     * Both methods get the same trimmed description; the chosen source is told apart by which
     * method is called.
     */
    public interface ShortVideoAddDialogCallback {
        void onCameraClick(String videoDesc);
        void onAlbumClick(String videoDesc);
    }
}
