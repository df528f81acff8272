/*
 * Lists the recent work messages handed over in the launching intent, with no network request.
 * initData creates the list, gives it to the adapter, then copies the serialized message list from
 * the FROM_MESSAGE_LIST extra into it and notifies the adapter.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.adapter.WorkNewMessageAdapter;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;

import java.util.ArrayList;
import java.util.List;

public class LatestWorkMessageActivity extends CommonBaseActivity {

    /**
     * Extra key under which the caller puts a Serializable list of
     * MyWorkPageBean.DataBean.MyMessage items.
     */
    public static final String FROM_MESSAGE_LIST = "from_message_list";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<MyWorkPageBean.DataBean.MyMessage> newMessageList;
    private WorkNewMessageAdapter workNewMessageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_latest_work_message;
    }

    @Override
    protected void initData() {
        newMessageList = new ArrayList<>();
        workNewMessageAdapter = new WorkNewMessageAdapter(this, newMessageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(workNewMessageAdapter);
        if (getIntent().hasExtra(FROM_MESSAGE_LIST)) {
            List<MyWorkPageBean.DataBean.MyMessage> list = (List<MyWorkPageBean.DataBean.MyMessage>) getIntent().getSerializableExtra(FROM_MESSAGE_LIST);
            // A missing, null or empty list leaves the screen empty; items are appended once, to a
            // list that initData has just created.
            if (list != null && list.size() > 0) {
                newMessageList.addAll(list);
                workNewMessageAdapter.notifyDataSetChanged();
            }

        }
    }
}
