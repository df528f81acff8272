/*
 * Binds member beans to RecyclerView items that show only each member's avatar. An avatar is
 * loaded from the portrait URL when there is one; otherwise a bundled default is chosen by
 * CoreLib.isWuYing().
 */
package com.zenvatra.coreuimodule.base.memberlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectedChooseMemberAdapter extends CommonAdapter<BaseMemberListBean> {
    public SelectedChooseMemberAdapter(Context context, List<BaseMemberListBean> data) {
        super(context, R.layout.item_selected_member_image, data);
    }

    @Override
    protected void convert(ViewHolder holder, BaseMemberListBean bean, int position) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        String logo = bean.getPortrait();
        // The default image is always set when there is no portrait, so a recycled holder never
        // shows a previous member's avatar.
        if (!TextUtils.isEmpty(logo)) {
            String thumUrl = BaseImageUtils.getImageUrl(logo, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(imageView, thumUrl));
        } else {
            if (CoreLib.isWuYing()) {
                imageView.setImageResource(R.drawable.wyr_blue);
            } else {
                imageView.setImageResource(R.drawable.znr_default);
            }
        }
    }
}
