/*
 * Binds search-result friends to RecyclerView rows. Each row shows the friend's memo name in
 * tv_remark and an avatar in sdf_avatar, which is loaded through the shared ImageLoaderManager
 * after ImageUtils.getImageUrl turns the stored path into a URL.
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
 * Description:FriendListAdapter
 */

public class FriendListAdapter extends CommonAdapter<SearchData.DataBean.FriendListBean> {

    public FriendListAdapter(Context context, int layoutId, List<SearchData.DataBean.FriendListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchData.DataBean.FriendListBean contactBean, int position) {
        ImageView iconUrl = holder.getView(R.id.sdf_avatar);
        // The row label uses the memo name, not another name field of the bean.
        holder.setText(R.id.tv_remark, contactBean.getMemoName());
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
