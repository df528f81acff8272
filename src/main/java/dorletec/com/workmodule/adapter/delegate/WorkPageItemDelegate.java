/*
 * Binds ItemBean rows of item type 0 as app tiles on the work page, showing a name, an icon, an
 * unread marker and an add/remove badge. The font size is derived on each bind from the stored
 * language setting and text-size level. The icon is loaded through ImageLoaderManager, and the
 * path it uses depends on whether the item has a type. Taps go to
 * MyWorkMessageAdapter.OnItemClickListener: the whole tile reports onItemClick, while the badge
 * reports add or delete according to the item's state, where 2 means it is already placed on the
 * desktop.
 */
package dorletec.com.workmodule.adapter.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MyWorkMessageAdapter;

import com.zenvatra.corelib.db.ItemBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 事务功能页面
 */

public class WorkPageItemDelegate implements ItemViewDelegate<ItemBean> {

    /**
     * Receives tile and badge taps; when it is null, taps are ignored.
     */
    MyWorkMessageAdapter.OnItemClickListener onItemClickListener;

    /**
     * Fixed at construction; when true every tile shows its add/remove badge, otherwise the badge
     * area is hidden.
     */
    private boolean isEditStatus;

    public WorkPageItemDelegate(MyWorkMessageAdapter.OnItemClickListener onItemClickListener) {
        this(onItemClickListener,false);
    }

    public WorkPageItemDelegate(MyWorkMessageAdapter.OnItemClickListener onItemClickListener, boolean isEditStatus) {
        this.onItemClickListener = onItemClickListener;
        this.isEditStatus = isEditStatus;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_work_message;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        // Item type 0 is a tile; WorkPageSubTitleDelegate takes type 1.
        return item.getItemType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final ItemBean itemBean, final int position) {

        TextView tvName = holder.getView(R.id.tv_name);
        ImageView iv = holder.getView(R.id.iv_icon);
        TextView tvUnRead = holder.getView(R.id.tv_unRead);
        ImageView iv_bg_flag = holder.getView(R.id.iv_flag);
        View rlFlag = holder.getView(R.id.rl_flag);


        // Both settings are read on every bind, so a change shows once rows are rebound. With the
        // default level 1, progress becomes 2, giving 16 for Chinese and 14 for other languages;
        // level 3 gives 20 and 18. setTextSize(float) reads the value in sp.
        LanguageFusionBean languageFusionBean = SharedPreferencesUtil.getInstance().getFromJson("key_app_language_setting", LanguageFusionBean.class);
        int progress = SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        progress = progress * 2;
        final float CHINESE_TEXT_SIZE = 14 + progress;
        final float OTHER_TEXT_SIZE = 12 + progress;

        // With no stored language setting the size is not set, so a recycled view keeps the size
        // it last had.
        if (languageFusionBean != null) {
            if (TextUtils.equals(languageFusionBean.getLanguage_code(), "Chinese")) {
                tvName.setTextSize(CHINESE_TEXT_SIZE);
            } else {
                tvName.setTextSize(OTHER_TEXT_SIZE);
            }
        }

        tvName.setText(itemBean.getName());

        int defaultIcon = R.drawable.ic_jiagou;

        // An item with a type has its icon path turned into a full URL by
        // BaseImageUtils.getImageUrl and falls back to ic_jiagou when the icon is empty. An item
        // without a type passes getIcon through unchanged and may supply its own default drawable.
        if (!TextUtils.isEmpty(itemBean.getType())) {
            if (!TextUtils.isEmpty(itemBean.getIcon())) {
                BaseImageOptions baseImageOptions =
                        BaseImageOptions.getCommonOption(iv, BaseImageUtils.getImageUrl(itemBean.getIcon()), defaultIcon);
                ImageLoaderManager.getInstance().showImage(baseImageOptions);
            } else {
                iv.setImageResource(defaultIcon);
            }
        } else {
            // Only a positive default icon id replaces ic_jiagou; 0 or a negative value keeps it.
            defaultIcon = itemBean.getDefaultIcon() > 0 ? itemBean.getDefaultIcon() : defaultIcon;
            BaseImageOptions baseImageOptions = BaseImageOptions.getCommonOption(iv, itemBean.getIcon(), defaultIcon);
            ImageLoaderManager.getInstance().showImage(baseImageOptions);
        }

        // Only visibility is set here; the count itself is not written into the view.
        if (itemBean.getUnReadCount() > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
        } else {
            tvUnRead.setVisibility(View.GONE);
        }


        if (isEditStatus) {
            rlFlag.setVisibility(View.VISIBLE);
        } else {
            rlFlag.setVisibility(View.GONE);
        }
        // State 2 means the item is already on the desktop, so the badge offers removal; any other
        // state offers adding.
        if (itemBean.getState() == 2) {//已配在桌面
            iv_bg_flag.setImageResource(R.drawable.icon_app_delete);
        } else {
            iv_bg_flag.setImageResource(R.drawable.icon_app_add);
        }

        // The listeners are replaced on each bind and capture this bind's position and item, so
        // rows must be rebound after the list changes.
        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

            }
        });

        rlFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at click time from the captured bean, so a change made to that
                // bean after binding is honoured without rebinding.
                if (itemBean.getState() != 2) {//未添加到桌面
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemAddClick(position);
                    }
                } else {//已添加到桌面
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelClick(position);
                    }
                }
            }
        });

    }
}
