/*
 * Binds board panel items to dialog rows that show the panel name and an icon. When an icon URL is
 * present, it is loaded through ImageLoaderManager with icon_work_all_scene as the default
 * drawable. Otherwise the row shows that drawable directly.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.bean.LookBoardBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class LookBoardAdapter extends CommonAdapter<LookBoardBean.AppFlowPanelBean> {
    public LookBoardAdapter(Context context, int layoutId,
                            List<LookBoardBean.AppFlowPanelBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LookBoardBean.AppFlowPanelBean appFlowPanelBean, int position) {
        // A null item leaves the row's views untouched, so whatever was bound there before stays
        // visible.
        if (appFlowPanelBean!=null){
            holder.setText(R.id.tv_board_dialog,appFlowPanelBean.getPanelName());

            ImageView iv_board_dialog = holder.getView(R.id.iv_board_dialog);

            String iconUrl = appFlowPanelBean.getIconUrl();
            // TextUtils.isEmpty treats both null and "" as missing, so either one takes the
            // fallback branch.
            if (!TextUtils.isEmpty(iconUrl)) {
                String imageUrl =iconUrl;
                BaseImageOptions options = BaseImageOptions.getCommonOption(iv_board_dialog, imageUrl, R.drawable.icon_work_all_scene);
                ImageLoaderManager.getInstance().showImage(options);
            } else {
                // The drawable is cleared first so a recycled row does not keep an image loaded
                // for an earlier item on top of the background.
                iv_board_dialog.setImageDrawable(null);
                iv_board_dialog.setBackgroundResource(R.drawable.icon_work_all_scene);
            }
        }
    }
}
