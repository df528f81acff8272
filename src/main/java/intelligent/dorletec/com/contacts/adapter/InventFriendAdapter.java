/*
 * Fills RecyclerView rows for the members in a group invitation. Each row shows a member's name in
 * tv_name and a photo in iv_avatar, which is loaded through ImageLoaderManager after
 * ImageUtils.getImageUrl builds its URL.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.immodule.bean.GroupInviteJoinBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

/**
 * 邀请好友适配
 */
public class InventFriendAdapter extends CommonAdapter<GroupInviteJoinBean.MembersBean> {

    /**
     * The shorter constructor fixes the row layout to R.layout.item_memberinfo and delegates to
     * the full one.
     */
    public InventFriendAdapter(final Context context, final List<GroupInviteJoinBean.MembersBean> datas) {
        this( context, R.layout.item_memberinfo ,datas);
    }

    public InventFriendAdapter(Context context, int layoutId, List<GroupInviteJoinBean.MembersBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, GroupInviteJoinBean.MembersBean item, int position) {
        ImageView iv_avatar = viewHolder.getView(R.id.iv_avatar);
        // The name is always set, so a recycled row never keeps an earlier member's name.
        viewHolder.setText(R.id.tv_name,item.getName());

        // With an empty photo no image is loaded, and the avatar view is cleared.
        String photo = item.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            String iconUrl = ImageUtils.getImageUrl(photo);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_avatar, iconUrl));//加载头像
        } else {
            iv_avatar.setImageDrawable(null);
        }
    }
}
