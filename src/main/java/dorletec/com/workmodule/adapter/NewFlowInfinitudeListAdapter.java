/*
 * Binds PlatformProjectsBean rows of a tree, each with an order label, a name and a "配置" action.
 * The name is the flow name when present, otherwise the node names, otherwise blank. The arrow
 * shows the expanded state and is replaced by a plain marker when the bean has no children. A tap
 * on the action calls onFlowApply and a tap on the whole row calls onItemClick on the
 * OnTransactionClickListener, each with the bound position.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 功能模块：流程申请页面适配器
 **/

public class NewFlowInfinitudeListAdapter extends CommonAdapter<PlatformProjectsBean> {

    private int indentionBase = SizeUtils.dp2px(mContext,2);
    private final Context mcontext;
    private OnTransactionClickListener onTransactionClickListener;

    public NewFlowInfinitudeListAdapter(Context context, List<PlatformProjectsBean> list) {
        super(context, R.layout.flow_item_infinitude, list);
        mcontext = context;
    }

    @Override
    protected void convert(ViewHolder holder, PlatformProjectsBean userInfo, final int position) {
        LinearLayout rootLayout = holder.getView(R.id.ll_rootView);
        TextView tvOrder = holder.getView(R.id.tv_order);
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView ivExpand = holder.getView(R.id.iv_arrow);
        ImageView ivExpandNo = holder.getView(R.id.iv_arrow_no);

        TextView tv_operate = holder.getView(R.id.tv_apply);
        tv_operate.setText("配置");
        String name;

        // Null and "" both count as missing, but a blank string of spaces is shown as is; for
        // example a flow name of "" with node names "A" shows "A".
        if(userInfo.getFlowName()==null||userInfo.getFlowName().equals("")){
            if(userInfo.getNodeNames()==null||userInfo.getNodeNames().equals("")){
                tvContent.setText("");
            }else {
                name = userInfo.getNodeNames();
                tvContent.setText(name);
            }
        }else {
            name = userInfo.getFlowName();
            tvContent.setText(name);
        }
        // These settings are overwritten by the hasChildren check below, which alone decides which
        // of the two arrow views is shown.
        ivExpand.setVisibility(View.VISIBLE);
        ivExpandNo.setVisibility(View.GONE);
        int index = userInfo.getLevel();

        // The image is chosen even when the arrow view ends up hidden for a childless row.
        if (!userInfo.isExpanded()) {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivExpand.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }
        if (!userInfo.isHasChildren()){
            ivExpandNo.setVisibility(View.VISIBLE);
            ivExpand.setVisibility(View.GONE);
        }else {
            ivExpandNo.setVisibility(View.GONE);
            ivExpand.setVisibility(View.VISIBLE);
        }
        // 46dp is converted to pixels by screen density and truncated, for example 138 px at
        // density 3.0, so the order column is the same width in every row.
        int distance = (int) (46 * mContext.getResources().getDisplayMetrics().density );//46dp
        tvOrder.getLayoutParams().width = distance; // 设置控件的宽度
        tvOrder.setText(userInfo.getCurrentOrderName());
        // Both handlers capture the position at bind time, so inserting or removing rows needs a
        // rebind before callbacks match the data again.
        tv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTransactionClickListener !=null){
                    onTransactionClickListener.onFlowApply(position);
                }
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTransactionClickListener !=null){
                    onTransactionClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnTransactionClickListener(OnTransactionClickListener onTransactionClickListener) {
        this.onTransactionClickListener = onTransactionClickListener;
    }

    //事件点击处理
    public interface OnTransactionClickListener {
        void onFlowApply(int position);
        void onItemClick(int position);

    }

}
