/*
 * Binds each FriendDianZan to an item_good row by loading its avatar into iv_head. An empty avatar
 * leaves the URL empty, but the portrait loader is still called, so a recycled row never keeps its
 * old image request. Each URL is logged before loading.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GoodAdapter extends CommonAdapter<FriendDianZan> {

    public GoodAdapter(Context context, List<FriendDianZan> datas) {
        super(context, R.layout.item_good, datas);
    }

    @Override
    protected void convert(ViewHolder holder, FriendDianZan s, int position) {
        ImageView headImageView  = holder.getView(R.id.iv_head);
        String avatar = s.getAvatar();
        String imageUrl = "";
        if (!TextUtils.isEmpty(avatar)){
            // The second argument of getImageUrl is the same 1 that the comment-message adapter
            // passes for avatars.
            imageUrl = BaseImageUtils.getImageUrl(avatar, 1);
        }
        LogUtils.i("dev_tag", "点赞图片地址：" + imageUrl);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(headImageView, imageUrl));
    }
}
