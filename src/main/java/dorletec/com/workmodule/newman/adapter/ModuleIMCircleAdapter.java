/*
 * Shows CircleBean sessions in the work_item_message_list layout with an icon, the session name,
 * the last message and its create time. Empty or null text fields are shown as empty strings. When
 * no icon is set, and as the loader's placeholder, the icon uses one of two default drawables
 * chosen by CoreLib.isWuYing().
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.CircleBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ModuleIMCircleAdapter extends CommonAdapter<CircleBean> {

    public ModuleIMCircleAdapter(Context context, List<CircleBean> datas) {
        super(context, R.layout.work_item_message_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CircleBean bean, final int position) {
        ImageView iv_work_icon = holder.getView(R.id.iv_work_icon);
        TextView tv_work_title = holder.getView(R.id.tv_work_title);
        TextView tv_work_content = holder.getView(R.id.tv_work_content);
        TextView tv_work_time = holder.getView(R.id.tv_work_time);
        String session_icon = bean.getSession_icon();
        if (TextUtils.isEmpty(session_icon)) {
            // With no icon, the default drawable is set right away without the image loader.
            iv_work_icon.setImageResource(CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default);
        } else {
            int defaultRes=CoreLib.isWuYing()?R.drawable.wyr_blue:R.drawable.znr_default;
            // Values without "http" are treated as relative and expanded by
            // BaseImageUtils.getImageUrl before loading.
            if (!session_icon.contains("http")) {
                session_icon = BaseImageUtils.getImageUrl(session_icon);
            }
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(
                    iv_work_icon, session_icon, defaultRes));

        }
        tv_work_title.setText(TextUtils.isEmpty(bean.getSession_name()) ? "" : bean.getSession_name());
        tv_work_content.setText(TextUtils.isEmpty(bean.getLast_msg()) ? "" : bean.getLast_msg());
        tv_work_time.setText(!TextUtils.isEmpty(bean.getCreate_time()) ? bean.getCreate_time() : "");
    }
}
