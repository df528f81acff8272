/*
 * Lists InfinitudeBean nodes in item_work_platform_add with each node's name and a flag when
 * getIsSelect is 1. A header text is shown only on the first row.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class WorkPlatformAddAdapter extends CommonAdapter<InfinitudeBean> {


    private String title ;

    public WorkPlatformAddAdapter(Context context , List<InfinitudeBean> datas) {
        super(context, R.layout.item_work_platform_add, datas);
    }


    @Override
    protected void convert(ViewHolder holder , InfinitudeBean bean , int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Only position 0 shows the header; until setTitle gives a non-empty value, the text keeps
        // what the layout set.
        tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivFlag = holder.getView(R.id.iv_flag);
        tvName.setText(bean.getNodeName());
        ivFlag.setVisibility(bean.getIsSelect() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebinds every row so the header picks up the new title.
     */
    public void setTitle(String title){
        this.title = title ;
        notifyDataSetChanged();
    }
}
