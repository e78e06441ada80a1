/*
 * Collects settings in a Builder, and build() lays them out in code as a vertical list on a
 * rounded white background. The list holds an optional title and message, one row per item with a
 * divider above each, then a divider and a row of up to two buttons that share the width. Each
 * call to build() creates and shows a new Dialog. The click handlers read the Builder's listener
 * fields at the moment of the tap, so a listener set on the Builder after build() is the one that
 * runs.
 */
package com.ut.third.view.superdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded dialog with a title, and a message or a list of items, and up to two buttons. Set it
 * up with the {@link Builder}; {@link Builder#build()} shows it. Any tap on an item or a button
 * closes it after its listener has run.
 */
public class SuperDialog {

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    /**
     * Receives the zero-based index of the tapped item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private int mRadius = 10;
        /**
         * Applied only to the background drawable, not to the text: 1 is opaque, and 0.5 gives
         * alpha 127.
         */
        private float mAlpha = 1f;
        /**
         * Used as the window gravity; for example, Gravity.BOTTOM places the dialog at the bottom
         * edge.
         */
        private int mGravity = Gravity.CENTER;
        private boolean mCanceledOnTouchOutside = true;
        private String mTitle;
        private int mTitleColor = Color.BLACK;
        private String mMessage;
        private List<String> mItems;
        private OnItemClickListener mItemListener;
        private String mPositiveText;
        private OnClickPositiveListener mPositiveListener;
        private String mNegativeText;
        private OnClickNegativeListener mNegativeListener;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * Corner radius in dp.
         */
        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public Builder setAlpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setTitle(String title, int color) {
            mTitle = title;
            mTitleColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * @param items a String[] or a List, each item shown by its toString()
         */
        public Builder setItems(Object items, OnItemClickListener listener) {
            // Each call replaces the items from any earlier call.
            mItems = new ArrayList<>();
            // An object array is wrapped as a list and a List is used as is; anything else,
            // including null or a primitive array, gives no items.
            List<?> list = items instanceof Object[] ? Arrays.asList((Object[]) items)
                    : items instanceof List ? (List<?>) items : new ArrayList<>();
            for (Object item : list) {
                // Each item becomes its string form, so a null item shows the text "null".
                mItems.add(String.valueOf(item));
            }
            mItemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Dialog build() {
            // Final so the click handlers can dismiss it.
            final Dialog dialog = new Dialog(mActivity);
            Context context = mActivity;
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            // Radius in dp turned into pixels; 10 at density 3 gives 30 px.
            background.setCornerRadius(mRadius * density);
            // 255 times the alpha, truncated to an int.
            background.setAlpha((int) (255 * mAlpha));
            content.setBackground(background);

            // Null and empty titles are both skipped.
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = text(context, mTitle, 17, mTitleColor);
                content.addView(title);
            }
            if (!TextUtils.isEmpty(mMessage)) {
                content.addView(text(context, mMessage, 15, Color.DKGRAY));
            }
            if (mItems != null) {
                // A divider comes before each item, so the first item is also set off from the
                // title or message.
                for (int i = 0; i < mItems.size(); i++) {
                    content.addView(divider(context));
                    TextView item = text(context, mItems.get(i), 16, Color.rgb(0x00, 0x7A, 0xFF));
                    // Copied to a final local so each handler keeps its own index.
                    final int position = i;
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemListener != null) {
                                mItemListener.onItemClick(position);
                            }
                            dialog.dismiss();
                        }
                    });
                    content.addView(item);
                }
            }
            // A button shows whenever its text is non-null, even when it is empty, and a tap on it
            // closes the dialog even without a listener.
            if (mNegativeText != null || mPositiveText != null) {
                content.addView(divider(context));
                LinearLayout buttons = new LinearLayout(context);
                if (mNegativeText != null) {
                    TextView negative = text(context, mNegativeText, 16, Color.GRAY);
                    negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mNegativeListener != null) {
                                mNegativeListener.onClick(v);
                            }
                            dialog.dismiss();
                        }
                    });
                    // Zero width with weight 1 makes two buttons split the row in half and lets a
                    // single button take all of it.
                    buttons.addView(negative, new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                if (mPositiveText != null) {
                    TextView positive = text(context, mPositiveText, 16, Color.rgb(0x00, 0x7A, 0xFF));
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPositiveListener != null) {
                                mPositiveListener.onClick(v);
                            }
                            dialog.dismiss();
                        }
                    });
                    buttons.addView(positive, new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
                content.addView(buttons);
            }

            // Must come before setContentView, because a Dialog refuses window features once its
            // content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the default window background so the rounded corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(mGravity);
                // 85 percent of the screen width in pixels; for example, 918 px on a screen 1080
                // px wide.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The dialog is already showing when it is returned.
            dialog.show();
            return dialog;
        }

        private static TextView text(Context context, String text, int sp, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            return tv;
        }

        private static View divider(Context context) {
            View line = new View(context);
            line.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
            // One pixel high at any density.
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return line;
        }
    }
}
