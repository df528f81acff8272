/*
 * RecyclerView adapter that binds OrganizationInfo items to core_ui_item_organization, showing
 * each item's true name and loading its photo through ImageLoaderManager.
 */
package com.zenvatra.coreuimodule.base.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class OrganizationInfoAdapter extends CommonAdapter<OrganizationInfo> {
    public OrganizationInfoAdapter(Context context, List<OrganizationInfo> datas) {
        super(context, R.layout.core_ui_item_organization, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, OrganizationInfo organizationInfo, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_group);
        ImageView arrow = holder.getView(R.id.icon_arrow_right);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        name.setText(organizationInfo.getTrueName());
        // The photo URL comes from BaseImageUtils.getImageUrl with the second argument 1. The
        // fallback drawable is wyr_blue when CoreLib.isWuYing() is true and znr_default otherwise.
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv, BaseImageUtils.getImageUrl(organizationInfo.getPhoto(), 1), CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
    }
}
