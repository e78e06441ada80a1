/*
 * Turns lists of items into label arrays and fills one or two wheels of the base sheet with them.
 * setPicker rebuilds the wheels from scratch each time. When a second-level list is given and
 * linkage is on, a change on the first wheel swaps the second wheel's labels for the inner list at
 * the same index. setSelectOptions follows the same rule, and onSubmit hands the wheel positions
 * to the listener, not the items themselves.
 */
package com.ut.third.view.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.ut.third.view.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet with one or two wheels of options. Items show their
 * {@link IPickerViewData#getPickerViewText()}, or else their toString(). With linkage, the second
 * wheel shows the list that belongs to the first wheel's item. "确定" reports the chosen indexes.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        /**
         * The third index is always reported as 0.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private ArrayList<?> mOptions1;
    private ArrayList<? extends ArrayList<?>> mOptions2;
    private boolean mLinkage;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<?> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    public void setPicker(ArrayList<?> options1Items, ArrayList<? extends ArrayList<?>> options2Items,
                          boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mLinkage = linkage;
        // Drops the wheels of any earlier setPicker call so they are not added twice.
        mWheels.removeAllViews();
        mWheel1 = addWheel(labels(options1Items));
        mWheel2 = null;
        if (options2Items != null) {
            // The second wheel starts with the first inner list, or with one blank entry when the
            // outer list is empty; without linkage it keeps that list for good.
            mWheel2 = addWheel(labels(options2Items.isEmpty() ? null : options2Items.get(0)));
            mWheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // A first-wheel index that has no inner list leaves the second wheel as it
                    // was.
                    if (mLinkage && newVal < mOptions2.size()) {
                        setLabels(mWheel2, labels(mOptions2.get(newVal)));
                        // Jumps back to the first entry of the new list.
                        mWheel2.setValue(0);
                    }
                }
            });
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        // An index past the first wheel's last entry is ignored entirely, and the second index
        // with it.
        if (mWheel1 == null || option1 > mWheel1.getMaxValue()) {
            return;
        }
        mWheel1.setValue(option1);
        if (mWheel2 != null) {
            if (mLinkage && option1 < mOptions2.size()) {
                setLabels(mWheel2, labels(mOptions2.get(option1)));
            }
            // Checked against the second wheel after its labels were swapped, so index 3 is
            // dropped when the new inner list has only two items.
            if (option2 <= mWheel2.getMaxValue()) {
                mWheel2.setValue(option2);
            }
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        // With nothing on the first wheel, no selection is reported.
        if (mListener == null || mWheel1 == null || mOptions1 == null || mOptions1.isEmpty()) {
            return;
        }
        mListener.onOptionsSelect(mWheel1.getValue(), mWheel2 == null ? 0 : mWheel2.getValue(), 0);
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return labels;
    }
}
