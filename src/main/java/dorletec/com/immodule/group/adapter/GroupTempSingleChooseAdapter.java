/*
 * Renders a single-choice list of named options. The row at selPosition gets the checked icon and
 * every other row gets the unchecked one.
 */
package dorletec.com.immodule.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.bean.GroupSingleChooseBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupTempSingleChooseAdapter extends CommonAdapter<GroupSingleChooseBean> {


    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selPosition = -1;

    public GroupTempSingleChooseAdapter(Context context, List<GroupSingleChooseBean> datas) {
        super(context, R.layout.item_single_choose, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final GroupSingleChooseBean friendInfo, final int position) {

        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        ImageView iv_select = holder.getView(R.id.iv_select);

        // The check area neither handles clicks nor is enabled, so a tap on it is left to the row
        // itself.
        rl_check.setClickable(false);
        rl_check.setEnabled(false);

        tv_name.setText(friendInfo.getName());

        if (selPosition == position) {
            iv_select.setImageResource(R.drawable.icon_check_curr);
        } else {
            iv_select.setImageResource(R.drawable.icon_check);
        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        // Every row is rebound so the old selection loses its mark. For example, moving from 2 to
        // 5 redraws both rows.
        notifyDataSetChanged();
    }
}
