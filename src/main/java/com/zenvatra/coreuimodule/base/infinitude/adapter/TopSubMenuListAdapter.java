/*
 * Binds a button name and an icon to each RecyclerView sub-menu row, choosing the icon by matching
 * the bean's describes code against a fixed set of codes.
 */
package com.zenvatra.coreuimodule.base.infinitude.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TopSubMenuListAdapter extends CommonAdapter<RightHandButtonBean> {
    public TopSubMenuListAdapter(Context context, List<RightHandButtonBean> dataList) {
        super(context, R.layout.core_ui_item_sub_menu_top, dataList);
    }

    @Override
    protected void convert(ViewHolder helper, RightHandButtonBean bean, int position) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(bean.getButtonName());
        ivIcon.setImageResource(getResId(bean));
    }

    /**
     * Compares describes against four fixed codes with TextUtils.equals, which accepts null; a
     * null or unmatched code falls through to the top_label_seize drawable, so every bean gets an
     * icon and none is left blank.
     */
    private int getResId(RightHandButtonBean bean) {
        if (TextUtils.equals("yjyxj_sy", bean.getDescribes())) {
            return R.drawable.top_label_homepage;
        } else if (TextUtils.equals("yjyxj_fh", bean.getDescribes())) {
            return R.drawable.top_label_return;
        } else if (TextUtils.equals("yjyxj_wc", bean.getDescribes())) {
            return R.drawable.top_label_complete;
        } else if (TextUtils.equals("yjyxj_ss", bean.getDescribes())) {
            return R.drawable.top_label_search;
        } else {
            return R.drawable.top_label_seize;
        }
    }
}
