/*
 * Shows each flow as a row with its name and a wrapped chain of its nodes, fetched per row through
 * HttpUtils.getNodeByFlow. Binding clears the row's FlowLayout and cancels any earlier request
 * stored as a tag on it. It then starts a new request and stores its Subscription under the same
 * tag. When the response arrives on the main thread, each node becomes a styled text label with an
 * arrow image between neighbours, or a single hint line if there are no nodes. The caller's layout
 * id must contain fl_flows and tv_flow_name.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.widget.flowLayout.FlowLayout;
import intelligent.dorletec.com.work.bean.Flow;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowAdapter extends CommonAdapter<Flow.DataBean> {

    /**
     * params styles the node labels and params1 the arrows. Both are rebuilt on every bind and
     * read later by the network callback, while params2 is built only when a flow has no nodes.
     */
    private LinearLayout.LayoutParams params, params1, params2;

    public FlowAdapter(Context context, int layoutId, List<Flow.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Flow.DataBean flow, int position) {
        FlowLayout flowLayout = holder.getView(R.id.fl_flows);
        TextView tvFlowName = holder.getView(R.id.tv_flow_name);
        String flowName = flow.getName();

        // A null or empty name shows as blank text, so a recycled row never keeps an older name.
        tvFlowName.setText(TextUtils.isEmpty(flowName) ? "" : flowName);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 20 left, 25 top, 10 right, 0 bottom.
        params.setMargins(20, 25, 10, 0);

        params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrows differ from the labels only in their larger top margin, 40 instead of 25.
        params1.setMargins(20, 40, 10, 0);


        String flowId = flow.getId();
        // Holders are reused, so views from the previously bound flow are cleared before any new
        // ones are added, and a node request still pending for that flow is cancelled.
        Object pending = flowLayout.getTag(R.id.fl_flows);
        if (pending instanceof Subscription) {
            ((Subscription) pending).unsubscribe();
        }
        flowLayout.setTag(R.id.fl_flows, null);
        flowLayout.removeAllViews();

        // Without an id no request is made, and the row keeps the empty flow area cleared above.
        if (!TextUtils.isEmpty(flowId)) {
            // The network work runs on the io scheduler and the results come back on the main
            // thread, where views can be added.
            Subscription subscription = HttpUtils.getNodeByFlow(flowId).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MySubscribe<Flow>() {
                        @Override
                        public void onNext(Flow flow) {
                            // The response parameter shadows the bound item. Only a state of 1
                            // draws anything; any other state leaves the area empty.
                            if (flow.getState() == 1) {
                                List<Flow.DataBean> data = flow.getData();
                                if (data != null && data.size() > 0) {
                                    // For n nodes this adds n labels and n-1 arrows; three nodes
                                    // give label, arrow, label, arrow, label, five views in all.
                                    for (int i = 0; i < data.size(); i++) {
                                        TextView textView = new TextView(FlowAdapter.this.mContext);
                                        textView.setTextSize(12f);
                                        textView.setBackgroundResource(R.drawable.label_normal);
                                        textView.setTextColor(Color.parseColor("#1870b8"));
                                        Flow.DataBean dataBean = data.get(i);
                                        String name = dataBean.getName();
                                        textView.setText(TextUtils.isEmpty(name) ? "" : name);
                                        textView.setLayoutParams(params);
                                        flowLayout.addView(textView);
                                        // The last node gets no trailing arrow.
                                        if (i != data.size() - 1) {
                                            ImageView iv = new ImageView(FlowAdapter.this.mContext);
                                            iv.setImageResource(R.drawable.icon_arrow_right_gray);
                                            iv.setLayoutParams(params1);
                                            flowLayout.addView(iv);
                                        }
                                    }
                                } else {
                                    // A null or empty node list gets a single full-width hint
                                    // line, with margins on all four sides.
                                    params2 = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params2.setMargins(20, 30, 20, 30);
                                    TextView tv = new TextView(FlowAdapter.this.mContext);
                                    tv.setHint("暂无节点数据");
                                    tv.setLayoutParams(params2);
                                    flowLayout.addView(tv);
                                }
                            }
                        }
                    });
            // Stored under the tag key checked above, so the next bind of this holder can cancel
            // the request.
            flowLayout.setTag(R.id.fl_flows, subscription);
        }
    }
}
