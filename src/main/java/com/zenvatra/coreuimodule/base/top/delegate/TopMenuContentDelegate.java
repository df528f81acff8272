/*
 * Renders a top-menu item as a single grid cell for a multi-type adapter and, as a drag listener,
 * reorders the outer TopMenuAdapter's data list. Cell binding follows the same icon and checkbox
 * rules as TopMenuContentAdapter.convert. A drag is accepted at every position and a drop is
 * always declined. onItemMoved only shifts entries in mAdapter.getDatas() and does not notify the
 * adapter itself.
 */
package com.zenvatra.coreuimodule.base.top.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.widget.dragrecyclerview.OnItemChangeListener;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;

public class TopMenuContentDelegate implements ItemViewDelegate<MyTopMenuBean>, OnItemChangeListener {

    private TopMenuAdapter mAdapter;

    public TopMenuContentDelegate(TopMenuAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_top_menu_header;
    }

    @Override
    public boolean isForViewType(MyTopMenuBean item, int position) {
        // Claims every item whose type is not -1; items typed -1 need another delegate.
        return item.getType() != -1;
    }

    @Override
    public void convert(ViewHolder holder, MyTopMenuBean bean, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name, bean.getName());
        LinearLayout llCheckBox = (LinearLayout) holder.getView(R.id.ll_check_box);

        RelativeLayout rlCheckBox = (RelativeLayout) holder.getView(R.id.rl_checkBox);
        CheckBox cbCheck = (CheckBox) holder.getView(R.id.cb_check);

        // Hides the checkbox area for the cell named like the localized add string; every other
        // cell shows its isSelect state.
        if (!TextUtils.equals(CoreLib.getContext().getString(R.string.add), bean.getName())) {
            rlCheckBox.setVisibility(View.VISIBLE);
            cbCheck.setChecked(bean.getIsSelect());
        } else {
            rlCheckBox.setVisibility(View.GONE);
        }
        // Icon order: a positive resource id, then BASE_FILE_URL plus the image URL with a default
        // placeholder, then the default drawable.
        if (bean.getDrawableResId() > 0) {
            ivImage.setImageResource(bean.getDrawableResId());
        } else if (!TextUtils.isEmpty(bean.getImageUrl())) {
            String imgUrl = CoreLib.BASE_FILE_URL + bean.getImageUrl();
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(ivImage, imgUrl, R.drawable.core_ui_top_menu_default));
        } else {
            ivImage.setImageResource(R.drawable.core_ui_top_menu_default);
        }

        // Placed last so the add cell always gets the add icon, overriding the choice made above.
        if (TextUtils.equals(bean.getName(), CoreLib.getContext().getString(R.string.add))) {
            ivImage.setImageResource(R.drawable.core_ui_icon_top_add);
        }

        // A new listener is set on each bind, replacing the one left by the recycled holder's
        // previous item.
        llCheckBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.getOnItemViewListener();
            }
        });
    }

    /**
     * A drag may start at any position, including 0, unlike the pinned first cell in
     * TopMenuContentAdapter.
     */
    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    @Override
    public boolean onItemDrop(int position) {
        return false;
    }

    /**
     * Shifts the item by adjacent swaps. Example: moving from 1 to 4 swaps (1,2), (2,3) and (3,4),
     * leaving the item at 4 and moving the old items 2 to 4 up by one.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mAdapter.getDatas(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mAdapter.getDatas(), i, i - 1);
            }
        }
    }
}
