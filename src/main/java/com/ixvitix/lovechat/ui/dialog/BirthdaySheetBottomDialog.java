/*
 * Bottom sheet holding a date wheel limited to birth years between 99 and 18 years before the
 * current year, with save and cancel controls. The year range and initial year are computed from
 * the current calendar year when the view is created. Save dismisses, formats the picked date as
 * month-day-year text in the US locale, and passes both the text and the Date to the target
 * fragment, or to the activity when no target is set, if that host implements the callback; cancel
 * only dismisses.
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
import com.ixvitix.lovechat.databinding.DialogBirthdaySheetBottomBinding;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹窗-生日选择（Bottom）
 *
 */
public class BirthdaySheetBottomDialog extends DialogFragment implements View.OnClickListener {

    private DialogBirthdaySheetBottomBinding mBinding;
    /**
     * Gives a zero-padded month and day, then a four-digit year, e.g. the fifth of March becomes
     * "03-05-" followed by the year; the fixed US locale keeps ASCII digits whatever the device
     * locale.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    private BirthdaySheetBottomDialogCallback mCallback;

    /**
     * Cancelable, with no target fragment, so the callback comes from the activity.
     */
    public static void showDialogInActivity(FragmentManager fragmentManager, String tag) {
        BirthdaySheetBottomDialog dialog = BirthdaySheetBottomDialog.newInstance();
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    /**
     * A target fragment set here is checked before the activity in initCallbackListener.
     */
    public static void showDialogInFragment(Fragment targetFragment, FragmentManager fragmentManager, int requestCode, String tag) {
        BirthdaySheetBottomDialog dialog = BirthdaySheetBottomDialog.newInstance();
        dialog.setTargetFragment(targetFragment, requestCode);
        dialog.setCancelable(true);
        dialog.show(fragmentManager, tag);
    }

    public static BirthdaySheetBottomDialog newInstance() {
        Bundle args = new Bundle();
        BirthdaySheetBottomDialog dialog = new BirthdaySheetBottomDialog();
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
        mBinding = DialogBirthdaySheetBottomBinding.inflate(inflater, container, false);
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
        initDatePicker();
    }

    private void initCallbackListener() {
        LoggerManager.getInstance().d("getTargetFragment = " + getTargetFragment());
        if (getTargetFragment() != null) {
            if (getTargetFragment() instanceof BirthdaySheetBottomDialogCallback) {
                mCallback = (BirthdaySheetBottomDialogCallback) getTargetFragment();
            }
        } else {
            if (getActivity() instanceof BirthdaySheetBottomDialogCallback) {
                mCallback = (BirthdaySheetBottomDialogCallback) getActivity();
            }
        }
    }

    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // 最晚出生年份（18 岁）
        int unReasonableYear = year - 18;
        // The selected year is set before the frame is narrowed; in year Y the wheel opens on
        // Y-18.
        mBinding.datePicker.setSelectedYear(unReasonableYear);
        // 最早出生年份（99 岁）
        int unReasonableMaxYear = year - 99;
        // 限定可选年份范围
        mBinding.datePicker.getWheelYearPicker().setYearFrame(unReasonableMaxYear, unReasonableYear);
        // Re-applies the picker's own current month and day, keeping what it already holds after
        // the year changes.
        mBinding.datePicker.setSelectedMonth(mBinding.datePicker.getSelectedMonth());//选中月份
        mBinding.datePicker.setSelectedDay(mBinding.datePicker.getSelectedDay());//选中天
    }

    @Override
    public void onClick(View v) {
        // Dismisses on any click; only save reads the date and reports.
        dismiss();
        int id = v.getId();
        if (id == R.id.save_tv) {
            // The Date and its text come from one getCurrentDate call, so both callback arguments
            // describe the same day.
            Date currentDate = mBinding.datePicker.getCurrentDate();
            String format = mSdf.format(currentDate);
            if (mCallback != null) {
                mCallback.onBirthdaySheetBottomDialogSaveClick(format, currentDate);
            }
        }
    }

    /**
     * birthdayText is the mSdf rendering of the Date passed alongside it.
     */
    public interface BirthdaySheetBottomDialogCallback {
        void onBirthdaySheetBottomDialogSaveClick(String birthdayText, Date calendar);
    }
}
