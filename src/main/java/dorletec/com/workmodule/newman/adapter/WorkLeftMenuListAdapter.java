/*
 * Binds left-menu entries into rows that show an icon and the entry's flow name. The icon URL
 * comes from BaseImageUtils.getImageUrl. A non-empty URL goes to the shared ImageLoaderManager
 * with the default menu icon as placeholder; otherwise that default icon is set directly.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.LeftMenuBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkLeftMenuListAdapter extends CommonAdapter<LeftMenuBean> {
    public WorkLeftMenuListAdapter(Context context, List<LeftMenuBean> datas) {
        super(context, R.layout.item_work_left_menu, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeftMenuBean leftMenuBean, int position) {
        ImageView leftIcon = holder.getView(R.id.iv_icon);
        TextView riskManager = holder.getView(R.id.tv_work_manager);

        // The second argument 1 is passed as is, and the returned string decides the branch below.
        String image_url = BaseImageUtils.getImageUrl(leftMenuBean.getMenuIcon(), 1);
        // An empty URL starts no load, so the default menu icon is set directly.
        if (!TextUtils.isEmpty(image_url)) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(leftIcon, image_url, R.drawable.work_icon_nav_menu_icon));
        } else {
            leftIcon.setImageResource(R.drawable.work_icon_nav_menu_icon);
        }
        // The flow name goes into tv_work_manager. A TextView shows empty text for a null value.
        riskManager.setText(leftMenuBean.getFlowName());
    }
}
