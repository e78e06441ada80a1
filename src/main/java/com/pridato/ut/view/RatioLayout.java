/*
 * Makes a FrameLayout's height follow its exact width, using a width-to-height ratio read from the
 * XML attributes when the view is constructed. When there is no positive ratio, or the width is
 * not exact, the view measures like a plain FrameLayout.
 */
package com.pridato.ut.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按宽高比确定高度的 FrameLayout。
 * <p>
 * 布局属性 ratio（浮点数，宽 / 高，如 1.78）：宽度确定时高度 = 宽度 / ratio；没有 ratio 时与 FrameLayout 相同。
 * 属性按名字读取（任意命名空间），需在 attrs.xml 中声明 {@code <attr name="ratio" format="float"/>}。
 */
public class RatioLayout extends FrameLayout {

    /**
     * Zero when no attribute named ratio is present, which leaves measuring unchanged; if several
     * attributes match, the last one wins.
     */
    private float mRatio;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ratio".equals(attrs.getAttributeName(i))) {
                    mRatio = attrs.getAttributeFloatValue(i, 0f);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Only an EXACTLY width is known before children are measured, so wrap_content widths fall
        // through unchanged.
        if (mRatio > 0 && widthMode == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidth = width - getPaddingLeft() - getPaddingRight();
            // The ratio applies inside the padding; e.g. width 1080 with no padding and ratio 1.78
            // gives 1080 / 1.78 + 0.5 ≈ 607.2, truncated to 607 px.
            int height = (int) (childWidth / mRatio + 0.5f) + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
