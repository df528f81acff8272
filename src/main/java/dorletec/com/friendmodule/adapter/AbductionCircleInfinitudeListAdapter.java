/*
 * Binds InfinitudeBean nodes to rows that show the node name, an expand or collapse arrow, a
 * highlight on one selected position and an optional checkbox. The rows come from mDatas, which
 * setTopList can swap out, while setAllNodes keeps a separate full node list that this adapter
 * only stores and hands back. A checkbox tap flips the box and reports the row position and new
 * state through OnCheckChangeListener. setSelectItem moves the highlight and redraws every row.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AbductionCircleInfinitudeListAdapter extends CommonAdapter<InfinitudeBean> {
    /**
     * Position of the row drawn in the highlight colour; -1 matches no row, so nothing is
     * highlighted until setSelectItem is called. The Integer is unboxed when compared with the int
     * position.
     */
    private Integer selectItem = -1;

    private int indentionBase;
    private ArrayList<InfinitudeBean> allNodes;

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setTopList(List<InfinitudeBean> list) {
        // Replaces the backing list without calling notifyDataSetChanged, so the caller has to
        // refresh the view afterwards.
        this.mDatas = list;
    }

    public AbductionCircleInfinitudeListAdapter(Context context, List<InfinitudeBean> list) {
        super(context, R.layout.item_ui_pull_more_infinitude, list);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }

    @Override
    protected void convert(final ViewHolder holder, final InfinitudeBean bean, final int position) {
        View llRootView = holder.getView(R.id.ll_rootView);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView content = holder.getView(R.id.tv_content);

        CheckBox cbCheck = holder.getView(R.id.cb_check);
        RelativeLayout rlCheckBox = holder.getView(R.id.rl_checkBox);
        // The checkbox area appears only when the node id differs from the flow id.
        // TextUtils.equals treats two nulls as equal, so a node with both ids null gets no
        // checkbox either.
        if (!TextUtils.equals(bean.getNodeId(), bean.getFlowId())) {
            rlCheckBox.setVisibility(View.VISIBLE);
        } else {
            rlCheckBox.setVisibility(View.GONE);
        }
        // The checked state is reapplied from the bean on every bind because recycled views keep
        // the previous row's state; isSelect 1 means checked and any other value means unchecked.
        cbCheck.setChecked(bean.getIsSelect() == 1);
        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view is toggled here; the bean's isSelect is not written, so the bean
                // keeps its old value unless the listener updates it.
                cbCheck.setChecked(!cbCheck.isChecked());
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, cbCheck.isChecked());
                }
            }
        });

        int level = bean.getLevel();
        //设置内容
        content.setText(bean.getNodeName());
        ivArrow.setVisibility(View.VISIBLE);
        if (selectItem == position) {
            // Background colours are set only on API 23 and up, where this getColor overload with
            // a Theme argument exists; on older devices the row keeps whatever background it
            // already had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }
        //设置箭头
        if (!bean.isExpanded()) {
            // Collapsed nodes get a right arrow and expanded nodes a down arrow, so the icon
            // always matches the bean's expanded flag after a rebind.
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
    }


    /**
     * Null until setOnCheckChangeListener is called; until then a tap only toggles the box.
     */
    private OnCheckChangeListener onCheckChangeListener;

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean checkState);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public void setAllNodes(ArrayList<InfinitudeBean> allNodes) {
        this.allNodes = allNodes;
    }

    public List<InfinitudeBean> getTopNodes() {
        return mDatas;
    }

    public ArrayList<InfinitudeBean> getAllNodes() {
        return allNodes;
    }


}
