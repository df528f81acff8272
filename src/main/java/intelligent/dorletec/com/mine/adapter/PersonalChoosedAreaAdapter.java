/*
 * Shows the chosen areas, one name per row with a delete icon. A tap on that icon reports the
 * tapped view and the row's adapter position to a registered OnDelClickListener; the adapter
 * itself does not change its list.
 */
package intelligent.dorletec.com.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.List;

public class PersonalChoosedAreaAdapter extends CommonAdapter<AreaBean> {
    private OnDelClickListener onDelClickListener;

    public PersonalChoosedAreaAdapter(Context context, int layoutId, List<AreaBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AreaBean area, final int position) {
        holder.setText(R.id.tv_area_name, area.getName());
        ImageView ivDel = (ImageView) holder.getView(R.id.iv_del);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelClickListener != null) {
                    onDelClickListener.onDelClick(v, position);
                }
            }
        });
    }

    public interface OnDelClickListener {
        void onDelClick(View v, int position);
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
}
