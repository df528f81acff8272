/*
 * Binds notification-setting entries to a name and an icon. A bean with a positive drawable id
 * shows that bundled resource; otherwise its avatar path is turned into a URL and loaded through
 * ImageLoaderManager.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.NoticeApplication;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 通知设置adapter
 */
public class NoticeSettingAdapter extends CommonAdapter<NoticeApplication> {

    public NoticeSettingAdapter(Context context, List<NoticeApplication> datas) {
        super(context, R.layout.item_notice, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NoticeApplication bean, int position) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        TextView tv_username = holder.getView(R.id.tv_username);
        String avtar = bean.getAvtar();
        tv_username.setText(bean.getName());
        // A drawable of zero or less means there is no local icon, so for example 0 takes the URL
        // branch, which passes the notice_application drawable into the common image option.
        if (bean.getDrawable() > 0) {
            iv_avatar.setImageResource(bean.getDrawable());
        } else {
            String url = BaseImageUtils.getImageUrl(avtar);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_avatar, url, dorletec.com.workmodule.R.drawable.notice_application));
        }
    }


}
