// Stand-in for WheelPicker's WheelYearPicker (com.aigestudio.wheelpicker, not served): a WheelPicker over
// the years from a first to a last one.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private int mYearStart;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearFrame(1000, 3000);
        setSelectedYear(year);
    }

    /**
     * Offers the years from yearStart to yearEnd, keeping the selected year when it is still offered.
     */
    public void setYearFrame(int yearStart, int yearEnd) {
        int selected = getCurrentYear();
        mYearStart = yearStart;
        List<Integer> years = new ArrayList<>();
        for (int year = yearStart; year <= yearEnd; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedYear(selected);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - mYearStart);
    }

    public int getCurrentYear() {
        return mYearStart + getCurrentItemPosition();
    }
}
