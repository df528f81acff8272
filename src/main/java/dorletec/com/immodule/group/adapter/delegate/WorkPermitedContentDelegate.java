/*
 * Binds the non-title rows of a work-authorization member list. It takes every UserListBean whose
 * isTitle() is false, which is exactly the set the title delegate rejects, and shows the user name
 * plus an icon. The icon is a fixed add drawable, a fixed delete drawable, or the member's photo
 * loaded through ImageLoaderManager.
 */
package dorletec.com.immodule.group.adapter.delegate;

import android.widget.ImageView;

import dorletec.com.immodule.bean.WorkAuthorizationBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class WorkPermitedContentDelegate implements ItemViewDelegate<WorkAuthorizationBean.UserListBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_work_permited;
    }

    @Override
    public boolean isForViewType(WorkAuthorizationBean.UserListBean bean, int position) {
        return !bean.isTitle();
    }

    @Override
    public void convert(ViewHolder holder, WorkAuthorizationBean.UserListBean userListBean, int position) {
        holder.getView(R.id.rl_rootView);
        ImageView iv_image = holder.getView(R.id.iv_image);
        holder.setText(R.id.tv_name,userListBean.getUserName());
        // Add is checked first, so a bean with both the add and delete flags set shows the add
        // icon.
        if (userListBean.isAdd()) {
            iv_image.setImageResource(R.drawable.img_group_add);
        } else if (userListBean.isDel()) {
            iv_image.setImageResource(R.drawable.img_group_del);
        } else {
            // The placeholder depends on CoreLib.isWuYing(): the blue drawable when it is true,
            // the default drawable otherwise.
            String imageUrl = BaseImageUtils.getImageUrl(userListBean.getPhoto());
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_image
                    , imageUrl
                    , CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        }
    }

}
