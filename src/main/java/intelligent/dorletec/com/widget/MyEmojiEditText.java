package intelligent.dorletec.com.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text box for text that may hold emoji (an EditText as used by the legacy screens).
 */
public class MyEmojiEditText extends AppCompatEditText {

    public MyEmojiEditText(Context context) {
        super(context);
    }

    public MyEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
