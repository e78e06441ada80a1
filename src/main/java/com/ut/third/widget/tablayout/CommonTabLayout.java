/*
 * Builds one FrameLayout per tab entity. Each holds a vertical column (icon at index 0, title at
 * index 1) and, at frame index 1, a badge TextView. updateTabs, titleAt and badgeAt find views
 * only by these fixed positions, so they must change together with createTab. mCurrentTab is the
 * single selection state: setCurrentTab and setTabData repaint icons and title colours from it,
 * and clicks compare against it to choose between select and reselect.
 */
package com.ut.third.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ut.third.widget.tablayout.listener.CustomTabEntity;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A bottom bar of tabs, each an icon over a title, with a red count badge that can be shown on
 * any tab. The current tab shows its selected icon and a red title. A tap on another tab makes it
 * current and is reported as selected; a tap on the current tab is reported as reselected.
 * {@link #setCurrentTab(int)} changes the tab without reporting.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#E5403A");
    private static final int UNSELECTED_COLOR = Color.parseColor("#888888");

    /**
     * setTabData copies the caller's entities here, so later additions to or removals from the
     * caller's list are not seen.
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final float mDensity;
    /**
     * Starts at 0 and is stored without a range check; an index matching no tab leaves every tab
     * drawn unselected.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        mTabEntities.clear();
        mTabEntities.addAll(tabEntities);
        // Old tabs are dropped before rebuilding, so child i always matches entity i.
        removeAllViews();
        for (int i = 0; i < mTabEntities.size(); i++) {
            // A width of 0 with weight 1 shares the bar's width equally among the tabs.
            addView(createTab(i), new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // mCurrentTab survives the rebuild, so the same index stays selected in the new tabs.
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    /**
     * With isChange the tab at position shows title; without, it shows its own title again.
     */
    public void setChangeTitle(boolean isChange, int position, String title) {
        TextView titleView = titleAt(position);
        if (titleView != null) {
            // Without isChange the title is restored from the entity. titleAt has already checked
            // that position is within the tabs, which match the entities one to one.
            titleView.setText(isChange ? title : mTabEntities.get(position).getTabTitle());
        }
    }

    /**
     * Shows num on the badge of the tab at position (99+ above 99); hides the badge when num is
     * 0 or less.
     */
    public void showMsgNullRed(int position, int num) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        // Zero or less hides the badge; e.g. 5 shows "5" and 150 shows "99+".
        if (num <= 0) {
            badge.setVisibility(GONE);
        } else {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setVisibility(VISIBLE);
        }
    }

    /**
     * Places the badge of the tab at position: leftPadding dp right of the icon's right edge and
     * bottomPadding dp below the tab's top (both may be negative).
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badgeAt(position);
        if (badge == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with no limits gives the badge's own width before any layout pass.
        badge.measure(unspecified, unspecified);
        // The badge is centred horizontally, so 12 dp (half the icon) moves its centre to the
        // icon's right edge, and half its width then moves its left edge there. Example at density
        // 2 with leftPadding 2 and a 32 px badge: 24 + 4 + 16 = 44 px.
        badge.setTranslationX(12 * mDensity + leftPadding * mDensity + badge.getMeasuredWidth() / 2f);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        // With top gravity, this margin is the distance from the tab's top, converted from dp.
        lp.topMargin = (int) (bottomPadding * mDensity);
        // Setting the params again makes the frame lay the badge out with the new margin.
        badge.setLayoutParams(lp);
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int iconSize = (int) (24 * mDensity);
        // A 24 dp icon; the 12 dp badge offsets depend on this width.
        column.addView(icon, new LayoutParams(iconSize, iconSize));
        TextView title = new TextView(context);
        title.setText(mTabEntities.get(position).getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int minSize = (int) (16 * mDensity);
        badge.setMinWidth(minSize);
        badge.setMinHeight(minSize);
        badge.setPadding((int) (4 * mDensity), 0, (int) (4 * mDensity), 0);
        GradientDrawable red = new GradientDrawable();
        red.setColor(Color.RED);
        red.setCornerRadius(minSize / 2f);
        badge.setBackground(red);
        // Badges stay hidden until showMsgNullRed gets a positive count.
        badge.setVisibility(GONE);
        // The default offset puts the badge's centre on the icon's right edge.
        badge.setTranslationX(12 * mDensity);
        tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison must come before setCurrentTab, which overwrites mCurrentTab.
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    private void updateTabs() {
        // The loop is bounded by both counts; before any setTabData both are zero and nothing is
        // painted.
        for (int i = 0; i < getChildCount() && i < mTabEntities.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntities.get(i);
            // These casts depend on the view structure built in createTab.
            LinearLayout column = (LinearLayout) ((FrameLayout) getChildAt(i)).getChildAt(0);
            ((ImageView) column.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) column.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    private TextView titleAt(int position) {
        // An out-of-range position gives null, and the callers then do nothing.
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        LinearLayout column = (LinearLayout) ((FrameLayout) getChildAt(position)).getChildAt(0);
        return (TextView) column.getChildAt(1);
    }

    private TextView badgeAt(int position) {
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }
}
