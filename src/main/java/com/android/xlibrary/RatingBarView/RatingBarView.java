package com.android.xlibrary.RatingBarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a score from 0 to 5. When made clickable with
 * {@link #setmClickable(boolean)}, a touch sets the score to the star under the finger and reports
 * it to the {@link OnRatingListener}.
 */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;

    public interface OnRatingListener {
        /**
         * @param bindObject no object is bound to the bar in this app, so this is null
         * @param RatingScore the new score, 1 to 5
         */
        void onRating(Object bindObject, int RatingScore);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mStarSize;
    private final int mSpacing;
    private int mStar;
    private boolean mClickable;
    private OnRatingListener mOnRatingListener;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mSpacing = (int) (4 * density);
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mOnRatingListener = listener;
    }

    /**
     * Sets the score shown, clamped to 0..5.
     */
    public void setStar(int star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int star = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mSpacing)) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            if (star != mStar) {
                setStar(star);
                if (mOnRatingListener != null) {
                    mOnRatingListener.onRating(null, star);
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left + i * (mStarSize + mSpacing), top, mStarSize);
            mPaint.setColor(i < mStar ? Color.rgb(0xFF, 0xB4, 0x00) : Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    /**
     * A five-pointed star inside the square at (x, y) with the given side.
     */
    private void buildStar(float x, float y, float size) {
        mStarPath.reset();
        float cx = x + size / 2f;
        float cy = y + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }
}
