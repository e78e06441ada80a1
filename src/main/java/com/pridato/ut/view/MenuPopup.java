/*
 * Builds a two-item drop-down menu in code, as a white vertical column of centred labels, and
 * shows it under an anchor view. A click on either item first dismisses the popup and then passes
 * the tapped view to the one listener set with setOnClickListener, so the caller tells the options
 * apart by R.id.click1 and R.id.click2. The protected constructor lets subclasses change the two
 * labels while keeping those ids, and showPopupWindow toggles the popup on repeated calls.
 */
package com.pridato.ut.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pridato.ut.R;

/**
 * 活动详情右上角的菜单：两个选项，id 分别为 R.id.click1（收藏）和 R.id.click2（举报）。
 * 点击选项后菜单关闭，并把被点的视图交给 OnClickListener。
 */
public class MenuPopup extends PopupWindow {

    /**
     * Stays null until setOnClickListener is called; until then an item click only closes the
     * menu.
     */
    private OnClickListener mOnClickListener;

    public MenuPopup(Activity activity) {
        this(activity, "收藏", "举报");
    }

    protected MenuPopup(Activity activity, String firstText, String secondText) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(createItem(activity, R.id.click1, firstText, density));
        layout.addView(createItem(activity, R.id.click2, secondText, density));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable means a touch outside the menu, or the back key, closes
        // it without choosing an option.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createItem(Activity activity, int id, String text, float density) {
        TextView item = new TextView(activity);
        item.setId(id);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        // Paddings are given in dp and scaled by density; e.g. at density 2.0 an item gets 40 px
        // on each side and 24 px above and below.
        int h = (int) (20 * density);
        int v = (int) (12 * density);
        item.setPadding(h, v, h, v);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener always sees the menu already
                // closed, even if it opens another dialog.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        return item;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * 在 parent 下方显示菜单，已显示时关闭
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            // Zero offsets place the menu's top-left corner right under the anchor's bottom-left
            // corner.
            showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * This is its own listener type, not View.OnClickListener, and it receives the tapped item
     * view, whose id says which option was chosen.
     */
    public interface OnClickListener {
        void onClick(View v);
    }
}
