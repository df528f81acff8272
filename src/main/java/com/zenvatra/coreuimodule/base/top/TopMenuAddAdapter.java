/*
 * Binds each MyTopMenuBean to a row with a group label, a name and a flag icon; the icon is
 * visible only when getIsShow is true. A group label is shown only on the first row of each run of
 * equal group types, so the list is expected to be ordered by group.
 */
package com.zenvatra.coreuimodule.base.top;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 用于页面右上角按钮编辑的Adapter
 */
public class TopMenuAddAdapter extends CommonAdapter<MyTopMenuBean> {

    public TopMenuAddAdapter(Context context, List<MyTopMenuBean> datas) {
        super(context, R.layout.core_ui_item_top_menu_add, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyTopMenuBean menuBean, int position) {
        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivFlag = holder.getView(R.id.iv_flag);

        tvGroupName.setText(menuBean.getGroupType());
        tvName.setText(menuBean.getName());
        ivFlag.setVisibility(menuBean.getIsShow() ? View.VISIBLE : View.GONE);

        //如果是第一个或者当前和上一个不一样,显示标签布局
        if (position == 0) {
            tvGroupName.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.equals(mDatas.get(position - 1).getGroupType(),
                    menuBean.getGroupType())) {
                tvGroupName.setVisibility(View.VISIBLE);
            } else {
                tvGroupName.setVisibility(View.GONE);
            }
        }
    }
}
