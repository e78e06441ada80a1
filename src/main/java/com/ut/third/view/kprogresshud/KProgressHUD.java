/*
 * Draws a modal progress box in code and shows it in a plain Dialog. The setters only record
 * settings. The first show() builds the dialog and its rotation animator from them and keeps both,
 * so setter calls after the first show() do not change the HUD. show() starts the rotation only
 * when the dialog was not already on screen, and the dismiss listener stops it whenever the dialog
 * goes away, whether through dismiss() or through the back key when cancellable.
 */
package com.ut.third.view.kprogresshud;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A modal progress indicator: a spinning arc and an optional label on a dark rounded box over a
 * dimmed screen. Set it up with the builder-style setters, then {@link #show()} and
 * {@link #dismiss()} as often as needed.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private String mLabel;
    /**
     * Turns per second; one turn lasts 1000 ms divided by this value.
     */
    private int mAnimateSpeed = 1;
    /**
     * Defaults to 0, which leaves the screen behind undimmed even though the dim flag is set.
     */
    private float mDimAmount;
    private boolean mCancellable;
    private Dialog mDialog;
    private ObjectAnimator mRotation;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    /**
     * Turns per second of the spinner.
     */
    public KProgressHUD setAnimationSpeed(int scale) {
        // Values below 1 become 1, which also keeps the later division from being by zero; speed 2
        // gives 500 ms per turn, and speed 3 gives 333 ms by integer division.
        mAnimateSpeed = Math.max(1, scale);
        return this;
    }

    /**
     * How dark the screen behind gets, 0 (not at all) to 1 (black).
     */
    public KProgressHUD setDimAmount(float dimAmount) {
        // Values outside 0 to 1 are ignored and the previous amount stays.
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mCancellable = isCancellable;
        return this;
    }

    public KProgressHUD show() {
        // Built lazily and only once; the label, speed, dim and cancel settings are read only at
        // this point.
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        // Keeps the animator from being started a second time on a dialog that is already showing.
        if (!mDialog.isShowing()) {
            mDialog.show();
            mRotation.start();
        }
        return this;
    }

    public void dismiss() {
        // Does nothing before the first show() or when the dialog is already hidden; otherwise the
        // dismiss listener cancels the rotation.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B0000000"));
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        SpinView spin = new SpinView(mContext);
        int size = (int) (40 * density);
        box.addView(spin, new LinearLayout.LayoutParams(size, size));
        // A null or empty label adds no text view, so the box holds only the spinner.
        if (!TextUtils.isEmpty(mLabel)) {
            TextView label = new TextView(mContext);
            label.setText(mLabel);
            label.setTextColor(Color.WHITE);
            label.setPadding(0, (int) (10 * density), 0, 0);
            box.addView(label);
        }
        // Animates the view's rotation property from 0 to 360 degrees, repeated without end at a
        // constant rate, so the ring turns evenly.
        mRotation = ObjectAnimator.ofFloat(spin, "rotation", 0f, 360f);
        mRotation.setDuration(1000L / mAnimateSpeed);
        mRotation.setRepeatCount(ValueAnimator.INFINITE);
        mRotation.setInterpolator(new LinearInterpolator());

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(mCancellable);
        // Taps outside never close the HUD; only the back key can, and only when cancellable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Stops the endless animator once the dialog is gone; show() starts it again.
                mRotation.cancel();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the dialog's own window background so only the rounded box is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Dimming needs both the FLAG_DIM_BEHIND flag and this amount.
            attributes.dimAmount = mDimAmount;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        return dialog;
    }

    /**
     * A three-quarter white ring; the HUD turns it.
     */
    private static class SpinView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        SpinView(Context context) {
            super(context);
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A stroke is drawn centred on the oval's edge, so insetting by the stroke width keeps
            // the round-capped ring inside the view's bounds.
            float inset = mPaint.getStrokeWidth();
            mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            // Sweeps 270 degrees from the 3 o'clock position and leaves a quarter gap, which makes
            // the turning visible.
            canvas.drawArc(mOval, 0, 270, false, mPaint);
        }
    }
}
