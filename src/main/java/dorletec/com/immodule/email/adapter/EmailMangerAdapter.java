/*
 * Shows mail accounts in item_email_manger rows: the true name, email site, user name, tel and a
 * state label.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailMangerBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EmailMangerAdapter extends CommonAdapter<EmailMangerBean> {
    /**
     * Kept to resolve colour resources in convert.
     */
    private final Context mContext;

    public EmailMangerAdapter(Context context, List<EmailMangerBean> datas) {
        super(context, R.layout.item_email_manger, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, EmailMangerBean bean, int position) {
        TextView tv_uname = holder.getView(R.id.tv_uname);
        TextView tvMailSite = holder.getView(R.id.tv_site);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_state = holder.getView(R.id.tv_state);

        tv_uname.setText(bean.getTrueName());
        tvMailSite.setText(bean.getEmailSite());
        tv_name.setText(bean.getUserName());
        tv_tel.setText(bean.getTel());

        // The int state is compared as text, which matches only 0 (已启用, in the filter-cancel
        // colour) and 1 (已禁止, in red). Any other value leaves the label's text and colour
        // untouched.
        int state = bean.getState();
        if (TextUtils.equals(String.valueOf(state), "0")){
            tv_state.setText("已启用");
            tv_state.setTextColor(mContext.getColor(R.color.im_chat_message_filter_cancel_color));
        }else if (TextUtils.equals(String.valueOf(state), "1")){
            tv_state.setText("已禁止");
            tv_state.setTextColor(mContext.getColor(R.color.red));
        }

    }

}
