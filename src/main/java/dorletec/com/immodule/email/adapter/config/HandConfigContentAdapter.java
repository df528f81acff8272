/*
 * Single-choice list of config content names. Only the row whose position equals selPosition gets
 * the current-check icon. The selection is an index rather than a flag in the beans, so it refers
 * to a place in the list, not to an item. If the list contents change, the index points at
 * whatever now sits there.
 */
package dorletec.com.immodule.email.adapter.config;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.config.HandConfigContentBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HandConfigContentAdapter extends CommonAdapter<HandConfigContentBean> {
    public HandConfigContentAdapter(Context context, List<HandConfigContentBean> datas) {
        super(context, R.layout.item_single_choose, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HandConfigContentBean bean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_select = holder.getView(R.id.iv_select);
        View rl_check = holder.getView(R.id.rl_check);
        tv_name.setText(bean.getName());
        rl_check.setEnabled(false);
        rl_check.setClickable(false);
        // Every bind sets one of the two icons, so a reused row never keeps an old mark.
        if (selPosition == position) {
            iv_select.setImageResource(R.drawable.icon_check_curr);
        } else {
            iv_select.setImageResource(R.drawable.icon_check);
        }
    }

    /**
     * Starts at -1 so no row is marked at first.
     */
    private int selPosition = -1;

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * Redraws every row because both the old and the new selection must change their icon.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
