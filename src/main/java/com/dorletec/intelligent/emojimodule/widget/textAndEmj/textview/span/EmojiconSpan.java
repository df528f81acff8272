/*
 * Draws one emoji image, fetched by resource id through EmojiCache, inline with text. getDrawable
 * loads and sizes the image once, getCachedDrawable passes it to getSize and draw, getSize reports
 * the image width but keeps the text's line metrics, and draw centers the image vertically on the
 * font's extent, shifted by any setTranslateY offset.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.EmojiCache;

import java.lang.ref.WeakReference;

public class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;

    private final int mResourceId;

    private final int mSize;

    private final int mTextSize;

    private int mTranslateY = 0;

    /**
     * Top of the drawable's bounds, set when it loads; draw subtracts it so the bounds still land
     * where intended.
     */
    private int mTop;

    private int mWidth;

    private int mHeight;

    private Drawable mDrawable;

    private WeakReference<Drawable> mDrawableRef;

    public EmojiconSpan(Context context, int resourceId, int size, int textSize) {
        super(ALIGN_BASELINE);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mHeight = mSize;
        mWidth = mSize;
        mTextSize = textSize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        // Before a drawable loads, the width falls back to mSize.
        Rect rect = d != null ? d.getBounds() : new Rect(0, 0, mWidth, mHeight);

        // Copying the paint's own metrics keeps the line height that of the text, so a tall image
        // does not push lines apart.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return rect.right;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            // Any exception here is swallowed; if mDrawable stays null the span draws nothing.
            try {
                mDrawable = EmojiCache.getInstance().getDrawable(mContext, mResourceId);
                if (mDrawable != null) {
                    mHeight = mSize;
                    // Width keeps the aspect ratio at height mSize: with mSize 48 and a 64 by 32
                    // image, width is 96; with mTextSize 40, mTop is -4, giving bounds
                    // (0,-4,96,44).
                    mWidth = (mSize) * mDrawable.getIntrinsicWidth() / mDrawable.getIntrinsicHeight();
                    mTop = (mTextSize - mHeight) / 2;
                    mDrawable.setBounds(0, mTop, mWidth, mTop + mHeight);
                }
            } catch (Exception e) {
            }
        }
        return mDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        if (drawable == null) {
            return;
        }
        // Restoring the save count keeps the translation from leaking into later drawing on this
        // canvas.
        int saveCount = canvas.save();

        // center the drawable vertically within the line's font metrics
        int topPosCalc = y + paint.getFontMetricsInt().top;
        int botPosCalc = y + paint.getFontMetricsInt().bottom;
        // Trace: baseline 100, font top -40, bottom 10 give 60 and 110, middle 85; a 48-high image
        // with mTop -4 gives 85-24+4 = 65, so bounds -4..44 land at 61..109, centered on 85.
        int translateY = (topPosCalc + ((botPosCalc - topPosCalc) / 2)) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2) - mTop + mTranslateY;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        // When loading returned null, the reference holds null, so the next call tries to load
        // again.
        if (wr == null || wr.get() == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return mDrawableRef.get();
    }

    public void setTranslateY(int translateY) {
        this.mTranslateY = translateY;
    }
}
