/*
 * Binds work items into rows of a RecyclerView list built on CommonAdapter. Each row shows the
 * item's name, an arrow drawable that follows the item's expanded flag, and a background colour
 * that marks one selected row. A tap on the checkbox area stores the tapped position in
 * selectItem. It then reports that position, with the opposite of the checkbox's current state, to
 * a listener registered through setOnCheckChangeListener. The highlight is read from selectItem
 * each time convert binds a row, so it shows on rows bound after the tap.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.WorkItemBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class WorkItemAdapter extends CommonAdapter<WorkItemBean> {
    /**
     * Position of the highlighted row. -1 matches no position because adapter positions start at
     * 0, so no row is highlighted until a tap. The boxed Integer is unboxed when it is compared
     * with position.
     */
    private Integer selectItem = -1;
    /**
     * Null until set. Taps still update selectItem but report nothing while it is null.
     */
    private OnCheckChangeListener onCheckChangeListener;

    public WorkItemAdapter(Context context, int layoutId, ArrayList<WorkItemBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Uses the default row layout item_infinitude.
     */
    public WorkItemAdapter(Context context, ArrayList<WorkItemBean> datas) {
        super(context, R.layout.item_infinitude, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WorkItemBean WorkItem, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        final ImageView arrowIcon = holder.getView(R.id.iv_arrow);
        TextView contentText = holder.getView(R.id.tv_content);
        final CheckBox checkBox = holder.getView(R.id.cb_check);
        final RelativeLayout checkBoxLayout = holder.getView(R.id.rl_checkBox);
        TextView buyStateText = holder.getView(R.id.tv_buy_state);
        ImageView shopcarIcon = holder.getView(R.id.iv_shopcar);
        ImageView arrowNoIcon = holder.getView(R.id.iv_arrow_no);
        // Four views are hidden on every bind, so a recycled row never shows them. The arrow is
        // hidden too, even though its drawable is still chosen below.
        shopcarIcon.setVisibility(View.GONE);
        arrowNoIcon.setVisibility(View.GONE);
        buyStateText.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        if (selectItem == position) {
            // The colour is set only on API 23 and up, where the two-argument getColor exists. On
            // lower levels neither branch changes the background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }

        if (!WorkItem.isExpanded()) {
            arrowIcon.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            arrowIcon.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        contentText.setText(WorkItem.getWorkName());
        // The handler captures this bind's position and does not change the checkbox view itself.
        // For example, with the box unchecked at position 3, selectItem becomes 3 and the listener
        // receives (3, true).
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                //取反，现在是没有选中则返回checked为false，也就是点击后要改成true
                boolean checked = checkBox.isChecked();
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, !checked);
                }
            }
        });
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int index, boolean isChecked);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }
}
