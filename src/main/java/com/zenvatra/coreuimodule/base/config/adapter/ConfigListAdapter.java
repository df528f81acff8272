/*
 * Binds each dialog item row of the flat config screen with a show checkbox, name and up/down
 * arrows, and forwards taps to one listener. Unlike the grouped adapter it applies no limits
 * itself: every up or down tap is passed on with the row's position, and the screen decides
 * whether the move is allowed.
 */
package com.zenvatra.coreuimodule.base.config.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.CommonDialogItemBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfigListAdapter extends CommonAdapter<CommonDialogItemBean> {

    public ConfigListAdapter(Context context, List<CommonDialogItemBean> datas) {
        super(context, R.layout.item_home_right_dialog_config, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonDialogItemBean item, int position) {
        View llItemProcess = holder.getView(R.id.ll_item_process);
        CheckBox cb_check_process = holder.getView(R.id.cb_check_process);
        TextView tv_process_name = holder.getView(R.id.tv_process_name);
        ImageView iv_process_up = holder.getView(R.id.iv_process_up);
        ImageView iv_process_down = holder.getView(R.id.iv_process_down);
        //基础赋值
        cb_check_process.setChecked(item.isShow());
        tv_process_name.setText(item.getItemName());

        // The whole row toggles the checkbox, and the new checked value, not the item's old one,
        // is reported.
        llItemProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_check_process.setChecked(!cb_check_process.isChecked());
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onCheckChanged(position, cb_check_process.isChecked());
                }
            }
        });
        // Arrows are forwarded even on the first and last rows; the activity rejects those edge
        // moves with an error.
        iv_process_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onUpClick(position);
                }
            }
        });
        iv_process_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemViewClickListener) {
                    onItemViewClickListener.onDownClick(position);
                }
            }
        });
    }

    /**
     * Null until setOnItemViewClickListener is called; taps then only change the checkbox on
     * screen.
     */
    private ConfigListAdapter.OnItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(ConfigListAdapter.OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Each callback gets the position the row was bound at, which the activity uses as a list
     * index.
     */
    public interface OnItemViewClickListener {
        void onCheckChanged(int position, boolean checked);

        void onUpClick(int position);

        void onDownClick(int position);
    }
}
