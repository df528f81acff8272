/*
 * Binds image path strings to a caller-chosen layout and loads each one into that row's
 * R.id.iv_avatar ImageView with the portrait image options.
 */
package intelligent.dorletec.com.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;

import java.util.List;

public class PicAdapter extends CommonAdapter<String> {

    /**
     * The layoutId layout must contain a view with id iv_avatar, because convert looks it up for
     * every row.
     */
    public PicAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, String t, int position) {
        // Only non-empty strings go through ImageUtils.getImageUrl; null or empty values reach the
        // loader unchanged.
        String url = !TextUtils.isEmpty(t) ? ImageUtils.getImageUrl(t) : t;
        ImageView pic = (ImageView) viewHolder.getView(R.id.iv_avatar);
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(pic, url));
    }



}
