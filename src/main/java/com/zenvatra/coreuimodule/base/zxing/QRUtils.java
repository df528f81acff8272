/*
 * Creates QR code bitmaps with the ZXing QRCodeWriter. encode turns text into a square module
 * matrix, toBitmap paints it pixel by pixel, and the public encoders build on those two. The logo
 * and background helpers draw over or around a code bitmap on a new bitmap, and gainBitmap loads a
 * drawable resource as a bitmap. Encoding failures come back as null rather than as exceptions,
 * and the drawing helpers pass a null code through unchanged.
 */
package com.zenvatra.coreuimodule.base.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures: plain, with a logo in the middle, coloured, or laid on a background.
 */
public class QRUtils {

    private static BitMatrix encode(String content, int size) throws Exception {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's highest error correction, so the code still decodes with part of it
        // covered, such as by a centred logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Leaves a quiet zone one module wide around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
    }

    private static Bitmap toBitmap(BitMatrix matrix, int dark) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major fill: module (x, y) goes to index y * w + x, with dark modules in the
                // given colour and the rest white.
                pixels[y * w + x] = matrix.get(x, y) ? dark : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** @return the code as a size x size bitmap, or null when the content cannot be encoded */
    public static Bitmap encodeToQRWidth(String content, int size) {
        try {
            return toBitmap(encode(content == null ? "" : content, size), Color.BLACK);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap encodeToQRWithLogo(String content, int size, Bitmap logo) {
        Bitmap qr = encodeToQRWidth(content, size);
        if (qr == null || logo == null) return qr;
        // A bitmap created from a pixel array is immutable, so a mutable copy is needed before a
        // Canvas can draw on it.
        Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // The logo is scaled into a centred square a fifth of size wide: for size 500, that is the
        // square from 200 to 300 on both axes.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return result;
    }

    /** The code in the app's blue instead of black. */
    public static Bitmap makeColorQRImage(String content, int size) {
        try {
            return toBitmap(encode(content == null ? "" : content, size), 0xFF1E88E5);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap gainBitmap(Context context, int drawableRes) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        // decodeResource yields null for drawables that are not bitmap files, such as vector or
        // shape drawables; those are drawn onto a new bitmap instead.
        if (bitmap != null) return bitmap;
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        // Intrinsic sizes are -1 for drawables that have none, so each side is kept at 1px or
        // more.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The code centred on a background picture (scaled to a margin around the code). */
    public static Bitmap addBackground(Bitmap qr, Bitmap background) {
        if (qr == null || background == null) return qr;
        // For a 400px code the margin is 50, giving a 500x500 result with the background stretched
        // over all of it and the code drawn at (50, 50).
        int margin = qr.getWidth() / 8;
        int w = qr.getWidth() + margin * 2;
        int h = qr.getHeight() + margin * 2;
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new Rect(0, 0, w, h), null);
        canvas.drawBitmap(qr, margin, margin, null);
        return result;
    }
}
