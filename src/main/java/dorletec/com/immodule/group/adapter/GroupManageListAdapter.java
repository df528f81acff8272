/*
 * Binds group member entries into rows with an avatar and a name for group management, using
 * CommonAdapter, which calls convert once for each visible row. Each row shows the member's name
 * and loads the portrait through the shared image loader, which falls back to an add, delete or
 * default drawable.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 群成员管理
 */

public class GroupManageListAdapter extends CommonAdapter<BaseMemberListBean> {
    private String groupId;

    public GroupManageListAdapter(Context context, List<BaseMemberListBean> datas, String groupId) {
        super(context, R.layout.item_memberinfo, datas);
        this.groupId = groupId;
    }

    @Override
    protected void convert(final ViewHolder holder, final BaseMemberListBean friendInfo, final int position) {

        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);

        // A null entry returns before any view is set, so the recycled row keeps whatever it
        // showed last.
        if (friendInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(friendInfo.getName())) {
            tv_name.setText(friendInfo.getName());
            tv_name.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the name's space, so rows with and without a name
            // keep the same height.
            tv_name.setVisibility(View.INVISIBLE);
        }
        // Add is checked before delete, so an entry flagged as both shows the add icon. Only plain
        // members get the default avatar chosen by CoreLib.isWuYing().
        int defImg = friendInfo.isAdd() ? R.drawable.img_group_add : friendInfo.isDel() ? R.drawable.img_group_del : CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default;
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_avatar, BaseImageUtils.getImageUrl(friendInfo.getPortrait(), 1), defImg));
    }
}
