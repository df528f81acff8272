/*
 * Binds each GroupInviteJoinBean member to a row using the item_memberinfo layout, showing the
 * member's name and avatar. When the member has a photo value, it is turned into an image URL and
 * loaded through the shared ImageLoaderManager with portrait options. Otherwise the avatar is
 * cleared.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.GroupInviteJoinBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InventFriendAdapter extends CommonAdapter<GroupInviteJoinBean.MembersBean> {


    /**
     * Private, so outside callers cannot pick a different row layout; they use the two-argument
     * constructor, which fixes item_memberinfo.
     */
    private InventFriendAdapter(Context context, int layoutId, List<GroupInviteJoinBean.MembersBean> data) {
        super(context, layoutId, data);
    }

    public InventFriendAdapter(Context context, List<GroupInviteJoinBean.MembersBean> data) {
        this(context, R.layout.item_memberinfo, data);
    }

    @Override
    protected void convert(ViewHolder holder, GroupInviteJoinBean.MembersBean groupINviteJoinBean, int position) {
        ImageView imageView = holder.getView(R.id.iv_avatar);
        String name = groupINviteJoinBean.getName();
        holder.setText(R.id.tv_name, name);
        String photo = groupINviteJoinBean.getPhoto();
        if (!TextUtils.isEmpty(photo)) {
            // The stored photo value is first converted by BaseImageUtils into a URL the loader
            // can fetch, and only then wrapped in portrait options.
            String imageUrl = BaseImageUtils.getImageUrl(photo, 1);
            ImageLoaderManager.getInstance().showImage(
                    BaseImageOptions.getPortraitOptions(imageView, imageUrl));

        } else {
            // Rows are recycled, so without clearing, a member with no photo would keep the avatar
            // of whichever member used the view before.
            imageView.setImageDrawable(null);
        }
    }


}
