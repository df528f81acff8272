/*
 * Binds each AppBean to an item_add_app row, showing its name and its logo loaded through
 * ImageLoaderManager from the URL ImageUtils builds, with the launcher icon as the fallback. A tap
 * on the flag image is passed to the registered OnItemContentClick as the row's position. The
 * adapter keeps no selection state of its own, so the listener decides what an add tap does.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.view.View;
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

public class AddAppAdapter extends CommonAdapter<AppBean> {

    /**
     * Null until setOnItemContentClick is called, and flag taps do nothing until then.
     */
    private OnItemContentClick onItemContentClick;

    public AddAppAdapter(Context context, List<AppBean> datas) {
        super(context, R.layout.item_add_app, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AppBean appBean, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivFlag = holder.getView(R.id.iv_flag);
        tvName.setText(appBean.getAppName());
        String uri = ImageUtils.getImageUrl(appBean.getAppLogo());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(ivIcon, uri, R.mipmap.ic_launcher));


        // The listener reports the position passed to this bind, so it stays as it was when the
        // row was last bound.
        ivFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemContentClick != null) {
                    onItemContentClick.onAddClick(position);
                }
            }
        });

    }

    public void setOnItemContentClick(OnItemContentClick onItemContentClick) {
        this.onItemContentClick = onItemContentClick;
    }

    public interface OnItemContentClick {
        void onAddClick(int position);
    }
}
