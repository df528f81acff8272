/*
 * Shows a vertical list of flow entries for one platform id passed in the launching intent, with
 * the intent's title name in the header. initData creates an empty list, hands it to the adapter
 * and sets the title. loadData then requests the flows on an IO thread and, back on the main
 * thread, refills that same list and notifies the adapter. loadData relies on the list and adapter
 * that initData creates, so it needs initData to have run first.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.work.adapter.FlowAdapter;
import intelligent.dorletec.com.work.bean.Flow;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowActivity extends CommonBaseActivity {

    /**
     * Intent extra keys read by initData; callers put the platform id and the header text under
     * these names.
     */
    public static final String ID = "id";
    public static final String TITLE_NAME = "title_name";

    @BindView(R.id.ctv_title)
    CommonTitle ctvTitle;
    @BindView(R.id.rv_flow)
    RecyclerView rvFlow;
    /**
     * Stays empty when the intent has no id extra, and that empty id is still sent with the
     * request.
     */
    private String id = "";
    private String name;
    private List<Flow.DataBean> list;
    private FlowAdapter flowAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow;
    }


    @Override
    protected void initData() {
        list = new ArrayList<>();
        flowAdapter = new FlowAdapter(this, R.layout.item_flow, list);
        rvFlow.setLayoutManager(new LinearLayoutManager(this));
        rvFlow.setAdapter(flowAdapter);
        if (getIntent().hasExtra(ID)) {
            id = getIntent().getStringExtra(ID);
        }
        if (getIntent().hasExtra(TITLE_NAME)) {
            name = getIntent().getStringExtra(TITLE_NAME);
        }
        // name is still null here when the intent carries no title extra.
        ctvTitle.setTitleCenter(name);
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpUtils.getFlowByPlatform(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Flow>() {
                    @Override
                    public void onNext(Flow myResponse) {
                        // Only state 1 with at least one row replaces the rows; any other state or
                        // an empty payload leaves the previous rows on screen.
                        if (myResponse.getState() == 1) {
                            List<Flow.DataBean> data = myResponse.getData();
                            if (data != null && data.size() > 0) {
                                list.clear();
                                list.addAll(data);
                                flowAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
