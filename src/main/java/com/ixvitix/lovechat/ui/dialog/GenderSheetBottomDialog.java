/*
 * Presents a cancelable bottom sheet with a wheel picker of three gender labels and reports the
 * chosen label and its index when the user saves. Both show helpers make the dialog cancelable, so
 * pressing back closes it without any callback. onCreateView anchors the window to the bottom of
 * the screen with an animation style. onViewCreated wires the cancel and save buttons, resolves
 * the callback and fills the picker. Cancel only dismisses; save reads the wheel's current
 * position and then notifies the host.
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
import com.ixvitix.lovechat.databinding.DialogGenderSheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class GenderSheetBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogGenderSheetBottomBinding mBinding;
    private GenderSheetBottomDialogCallback mCallback;

    private List<String> mGenderDatas;

    /**
     * No target fragment is set, so the result goes to an activity implementing
     * GenderSheetBottomDialogCallback.
     */
    public static void showDialogInActivity(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        GenderSheetBottomDialog dialog = GenderSheetBottomDialog.newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static void showDialogInFragment(@NonNull Fragment targetFragment, @NonNull FragmentManager fragmentManager, int targetRequestCode, @Nullable String tag) {
        GenderSheetBottomDialog dialog = GenderSheetBottomDialog.newInstance();
        dialog.setTargetFragment(targetFragment, targetRequestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static GenderSheetBottomDialog newInstance() {
        Bundle args = new Bundle();
        GenderSheetBottomDialog dialog = new GenderSheetBottomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity and full width together make the window sit along the screen's bottom
        // edge, and windowAnimations applies the sheet's animation style.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(lp);
        // The transparent drawable means only the inflated layout's background is drawn.
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogGenderSheetBottomBinding.inflate(inflater, container, false);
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
     * A target fragment, when present, is the only candidate; otherwise the activity is used if it
     * implements the interface.
     */
    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof GenderSheetBottomDialogCallback) {
                mCallback = (GenderSheetBottomDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof GenderSheetBottomDialogCallback) {
                mCallback = (GenderSheetBottomDialogCallback) getActivity();
            }
        }
    }

    private void initGenderPicker() {
        // The order fixes the indexes the callback receives: 0 is none, 1 is female and 2 is male,
        // so reordering these lines changes what callers get.
        mGenderDatas = new ArrayList<>();
        mGenderDatas.add(getString(R.string.none));
        mGenderDatas.add(getString(R.string.user_female));
        mGenderDatas.add(getString(R.string.user_male));
        mBinding.wheelPicker.setData(mGenderDatas);

        // Female, at index 1, becomes the selected item 200 ms after the data is set. A save
        // tapped before then reads whatever position the wheel holds at that moment.
        mBinding.wheelPicker.postDelayed(() -> {
            mBinding.wheelPicker.setSelectedItemPosition(1);
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog; the cancel button has no further action.
        dismiss();
        int id = v.getId();
        if (id == R.id.save_tv) {
            // The wheel position serves both to look up the label and as the index passed on. For
            // example, position 2 yields the male string together with 2.
            int currentItemIndex = mBinding.wheelPicker.getCurrentItemPosition();
            String currentItemValue = mGenderDatas.get(currentItemIndex);
            if (mCallback != null) {
                mCallback.onGenderSheetBottomDialogSaveClick(currentItemValue, currentItemIndex);
            }
        }
    }

    public interface GenderSheetBottomDialogCallback {

        void onGenderSheetBottomDialogSaveClick(String currentItemValue, int currentItemIndex);
    }
}
