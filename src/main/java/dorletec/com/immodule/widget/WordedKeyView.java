package dorletec.com.immodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A chat card's key: its picture with its word (android:contentDescription) drawn under it, so that the word
 * hides with the key when a card hides it (the cards hide 点赞 / 收藏 / 下载 by the picture's id).
 */
public class WordedKeyView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordedKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(getContentDescription().toString(), getWidth() / 2f, getHeight() - paint.descent(), paint);
    }
}
