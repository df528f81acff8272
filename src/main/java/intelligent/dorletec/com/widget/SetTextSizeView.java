package intelligent.dorletec.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider of five text-size steps (0..4); tapping or dragging picks the nearest step.
 */
public class SetTextSizeView extends View {
    private static final int STEPS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = 1;
    private OnPointResultListener listener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2D7BF0);
        paint.setStrokeWidth(4);
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    public void setDefaultPosition(int position) {
        this.position = Math.max(0, Math.min(STEPS - 1, position));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float stepX(int i) {
        float pad = getHeight() / 2f;
        return pad + (getWidth() - 2 * pad) * i / (STEPS - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(stepX(0), y, stepX(STEPS - 1), y, paint);
        for (int i = 0; i < STEPS; i++) {
            canvas.drawCircle(stepX(i), y, i == position ? y / 2 : 6, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < STEPS; i++) {
                if (Math.abs(event.getX() - stepX(i)) < Math.abs(event.getX() - stepX(nearest))) {
                    nearest = i;
                }
            }
            if (nearest != position) {
                position = nearest;
                invalidate();
                if (listener != null) {
                    listener.onPointResult(position);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPointResultListener {
        void onPointResult(int currentValue);
    }
}
