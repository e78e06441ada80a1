/*
 * Replaces CompoundButton's own drawable and background with a track and thumb painted in onDraw
 * from the checked and enabled state. The track keeps a fixed 48 by 28 dp size, placed at the left
 * padding and centred vertically. setChecked forces a redraw so the thumb jumps at once.
 */
package com.ut.third.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb: green with the thumb on the right
 * when checked, grey with it on the left when not. A tap toggles it (through CompoundButton).
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mWidth;
    private final int mHeight;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mWidth = (int) (48 * density);
        mHeight = (int) (28 * density);
        setClickable(true);
        setFocusable(true);
        // With no button drawable or background, onDraw paints everything shown.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is the track plus padding, which resolveSize then fits to the parent's
        // spec.
        setMeasuredDimension(resolveSize(mWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // Vertical placement centres the track in the full height and does not use the top
        // padding.
        float top = (getHeight() - mHeight) / 2f;
        mTrack.set(left, top, left + mWidth, top + mHeight);
        float radius = mHeight / 2f;
        mPaint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xDD, 0xDD, 0xDD));
        // Alpha is set after setColor because setColor also replaces the alpha. A disabled switch
        // gets half alpha.
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // The thumb is 2 dp smaller than half the track height, leaving a rim; e.g. at density 2
        // the radius is 28 px and the thumb 24 px.
        float thumbRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // The thumb's centre sits one radius in from the right end when checked, or from the left
        // end otherwise.
        float cx = isChecked() ? mTrack.right - radius : mTrack.left + radius;
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(isEnabled() ? 255 : 200);
        canvas.drawCircle(cx, mTrack.centerY(), thumbRadius, mPaint);
    }
}
