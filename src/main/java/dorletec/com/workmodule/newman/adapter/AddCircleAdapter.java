/*
 * Binds ModuleData items to rows of the item_circle_add layout in a CommonAdapter-based
 * RecyclerView list, showing an icon, a name, a pf-name line and a checkbox. The icon is loaded
 * through ImageLoaderManager, with a default image chosen by the bean's type. Row taps are passed,
 * by position, to a single OnContentClick listener set from outside. The checkbox only mirrors the
 * bean's isChecked flag, so a new selection shows only after the bean is updated and the row is
 * bound again.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.ModuleData;
import dorletec.com.workmodule.work.utils.WorkItemUtils;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddCircleAdapter extends CommonAdapter<ModuleData> {
    /**
     * Optional listener; while it is null, row taps do nothing.
     */
    private OnContentClick onContentClick;

    public AddCircleAdapter(Context context,
                               List<ModuleData> datas) {
        super(context, R.layout.item_circle_add, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ModuleData bean, final int position) {
        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        String icon = bean.getIcon();
        String type = bean.getType();
        // Icons containing "http" are used as they are; any other non-empty value is treated as a
        // relative path and expanded with BaseImageUtils.getImageUrl. A null type is passed as ""
        // so the default-icon lookup always gets a non-null key.
        if (!TextUtils.isEmpty(icon)) {
            if (icon.contains("http")) {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(
                        iv_icon, icon, WorkItemUtils.getItemDefaultIcon(TextUtils.isEmpty(type) ? "" : type)));
            } else {
                ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(
                        iv_icon, BaseImageUtils.getImageUrl(icon), WorkItemUtils.getItemDefaultIcon(TextUtils.isEmpty(type) ? "" : type)));
                LogUtils.i("aijie", "icon==" + BaseImageUtils.getImageUrl(icon));
            }
        } else {
            // With no icon, the type's default image is set directly without going through the
            // image loader.
            iv_icon.setImageResource(WorkItemUtils.getItemDefaultIcon(TextUtils.isEmpty(type) ? "" : type));
        }

        holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        holder.setText(R.id.tv_type, !TextUtils.isEmpty(bean.getPfName()) ? bean.getPfName() : "");

        CheckBox cb_flag=holder.getView(R.id.cb_flag);
        // Both branches set the box explicitly because a recycled holder keeps the checked state
        // of the row it showed before.
        if(bean.isChecked()){
            cb_flag.setChecked(true);
        }else{
            cb_flag.setChecked(false);
        }
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time, but the listener is read at click
                // time, so a listener set after binding still receives taps.
                if(onContentClick!=null){
                    onContentClick.click(position);
                }
            }
        });
    }

    public void setOnContentClick(OnContentClick onContentClick) {
        this.onContentClick = onContentClick;
    }

    public interface OnContentClick{
        void click(int position);
    }
}
