/*
 * Shows UploadFilesBean.ListBean file names in the item_file_choose layout with single selection
 * by position. selPosition holds the chosen index; setSelPosition stores a new index and refreshes
 * the whole list, so the selected icon moves to the new row.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.bean.UploadFilesBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UpLoadFilesAdapter extends CommonAdapter<UploadFilesBean.ListBean> {
    public UpLoadFilesAdapter(Context context, List<UploadFilesBean.ListBean> datas) {
        super(context, R.layout.item_file_choose, datas);
    }

    /**
     * -1 means nothing is selected, since no row has that position.
     */
    private int selPosition=-1;

    @Override
    protected void convert(ViewHolder holder, UploadFilesBean.ListBean bean, final int position) {
        TextView tv_name=holder.getView(R.id.tv_name);
        ImageView iv_select=holder.getView(R.id.iv_select);
        View rl_check=holder.getView(R.id.rl_check);

        tv_name.setText(bean.getFileName());


        // The check area is disabled and not clickable, so it does not consume taps; they reach
        // the row that contains it.
        rl_check.setEnabled(false);
        rl_check.setClickable(false);

        // Only the row whose position equals selPosition shows icon_xuanzhong; every other row is
        // reset to icon_xuanzhe.
        if(selPosition==position){
            iv_select.setImageResource(R.drawable.icon_xuanzhong);
        }else{
            iv_select.setImageResource(R.drawable.icon_xuanzhe);
        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        // A full refresh redraws both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }
}
