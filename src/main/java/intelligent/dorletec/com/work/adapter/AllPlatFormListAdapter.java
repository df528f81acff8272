/*
 * Shows each platform entry from AllPlatformBean as one line of text in an item_platform row,
 * using the entry's name, and attaches no click handling or other state of its own.
 */
package intelligent.dorletec.com.work.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;

import java.util.List;

public class AllPlatFormListAdapter extends CommonAdapter<AllPlatformBean.DataBean> {

    public AllPlatFormListAdapter(Context context, List<AllPlatformBean.DataBean> dataBeans) {
        super(context, R.layout.item_platform, dataBeans);
    }

    @Override
    protected void convert(ViewHolder holder, AllPlatformBean.DataBean dataBean, int position) {
        holder.setText(R.id.tv_content, dataBean.getName());
    }
}
