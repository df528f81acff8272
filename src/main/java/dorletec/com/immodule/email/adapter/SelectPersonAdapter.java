/*
 * Shows each chosen person's name in an item_delete row, with a delete icon that reports the row's
 * position to a registered callback. Icon visibility is decided only at bind time. Setting the
 * callback after rows are drawn therefore needs a refresh before the icons appear.
 */
package dorletec.com.immodule.email.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.bean.CheckItemBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectPersonAdapter extends CommonAdapter<CheckItemBean> {


    public SelectPersonAdapter(Context context, List<CheckItemBean> datas) {
        super(context, R.layout.item_delete, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CheckItemBean bean, final int position) {
            TextView tv_name = holder.getView(R.id.tv_name);
            ImageView iv_del = holder.getView(R.id.iv_del);
            tv_name.setText(bean.getName());
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so it is checked again here even though
                    // the icon was visible when the row was bound. The position passed is the one
                    // captured when this row was bound.
                    if(onDeleteitemClick!=null){
                        onDeleteitemClick.onDelete(position);
                    }

                }
            });
            iv_del.setVisibility(onDeleteitemClick ==null ? View.GONE :View.VISIBLE);
    }

    /**
     * Null by default, which hides every delete icon.
     */
    private OnDeleteItemClick onDeleteitemClick;

    public void setOnDeleteitemClick(OnDeleteItemClick onDeleteitemClick ) {
        this.onDeleteitemClick = onDeleteitemClick;
    }

    public interface  OnDeleteItemClick{
        void  onDelete(int sPosition);
    }
}
