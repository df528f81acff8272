/*
 * Binds each dialog item row of the grouped config screen: group header, show checkbox, name and
 * up/down arrows. A row's header is shown only when it starts a group, meaning it is the first row
 * or its groupId differs from the row before, and the same neighbour checks decide whether its
 * arrows may fire, so items are only reordered within their own group. Taps are forwarded with the
 * row's position to the listener set through setOnItemViewClickListener.
 */
package com.zenvatra.coreuimodule.base.config.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfigGroupListAdapter extends CommonAdapter<CommonDialogItemBean> {

    public ConfigGroupListAdapter(Context context, List<CommonDialogItemBean> datas) {
        super(context, R.layout.item_home_group_right_dialog_config, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonDialogItemBean item, int position) {
        View llItemProcess = holder.getView(R.id.ll_item_process);
        TextView tv_group_name = holder.getView(R.id.tv_group_name);
        CheckBox cb_check_process = holder.getView(R.id.cb_check_process);
        TextView tv_process_name = holder.getView(R.id.tv_process_name);
        ImageView iv_process_up = holder.getView(R.id.iv_process_up);
        ImageView iv_process_down = holder.getView(R.id.iv_process_down);
        //基础赋值
        tv_group_name.setText(item.getGroupName());
        cb_check_process.setChecked(item.isShow());
        tv_process_name.setText(item.getItemName());

        //判断前后是否是同一组,组内第一项不能上移,组内最后一项不能下移
        final boolean[] isGroupFirstOrLastPosition = {false, false};
        if (position == 0) {
            tv_group_name.setVisibility(View.VISIBLE);
            isGroupFirstOrLastPosition[0] = true;
        } else {
            //判断前一个是否同组
            if (TextUtils.equals(mDatas.get(position - 1).getGroupId(), item.getGroupId())) {
                tv_group_name.setVisibility(View.GONE);
            } else {
                isGroupFirstOrLastPosition[0] = true;
                tv_group_name.setVisibility(View.VISIBLE);
            }
        }
        // The last row can never move down, and the inner size check cannot be true once this one
        // is false, so the groupId comparison decides: for groups A, A, B, row 1 is last of A and
        // row 0 is not.
        if (position >= (mDatas.size() - 1)) {
            isGroupFirstOrLastPosition[1] = true;
        } else {
            if ((position + 1) > (mDatas.size() - 1)) {
                isGroupFirstOrLastPosition[1] = true;
            } else {
                if (TextUtils.equals(mDatas.get(position + 1).getGroupId(), item.getGroupId())) {
                    isGroupFirstOrLastPosition[1] = false;
                } else {
                    isGroupFirstOrLastPosition[1] = true;
                }
            }
        }

        // Tapping anywhere on the row flips the checkbox and reports the new value; the activity
        // stores it in the item so a later rebind shows the same state.
        llItemProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_check_process.setChecked(!cb_check_process.isChecked());
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onCheckChanged(position, cb_check_process.isChecked());
                }
            }
        });
        iv_process_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row of a group ignores up taps silently, without the error the
                // activity shows for index 0.
                if (isGroupFirstOrLastPosition[0]) {
                    return;
                }
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onUpClick(position);
                }
            }
        });
        iv_process_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row of a group ignores down taps the same way.
                if (isGroupFirstOrLastPosition[1]) {
                    return;
                }
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onDownClick(position);
                }
            }
        });
    }

    /**
     * Holds one listener, replaced on each set call; while null, taps only change the checkbox on
     * screen.
     */
    private ConfigGroupListAdapter.OnItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(ConfigGroupListAdapter.OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Each callback receives the position the row was bound at, which the activity uses as an
     * index into its list.
     */
    public interface OnItemViewClickListener {
        void onCheckChanged(int position, boolean checked);

        void onUpClick(int position);

        void onDownClick(int position);
    }
}
