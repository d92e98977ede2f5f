/*
 * Shows a bottom sheet with a wheel picker of four certification choices and reports the picked
 * text and its index to a host on save. The static show helpers build the fragment through
 * newInstance, optionally setting a target fragment. The view lifecycle then shapes the window,
 * wires the two buttons, resolves the callback from the target fragment or the activity, and fills
 * the picker. mCertificationDatas and the picker share one order, so the index read back from the
 * picker looks up the text directly.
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
import com.ixvitix.lovechat.databinding.DialogCertificationSheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class CertificationSheetBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogCertificationSheetBottomBinding mBinding;
    private CertificationSheetBottomDialogCallback mCallback;

    private List<String> mCertificationDatas;

    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        CertificationSheetBottomDialog dialog = newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * The target fragment set here is the one initCallbackListener checks first, so a host
     * fragment receives the save callback instead of the activity.
     */
    public static void showDialogInFragment(Fragment parentFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        CertificationSheetBottomDialog dialog = newInstance();
        dialog.setTargetFragment(parentFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static CertificationSheetBottomDialog newInstance() {
        Bundle bundle = new Bundle();
        CertificationSheetBottomDialog dialog = new CertificationSheetBottomDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is shaped before the binding is inflated. It has no title and no decor
        // padding, takes the full width and the content's height, sits at the bottom, and uses a
        // default ColorDrawable background, so only the layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation; //添加动画
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogCertificationSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.saveTv.setOnClickListener(this);
        initCallbackListener();
    }


    private void initData() {
        initGenderPicker();
    }

    /**
     * A target fragment, when set, takes precedence. If it does not implement the callback,
     * mCallback stays null and the activity is not tried, so saving reports to no one.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof CertificationSheetBottomDialogCallback) {
                mCallback = (CertificationSheetBottomDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof CertificationSheetBottomDialogCallback) {
            mCallback = (CertificationSheetBottomDialogCallback) getActivity();
        }

    }

    /**
     * Builds four entries in picker order: none, real person, phone, and the last two joined by
     * "&", so index 3 yields the combined label. The default selection of index 1 is posted to the
     * picker with a 200 ms delay rather than applied right after setData.
     */
    private void initGenderPicker() {
        mCertificationDatas = new ArrayList<>();
        mCertificationDatas.add(getString(R.string.none));
        mCertificationDatas.add(getString(R.string.real_person));
        mCertificationDatas.add(getString(R.string.phone_label));
        mCertificationDatas.add(getString(R.string.real_person) + "&" + getString(R.string.phone_label));
        mBinding.wheelPicker.setData(mCertificationDatas);
        mBinding.wheelPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.wheelPicker.setSelectedItemPosition(1);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the sheet. Only save reads the picker's current index (for example 2,
        // giving the phone label) and hands the text and index to the callback, if one was found.
        dismiss();

        if (v.getId() == R.id.save_tv) {
            int position = mBinding.wheelPicker.getCurrentItemPosition();
            String certification = mCertificationDatas.get(position);

            if (mCallback != null) {
                mCallback.onCertificationSheetBottomDialogSaveClick(certification, position);
            }
        }
    }

    public interface CertificationSheetBottomDialogCallback {
        void onCertificationSheetBottomDialogSaveClick(String certification, int position);
    }
}
