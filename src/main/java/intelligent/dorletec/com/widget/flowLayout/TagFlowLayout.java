package intelligent.dorletec.com.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older screens' tag layout: the core UI's TagFlowLayout (tags from an adapter, tap toggles and
 * reports), whose tap listener the older screens take with the layout as this package's FlowLayout.
 */
public class TagFlowLayout extends com.zenvatra.coreuimodule.base.widget.flowLayout.TagFlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        super.setOnTagClickListener((view, position, parent) -> listener.onTagClick(view, position, (FlowLayout) parent));
    }
}
