/*
 * Binds search-result group members to RecyclerView rows. Each row shows the member's name in
 * tv_remark and an avatar in sdf_avatar, loaded through ImageLoaderManager from the URL built by
 * ImageUtils.getImageUrl.
 */
package intelligent.dorletec.com.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.bean.SearchData;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

/**
 * Description:GroupMemberAdapter
 */

public class GroupMemberAdapter extends CommonAdapter<SearchData.DataBean.MemberListBean> {
    public GroupMemberAdapter(Context context, int layoutId, List<SearchData.DataBean.MemberListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchData.DataBean.MemberListBean contactBean, int position) {
        ImageView iconUrl = holder.getView(R.id.sdf_avatar);
        // Unlike FriendListAdapter, which reads getMemoName, this label uses the bean's getName.
        holder.setText(R.id.tv_remark, contactBean.getName());
        // With an empty avatar no image is loaded and the view is cleared.
        String url = contactBean.getAvatar();
        if (!TextUtils.isEmpty(url)) {
            // The raw avatar value is replaced by the ImageUtils.getImageUrl result before
            // loading.
            url = ImageUtils.getImageUrl(url);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iconUrl, url));
        } else {
            iconUrl.setImageDrawable(null);
        }
    }
}
