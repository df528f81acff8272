/*
 * Shows each AllPlatformBean.DataBean as an item_sub_platform row holding only its name, with no
 * state and no click handling of its own.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;

import java.util.List;

public class SubPlatFormListAdapter extends CommonAdapter<AllPlatformBean.DataBean> {

    public SubPlatFormListAdapter(Context mContext, List<AllPlatformBean.DataBean> mData) {
        super(mContext, R.layout.item_sub_platform, mData);
    }

    @Override
    protected void convert(final ViewHolder holder, AllPlatformBean.DataBean item, int position) {
        // The name is the only field shown.
        holder.setText(R.id.tv_content, item.getName());
    }
}
