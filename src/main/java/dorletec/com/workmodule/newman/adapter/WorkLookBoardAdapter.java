/*
 * Binds look-board panels into tiles of a name and an icon, using view ids from the shared core UI
 * module. A non-empty icon URL goes to ImageLoaderManager with icon_work_all_scene as placeholder.
 * An empty or null URL shows that same icon as the view's background instead.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.LookBoardBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkLookBoardAdapter extends CommonAdapter<LookBoardBean.AppFlowPanelBean> {

    public WorkLookBoardAdapter(Context context, List<LookBoardBean.AppFlowPanelBean> datas) {
        super(context, R.layout.work_item_look_board, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LookBoardBean.AppFlowPanelBean appFlowPanelBean, int position) {
        // ViewHolder.setText looks up the view by id and sets the panel name in one call.
        holder.setText(com.common.coreuimodule.R.id.tv_board_dialog, appFlowPanelBean.getPanelName());
        ImageView allScene = holder.getView(com.common.coreuimodule.R.id.iv_board_dialog);
        String icon_url = appFlowPanelBean.getIconUrl();
        if (!TextUtils.isEmpty(icon_url)) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(allScene, icon_url, com.common.coreuimodule.R.drawable.icon_work_all_scene));
        } else {
            // The foreground drawable is cleared first. An ImageView draws its source over its
            // background, and a recycled tile could still hold an image loaded earlier.
            allScene.setImageDrawable(null);
            allScene.setBackgroundResource(com.common.coreuimodule.R.drawable.icon_work_all_scene);
        }
    }
}
