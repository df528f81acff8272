/*
 * Shows MoveDesktopPlatFormBean entries by app name as a single-choice list. The row at
 * selPosition gets the checked icon and every other row gets the plain icon.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MoveDesktopOrganizationAdapter extends CommonAdapter<MoveDesktopPlatFormBean> {


    /**
     * -1 means no row is selected; callers read it back through getSelPosition.
     */
    private int selPosition = -1;


    public MoveDesktopOrganizationAdapter(Context context, List<MoveDesktopPlatFormBean> datas) {
        super(context, R.layout.item_single_choose, datas);

    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPlatFormBean moveDesktopPlatFormBean, final int position) {
        TextView tv_name;
        ImageView iv_select;
        View rl_check;
        tv_name = holder.getView(R.id.tv_name);
        iv_select = holder.getView(R.id.iv_select);
        rl_check = holder.getView(R.id.rl_check);

        tv_name.setText(moveDesktopPlatFormBean.getAppName());

        // The check area is disabled and made non-clickable, so it does not take touches;
        // selection changes only through setSelPosition.
        rl_check.setEnabled(false);
        rl_check.setClickable(false);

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
        // Rebinds all rows so the icon of the previous selection reverts to the plain one.
        notifyDataSetChanged();
    }
}
