/*
 * Builds three equal wheels and keeps the day wheel in step with year and month. updateDays
 * rebuilds the day list whenever the year or month may change, from the user or from the setters,
 * and keeps the chosen day inside the new month. Wheel positions are zero-based, so the month and
 * day getters and setters add or subtract one. Each wheel change reports getCurrentDate to the
 * listener.
 */
package com.ixvitix.lovechat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels side by side. Months and days count from 1; the day wheel offers only
 * the days of the selected month. Starts on today.
 */
public class MyWheelDatePicker extends LinearLayout {
    /**
     * Library wheel that holds the years itself; getCurrentYear feeds both updateDays and
     * getCurrentDate.
     */
    private WheelYearPicker mYearPicker;
    private WheelPicker mMonthPicker;
    private WheelPicker mDayPicker;
    private OnDateSelectedListener mOnDateSelectedListener;

    public interface OnDateSelectedListener {
        void onDateSelected(MyWheelDatePicker picker, Date date);
    }

    public MyWheelDatePicker(Context context) {
        this(context, null);
    }

    public MyWheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mYearPicker = new WheelYearPicker(context);
        mMonthPicker = new WheelPicker(context);
        mDayPicker = new WheelPicker(context);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        mMonthPicker.setData(months);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based like the wheel positions, so no shift is needed: May gives
        // 4, the fifth item.
        mMonthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        // Fills the day list before the day is set, so today's day has an item to land on.
        updateDays();
        mDayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);

        // A year or month change can change the month's length, so the day list is rebuilt first;
        // a day change only reports.
        WheelPicker.OnItemSelectedListener listener = (picker, data, position) -> {
            if (picker != mDayPicker) {
                updateDays();
            }
            if (mOnDateSelectedListener != null) {
                mOnDateSelectedListener.onDateSelected(this, getCurrentDate());
            }
        };
        for (WheelPicker picker : new WheelPicker[]{mYearPicker, mMonthPicker, mDayPicker}) {
            picker.setOnItemSelectedListener(listener);
            // Width 0 with weight 1 splits the width evenly among the three wheels.
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    public WheelYearPicker getWheelYearPicker() {
        return mYearPicker;
    }

    public void setSelectedYear(int year) {
        mYearPicker.setSelectedYear(year);
        // Rebuilding here clamps the day: with February 29 shown, choosing a non-leap year moves
        // it to the 28th.
        updateDays();
    }

    public void setSelectedMonth(int month) {
        mMonthPicker.setSelectedItemPosition(month - 1);
        updateDays();
    }

    public int getSelectedMonth() {
        return mMonthPicker.getCurrentItemPosition() + 1;
    }

    public void setSelectedDay(int day) {
        // Takes 1 up to the month's length; the day list is not rebuilt here.
        mDayPicker.setSelectedItemPosition(day - 1);
    }

    public int getSelectedDay() {
        return mDayPicker.getCurrentItemPosition() + 1;
    }

    /**
     * The selected date at midnight.
     */
    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The wheel's month is 1-based and Calendar's is 0-based, so 1 is subtracted.
        calendar.set(mYearPicker.getCurrentYear(), getSelectedMonth() - 1, getSelectedDay());
        return calendar.getTime();
    }

    /**
     * Offers the days of the selected month, keeping the selected day, or the month's last day when
     * the month is shorter.
     */
    private void updateDays() {
        // Read before setData replaces the list. With January 31 chosen and the month moved to
        // February 2023, lastDay is 28, so position 27, the 28th, is selected.
        int day = getSelectedDay();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the month, whose getActualMaximum gives the month's length, including leap
        // Februaries.
        calendar.set(mYearPicker.getCurrentYear(), getSelectedMonth() - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>();
        for (int i = 1; i <= lastDay; i++) {
            days.add(i);
        }
        mDayPicker.setData(days);
        mDayPicker.setSelectedItemPosition(Math.min(day, lastDay) - 1);
    }
}
