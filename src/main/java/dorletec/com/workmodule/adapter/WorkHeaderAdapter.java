/*
 * Shows ExperienceMenuBean items as a mixed list of title rows and content rows.
 * MultiItemTypeAdapter picks, for each item, the registered delegate whose type check accepts it.
 * The content delegate receives the context; the title delegate is built without one.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;

import dorletec.com.workmodule.adapter.delegate.WorkHeaderDelegateContent;
import dorletec.com.workmodule.adapter.delegate.WorkHeaderDelegateTitle;

import com.zenvatra.corelib.bean.work.ExperienceMenuBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class WorkHeaderAdapter extends MultiItemTypeAdapter<ExperienceMenuBean>{

    public WorkHeaderAdapter(Context context, List<ExperienceMenuBean> datas) {
        super(context, datas);

        addItemViewDelegate(new WorkHeaderDelegateTitle());//单个itemView
        addItemViewDelegate(new WorkHeaderDelegateContent(context)); //单个itemView

    }
}
