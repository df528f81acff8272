/*
 * Renders a tree of MainNewPlatformBean rows in a RecyclerView through the zhy CommonAdapter. Each
 * row indents its name by the bean's level and shows a down or right arrow depending on whether
 * the bean is expanded. A bean with no children is drawn as a leaf: it shows a checkbox holding
 * the bean's checked flag and hides the arrow. A bean with children shows the arrow and hides the
 * checkbox.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * @Description:工作门户选择
 */
public class LoginNewMainPlatformAdapter extends CommonAdapter<MainNewPlatformBean> {
    private int selectPosition = -1;

    public LoginNewMainPlatformAdapter(Context context, List<MainNewPlatformBean> datas) {
        super(context, R.layout.item_login_work_platform_new, datas);
    }

    /**
     * Stores the position, then rebinds every row with notifyDataSetChanged.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MainNewPlatformBean bean, int position) {
        final TextView tv_name = holder.getView(R.id.tv_name);
        final CheckBox checkBox = holder.getView(R.id.checkBox);
        RelativeLayout rel = holder.getView(R.id.rel);

        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        tv_name.setText(bean.getName());
        // The left padding grows 5dp per level. For example, level 2 gives 2 × dp2px(5) pixels,
        // about 10dp. Top, right and bottom padding are reset to 0.
        tv_name.setPadding(bean.getLevel() * SizeUtils.dp2px(CoreLib.getContext(), 5), 0, 0, 0);
        // Rows are recycled, so the container is made visible again before the leaf branch below
        // may hide it.
        rel.setVisibility(View.VISIBLE);

        if (bean.isExpanded()) {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        } else {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        }
        // A null or empty child list marks a leaf. A leaf row is shown only while the bean itself
        // is expanded; otherwise the whole row is GONE.
        if (bean.getList() == null || bean.getList().size() ==0) {
            //设置最后一个
            if (bean.isExpanded()) {
                rel.setVisibility(View.VISIBLE);
            } else {
                rel.setVisibility(View.GONE);
            }
            //设置Checkbox状态
            checkBox.setChecked(bean.isCheced());
            checkBox.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.GONE);
        } else {
            //设置非最后一个
            checkBox.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it strips one trailing "/" before handing the
     * URL to StringUtils.getHostNameByOrgArc, and logs the result in both branches.
     */
    private String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String domain;
        if(url.endsWith("/")) {
            //去掉最后面的"/"
            url = url.substring(0, url.length() - 1);
            //获取主机名
            domain = StringUtils.getHostNameByOrgArc(url);
            LogUtils.i("lmz", "获取到的链接是:" + domain);
        }else{
            domain = StringUtils.getHostNameByOrgArc(url);
            LogUtils.i("lmz", "获取到的不是以/结尾的链接是:" + domain);
        }

        return domain;
    }
}
