// Stand-in for the pressscan module's ScanTools (com.telrator.pressscan.ScanTools): reads a QR or bar code from a
// bitmap or from what a view shows, through the served ZXing decoder.
package com.telrator.pressscan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public final class ScanTools {
    private ScanTools() {
    }

    public interface ScanCall {
        void getCode(String content);
    }

    /** The decoded text, or null when the bitmap holds no readable code. */
    public static String scanBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException again) {
                return null;
            }
        }
    }

    /** Decodes what the view shows on a worker thread and hands the text (or null) to call on the main thread. */
    public static void scanCode(View view, final ScanCall call) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            call.getCode(null);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String text = scanBitmap(bitmap);
            main.post(() -> call.getCode(text));
        }, "scan-view").start();
    }
}
