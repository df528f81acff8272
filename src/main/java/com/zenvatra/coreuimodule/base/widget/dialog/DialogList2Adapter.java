/*
 * Binds MoveDesktopPlatFormBean entries to item_dialog_list_p rows through CommonAdapter, showing
 * each bean's app name as the row text.
 */
package com.zenvatra.coreuimodule.base.widget.dialog;

import android.content.Context;

import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DialogList2Adapter extends CommonAdapter<MoveDesktopPlatFormBean> {

    public DialogList2Adapter(Context context, List<MoveDesktopPlatFormBean> data) {
        super(context, R.layout.item_dialog_list_p, data);
    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPlatFormBean text, int position) {
        // CommonAdapter calls convert for each bound position with a holder for an
        // item_dialog_list_p row.
        holder.setText(R.id.tv_item_name, text.getAppName());
        holder.getView(R.id.v_sp);
    }

}
