/*
 * Binds each organisation to a one-line row that shows its name; no click handling is attached
 * here.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.chatsign.bean.CompanyOrgListBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupNoticeOrgListAdapter extends CommonAdapter<CompanyOrgListBean> {

    public GroupNoticeOrgListAdapter(Context context, List<CompanyOrgListBean> datas) {
        super(context, R.layout.item_bottom, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CompanyOrgListBean companyOrgListBean, int position) {
        TextView orgName = holder.getView(R.id.item_org_choose);
        // The name is set on every bind, so recycled rows always show the current organisation.
        orgName.setText(companyOrgListBean.getOrgName());
    }
}
