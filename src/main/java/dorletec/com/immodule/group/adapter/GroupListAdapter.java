/*
 * Binds group rows for a RecyclerView through the CommonAdapter base: each bean fills one
 * item_im_group_list row with its name and avatar. convert runs on every bind and installs a fresh
 * click listener on the row, and that listener reads the field at click time, so
 * setOnItemClickListener may be called before or after the list is shown.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Lists groups by name and avatar, headings (title beans) by name alone; a click reports the row position.
 */
public class GroupListAdapter extends CommonAdapter<GroupInfo.GroupInfoBean> {
    /**
     * Null until setOnItemClickListener is called; clicks are then ignored.
     */
    private OnItemClickListener listener;

    public GroupListAdapter(Context context, List<GroupInfo.GroupInfoBean> datas) {
        super(context, R.layout.item_im_group_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GroupInfo.GroupInfoBean bean, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        tvName.setText(bean.getName());
        // Title rows hide the avatar view, but the image branch below still runs for them.
        ivAvatar.setVisibility(bean.isTitle() ? View.GONE : View.VISIBLE);
        // An empty or null avatar falls back to the default circle drawable, so a recycled row
        // does not keep the previous group's picture.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivAvatar, BaseImageUtils.getImageUrl(bean.getAvatar(), 1)));
        } else {
            ivAvatar.setImageResource(R.drawable.circle_default);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured at this bind, not the row's current place if
                    // the list has shifted since.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
