/*
 * Stand-in for zxing-lite 1.x's CaptureHelper (not served); the camera is a device. Here a frame is
 * the image file named by the system property "zxing.camera.frame": when the screen resumes, that
 * image is decoded with zxing's core library, and the code it holds goes to the callback, as a scan
 * of it would. No frame, no result. Beep, vibration and torch have no device to drive.
 */
package com.king.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureHelper {
    public static final String FRAME_PROPERTY = "zxing.camera.frame";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCaptureCallback onCaptureCallback;
    private Collection<BarcodeFormat> decodeFormats;
    private boolean continuousScan;
    private boolean scanning;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback onCaptureCallback) {
        this.onCaptureCallback = onCaptureCallback;
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
        scanning = true;
        // Only one frame is read for each onResume, and a frame without a code is not tried again
        // until the next resume. The library, by contrast, keeps decoding camera frames for as
        // long as the screen is shown.
        handler.post(this::scanFrame);
    }

    public void onPause() {
        scanning = false;
    }

    public void onDestroy() {
        scanning = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    /**
     * The flag is ignored here, so a code is found only in the frame's own orientation; with the
     * flag set, zxing-lite also tries the frame rotated.
     */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        this.decodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    private void scanFrame() {
        String path = System.getProperty(FRAME_PROPERTY);
        if (!scanning || path == null || !new File(path).isFile()) {
            return;
        }
        String text = decode(new File(path));
        if (text != null && onCaptureCallback != null) {
            onCaptureCallback.onResultCallback(text);
            scanning = continuousScan;
        }
    }

    private String decode(File frame) {
        try {
            BufferedImage image = ImageIO.read(frame);
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            if (decodeFormats != null) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            }
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(bitmap, hints).getText();
        } catch (NotFoundException | IOException e) {
            return null;
        }
    }
}
