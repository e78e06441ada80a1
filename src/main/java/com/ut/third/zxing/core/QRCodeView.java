package com.ut.third.zxing.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * The scanner's view. The camera is a device this view does not drive: it shows a plain preview
 * area with the scan frame, and decodes the frames it is handed with {@link #decodeQRCode(Bitmap)}.
 * While spotting (between {@link #startSpotAndShowRect()} and {@link #stopSpot()}), a frame that
 * holds a QR code is reported to the {@link Delegate}.
 */
public class QRCodeView extends View {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mShowRect;
    private boolean mSpotting;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOn = true;
        invalidate();
    }

    public void stopCamera() {
        mCameraOn = false;
        mSpotting = false;
        invalidate();
    }

    public void showScanRect() {
        mShowRect = true;
        invalidate();
    }

    public void startSpotAndShowRect() {
        mSpotting = true;
        showScanRect();
    }

    public void stopSpot() {
        mSpotting = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Decodes a camera frame; when spotting and the frame holds a QR code, its text goes to the
     * delegate. Returns the text found, or null.
     */
    public String decodeQRCode(Bitmap frame) {
        if (!mSpotting || frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            text = new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(text);
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowRect) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        mFrame.set(left, top, left + side, top + side);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(mFrame, mPaint);
        if (mCameraOn && mSpotting) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GREEN);
            float y = mFrame.centerY();
            canvas.drawRect(mFrame.left + 4 * density, y - density, mFrame.right - 4 * density, y + density, mPaint);
        }
    }
}
