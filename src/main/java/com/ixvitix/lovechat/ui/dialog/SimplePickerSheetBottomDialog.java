/*
 * Shows a bottom-sheet wheel picker over a list of strings and reports the chosen entry.
 * newInstance puts the title, the list and a caller-chosen id into the arguments Bundle, and
 * onCreate reads them back into fields. After inflation, the save and cancel clicks are wired, the
 * receiver is resolved (the target fragment if set, else the host activity, when it implements the
 * callback) and the wheel is filled. Either button dismisses the sheet, but only save reports,
 * passing the id, the selected string and its index.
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
import com.ixvitix.lovechat.databinding.DialogSimplePickerSheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

public class SimplePickerSheetBottomDialog extends DialogFragment implements View.OnClickListener{
    private DialogSimplePickerSheetBottomBinding mBinding;

    private static final String PARAM_TITLE = "param_title";
    private static final String PARAM_DATA = "param_data";
    private static final String PARAM_DIALOG_ID = "param_dialog_id";

    private String mTitle;
    /**
     * The same list is given to the wheel and indexed on save, so wheel positions and list indexes
     * match.
     */
    private List<String> mDatas;
    /**
     * Returned unchanged in the save callback so the receiver can tell which picker it came from.
     */
    private int mDialogId;

    private SimplePickerSheetBottomDialogCallback mCallback;

    public static void showDialogInActivity(
            String title,
            ArrayList<String> datas,
            int dialogId,
            FragmentManager manager,
            String tag) {
        SimplePickerSheetBottomDialog dialogFragment = SimplePickerSheetBottomDialog.newInstance(title, datas, dialogId);

        // Cancelable, so back or an outside tap closes it with no callback, the same as the cancel
        // button.
        dialogFragment.setCancelable(true);
        dialogFragment.show(manager, tag);
    }

    public static void showDialogInFragment(
            String title,
            ArrayList<String> datas,
            int dialogId,
            Fragment targetFragment,
            FragmentManager manager,
            int targetCode,
            String tag) {
        SimplePickerSheetBottomDialog dialogFragment = SimplePickerSheetBottomDialog.newInstance(title, datas, dialogId);
        // A set target fragment takes priority over the activity as the receiver.
        dialogFragment.setTargetFragment(targetFragment, targetCode);

        dialogFragment.setCancelable(true);
        dialogFragment.show(manager, tag);
    }

    public static SimplePickerSheetBottomDialog newInstance(String title, ArrayList<String> datas, int dialogId) {
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        args.putStringArrayList(PARAM_DATA, datas);
        args.putInt(PARAM_DIALOG_ID, dialogId);

        SimplePickerSheetBottomDialog fragment = new SimplePickerSheetBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString's fallback also covers a stored null, so a null title shows as "". The id
            // fallback of 1 applies only when the key is absent, which newInstance never leaves
            // it.
            mTitle = args.getString(PARAM_TITLE, "");
            mDatas = args.getStringArrayList(PARAM_DATA);
            mDialogId = args.getInt(PARAM_DIALOG_ID, 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same bottom-sheet window setup as the other sheets: no title, zero padding, full width,
        // wrapped height, bottom gravity and a transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());

        mBinding = DialogSimplePickerSheetBottomBinding.inflate(inflater, container, false);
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
        // Title is set as given, even when empty; there is no hiding of the view.
        mBinding.titleTv.setText(mTitle);
        initPickerData();
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());

        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof SimplePickerSheetBottomDialogCallback) {
                mCallback = (SimplePickerSheetBottomDialogCallback) getTargetFragment();
            }
        } else if (getActivity() instanceof SimplePickerSheetBottomDialogCallback) {
            mCallback = (SimplePickerSheetBottomDialogCallback) getActivity();
        }
    }

    private void initPickerData() {
        mBinding.wheelPicker.setData(mDatas); //数据源
        // The reset to index 0 is posted to the wheel's queue and runs 200 ms after setData rather
        // than at once.
        mBinding.wheelPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.wheelPicker.setSelectedItemPosition(0); //默认选中的位置
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Cancel has no branch of its own; it only dismisses.
        dismiss();
        if (v.getId() == R.id.save_tv) {
            // The wheel's current position indexes the same mDatas list, so for ["A", "B", "C"]
            // with the wheel on 1 the callback receives "B" and 1.
            int position = mBinding.wheelPicker.getCurrentItemPosition();
            String selectedValue = mDatas.get(position);
            if (mCallback != null) {
                mCallback.onSimplePickertSheetBottomDialogSaveClick(mDialogId, selectedValue, position);
            }
        }
    }

    /**
     * Called only for save, with the dialog id, the chosen string and its index in the list.
     */
    public interface SimplePickerSheetBottomDialogCallback {
        void onSimplePickertSheetBottomDialogSaveClick(int id, String value, int position);
    }
}
