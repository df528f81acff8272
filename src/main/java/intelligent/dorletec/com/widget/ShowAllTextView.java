package intelligent.dorletec.com.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView for long codes: shown on one line, cut at the end, and written out in full on a tap
 * (a second tap folds it again).
 */
public class ShowAllTextView extends AppCompatTextView {

    private boolean expanded;

    public ShowAllTextView(Context context) {
        this(context, null);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                fold();
            }
        });
    }

    public void setAutoText(String text) {
        expanded = false;
        setText(text);
        fold();
    }

    private void fold() {
        setSingleLine(!expanded);
        setEllipsize(expanded ? null : android.text.TextUtils.TruncateAt.END);
    }
}
