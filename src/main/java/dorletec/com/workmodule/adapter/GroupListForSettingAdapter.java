/*
 * Binds each NoticeSettingListAppBean into an item_group_list_for_setting row, showing its name
 * and an icon loaded through ImageLoaderManager.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.noticesetting.NoticeSettingListAppBean;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupListForSettingAdapter extends CommonAdapter<NoticeSettingListAppBean> {

    public GroupListForSettingAdapter(Context context, List<NoticeSettingListAppBean> datas) {
        super(context, R.layout.item_group_list_for_setting, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NoticeSettingListAppBean appBean, int position) {
        ImageView imageView = holder.getView(R.id.iv_group_portrait);
        TextView tv = holder.getView(R.id.tv_group_name);
        tv.setText(appBean.getName());
        // A non-empty icon path is turned into a full URL by BaseImageUtils.getImageUrl and loaded
        // with ic_launcher as the placeholder. Without an icon, ic_launcher is set directly, which
        // also replaces an image left on a recycled row.
        if(!TextUtils.isEmpty(appBean.getIcon())){
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, BaseImageUtils.getImageUrl(appBean.getIcon()),R.mipmap.ic_launcher));
        }else{
            imageView.setImageResource(R.mipmap.ic_launcher);
        }
    }
}
