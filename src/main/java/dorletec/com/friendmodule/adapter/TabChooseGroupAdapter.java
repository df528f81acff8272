/*
 * Shows one flat list that mixes group headers and members to choose from. An entry whose data
 * type is "1" becomes a header row showing only its name, and any other entry becomes a member row
 * with an avatar, a name and a check box. Both kinds share item_tab_choose_group, so each bind
 * shows one section and hides the other, which keeps recycled rows from showing both.
 */
package dorletec.com.friendmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TabChooseGroupAdapter extends CommonAdapter<NewGroupBean> {

    public TabChooseGroupAdapter(Context context, List<NewGroupBean> datas) {
        super(context, R.layout.item_tab_choose_group, datas);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void convert(ViewHolder holder, NewGroupBean bean, int position) {
        //设置类型的组
        LinearLayout llType = holder.getView(R.id.ll_group_type_title);
        //设置显示组员的视图
        View llContent = holder.getView(R.id.ll_content);
        //判断是否是组
        if (TextUtils.equals(bean.getDataType(), "1")) {
            //设置类型组显示
            llType.setVisibility(View.VISIBLE);
            //设置控件隐藏
            llContent.setVisibility(View.GONE);
            //设置新组的显示名称
            TextView tvType = holder.getView(R.id.tv_group_type);
            tvType.setText(bean.getName());
        } else {
            //设置为组隐藏
            llType.setVisibility(View.GONE);
            //设置组员显示
            llContent.setVisibility(View.VISIBLE);
            //设置头像的显示
            ImageView imageView = holder.getView(R.id.iv);
            //设置组员的名称
            TextView tvName = holder.getView(R.id.tv_organization);
            tvName.setText(bean.getName());
            //当前布局强制显示头像
            imageView.setVisibility(View.VISIBLE);
            //判断头像是否能够获取到
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                //设置头像的地址
                String photo = BaseImageUtils.getImageUrl(bean.getAvatar(), 1);
                //背景无影的头像标识
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(imageView, photo, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
            } else {
                // Setting the fallback drawable here keeps a recycled member row from showing the
                // previous entry's avatar.
                imageView.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
            }
            //设置显示多选框的显示
            CheckBox checkBox = holder.getView(R.id.cb_check_box);
            // The check box is set from bean.isCheck() on every bind, so a recycled row shows this
            // entry's state rather than the previous one; this adapter attaches no change listener
            // to it.
            checkBox.setChecked(bean.isCheck());
        }
    }

}
