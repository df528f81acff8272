/*
 * Lists the child apps of a CaasAppListBean sub entry in the item_new_work_app_sub_list layout,
 * showing each app name and a flag icon for apps that are not yet complete.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.bean.CaasAppListBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewWorkAppSubListAdapter extends CommonAdapter<CaasAppListBean.AppSubBean.ChildChildAppBean> {
    public NewWorkAppSubListAdapter(Context context, List<CaasAppListBean.AppSubBean.ChildChildAppBean> datas) {
        super(context, R.layout.item_new_work_app_sub_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CaasAppListBean.AppSubBean.ChildChildAppBean bean, final int position) {
        TextView tv_content=holder.getView(R.id.tv_content);
        ImageView iv_flag=holder.getView(R.id.iv_flag);

        tv_content.setText(bean.getChild_App_Name());


        // The flag appears with icon_work_app_has only when getChild_Is_Complete() is false.
        // Visibility is set in both branches so a recycled row does not keep a stale flag.
        if(!bean.getChild_Is_Complete()){
            iv_flag.setVisibility(View.VISIBLE);
            iv_flag.setImageResource(R.drawable.icon_work_app_has);
        }else{
            iv_flag.setVisibility(View.GONE);
        }
    }
}
