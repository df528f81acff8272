/*
 * Shows drawable resource ids as images in item_top_left_dialog rows. Each row is painted with the
 * app theme colour behind a white image background.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.UiUtil;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class SearchIntegerAdapter extends CommonAdapter<Integer> {
    public SearchIntegerAdapter(Context context, List<Integer> datas) {
        super(context, R.layout.item_top_left_dialog, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Integer resID, int position) {
        View ll_rootView = holder.getView(R.id.ll_rootView);
        // The colour is read from CoreLib's global context rather than mContext, and it is looked
        // up again on every bind.
        ll_rootView.setBackgroundColor(UiUtil.getThemeColor(CoreLib.getContext()));

        ImageView iv_content = holder.getView(R.id.iv_content);
        iv_content.setBackgroundColor(Color.WHITE);
        // The Integer is unboxed here, so each list entry must be a valid drawable id.
        iv_content.setImageResource(resID);
    }
}
