/*
 * Binds a mixed list of ItemBean rows to two layouts: title rows show only their name, and every
 * other row is an app cell with an icon, a name and a corner flag. The flag always uses the add
 * drawable. It shows only while editState is true and the item has no match in selectItemList, by
 * identity or by equal name. setEditState and setSelectItemList each rebind every row, so the
 * flags follow the latest state. Tapping a shown flag hands the row's bound position to the add
 * listener, if one is set.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.ItemBean;
import intelligent.dorletec.com.work.listener.OnItemTopRightClickListener;

import java.util.List;

/**
 * The full app list: title rows and app cells. In edit state an app not yet among the selected
 * (pinned) ones shows an add mark, whose tap goes to the OnItemTopRightClickListener.
 */
public class NormalAppAdapter extends MultiItemTypeAdapter<ItemBean> {

    /**
     * Items that count as already added. It may be null, and then no item matches, so in edit
     * state every app cell shows the flag.
     */
    private List<ItemBean> selectItemList;
    /**
     * False until setEditState is called, so a new adapter shows no flags.
     */
    private boolean editState;
    /**
     * May stay null; a flag tap then does nothing.
     */
    private OnItemTopRightClickListener onItemAddClickListener;

    public NormalAppAdapter(Context context, List<ItemBean> datas, List<ItemBean> selectItemList) {
        super(context, datas);
        this.selectItemList = selectItemList;
        // The two delegates split rows on isTitle alone, so each item matches exactly one of them.
        addItemViewDelegate(new ItemViewDelegate<ItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_work_title;
            }

            @Override
            public boolean isForViewType(ItemBean item, int position) {
                return item.isTitle();
            }

            @Override
            public void convert(ViewHolder holder, ItemBean item, int position) {
                TextView title = holder.getView(R.id.tv_work_name);
                title.setText(item.getName());
            }
        });
        // App cells are bound in bindApp so the flag logic can read the adapter's fields.
        addItemViewDelegate(new ItemViewDelegate<ItemBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_grid;
            }

            @Override
            public boolean isForViewType(ItemBean item, int position) {
                return !item.isTitle();
            }

            @Override
            public void convert(ViewHolder holder, ItemBean item, final int position) {
                bindApp(holder, item, position);
            }
        });
    }

    /**
     * position is the one given at bind time, and the flag's click listener keeps it until the row
     * is bound again.
     */
    private void bindApp(ViewHolder holder, ItemBean item, final int position) {
        ImageView icon = holder.getView(R.id.iv_icon);
        ImageView flag = holder.getView(R.id.iv_flag);
        TextView name = holder.getView(R.id.tv_name);
        // An empty or null name writes "" so a recycled cell does not keep the previous app's
        // name.
        name.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // Icon order is remote icon, then the item's own resource, then the launcher icon. For
        // example, icon "" with defaultIcon 0 falls through both tests and shows ic_launcher.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(icon, ImageUtils.getImageUrl(item.getIcon()), R.mipmap.ic_launcher));
        } else if (item.getDefaultIcon() != 0) {
            icon.setImageResource(item.getDefaultIcon());
        } else {
            icon.setImageResource(R.mipmap.ic_launcher);
        }
        flag.setImageResource(R.drawable.icon_app_add);
        // With editState true and no match the flag is VISIBLE; a match or editState false gives
        // GONE, so it also takes up no space.
        flag.setVisibility(editState && !isSelected(item) ? View.VISIBLE : View.GONE);
        flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemAddClickListener != null) {
                    onItemAddClickListener.onItemTopRightClick(position);
                }
            }
        });
    }

    private boolean isSelected(ItemBean item) {
        if (selectItemList != null) {
            for (ItemBean selected : selectItemList) {
                // Matching by name lets a separate copy, such as one made by
                // ItemBean.copyListBean, still count. TextUtils.equals treats two null names as
                // equal, so two unnamed items also match.
                if (selected == item || TextUtils.equals(selected.getName(), item.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebinds every row, since each flag depends on the new state.
     */
    public void setEditState(boolean editState) {
        this.editState = editState;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, since each flag depends on membership in this list.
     */
    public void setSelectItemList(List<ItemBean> selectItemList) {
        this.selectItemList = selectItemList;
        notifyDataSetChanged();
    }

    public void setOnItemAddClickListener(OnItemTopRightClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }
}
