/*
 * Fills dialog rows from TitleList entries with a name and a server icon. The icon value is first
 * turned into a full URL by BaseImageUtils.getImageUrl with the argument 1. ImageLoaderManager
 * then loads it, with icon_work_all_scene as the default drawable.
 */
package com.zenvatra.coreuimodule.base.utils.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import com.common.coreuimodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PlatformDialogAdapter extends CommonAdapter<TitleList> {
    public PlatformDialogAdapter(Context context, int layoutId,
                                 List<TitleList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TitleList amuseTypeBean, int position) {

        TextView tv_board_dialog = holder.getView(R.id.tv_board_dialog);

        ImageView iv_board_dialog = holder.getView(R.id.iv_board_dialog);

        tv_board_dialog.setText(amuseTypeBean.getName());

        //渲染服务器返回的图标
        String imageUrl = BaseImageUtils.getImageUrl(amuseTypeBean.getIcon(), 1);
        // Unlike LookBoardAdapter, this always goes through the loader, with no separate branch
        // for an empty icon.
        BaseImageOptions options = BaseImageOptions.getCommonOption(iv_board_dialog, imageUrl, R.drawable.icon_work_all_scene);
        ImageLoaderManager.getInstance().showImage(options);

    }
}
