/*
 * Sign-up step that collects a birthday from a wheel date picker whose year range covers ages 18
 * to 99. Pressing next formats the picked date, stores it in RegisterUtil.sBirthday and reports
 * this step to the host callback. Analytics events fire on first load, on the first date change
 * and on next.
 */
package com.ixvitix.lovechat.ui.fragment.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitix.lovechat.databinding.FragmentSignUpBirthdayBinding;
import com.ixvitix.lovechat.ui.view.MyWheelDatePicker;
import com.ixvitix.lovechat.utils.FastDoubleClickUtils;
import com.ixvitix.lovechat.utils.RegisterUtil;
import com.ixvitix.lovechat.viewmodel.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUpBirthdayFragment extends SignUpBaseFragment<BaseViewModel> {
    private final RegisterStep mStep = RegisterStep.BIRTHDAY_SETP;
    private FragmentSignUpBirthdayBinding mBinding;
    /**
     * Makes the date-change event fire only once per fragment instance, on the first change.
     */
    private boolean mReportEvent;

    /**
     * The US locale keeps digits Latin on any device language; for example the fifth of March is
     * written with month 03 and day 05.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);

    public static SignUpBirthdayFragment newInstance() {
        Bundle args = new Bundle();
        SignUpBirthdayFragment fragment = new SignUpBirthdayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentSignUpBirthdayBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mBinding) {
            mBinding = null;
        }
    }

    @Override
    protected void initListener() {
        mBinding.nextTv.setOnClickListener(view -> {
            // Fast repeated taps are dropped so the step is not advanced twice.
            if (FastDoubleClickUtils.isFastDoubleClick()) return;
            trackEvent("Brithday.next");
            String birthday = mSdf.format(mBinding.datePicker.getCurrentDate());
            RegisterUtil.sBirthday = birthday;
            System.out.println("birthday = " + birthday);

            // Without a callback the birthday is still stored, but nothing moves to the next step.
            if (null != mCallback) {
                mCallback.onNextClick(mStep);
            }
        });

        // Brithday.born
        mBinding.datePicker.setOnDateSelectedListener(new MyWheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(MyWheelDatePicker picker, Date date) {
                if (!mReportEvent) {
                    mReportEvent = true;
                    trackEvent("Brithday.born");
                }
                System.out.println("date = " + date);
            }
        });
    }

    @Override
    protected void onFirstLoad() {
        trackEvent("Brithday");
        initDatePicker();
    }

    private void initDatePicker() {
        // With current year Y, the year wheel runs from Y - 99 to Y - 18 and starts on Y - 18, the
        // youngest allowed age.
        int curYear = Calendar.getInstance().get(Calendar.YEAR);

        mBinding.datePicker.setSelectedYear(curYear - 18);
        mBinding.datePicker.getWheelYearPicker().setYearFrame(curYear - 99, curYear - 18);
        mBinding.datePicker.setSelectedMonth(mBinding.datePicker.getSelectedMonth());
        mBinding.datePicker.setSelectedDay(mBinding.datePicker.getSelectedDay());
    }
}
