/*
 * Shows MoveDesktopPeopleBean.UserInfo entries as rows with a name and a checkbox, with the arrow
 * hidden. The checked state is read from each bean, so the adapter keeps no selection of its own.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * feature:移动到桌面-选择创建人
 */
public class MoveDesktopPeopleAdapter extends CommonAdapter<MoveDesktopPeopleBean.UserInfo> {

    public MoveDesktopPeopleAdapter(Context context, List<MoveDesktopPeopleBean.UserInfo> datas) {
        super(context, R.layout.item_name_choose, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MoveDesktopPeopleBean.UserInfo userInfo, int position) {
        ImageView iv_arrow;
        TextView tv_name;
        CheckBox checkBox;
        View rl_check;

        iv_arrow = holder.getView(R.id.iv_arrow);
        tv_name = holder.getView(R.id.tv_name);
        checkBox = holder.getView(R.id.checkBox);
        rl_check = holder.getView(R.id.rl_check);

        // The check area is disabled and takes no clicks itself. Toggling a person means changing
        // the bean's checked flag and rebinding the row.
        rl_check.setEnabled(false);
        rl_check.setClickable(false);
        tv_name.setText(userInfo.getTrueName());

        checkBox.setChecked(userInfo.isChecked());

        // The item layout has an arrow view; it is hidden on every bind.
        iv_arrow.setVisibility(View.GONE);

    }
}
