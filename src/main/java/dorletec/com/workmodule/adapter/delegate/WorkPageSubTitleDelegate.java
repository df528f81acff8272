/*
 * Binds ItemBean rows of item type 1 as section subtitles, with a left label from the name and an
 * optional right-hand action whose text is the item's icon field. The right action picks a leading
 * drawable by matching that text against three localised strings or against the isKanBan code. Its
 * clicks report onItemTitleRightClick to the shared MyWorkMessageAdapter listener.
 */
package dorletec.com.workmodule.adapter.delegate;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MyWorkMessageAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.db.ItemBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 小标题
 */

public class WorkPageSubTitleDelegate implements ItemViewDelegate<ItemBean> {
    /**
     * May be null, in which case right-action taps are ignored.
     */
    private MyWorkMessageAdapter.OnItemClickListener onItemClickListener;

    public WorkPageSubTitleDelegate(MyWorkMessageAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_work_sub_title;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        // Type 1 rows are subtitles; type 0 tiles go to WorkPageItemDelegate.
        return item.getItemType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, ItemBean itemBean, final int position) {
        TextView tvWorkLeft = holder.getView(R.id.tv_work_left);
        TextView tvRight = holder.getView(R.id.tv_right);
        // isKanBan is a string code: "3" selects the configuration icon, "1" the bulletin-board
        // icon and "2" the data-source icon.
        String isKanBan = itemBean.getIsKanBan();
        tvWorkLeft.setText(itemBean.getName());
        // For subtitle rows the icon field holds the right-hand label text; when it is empty there
        // is no right action at all.
        if (!TextUtils.isEmpty(itemBean.getIcon())) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(itemBean.getIcon());
            // Either the label text or the code can pick the drawable, and the checks run in
            // order, so text equal to the configuration string wins even when the code is "1" or
            // "2".
            if (TextUtils.equals(itemBean.getIcon(), CoreLib.getContext().getString(R.string.configuration)) || TextUtils.equals(isKanBan, "3")) {
                Drawable unRead = ContextCompat.getDrawable(CoreLib.getContext(), R.drawable.configure_icon);
                // setCompoundDrawables needs explicit bounds; using the drawable's minimum size
                // draws it at its own dimensions.
                unRead.setBounds(0, 0, unRead.getMinimumWidth(), unRead.getMinimumHeight());
                tvRight.setCompoundDrawables(unRead, null, null, null);
                tvRight.setCompoundDrawablePadding(5);
            } else if (TextUtils.equals(itemBean.getIcon(), CoreLib.getContext().getString(R.string.ui_kanban)) || TextUtils.equals(isKanBan, "1")) {
                Drawable unRead = ContextCompat.getDrawable(CoreLib.getContext(), R.drawable.bulletin_board_icon);
                unRead.setBounds(0, 0, unRead.getMinimumWidth(), unRead.getMinimumHeight());
                tvRight.setCompoundDrawables(unRead, null, null, null);
                tvRight.setCompoundDrawablePadding(5);
            } else if (TextUtils.equals(itemBean.getIcon(), CoreLib.getContext().getString(R.string.core_ui_data_source))||TextUtils.equals(isKanBan, "2")) {
                Drawable unRead = ContextCompat.getDrawable(CoreLib.getContext(), R.drawable.data_source_icon);
                unRead.setBounds(0, 0, unRead.getMinimumWidth(), unRead.getMinimumHeight());
                tvRight.setCompoundDrawables(unRead, null, null, null);
                tvRight.setCompoundDrawablePadding(5);
            } else {
                // Clears any drawable left on a recycled row that matched a different branch.
                tvRight.setCompoundDrawables(null, null, null, null);
            }
            // The listener captures this bind's position, so the row must be rebound if its
            // position changes.
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemTitleRightClick(position);
                    }
                }
            });
        } else {
            // A GONE view takes no taps, so any listener left from a recycled row has no effect.
            tvRight.setVisibility(View.GONE);
        }
    }
}
