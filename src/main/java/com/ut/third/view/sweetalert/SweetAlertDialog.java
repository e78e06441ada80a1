/*
 * Builds an alert dialog entirely in code: a white rounded vertical panel with an optional type
 * mark, a title, a content line and a row holding cancel and confirm buttons. The window is then
 * sized to 80 percent of the screen width. Chainable setters change text, visibility and listeners
 * after construction. The dialog itself is the click listener of both buttons, so onClick tells
 * them apart by identity and passes the press to the matching OnSweetClickListener, or dismisses
 * when none is set. The cancel button stays hidden until showCancelButton(true).
 */
package com.ut.third.view.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert with a type mark (success, error, warning, or none), a title, a text and a confirm
 * button, with an optional cancel button. A button without a listener closes the alert; with a
 * listener, the listener decides.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCancel;
    private final TextView mConfirm;
    private OnSweetClickListener mCancelListener;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    /**
     * Any alertType other than the three marked types, NORMAL_TYPE included, adds no mark view, so
     * the title becomes the first child. Sizes are given in dp and multiplied by density; at
     * density 2 the padding is 40 pixels and the corner radius 16.
     */
    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        String mark = null;
        int markColor = Color.GRAY;
        if (alertType == SUCCESS_TYPE) {
            mark = "\u2714";
            markColor = Color.parseColor("#A5DC86");
        } else if (alertType == ERROR_TYPE) {
            mark = "\u2716";
            markColor = Color.parseColor("#F27474");
        } else if (alertType == WARNING_TYPE) {
            mark = "!";
            markColor = Color.parseColor("#F8BB86");
        }
        if (mark != null) {
            TextView markView = text(context, mark, 36, markColor);
            root.addView(markView);
        }
        // Title and content start with null text, so setText hides both until a non-empty string
        // is given.
        mTitle = text(context, null, 19, Color.rgb(0x57, 0x57, 0x57));
        mContent = text(context, null, 15, Color.rgb(0x79, 0x79, 0x79));
        root.addView(mTitle);
        root.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, pad / 2, 0, 0);
        mCancel = button(context, "取消", Color.parseColor("#D0D0D0"));
        mConfirm = button(context, "确定", Color.parseColor("#AEDEF4"));
        // GONE rather than INVISIBLE takes the cancel button out of the layout, so the confirm
        // button is centred alone in the row.
        mCancel.setVisibility(View.GONE);
        buttons.addView(mCancel);
        buttons.addView(mConfirm);
        root.addView(buttons);

        // requestWindowFeature has to come before setContentView, which is why the window is set
        // up only after the whole view tree is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the panel's rounded corners show. The width
            // is 80 percent of the display, e.g. 864 pixels on a 1080-pixel-wide screen, and the
            // height follows the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        setText(mTitle, text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setText(mContent, text);
        return this;
    }

    /**
     * A null text keeps the current label. An empty string is applied and leaves the button
     * visible but blank.
     */
    public SweetAlertDialog setCancelText(String text) {
        if (text != null) {
            mCancel.setText(text);
        }
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        if (text != null) {
            mConfirm.setText(text);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the cancel button counts as confirm. When a listener is set, the
        // dialog stays open unless that listener dismisses it.
        OnSweetClickListener listener = v == mCancel ? mCancelListener : mConfirmListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Null and empty strings both hide the view, so clearing a title also removes the space it
        // took.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, 0, (int) (8 * context.getResources().getDisplayMetrics().density));
        setText(tv, text);
        return tv;
    }

    /**
     * Not static because each button registers this dialog as its click listener. The side margins
     * are a third of the horizontal padding, e.g. 48 / 3 = 16 pixels each at density 2.
     */
    private TextView button(Context context, String text, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int h = (int) (24 * density);
        int v = (int) (10 * density);
        tv.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(5 * density);
        tv.setBackground(background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(h / 3, 0, h / 3, 0);
        tv.setLayoutParams(lp);
        tv.setOnClickListener(this);
        return tv;
    }
}
