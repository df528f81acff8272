/*
 * Binds flow nodes to rows of a RecyclerView through the CommonAdapter base class. Each bind sets
 * the top divider and text color from the node level, sets the checkbox from state, and sets the
 * arrow image from the expanded flag. A tap on the checkbox area flips the box and reports the row
 * position and the new value to the registered listener. The adapter also holds a separate full
 * node list supplied by its owner.
 */
package dorletec.com.friendcirclemodule.platform.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;

import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ZidingyiFlowListAdapter extends CommonAdapter<ZidingyiPlatformFlowBean.ListBean> {
    private int indentionBase;

    /**
     * Replaces the row list reference only. The caller must notify the adapter afterwards.
     */
    public void setTopList(List<ZidingyiPlatformFlowBean.ListBean> datas) {
        mDatas = datas;
    }

    public ZidingyiFlowListAdapter(Context context, List<ZidingyiPlatformFlowBean.ListBean> topNodes) {
        super(context, R.layout.cloud_item_zidingyi_flow, topNodes);
        // 10 dp converted to pixels for this context.
        indentionBase = SizeUtils.dp2px(mContext, 10.0F);
    }

    @Override
    protected void convert(final ViewHolder holder, ZidingyiPlatformFlowBean.ListBean node, final int position) {
        holder.getView(R.id.ll_rootView);
        View view_top_divide = holder.getView(R.id.view_top_divide);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_content = holder.getView(R.id.tv_content);
        final CheckBox cb_check = holder.getView(R.id.cb_check);
        RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);
        // Only a state of 1 shows as checked; every other value shows as unchecked.
        boolean showCheck = node.getState() == 1;
        if (node.getLevel() == 0) {
            view_top_divide.setVisibility(View.VISIBLE);
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.global_blue));
        } else {
            view_top_divide.setVisibility(View.GONE);
            tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.global_text_333));
        }
        // The checkbox and its click handler are set again on every bind because holders are
        // recycled, so the captured position matches the current row.
        cb_check.setChecked(showCheck);
        rl_checkBox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is flipped first and then its new value is reported. With no
                        // listener set, only the visible box changes and the node's state stays as
                        // it was.
                        cb_check.setChecked(!cb_check.isChecked());
                        if (onCheckChangeListener != null)
                            onCheckChangeListener.onCheckChange(position, cb_check.isChecked());
                    }
                });
        node.getLevel();
        tv_content.setText(node.getFlowName());
        // The arrow is shown on every row whether or not it has children. Its image depends only
        // on the expanded flag.
        iv_arrow.setVisibility(View.VISIBLE);
        if (!node.isExpanded()) {
            iv_arrow.setImageResource(R.drawable.arrow_right_close);
        } else {
            iv_arrow.setImageResource(R.drawable.arrow_down_show);
        }
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isChecked);
    }

    private OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Stores the list as given, holding the reference rather than a copy.
     */
    public void setAllNodes(ArrayList<ZidingyiPlatformFlowBean.ListBean> allNodes) {
        this.allNodes = allNodes;
    }

    public List<ZidingyiPlatformFlowBean.ListBean> getTopNodes() {
        return mDatas;
    }

    public ArrayList<ZidingyiPlatformFlowBean.ListBean> getAllNodes() {
        return allNodes;
    }

    private ArrayList<ZidingyiPlatformFlowBean.ListBean> allNodes;

}
