/*
 * Binds a list of MsgTypeBean entries to a RecyclerView, one TextView per entry showing its
 * message text, styled by the entry's isClick() flag. The adapter keeps the caller's list by
 * reference and never changes the flag itself. A tap only reports the bean and its bound position
 * to the registered OnItemViewListener, so any style change shows up only after the list is
 * rebound.
 */
package dorletec.com.immodule.chathistory.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorletec.com.immodule.chathistory.bean.MsgTypeBean;

import com.common.coreuimodule.R;

import java.util.List;

public class WorkTextAdapter extends RecyclerView.Adapter<WorkTextAdapter.RvIndexViewHolder>{

    private List<MsgTypeBean> workPlatformBeanList;
    private OnItemViewListener onItemViewListener;
    private Context mContext;

    public WorkTextAdapter(Context context, List<MsgTypeBean> workPlatformBeanList){
        this.mContext = context;
        this.workPlatformBeanList = workPlatformBeanList;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row gets proper layout params, but with attachToRoot
        // false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_worktext, parent, false);
        return new RvIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvIndexViewHolder holder, final int position) {
       final MsgTypeBean listbean = workPlatformBeanList.get(position);
        holder.tvName.setText(listbean.getMsgText());
        // Both branches set background and text color, since a recycled holder would otherwise
        // keep the styling of the row it showed before.
        if (listbean.isClick()) {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_8cf));
        } else {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text2));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the one captured when this row was bound, not looked
                // up again at tap time.
                onItemViewListener.onItemCheckChange(listbean, position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached with a null
        // list.
        return (workPlatformBeanList != null && workPlatformBeanList.size()>0)?workPlatformBeanList.size():0;
    }

    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener){
        this.onItemViewListener = onItemViewListener;
    }

    class RvIndexViewHolder extends RecyclerView.ViewHolder{
       TextView tvName;

        public RvIndexViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemViewListener{
        void onItemCheckChange(MsgTypeBean bean, int postion);
    }
}
