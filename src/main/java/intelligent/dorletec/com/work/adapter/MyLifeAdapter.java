/*
 * Shows AppBean entries in item_my_work_message rows. Ordinary apps get their name and loaded
 * logo, and an entry of type "-1" is drawn as a fixed add tile with a fixed label. No click
 * handling is attached here, and the flag view in the shared layout is left as it is.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.AppBean;

import java.util.List;

public class MyLifeAdapter extends CommonAdapter<AppBean> {

    public MyLifeAdapter(Context context, List<AppBean> datas) {
        super(context, R.layout.item_my_work_message, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppBean appBean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // TextUtils.equals accepts null, so an entry with a null type takes the logo branch.
        if (TextUtils.equals("-1", appBean.getType())) {
            ivIcon.setImageResource(R.drawable.img_publish_add);
            tvName.setText("添加");
        } else {
            tvName.setText(appBean.getAppName());
            String uri = ImageUtils.getImageUrl(appBean.getAppLogo());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, uri, R.mipmap.ic_launcher));
        }

    }
}
