/*
 * Bottom sheet with two wheel pickers for an age range: a start wheel of a "none" entry followed
 * by 18 through 99, and an end wheel rebuilt from the start choice each time the start wheel
 * settles. The end list runs from one year above the chosen start up to 99, holds only "99" when
 * start is 98 or 99, and holds only "none" when start is "none". Both wheels are reset to their
 * first entry 200 ms after their data is set. Save dismisses and hands the selected start and end
 * strings to the target fragment, or without one to the activity, when that host implements the
 * callback; cancel only dismisses.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixvitix.lovechat.R;
import com.ixvitix.lovechat.databinding.DialogAgeSheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗-周岁选择（Bottom）
 *
 */
public class AgeSheetBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogAgeSheetBottomBinding mBinding;
    private AgeSheetBottomDialogCallback mCallback;
    /**
     * Index 0 holds the "none" string; index i from 1 up holds age 17 + i, e.g. index 13 is "30".
     */
    private List<String> mStartAgeDatas;
    /**
     * Created once and reused; every rebuild clears it and rebinds the end wheel to it.
     */
    private List<String> mEndAgeDatas;

    /**
     * Cancelable sheet with no target fragment, so the callback comes from the hosting activity.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        AgeSheetBottomDialog dialog = AgeSheetBottomDialog.newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * The target fragment registered here is checked before the activity; requestCode is not read
     * in this class.
     */
    public static void showDialogInFragment(Fragment targetFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        AgeSheetBottomDialog dialog = AgeSheetBottomDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static AgeSheetBottomDialog newInstance() {
        Bundle args = new Bundle();
        AgeSheetBottomDialog dialog = new AgeSheetBottomDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置 DialogFragment
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());//设置透明背景色
        mBinding = DialogAgeSheetBottomBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Listeners and callback are set before the wheels are filled.
        initListenter();
        initData();
    }

    private void initListenter() {
        mBinding.cancelTv.setOnClickListener(this);
        mBinding.saveTv.setOnClickListener(this);
        initCallbackListener();
    }

    private void initData() {
        initStartAgePicker();
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof AgeSheetBottomDialogCallback) {
                mCallback = (AgeSheetBottomDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof AgeSheetBottomDialogCallback) {
                mCallback = (AgeSheetBottomDialogCallback) getActivity();
            }
        }
    }

    private void initStartAgePicker() {
        mStartAgeDatas = new ArrayList<>();
        mStartAgeDatas.add(getString(R.string.none));
        // 82 entries follow "none": 18 to 99 inclusive.
        for (int i = 18; i <= 99; i++) {
            mStartAgeDatas.add(i + "");
        }
        mBinding.startPicker.setData(mStartAgeDatas);
        // 滚动监听(滚动停下监听)
        mBinding.startPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                iniEndAgePicker();
            }
        });
        mBinding.startPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.startPicker.setSelectedItemPosition(0);
            }
        }, 200);
        // Builds the first end list now, from the start wheel's initial position.
        iniEndAgePicker();
    }

    private void iniEndAgePicker() {
        if (mEndAgeDatas == null) {
            mEndAgeDatas = new ArrayList<>();
        }
        mEndAgeDatas.clear();
        // Reads the wheel's position rather than a passed value, so the listener and the initial
        // call share one source.
        int currentItemPosition = mBinding.startPicker.getCurrentItemPosition();
        if (currentItemPosition == 0) {
            mEndAgeDatas.add(getString(R.string.none));
        } else {
            // Parses the age back from the start list; e.g. position 13 ("30") gives start 31 and
            // an end list of 31 to 99, 69 entries.
            int start = Integer.parseInt(mStartAgeDatas.get(currentItemPosition)) + 1;
            // Start ages 98 and 99 give 99 and 100, which skip the loop; the list then holds only
            // "99", so it is never empty.
            if (start < 99) {
                for (int i = start; i <= 99; i++) {
                    mEndAgeDatas.add(i + "");
                }
            } else {
                mEndAgeDatas.add(99 + "");
            }
        }
        mBinding.endPicker.setData(mEndAgeDatas);
        // Moves the end wheel back to its first entry 200 ms after each rebuild, so a new start
        // choice also resets the end choice.
        mBinding.endPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.endPicker.setSelectedItemPosition(0);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss; only save reports, looking values up by each wheel's current
        // position in the lists last bound to it.
        dismiss();
        int id = v.getId();
        if (id == R.id.save_tv) {
            String startAge = mStartAgeDatas.get(mBinding.startPicker.getCurrentItemPosition());
            String endAge = mEndAgeDatas.get(mBinding.endPicker.getCurrentItemPosition());
            if (mCallback != null) {
                mCallback.onAgeSheetBottomDialogSaveClick(startAge, endAge);
            }
        }
    }

    /**
     * Each string is either the "none" text or a decimal age; a start of "none" is paired with an
     * end list holding only "none".
     */
    public interface AgeSheetBottomDialogCallback {
        void onAgeSheetBottomDialogSaveClick(String startAge, String endAge);
    }
}
