/*
 * Builds short toasts whose view is a white, centred label on a rounded coloured background, with
 * a mark placed before the message. The four public methods differ only in that mark and the
 * colour, and all of them go through custom, which replaces the stock toast view with its own
 * label.
 */
package com.ut.third.tools.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts on a rounded, coloured background: green for success, red for error, orange for a
 * warning and dark grey for a plain message. Each returns the Toast; the caller shows it.
 */
public class Toasty {

    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int ERROR_COLOR = Color.parseColor("#D32F2F");
    private static final int WARNING_COLOR = Color.parseColor("#FFA900");
    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");

    public static Toast success(Context context, CharSequence message) {
        return custom(context, "\u2714 ", message, SUCCESS_COLOR);
    }

    public static Toast error(Context context, CharSequence message) {
        return custom(context, "\u2716 ", message, ERROR_COLOR);
    }

    public static Toast warning(Context context, CharSequence message) {
        return custom(context, "! ", message, WARNING_COLOR);
    }

    public static Toast normal(Context context, CharSequence message) {
        return custom(context, "", message, NORMAL_COLOR);
    }

    private static Toast custom(Context context, String mark, CharSequence message, int color) {
        // The application context is used for the toast and its view, so a toast that outlives an
        // activity doesn't hold on to it.
        Context app = context.getApplicationContext();
        // makeText only supplies the toast object and its duration; its default view is replaced
        // below by setView.
        Toast toast = Toast.makeText(app, message, Toast.LENGTH_SHORT);
        float density = app.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // At density 3 this gives a 72 px corner radius, with 60 px side and 30 px vertical
        // padding on the label.
        background.setCornerRadius(24 * density);
        TextView view = new TextView(app);
        // A null message shows the mark alone instead of the text "null"; normal has an empty
        // mark, so its text has no prefix.
        view.setText(mark + (message == null ? "" : message));
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int h = (int) (20 * density);
        int v = (int) (10 * density);
        view.setPadding(h, v, h, v);
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
