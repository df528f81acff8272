package intelligent.dorletec.com.widget.flowLayout;

import android.view.View;

import java.util.List;

/**
 * The tags of the older screens' TagFlowLayout: the core UI's TagAdapter (data, selection, refresh),
 * whose views the older screens build for the tag layout as this package's FlowLayout.
 */
public abstract class TagAdapter<T> extends com.zenvatra.coreuimodule.base.widget.flowLayout.TagAdapter<T> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    @Override
    public View getView(com.zenvatra.coreuimodule.base.widget.flowLayout.FlowLayout parent, int position, T t) {
        return getView((FlowLayout) parent, position, t);
    }
}
