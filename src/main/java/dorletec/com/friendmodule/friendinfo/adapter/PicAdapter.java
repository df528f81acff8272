/*
 * Binds a list of image strings to item_pics rows, loading each one into the row's iv_avatar with
 * the portrait image options.
 */
package dorletec.com.friendmodule.friendinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PicAdapter extends CommonAdapter<String> {
    public PicAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_pics, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String str, int position) {
        // Only non-empty strings go through BaseImageUtils.getImageUrl; null or empty ones reach
        // the loader unchanged.
        if (!TextUtils.isEmpty(str)) {
            str = BaseImageUtils.getImageUrl(str, 1);
        }
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_avatar, str));
    }
}
