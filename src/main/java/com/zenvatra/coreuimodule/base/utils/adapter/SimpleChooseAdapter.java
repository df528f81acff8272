/*
 * Lists PushDetails entries as a name beside a check box that mirrors each entry's checked flag.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.utils.bean.PushDetails;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SimpleChooseAdapter extends CommonAdapter<PushDetails> {
    public SimpleChooseAdapter(Context context, List<PushDetails> datas) {
        super(context, R.layout.item_top_right_dialog_choose, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PushDetails pushDetails, int position) {

        TextView tv_content = holder.getView(R.id.tv_content);

        CheckBox cb_check_box = holder.getView(R.id.cb_check_box);
        // Both branches set the box explicitly, so a recycled row never keeps the previous item's
        // tick.
        if (pushDetails.isChecked()) {
            cb_check_box.setChecked(true);
        } else {
            cb_check_box.setChecked(false);
        }
        // A null or empty name is shown as an empty string instead of passing null to the
        // TextView.
        tv_content.setText(TextUtils.isEmpty(pushDetails.getPfName()) ? "" : pushDetails.getPfName());

    }
}
