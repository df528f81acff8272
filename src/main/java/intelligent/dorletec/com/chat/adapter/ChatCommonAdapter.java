package intelligent.dorletec.com.chat.adapter;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * ListView adapter base of the chat lists: the rows (beans) and the context under the names the
 * chat adapters and the voice player use.
 */
public abstract class ChatCommonAdapter<T> extends CommonAdapter<T> {

    protected Context context;
    protected List<T> beans;

    public ChatCommonAdapter(Context context, int layoutId, List<T> beans) {
        super(context, layoutId, beans);
        this.context = context;
        this.beans = beans;
    }
}
