package intelligent.dorletec.com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older settings' text-size slider: the core UI's SetTextSizeView (its stops and listener), so
 * the text-size layout serves the module's screen and the older one.
 */
public class SetTextSizeView extends com.zenvatra.coreuimodule.base.widget.SetTextSizeView {

    public SetTextSizeView(Context context) {
        super(context);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
