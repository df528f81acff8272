/*
 * Binds audio file entries to rows showing name, duration and a "meeting | user" subtitle. Each
 * row has two click targets: the more icon, which calls onItemimgClick, and the whole row, which
 * calls onItemContentClick. Both report the position captured at bind time to the listener set
 * through setOnItemContentClickListener.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.bean.AudioFileBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FlowAudioListAdapter extends CommonAdapter<AudioFileBean.AudioBean> {


    private final Context context;

    public FlowAudioListAdapter(Context context, List<AudioFileBean.AudioBean> datas) {
        super(context, R.layout.speech_file_layout, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, AudioFileBean.AudioBean audioBean, int position) {
        TextView tv_file_name = holder.getView(R.id.tv_file_name);
        TextView tv_subtitle = holder.getView(R.id.tv_subtitle);
        TextView tv_duration = holder.getView(R.id.tv_duration);
        ImageView iv_more = holder.getView(R.id.iv_more);
        // Null fields become empty strings, so a recycled row never keeps text from an earlier
        // item.
        tv_file_name.setText(audioBean.getName()==null?"":audioBean.getName());
        tv_duration.setText(audioBean.getDuration()==null?"":audioBean.getDuration());
        // Each half is blanked separately; a null meeting name with user "A" gives " | A", and
        // both null gives " | ".
        tv_subtitle.setText(String.format("%s | %s", audioBean.getMeetingName()==null?"":audioBean.getMeetingName(),
                audioBean.getUserName()==null?"":audioBean.getUserName()));

        // The icon's own listener handles taps on it, so they report onItemimgClick rather than
        // the row click.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemContentClickListener.onItemimgClick(v,position);
            }
        });
        // Taps on the row outside the more icon go to onItemContentClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemContentClickListener.onItemContentClick(v,position);
            }
        });
    }





    private OnItemContentClickListener onItemContentClickListener;

    public interface OnItemContentClickListener {
        void onItemContentClick(View v,int position);
        void onItemimgClick(View v,int position);

    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

}
