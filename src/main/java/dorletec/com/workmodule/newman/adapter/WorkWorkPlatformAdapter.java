/*
 * Binds TitleList entries into the same tile layout as the look-board adapter, setting each
 * entry's name and loading its icon. Unlike that adapter, the URL from BaseImageUtils.getImageUrl
 * goes to ImageLoaderManager without an emptiness check, with icon_work_all_scene as the
 * placeholder.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkWorkPlatformAdapter extends CommonAdapter<TitleList> {
    public WorkWorkPlatformAdapter(Context context, List<TitleList> datas) {
        super(context, R.layout.work_item_look_board, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TitleList titleList, int position) {
        TextView nameText = holder.getView(R.id.tv_board_dialog);
        ImageView iconImage = holder.getView(R.id.iv_board_dialog);
        nameText.setText(titleList.getName());
        // The icon string becomes a URL through the same call, with the same second argument 1, as
        // in the left-menu adapter.
        String image_url = BaseImageUtils.getImageUrl(titleList.getIcon(), 1);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions
                .getCommonOption(iconImage, image_url, R.drawable.icon_work_all_scene));
    }
}
