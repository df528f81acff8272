/*
 * Single-choice list of mail accounts, one item_single_choose row per EmailSwitchBean, labelled as
 * the true name followed by the email site in brackets. Only the row at selPosition shows the
 * checked icon.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.EmailSwitchBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class EmailSwitchAdapter extends CommonAdapter<EmailSwitchBean> {
    /**
     * -1 means nothing is selected, so every row shows the unchecked icon.
     */
    private int selPosition = -1;
    public EmailSwitchAdapter( Context context,  List<EmailSwitchBean> datas) {
        super(context, R.layout.item_single_choose, datas);
    }

    @Override
    protected void convert(ViewHolder holder, EmailSwitchBean bean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        ImageView imageView = holder.getView(R.id.iv_select);

        rl_check.setClickable(false);
        rl_check.setEnabled(false);

        tv_name.setText(bean.getTrueName() +"(" + bean.getEmailSite()+ ")");
        if (selPosition ==position){
            imageView.setImageResource(R.drawable.icon_check_curr);
        }else {
            imageView.setImageResource(R.drawable.icon_check);
        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * Rebinds every row so the old selection loses its icon. For example, moving from 1 to 3
     * redraws row 1 with icon_check and row 3 with icon_check_curr.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
