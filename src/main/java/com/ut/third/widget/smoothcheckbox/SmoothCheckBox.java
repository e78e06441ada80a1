/*
 * Keeps one checked flag, changed only through setChecked, which redraws and notifies the listener
 * only when the value really differs. Both toggle and the click listener set in the constructor go
 * through it. Drawing is scaled from the smaller side, so a non-square view still gets a circle
 * centred in it.
 */
package com.ut.third.widget.smoothcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: a grey ring when unchecked, a green disc with a white tick when checked. A
 * tap toggles it; every change of state goes to the {@link OnCheckedChangeListener}.
 */
public class SmoothCheckBox extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    /**
     * Desired side in pixels, 22 dp; e.g. at density 2 it is 44 px.
     */
    private final int mSize;
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = (int) (22 * context.getResources().getDisplayMetrics().density);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so repeated calls neither redraw nor report to the
        // listener.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 22 dp size unless the parent demands an exact size or allows less.
        setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is an eighth of the radius; e.g. a 44 px view gives r = 22 and a stroke of
        // 2.75 px.
        float stroke = r / 8f;
        mPaint.setStrokeWidth(stroke);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(0x25, 0xA5, 0x3C));
            canvas.drawCircle(cx, cy, r, mPaint);
            // The tick is rebuilt on every draw because its points depend on the current centre
            // and radius.
            mTick.reset();
            mTick.moveTo(cx - r * 0.45f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mTick.lineTo(cx + r * 0.5f, cy - r * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
            // The radius is reduced by half the stroke so the outer edge of the ring stays inside
            // the view.
            canvas.drawCircle(cx, cy, r - stroke / 2f, mPaint);
        }
    }
}
