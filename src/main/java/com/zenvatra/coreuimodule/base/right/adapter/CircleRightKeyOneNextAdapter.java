/*
 * Binds RightHandButtonBean rows as a label with an apply button, keeping no selection state or
 * listener. The label shows the name, or the button name when the name is null or empty. Tapping
 * apply on any row opens the same move-desktop transaction screen through the work router, without
 * passing the row or its position.
 */
package com.zenvatra.coreuimodule.base.right.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CircleRightKeyOneNextAdapter extends CommonAdapter<RightHandButtonBean> {
    public CircleRightKeyOneNextAdapter(Context context, List<RightHandButtonBean> list) {
        super(context, R.layout.item_circle_next_right_key_one_for_circle, list);

    }

    @Override
    protected void convert(ViewHolder holder, RightHandButtonBean item, int position) {
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvFlowApply = holder.getView(R.id.tv_flow_apply);
        String name = item.getName();
        tvContent.setText(TextUtils.isEmpty(name) ? item.getButtonName() : name);
        tvFlowApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.getWorkARouter().goMoveDesktopTransactionActivity();
            }
        });
    }


}
