// Stand-in for WheelPicker (com.aigestudio.wheelpicker, not served by any registry): a wheel over a list
// of values, built on the platform NumberPicker. Each value the user turns to is reported to the
// OnItemSelectedListener; positions index the list given to setData.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends NumberPicker {
    private List<Object> mData = new ArrayList<>();
    private OnItemSelectedListener mOnItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setData(mData);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mOnItemSelectedListener != null && newVal < mData.size()) {
                mOnItemSelectedListener.onItemSelected(this, mData.get(newVal), newVal);
            }
        });
    }

    public void setData(List<?> data) {
        mData = new ArrayList<>(data);
        // The wheel needs one row even for an empty list.
        String[] values = new String[Math.max(mData.size(), 1)];
        values[0] = "";
        for (int i = 0; i < mData.size(); i++) {
            values[i] = String.valueOf(mData.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(Math.max(0, Math.min(position, getMaxValue())));
    }
}
