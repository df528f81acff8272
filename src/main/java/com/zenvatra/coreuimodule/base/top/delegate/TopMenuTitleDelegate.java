/*
 * Renders the header row (type -1) of a top-menu group, showing the group name and a check box
 * whose clicks are reported through the listener on the shared TopMenuAdapter.
 */
package com.zenvatra.coreuimodule.base.top.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TopMenuTitleDelegate implements ItemViewDelegate<MyTopMenuBean> {

    private TopMenuAdapter topMenuAdapter;

    public TopMenuTitleDelegate( TopMenuAdapter topMenuAdapter) {
        this.topMenuAdapter = topMenuAdapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.core_item_ui_top_menu_title;
    }

    @Override
    public boolean isForViewType(MyTopMenuBean item, int position) {
    //-1是头部标题
        return item.getType() == -1;
    }

    @Override
    public void convert(ViewHolder holder, final MyTopMenuBean myTopMenuBean, int position) {

        // This header shows only its name; the box is hidden and its listener cleared, so a
        // recycled holder keeps no listener from another group.
        if ("右键选择".equals(myTopMenuBean.getName())) {
            holder.setText(R.id.tv_content, myTopMenuBean.getName());
            holder.getView(R.id.rl_checkBox).setVisibility(View.GONE);
            holder.getView(R.id.rl_checkBox).setOnClickListener(null);
            return;
        }

        holder.setText(R.id.tv_content, myTopMenuBean.getName());
        final RelativeLayout rlCheckBox = holder.itemView.findViewById(R.id.rl_checkBox);
        final CheckBox cbCheck = holder.itemView.findViewById(R.id.cb_check);

        // Checked means show_type 1, except in the friendTopGroup group type, where isSelect
        // decides.
        cbCheck.setChecked(myTopMenuBean.getShow_type() == 1);
        if (TextUtils.equals(myTopMenuBean.getGroupType(), CoreLib.friendTopGroup)){
            cbCheck.setChecked(myTopMenuBean.getIsSelect());
        }


        rlCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only friend-group headers or headers flagged Click toggle isSelect locally, but
                // every click is reported.
                if (TextUtils.equals(myTopMenuBean.getGroupType(), CoreLib.friendTopGroup) || TextUtils.equals(myTopMenuBean.getFlag(), "Click")) {
                    myTopMenuBean.setIsSelect(!myTopMenuBean.getIsSelect());
                    cbCheck.setChecked(!cbCheck.isChecked());
                }
               topMenuAdapter.getOnItemViewListener().onItemCheckedChange(myTopMenuBean);

            }
        });

        // The header of the CoreLib.mineTopTitle group never shows the box.
        if (TextUtils.equals(CoreLib.mineTopTitle,myTopMenuBean.getName())  ){
            rlCheckBox.setVisibility(View.GONE);
        } else {
            rlCheckBox.setVisibility(View.VISIBLE);
        }

    }



}
