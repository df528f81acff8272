/*
 * Shows ItemBean entries as item_my_work_message rows with a name, an icon loaded from the bean's
 * icon value, and an unread marker shown only when the bean's unread count is positive. Taps
 * anywhere on the row root go to OnItemClickListener with the bind-time position.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.ItemBean;

import java.util.List;

public class MyWorkMessageAdapter extends CommonAdapter<ItemBean> {

    private OnItemClickListener onItemClickListener;

    public MyWorkMessageAdapter(Context context, List<ItemBean> datas) {
        super(context, R.layout.item_my_work_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean itemBean, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvUnreadCount = holder.getView(R.id.tv_unRead);


        tvName.setText(itemBean.getName());

        // A default icon of zero or less falls back to the launcher icon. For example, 0 gives
        // R.mipmap.ic_launcher, while any positive resource id is used as given.
        int defaultIcon = itemBean.getDefaultIcon() > 0 ? itemBean.getDefaultIcon()
                : R.mipmap.ic_launcher;
        // The icon value is passed to the loader as it is; no URL is built from it with
        // ImageUtils.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(
                ivIcon, itemBean.getIcon(), defaultIcon));

        // Only the visibility changes; the marker's text is not set from the count here.
        if (itemBean.getUnReadCount() > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }

        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is fixed at bind time, so it reflects the row as last bound.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
