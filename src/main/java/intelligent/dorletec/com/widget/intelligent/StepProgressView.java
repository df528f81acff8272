/*
 * Draws a thin bar split into five equal segments with small gaps between them. Each segment is a
 * grade band, filled by the fraction of that band the progress covers, so the fill is not linear
 * in the value. setProgress clamps negative values to zero and redraws; addProgress adds to the
 * current value through setProgress.
 */
package intelligent.dorletec.com.widget.intelligent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The evolution/charm bar of a smart card: five steps, one per grade band (up to 100, 500, 3000,
 * 10000, 30000, as in PageUtils), each filled as far as the value reaches into it.
 */
public class StepProgressView extends View {

    /**
     * Upper bounds of the bands. Band i runs from the previous bound, or 0 for the first band, up
     * to STEPS[i].
     */
    private static final int[] STEPS = {100, 500, 3000, 10000, 30000};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public StepProgressView(Context context) {
        super(context);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        invalidate();
    }

    public void addProgress(int add) {
        setProgress(progress + add);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 6 dp, for example 12 px at density 2, unless the parent's height spec
        // decides otherwise.
        int height = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 2 * getResources().getDisplayMetrics().density;
        // Segment width after removing four gaps: a view 300 px wide at density 2 has gap 4 and
        // step (300 − 16) / 5 = 56.8.
        float step = (getWidth() - gap * (STEPS.length - 1)) / STEPS.length;
        int from = 0;
        for (int i = 0; i < STEPS.length; i++) {
            float left = i * (step + gap);
            // The empty track is drawn for every segment first, and the fill is drawn over it.
            paint.setColor(Color.parseColor("#33FFFFFF"));
            canvas.drawRect(left, 0, left + step, getHeight(), paint);
            // Fraction of this band covered, clamped to 0..1. Progress 700 fills the first two
            // bands, 200/2500 = 8% of the third and nothing after; any value of 30000 or more
            // fills all five.
            float part = Math.min(1f, Math.max(0f, (progress - from) / (float) (STEPS[i] - from)));
            if (part > 0) {
                paint.setColor(Color.parseColor("#34FF9D"));
                canvas.drawRect(left, 0, left + step * part, getHeight(), paint);
            }
            from = STEPS[i];
        }
    }
}
