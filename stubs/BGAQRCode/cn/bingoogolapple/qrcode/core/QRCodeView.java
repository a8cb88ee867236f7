// Plain stand-in of the BGAQRCode-Android camera scanner, written for this app from its callers: there is no camera here, so the view delivers no scan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * A camera scanner view. This stand-in has no camera: it takes the calls, shows a dark preview area
 * with the scan frame while spotting, and never reports a scan (the screens keep their typed input).
 */
public abstract class QRCodeView extends RelativeLayout {

    /** What a scanner reports to its screen. */
    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean showRect;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(40, 40, 40));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Accepted; with no camera there is nothing to decode. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
    }

    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    /** Closes the camera and hides the scan frame. */
    public void stopCamera() {
        stopSpot();
        showRect = false;
        cameraOn = false;
        invalidate();
    }

    public void startSpot() {
        spotting = cameraOn;
        invalidate();
    }

    public void stopSpot() {
        spotting = false;
        invalidate();
    }

    /** Shows the scan frame and starts spotting. */
    public void startSpotAndShowRect() {
        showRect = true;
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cameraOn || !showRect) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        framePaint.setAlpha(spotting ? 255 : 120);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
