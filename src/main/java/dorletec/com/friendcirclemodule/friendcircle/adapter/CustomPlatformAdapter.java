/*
 * Renders platform entries into item_workplatform rows: a beta badge for type 3, a title, and an
 * icon that is either the loaded app logo or a colored fallback chosen by position. The add flag
 * in each row is always hidden.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CustomPlatformAdapter extends CommonAdapter<CustomDropDownBoxBean.ItemsBean> {
    /**
     * Six fallback icons; convert picks one by position, so neighbouring entries get different
     * colors.
     */
    private int[] iconList = {R.drawable.icon_pingtaixz_blue,R.drawable.icon_pingtaixz_cyan,R.drawable.icon_pingtaixz_deep_green,R.drawable.icon_pingtaixz_green,R.drawable.icon_pingtaixz_orange,R.drawable.icon_pingtaixz_yellow};
    public CustomPlatformAdapter(Context context, List<CustomDropDownBoxBean.ItemsBean> datas) {
        super(context, R.layout.item_workplatform, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CustomDropDownBoxBean.ItemsBean bean, int position) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        ImageView ivAddFlag = holder.getView(R.id.iv_add_flag);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView iv_beta = holder.getView(R.id.iv_beta);
        if (bean.getType() == 3) {
            iv_beta.setVisibility(View.VISIBLE);
        } else {
            iv_beta.setVisibility(View.GONE);
        }
        ivAddFlag.setVisibility(View.GONE);
        // Wraps the position into the six-icon range, e.g. position 7 becomes 1 and position 12
        // becomes 0; the reassigned parameter only affects the icon choice.
        if (position >= 6) {
            position = position % 6;
        }
        ivImage.setImageResource(iconList[position]);
        // A non-empty logo id is turned into a URL and loaded with portrait options, drawing over
        // the fallback icon set just above.
        if (!TextUtils.isEmpty(bean.getAppLogo())) {
            String appLogo = bean.getAppLogo();
            String imageUrl = BaseImageUtils.getImageUrl(appLogo, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivImage, imageUrl));
        } else {
            ivImage.setImageResource(iconList[position]);
        }

        tvName.setText(bean.getTitle());
    }
}
