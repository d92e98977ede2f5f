/*
 * Shows a full-screen notice highlighting which of the camera, microphone and storage permissions
 * were denied, with a close button and a button that sends the user to the permission screen.
 * newInstance copies the denied names into the arguments Bundle, onCreate reads them back, and
 * initData raises the matching group layouts to full opacity. The callback receiver is the target
 * fragment if one is set, otherwise the host activity, when it implements
 * PermissionRequiredDialogCallback. Each click dismisses the dialog first and then acts.
 */
package com.ixvitix.lovechat.ui.dialog;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.ixvitix.lovechat.databinding.DialogPermissionRequiredBinding;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequiredDialog extends DialogFragment implements View.OnClickListener{
    private static final String PERMISSION_DEINED_KEY = "permission_deined_key";

    private DialogPermissionRequiredBinding mBinding;
    private PermissionRequiredDialogCallback mCallback;
    /**
     * initData iterates this directly, so the arguments must carry the list by the time the view
     * is created.
     */
    private List<String> mDeinedDatas;

    public static void showDialogInActivity(
            FragmentManager manager,
            String tag,
            List<String> deinedDatas) {
        PermissionRequiredDialog dialogFragment = PermissionRequiredDialog.newInstance(deinedDatas);

        // Not cancelable, so the user leaves only through the close icon or the permission button,
        // each of which reports to the callback.
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, tag);
    }

    public static void showDialogInFragment(
            String tag,
            FragmentManager manager,
            Fragment targetFragment,
            int targetCode,
            List<String> deinedDatas) {
        PermissionRequiredDialog dialogFragment = PermissionRequiredDialog.newInstance(deinedDatas);
        // A set target fragment takes priority over the activity as the callback receiver.
        dialogFragment.setTargetFragment(targetFragment, targetCode);

        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, tag);
    }

    /**
     * Bundle.putStringArrayList takes only an ArrayList, so the given List is copied into one;
     * later changes to the caller's list therefore do not reach the dialog.
     */
    public static PermissionRequiredDialog newInstance(List<String> deinedDatas) {
        Bundle args = new Bundle();
        ArrayList<String> datas = new ArrayList<>();
        datas.addAll(deinedDatas);
        args.putStringArrayList(PERMISSION_DEINED_KEY, datas);

        PermissionRequiredDialog fragment = new PermissionRequiredDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mDeinedDatas = args.getStringArrayList(PERMISSION_DEINED_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Unlike the other dialogs here, height is MATCH_PARENT as well, so the window covers the
        // whole screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogPermissionRequiredBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.closeIv.setOnClickListener(this);
        mBinding.permissionTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        // Only raises alpha to 1 and never lowers it, so groups not named keep the alpha from the
        // layout. For example, [CAMERA, READ_EXTERNAL_STORAGE] lights the camera and album layouts
        // and leaves the microphone one unchanged; names outside the three groups are ignored.
        for (String item : mDeinedDatas) {
            if (Manifest.permission.CAMERA.equals(item)) {
                mBinding.cameraLayout.setAlpha(1f);
                // Each name belongs to at most one group, so the remaining checks are skipped.
                continue;
            }

            if (Manifest.permission.RECORD_AUDIO.equals(item)) {
                mBinding.micLayout.setAlpha(1f);
                continue;
            }

            // Any of the three storage permissions lights the same album layout.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(item)
            || Manifest.permission.READ_EXTERNAL_STORAGE.equals(item)
                    || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(item)) {
                mBinding.albumLayout.setAlpha(1f);
            }
        }
    }

    private void initCallbackListener() {
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof PermissionRequiredDialogCallback) {
                mCallback = (PermissionRequiredDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof PermissionRequiredDialogCallback) {
            mCallback = (PermissionRequiredDialogCallback) getActivity();
        }
    }

    @Override
    public void onClick(View view) {
        // dismissAllowingStateLoss does not throw if the click lands after the host has saved its
        // state.
        dismissAllowingStateLoss();
        int id = view.getId();
        if (id == R.id.close_iv) {
            if (mCallback != null) {
                mCallback.onPermissionRequiredDialogCloseClick();
            }
        } else if (id == R.id.permission_tv) {
            // The list passed to XXPermissions is fixed and does not depend on which permissions
            // were denied.
            List<String> requiredPermissionList = new ArrayList<>();
            requiredPermissionList.add(Manifest.permission.CAMERA);
            requiredPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            requiredPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            requiredPermissionList.add(Manifest.permission.RECORD_AUDIO);
            requiredPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            XXPermissions.startPermissionActivity(getContext(), requiredPermissionList);

            // The callback runs after the permission screen has been started, not after the user
            // returns from it.
            if (mCallback != null) {
                mCallback.onPermissionRequiredDialogOpenPermissionClick();
            }
        }
    }

    public interface PermissionRequiredDialogCallback {
        void onPermissionRequiredDialogCloseClick();
        void onPermissionRequiredDialogOpenPermissionClick();
    }
}
