/*
 * Shows a list of files to choose from, one item_file_choose row per ListBean with its file name
 * and a checkbox that mirrors isSelect.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.CheckUploadFilesBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckUpLoadFilesAdapter extends CommonAdapter<CheckUploadFilesBean.ListBean> {
    public CheckUpLoadFilesAdapter(Context context, List<CheckUploadFilesBean.ListBean> list) {
        super(context, R.layout.item_file_choose, list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, CheckUploadFilesBean.ListBean listBean, final int position) {
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        View rl_check = viewHolder.getView(R.id.rl_check);
        CheckBox checkBox = viewHolder.getView(R.id.checkBox);

        tv_name.setText(listBean.getFileName());
        // The check area is made non-clickable and disabled so it takes no taps itself. The
        // checkbox changes only when isSelect changes and the row is bound again.
        rl_check.setEnabled(false);
        rl_check.setClickable(false);
        checkBox.setChecked(listBean.isSelect());
    }

}
