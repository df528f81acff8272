/*
 * Adapter for EmailFromDateBean items on the item_email_type layout; convert looks up each row's
 * dot image, name and number views from the holder.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailFromDateBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EmailTypeAdapter extends CommonAdapter<EmailFromDateBean> {
    /**
     * Every item shares this one layout, so the list has a single view type.
     */
    public EmailTypeAdapter(Context context, List<EmailFromDateBean> datas) {
        super(context, R.layout.item_email_type, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EmailFromDateBean bean, final int position) {
        ImageView imageView = holder.getView(R.id.sent_pot);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_num = holder.getView(R.id.tv_num);
    }


}
