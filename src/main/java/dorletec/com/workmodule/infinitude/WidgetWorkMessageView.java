/*
 * A card view that shows at most the first three flowing records returned by
 * WorkHttpUtils.getFlowingRecordList in a RecyclerView, and opens the work list screen when its
 * "more" text is tapped. Data is requested again every time the view is attached to a window. The
 * response fills flowingRecordBeanList with every record and newFlowingRecordBeanList with the
 * trimmed copy. The adapter was built around newFlowingRecordBeanList, so only that list drives
 * what is drawn.
 */
package dorletec.com.workmodule.infinitude;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageAdapter;
import com.just.agentwebX5.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetWorkMessageView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "WidgeWorkMessage";

    private Context mContext;

    private RelativeLayout mRootView;

    private RecyclerView recyclerView;

    /**
     * Holds every record from the latest successful response; newFlowingRecordBeanList below holds
     * at most its first three and is the list the adapter renders.
     */
    private List<FlowingRecordBean.ListBean> flowingRecordBeanList;          //流转记录
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;


    /**
     * Built on newFlowingRecordBeanList, so the view updates only when that list is changed and
     * notifyDataSetChanged is called.
     */
    private WorkMessageAdapter workMessageAdapter;

    /**
     * Both shorter constructors chain to the three-argument one, so every creation path inflates
     * the layout and runs initView.
     */
    public WidgetWorkMessageView(Context context) {
        this(context,null);
    }

    public WidgetWorkMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetWorkMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // mRootView is this view itself.
        mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_work_message,this);

        // Must follow the inflation, because initView looks up the inflated children.
        initView();
    }

    private void initView() {

        RelativeLayout rl_rootView = mRootView.findViewById(R.id.rl_rootView);

        TextView mTvMore = rl_rootView.findViewById(R.id.tv_more);
        recyclerView = rl_rootView.findViewById(R.id.rlv_work);

        // Both lists are created before initRecyclerView, because the adapter keeps the
        // newFlowingRecordBeanList reference it is given.
        flowingRecordBeanList = new ArrayList<>();
        newFlowingRecordBeanList = new ArrayList<>();

        initRecyclerView();

        mTvMore.setOnClickListener(this);

    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        workMessageAdapter = new WorkMessageAdapter(mContext, newFlowingRecordBeanList, "");
        recyclerView.setAdapter(workMessageAdapter);
    }

    @Override
    public void onClick(View view) {
        // Opens the work list with empty strings for the other arguments and a fixed title.
        ARouterUtils.getWorkARouter().goWorkListActivity("", "工作消息", "", "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtils.i(TAG, "onAttachedToWindow");

        // There is no caching, so each attach to a window sends a fresh request.
        initData();
    }

    private void initData() {
        WorkHttpUtils.getFlowingRecordList("", "", 1).subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
            @Override
            public void onNext(BaseModule<FlowingRecordBean> result) {
                // A failed result or null data leaves the previously shown records in place.
                if (result.isSuccess() && result.getData() != null) {
                    // 解析数据
                    FlowingRecordBean flowingRecordBeanBaseModule = result.getData();
                    List<FlowingRecordBean.ListBean> list = flowingRecordBeanBaseModule.getList();

                    // 每次附加到窗口都会重新加载，先清空旧数据
                    flowingRecordBeanList.clear();
                    newFlowingRecordBeanList.clear();

                    // A null or empty list leaves both lists empty, so the card shows no rows.
                    if (list != null && list.size() > 0) {
                        flowingRecordBeanList.addAll(list);
                    }

                    // With 5 records, subList(0, 3) copies the first three; with 2 records, both
                    // are copied. addAll copies the references, so a later clear of the full list
                    // does not empty the displayed one.
                    if (flowingRecordBeanList.size() <= 3) {
                        newFlowingRecordBeanList.addAll(flowingRecordBeanList);
                    } else {
                        newFlowingRecordBeanList.addAll(flowingRecordBeanList.subList(0, 3));
                    }

                    workMessageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are left to MySubscribe, and the displayed list is not touched.
                super.onError(e);

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.i(TAG, "onDetachedFromWindow");
    }
}
