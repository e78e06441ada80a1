/*
 * Builds the shared sheet in code: a bar with cancel, title and submit above a horizontal row.
 * Subclasses fill that row with NumberPicker wheels through addWheel and setLabels. Both methods
 * keep each wheel's wrapping in step with mCyclic, and setCyclic also pushes that value to wheels
 * already added. The sheet lives in one Dialog made in the constructor and reused by show and
 * dismiss. "确定" runs the subclass's onSubmit before closing.
 */
package com.ut.third.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The frame the pickers share: a sheet at the bottom of the screen with "取消", a title and
 * "确定" above a row of wheels. "确定" calls {@link #onSubmit()} and closes the sheet.
 */
public abstract class BasePickerView {

    protected final Context mContext;
    /**
     * Holds only NumberPicker children; setCyclic casts each child to one.
     */
    protected final LinearLayout mWheels;
    private final Dialog mDialog;
    private final TextView mTitle;
    /**
     * Wheels wrap unless setCyclic(false) is called; the value is also applied to wheels added
     * later.
     */
    private boolean mCyclic = true;

    protected BasePickerView(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitle = barText("");
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);
        TextView submit = barText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subclass reports first; the sheet then closes even if onSubmit returned
                // without reporting anything.
                onSubmit();
                dismiss();
            }
        });
        bar.addView(cancel);
        // Zero width with weight 1 gives the title all the space left between the two buttons.
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        root.addView(mWheels);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Pinned to the bottom edge and stretched to the full screen width, with its height
            // following the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Called by "确定" with the wheels as they stand.
     */
    protected abstract void onSubmit();

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        for (int i = 0; i < mWheels.getChildCount(); i++) {
            ((NumberPicker) mWheels.getChildAt(i)).setWrapSelectorWheel(cyclic);
        }
    }

    /**
     * Whether a tap outside the sheet or the back key closes it.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Adds a wheel showing the given labels.
     */
    protected NumberPicker addWheel(String[] labels) {
        NumberPicker wheel = new NumberPicker(mContext);
        // Blocks the picker's inner text field from taking focus, so values change only by
        // scrolling and no keyboard appears.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setLabels(wheel, labels);
        // Equal weights split the row evenly; for example, five wheels each take a fifth of it.
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheel.setWrapSelectorWheel(mCyclic);
        return wheel;
    }

    /**
     * Replaces the labels of a wheel, keeping its position where it still fits.
     */
    protected void setLabels(NumberPicker wheel, String[] labels) {
        // A wheel needs at least one entry, so an empty list becomes a single blank label at index
        // 0.
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        // The old position is kept but capped at the new last index; a wheel on index 30 that gets
        // 28 labels lands on 27.
        int value = Math.min(wheel.getValue(), labels.length - 1);
        // Old labels are cleared before the range changes, because the picker looks up labels by
        // value and a larger range would otherwise index past the end of the old, shorter array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
        // Changing the range lets the picker reset wrapping on its own, so the cyclic setting is
        // applied again last.
        wheel.setWrapSelectorWheel(mCyclic);
    }

    private TextView barText(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.rgb(0x05, 0x7D, 0xFF));
        // 14 dp in pixels; for example, 28 px at density 2.
        int pad = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
