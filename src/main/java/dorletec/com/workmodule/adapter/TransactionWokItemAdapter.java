/*
 * Feeds a list of WorkItemBean items to a RecyclerView through CommonAdapter, which inflates the
 * layoutId given to the constructor for each row and then calls convert with that row's bean.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;

import com.zenvatra.corelib.bean.WorkItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TransactionWokItemAdapter extends CommonAdapter<WorkItemBean>{
    public TransactionWokItemAdapter(Context context, int layoutId, List<WorkItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WorkItemBean infinitudeBean, int position) {

    }
}
