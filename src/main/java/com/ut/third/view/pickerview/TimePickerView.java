/*
 * The five wheels hold indexes, not numbers: the year wheel counts from 1900, the month wheel is
 * zero-based like Calendar.MONTH, and the day wheel is one less than the day of the month. A
 * change of year or month rebuilds the day wheel through updateDays, since February's length
 * depends on both. setTime and onSubmit convert between these indexes and a Calendar.
 */
package com.ut.third.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom sheet with wheels for year, month, day, hour and minute. It starts at the time given
 * to {@link #setTime(Date)} (now by default); "确定" reports the chosen time.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        // 201 labels, from 1900年 to 2100年.
        mYear = addWheel(range(START_YEAR, END_YEAR, "年"));
        mMonth = addWheel(range(1, 12, "月"));
        mDay = addWheel(range(1, 31, "日"));
        mHour = addWheel(range(0, 23, "时"));
        mMinute = addWheel(range(0, 59, "分"));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYear.setOnValueChangedListener(monthChange);
        mMonth.setOnValueChangedListener(monthChange);
        setTime(new Date());
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Clamped to the wheel: 2024 becomes index 124, a year after 2100 lands on 2100, and a
        // year before 1900 lands on 1900.
        mYear.setValue(Math.max(0, Math.min(END_YEAR, calendar.get(Calendar.YEAR)) - START_YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH));
        // Runs before the day is set, so the day goes onto a wheel of the right length for that
        // month.
        updateDays();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes every field first, so the reported time has zero seconds and
        // milliseconds.
        calendar.clear();
        // Indexes back to values: year index 124 gives 2024, month index 1 stays 1 for February,
        // and day index 27 gives the 28th.
        calendar.set(START_YEAR + mYear.getValue(), mMonth.getValue(), mDay.getValue() + 1,
                mHour.getValue(), mMinute.getValue(), 0);
        mListener.onTimeSelect(calendar.getTime());
    }

    /**
     * Fits the day wheel to the length of the chosen month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + mYear.getValue(), mMonth.getValue(), 1);
        // February 2024 gives 29 labels, and setLabels caps a day index beyond the new end, so
        // index 30 becomes 28.
        setLabels(mDay, range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
    }

    private static String[] range(int from, int to, String unit) {
        // Inclusive at both ends, so 1 to 12 gives 12 labels.
        String[] labels = new String[to - from + 1];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = (from + i) + unit;
        }
        return labels;
    }
}
