/*
 * Binds ItemBean entries into item_grid cells with an icon, a name and a delete flag, and lets
 * them be reordered by drag through OnItemChangeListener. convert fully resets each recycled cell.
 * It then loads a remote icon when the item has one, or else uses the launcher icon. onItemMoved
 * shifts the list before it notifies the view, so the data order follows the drag.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.ItemBean;
import intelligent.dorletec.com.work.view.OnItemChangeListener;

import java.util.Collections;
import java.util.List;

public class TopAdapter extends CommonAdapter<ItemBean> implements OnItemChangeListener {
    public TopAdapter(Context mContext, List<ItemBean> mData) {
        super(mContext, R.layout.item_grid, mData);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean item, int position) {
        RelativeLayout rlRoot = holder.getView(R.id.rl_root);
        ImageView icon = holder.getView(R.id.iv_icon);
        TextView name = holder.getView(R.id.tv_name);
        ImageView delete = holder.getView(R.id.iv_flag);
        // Background and visibility are set on every bind so that no state left by a recycled cell
        // carries over.
        rlRoot.setBackgroundColor(Color.parseColor("#F9F9F9"));
        icon.setVisibility(View.VISIBLE);
        name.setVisibility(View.VISIBLE);
        delete.setVisibility(View.VISIBLE);

        String url = item.getIcon();
        // A null or empty icon path shows the launcher icon directly. Any other path goes through
        // ImageUtils.getImageUrl, and the launcher icon is also passed to the load options.
        if (!TextUtils.isEmpty(url)) {
            url = ImageUtils.getImageUrl(url);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(icon, url, R.mipmap.ic_launcher));
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        delete.setImageResource(R.drawable.icon_app_delete);
        name.setText(item.getName());
    }

    @Override
    public boolean onItemDrag(int position) {
        return true;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moving 4 to 1 swaps (4,3), (3,2) and (2,1): the dragged item lands at 1, and the items
        // that were at 1 to 3 move to 2 to 4.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Drag and drop are accepted for every position.
     */
    @Override
    public boolean onItemDrop(int position) {
        return true;
    }
}
