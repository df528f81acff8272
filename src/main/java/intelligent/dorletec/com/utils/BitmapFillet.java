/*
 * Rounds chosen corners of a bitmap by drawing a mask, then the source through it. fillet paints
 * an opaque rounded rectangle on a transparent canvas of the same size, squares off each unchosen
 * corner with a clip helper, draws the source with SRC_IN so only masked pixels keep it, and
 * finally overlays a white inner border. Any exception returns the source bitmap unchanged.
 */
package intelligent.dorletec.com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zenvatra.corelib.utils.LogUtils;

public class BitmapFillet {

    /**
     * Bit flags that combine with |; e.g. CORNER_TOP is 0x03 and CORNER_ALL 0x0F.
     */
    public static final int CORNER_NONE         = 0x00;
    public static final int CORNER_TOP_LEFT     = 0x01;
    public static final int CORNER_TOP_RIGHT    = 0x02;
    public static final int CORNER_TOP          = 0x01 | 0x02;
    public static final int CORNER_BOTTOM_LEFT  = 0x04;
    public static final int CORNER_LEFT         = 0x01 | 0x04;
    public static final int CORNER_BOTTOM_RIGHT = 0x08;
    public static final int CORNER_RIGHT        = 0x02 | 0x08;
    public static final int CORNER_BOTTOM       = 0x04 | 0x08;
    public static final int CORNER_ALL          = 0x01 | 0x02 | 0x04 | 0x08;

    public static Bitmap fillet(Bitmap source, int radius, int corner) {
        Bitmap target = source;

        try {
            // Only the mask's alpha matters to SRC_IN, so any opaque colour would do.
            int color = Color.BLACK;
            Paint paint;
            Rect rect;
            RectF rectf;
            final int width = source.getWidth();
            final int height = source.getHeight();

            LogUtils.i("width==" + width + "height==" + height);

            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // Starts fully transparent, so everything outside the mask keeps zero alpha and SRC_IN
            // leaves it empty.
            canvas.drawARGB(0, 0, 0, 0);

            paint = new Paint();
            paint.setAntiAlias(true);   //使用抗锯齿
            paint.setColor(color);
            rectf = new RectF(0, 0, width, height);

            canvas.drawRoundRect(rectf, radius, radius, paint);

            rect = new Rect(0, 0, width, height);

            // Inverts the chosen flags within the four corner bits; e.g. corner CORNER_TOP (0x03)
            // gives 0x0C, so both bottom blocks are drawn and only the top corners stay round.
            int unselectCorner = CORNER_ALL & ~corner;
            if((unselectCorner & CORNER_TOP_LEFT) != 0) {//左上角
                clipTopLeft(canvas, paint, radius, width, height);
            }

            if((unselectCorner & CORNER_TOP_RIGHT) != 0) {//右上角
                clipTopRight(canvas, paint, radius, width, height);
            }

            if((unselectCorner & CORNER_BOTTOM_LEFT) != 0) {
                clipBottomLeft(canvas, paint, radius, width, height);
            }

            if((unselectCorner & CORNER_BOTTOM_RIGHT) != 0) {
                clipBottomRight(canvas, paint, radius, width, height);
            }

            // Set after the corner blocks so the bitmap and border draws use SRC_IN, which keeps
            // source pixels only where the destination already has alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The 30 px stroke is centred on the edges, so only its inner 15 px band lands on the
            // canvas, and SRC_IN keeps white only where pixels already have alpha.
            paint.setStrokeWidth(30f);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRoundRect(rectf, radius, radius, paint);
            canvas.drawRect(rectf, paint);

            target = output;
        } catch (Exception e) {
        }

        return target;
    }


    /**
     * Paints a radius-sized square with the mask paint at the top-left, refilling the area the
     * rounded rectangle left transparent so that corner stays square; width and height give the
     * other helpers their far edges.
     */
    private static void clipTopLeft(final Canvas canvas, final Paint paint, 
                                    final int offset, final int width, final int height) {
        final Rect block = new Rect(0, 0, offset, offset);
        canvas.drawRect(block, paint);
    }

    private static void clipTopRight(final Canvas canvas, final Paint paint,
                                     final int offset, final int width, final int height) {
        final Rect block = new Rect(width - offset, 0, width, offset);
        canvas.drawRect(block, paint);
    }

    private static void clipBottomLeft(final Canvas canvas, final Paint paint,
                                       final int offset, final int width, final int height) {
        final Rect block = new Rect(0, height - offset, offset, height);
        canvas.drawRect(block, paint);
    }

    private static void clipBottomRight(final Canvas canvas, final Paint paint,
                                        final int offset, final int width, final int height) {
        final Rect block = new Rect(width - offset, height - offset, width, height);
        canvas.drawRect(block, paint);
    }

}
