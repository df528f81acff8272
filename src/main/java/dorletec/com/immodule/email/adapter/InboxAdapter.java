/*
 * Shows inbox messages, one item_inbox_list row per ListBean, with theme, description, sender's
 * true name and creation time.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.InboxBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InboxAdapter extends CommonAdapter<InboxBean.InfoInboxBean.ListBean> {
    public InboxAdapter(Context context, List<InboxBean.InfoInboxBean.ListBean> datas) {
        super(context, R.layout.item_inbox_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InboxBean.InfoInboxBean.ListBean bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);

        tv_title.setText(bean.getTheme());
        // Descriptions without the substring br anywhere are rendered as HTML; those that contain
        // it are shown as plain text with any markup visible. getDescription must not be null,
        // since contains is called on it.
        if (!bean.getDescription().contains("br")) {
            tv_content.setText(Html.fromHtml(bean.getDescription()));
        } else {
            tv_content.setText(bean.getDescription());
        }
        tv_name.setText(bean.getTrueName());
        tv_time.setText(bean.getCreateTime());
    }
}
