/*
 * Binds card-list entries to rows of the fixed item_card_list layout: each row shows the entry's
 * title name and loads its photo through the shared image loader, with a square default chat photo
 * as the placeholder.
 */
package intelligent.dorletec.com.intelligent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class CardListAdapter extends CommonAdapter<CardListItemBean.DataBean.ListBean> {
    /**
     * The layout is fixed here, so callers pass only the context and the list that the base
     * adapter reads from.
     */
    public CardListAdapter(Context mContext, List<CardListItemBean.DataBean.ListBean> datas){
        super(mContext, R.layout.item_card_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CardListItemBean.DataBean.ListBean item, int position) {
        ImageView iv_photo = holder.getView(R.id.sdf_photo);
        TextView tv_username = holder.getView(R.id.tv_username);
        tv_username.setText(item.getTitleInfoName());
        String titleInfoPhoto = item.getTitleInfoPhoto();

        // The stored photo value goes through ImageUtils.getImageUrl before loading; the drawable
        // is shown while loading or if it fails.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, ImageUtils.getImageUrl(titleInfoPhoto), R.drawable.icon_chat_default_photo_square));
    }
}
