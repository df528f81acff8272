package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.UiUtil;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Shows plain strings in item_top_right_dialog rows, setting each row's root background to the
 * theme colour on every bind.
 */
public class SimpleStringAdapter extends CommonAdapter<String> {
    public SimpleStringAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_top_right_dialog, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        View ll_rootView = holder.getView(R.id.ll_rootView);
        // The colour comes from CoreLib's global context, so it follows the app theme and not the
        // adapter's own context.
        ll_rootView.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));
        ((TextView) holder.getView(R.id.tv_content)).setText(s);
    }
}
