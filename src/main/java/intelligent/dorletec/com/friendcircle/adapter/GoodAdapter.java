/*
 * Shows the avatars of users who praised a post, one portrait image per PraisesBean, loaded
 * through MyImageOptions.getPortraitOptions.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class GoodAdapter extends CommonAdapter<SingleFriendCircleBean.DataBean.PraisesBean> {
    public GoodAdapter(Context context, int layoutId, List<SingleFriendCircleBean.DataBean.PraisesBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SingleFriendCircleBean.DataBean.PraisesBean praisesBean, int position2) {
        ImageView iv_head = holder.getView(R.id.iv_head);
        String avatar = praisesBean.getAvatar();
        String goodHeadUrl = "";
        // The avatar id becomes a URL only when it is non-empty, so getImageUrl never receives a
        // null or empty id here. The loader is still called for every row, so a recycled view is
        // always reloaded.
        if(!TextUtils.isEmpty(avatar)){
             goodHeadUrl = ImageUtils.getImageUrl(avatar);

        }
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_head,goodHeadUrl));
    }
}
