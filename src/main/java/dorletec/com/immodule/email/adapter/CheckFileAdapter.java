/*
 * Lists chosen files, one item_delete row per JiaoFuWuBean, showing the original name after a
 * "[文件]" prefix. Tapping the delete icon or the name reports the row's position to one optional
 * OnClickDeleteItem listener, which decides what each tap does.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.config.JiaoFuWuBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CheckFileAdapter extends CommonAdapter<JiaoFuWuBean> {

    private OnClickDeleteItem onClickDeleteItem;

    public CheckFileAdapter(Context context, List<JiaoFuWuBean> datas) {
        super(context, R.layout.item_delete, datas);
    }

    @Override
    protected void convert(ViewHolder holder, JiaoFuWuBean bean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_del = holder.getView(R.id.iv_del);

        tv_name.setText("[文件]" + bean.getOriginalName());
        // Both click handlers read the listener field at click time, so a listener set after
        // binding still receives taps, and with none set, taps do nothing. The position passed is
        // the one captured when this row was last bound.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteItem != null){
                    onClickDeleteItem.onDeleteItem(position);
                }
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteItem != null){
                    onClickDeleteItem.onClickItem(position);
                }
            }
        });
    }

    public void setOnClickDeleteItem(OnClickDeleteItem onClickDeleteItem){
        this.onClickDeleteItem = onClickDeleteItem;
    }

    public interface OnClickDeleteItem {
        void onDeleteItem(int position);
        void onClickItem(int position);
    }

}
