/*
 * Binds WorkAppData to the item_chart layout, showing the app name and its image. Images
 * containing "http" are loaded as given, and others are first expanded with
 * BaseImageUtils.getImageUrl. R.drawable.app serves as the loader's default image and as the image
 * when none is set.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.WorkAppData;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkAppAdapter extends CommonAdapter<WorkAppData> {
    public WorkAppAdapter(Context context, List<WorkAppData> datas) {
        super(context, R.layout.item_chart, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final WorkAppData bean, final int position) {
        ImageView iv_pic = holder.getView(R.id.iv_icon);
        // A null or empty name is shown as an empty string.
        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getApp_name()) ? "" : bean.getApp_name());
        String img = bean.getApp_img();
        if (!TextUtils.isEmpty(img)) {
            if (img.contains("http")) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(
                        iv_pic, img, R.drawable.app));
            } else {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(
                        iv_pic, BaseImageUtils.getImageUrl(img), R.drawable.app));
            }
        } else {
            // With no image, the default drawable is set directly, which also replaces any image
            // left from a recycled row.
            iv_pic.setImageResource(R.drawable.app);
        }

    }
}
