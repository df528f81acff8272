/*
 * Binds each ItemBean into the grid item layout, showing its icon and name, with the flag image
 * always hidden.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.work.bean.ItemBean;

import java.util.List;

public class NormalAppLineAdapter extends CommonAdapter<ItemBean> {

    public NormalAppLineAdapter(Context context, List<ItemBean> datas) {
        super(context, R.layout.item_grid, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ItemBean bean, int index) {
        ImageView mImgIcon = holder.getView(R.id.iv_icon);
        ImageView mImgFlag = holder.getView(R.id.iv_flag);
        TextView mTvName = holder.getView(R.id.tv_name);
        // The flag is reset to GONE on every bind, so a recycled view never keeps it visible.
        mImgFlag.setVisibility(View.GONE);
        String logo = bean.getIcon();
        String imgUrl = ImageUtils.getImageUrl(logo);
        // ImageUtils turns the icon path into a full URL, which is loaded with the launcher icon
        // as fallback.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(mImgIcon, imgUrl, R.mipmap.ic_launcher));
        String name = bean.getName();
        // A null or empty name sets empty text, so a recycled view does not keep the previous
        // row's name.
        mTvName.setText(TextUtils.isEmpty(name) ? "" : name);
    }
}
