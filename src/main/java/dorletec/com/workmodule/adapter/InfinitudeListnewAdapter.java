/*
 * Binds WorkMyBean items to layout_item_newlist rows, filling in the app name, profession name and
 * a status label. A single OnCheckChangeListener receives two kinds of taps: a tap on the icon
 * goes to onCheckChange, and a tap elsewhere on the row goes to onviewClick, each with the bound
 * position.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.yuanyuzhou.WorkMyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InfinitudeListnewAdapter extends CommonAdapter<WorkMyBean> {

    /**
     * Has no default, and both click handlers call it directly, so it must be set before any row
     * can be tapped.
     */
    private OnCheckChangeListener onCheckChangeListener;
    public InfinitudeListnewAdapter(Context context, List<WorkMyBean> datas) {
        super(context, R.layout.layout_item_newlist, datas);
    }


    @Override
    protected void convert(final ViewHolder holder, final WorkMyBean item, final int position) {
        final TextView tv_plat_from=holder.getView(R.id.tv_plat_from);
        final TextView tv_flow_name=holder.getView(R.id.tv_flow_name);
        final TextView tv_project_name=holder.getView(R.id.tv_project_manage);
        final TextView tv_check=holder.getView(R.id.tv_check);
        final TextView tv_note_name=holder.getView(R.id.tv_note_name);
        final  TextView tv_ms_name=holder.getView(R.id.tv_ms_name);
        final ImageView ishort =  holder.getView(R.id.iv_icon);
        tv_plat_from.setText(item.getAppName());
        tv_flow_name.setText(item.getProfessionName());
        // Statuses "0", "1" and "4" each map to a label. Any other value, null included, clears
        // the text.
        if (TextUtils.equals(item.getStatus(),"0")){
            tv_note_name.setText("进行中");
        }else if (TextUtils.equals(item.getStatus(),"1")){
            tv_note_name.setText("已结束");
        }else if (TextUtils.equals(item.getStatus(),"4")){
            tv_note_name.setText("未开始");
        }else {
            tv_note_name.setText("");
        }
        // The reported position is the one captured when the row was bound, not one re-read from
        // the holder at click time.
        ishort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckChangeListener.onCheckChange(ishort,position);
            }
        });
        // The icon has its own click listener above and consumes its taps, so they do not also
        // reach this row handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckChangeListener.onviewClick(holder.itemView, position);
            }
        });

    }





    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }



    /**
     * Both callbacks receive the tapped view and its adapter position.
     */
    public interface OnCheckChangeListener {
        void onCheckChange(View view,int position);
        void onviewClick(View view,int position);
    }
}
