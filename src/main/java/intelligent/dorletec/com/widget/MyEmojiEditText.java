package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' text box for text that may hold emoji: the core UI's MyEmojiEditText, so the
 * layouts that a module screen shares with an older one serve both.
 */
public class MyEmojiEditText extends com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText {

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
