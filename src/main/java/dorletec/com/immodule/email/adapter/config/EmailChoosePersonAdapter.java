/*
 * Multi-choice person list in which each row shows a name and an address, plus a check box that
 * mirrors the bean's checked flag. Selection state therefore lives in the data list, not in the
 * adapter.
 */
package dorletec.com.immodule.email.adapter.config;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EmailChoosePersonAdapter extends CommonAdapter<SearchAddressAndNameBean> {

    public EmailChoosePersonAdapter(Context context, List<SearchAddressAndNameBean> datas) {
        super(context, R.layout.item_file_choose, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchAddressAndNameBean bean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // The container is kept unclickable and disabled so it does not consume the row's touch.
        rl_check.setClickable(false);
        rl_check.setEnabled(false);
        // Name A and address a@b show as A(a@b); a null part prints as the text null.
        tv_name.setText(bean.getTrueName()+"("+bean.getEmailSite()+")");
        checkBox.setChecked(bean.isChecked());

    }

}
