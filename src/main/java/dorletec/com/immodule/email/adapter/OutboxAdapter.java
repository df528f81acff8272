/*
 * Fills one sent-mail row of the item_inbox_list layout for each list entry, showing the subject,
 * the description rendered from HTML, the recipients and the creation time.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.OutboxBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OutboxAdapter extends CommonAdapter<OutboxBean.InfoOutboxBean.ListBean> {

    public OutboxAdapter(Context context, List<OutboxBean.InfoOutboxBean.ListBean> datas) {
        super(context, R.layout.item_inbox_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OutboxBean.InfoOutboxBean.ListBean bean, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_title.setText(bean.getTheme());
        // The description is parsed as HTML, so markup in it shows as styling rather than as
        // literal tags.
        tv_content.setText(Html.fromHtml(bean.getDescription()));
        StringBuilder sb = new StringBuilder();
        List<String> nameList = bean.getNameList();
        // Recipients are joined with a bare comma, so [A, B, C] becomes A,B,C. A null or empty
        // list yields an empty string, so the name view is still reset when a row is reused.
        if(nameList!=null && nameList.size()>0){
            for(int i=0;i<nameList.size();i++){
                if(i == 0 ){
                    sb.append(nameList.get(i));
                }else {
                    sb.append(",");
                    sb.append(nameList.get(i));
                }
            }
        }
        tv_name.setText(sb.toString());
        tv_time.setText(bean.getCreateTime());
    }


}
