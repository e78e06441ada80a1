package com.ut.third.widget.badgetextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A badge: white text on a red rounded background, or, in high-light mode, a small red dot with
 * no text.
 */
public class MaterialBadgeTextView extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        mBackground.setColor(Color.RED);
        mBackground.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(mBackground);
    }

    /**
     * Turns the badge into an 8dp red dot without text.
     */
    public void setHighLightMode() {
        setText("");
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, 0, 0, 0);
        setMinWidth(0);
        setMinHeight(0);
        mBackground.setShape(GradientDrawable.OVAL);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        }
    }
}
