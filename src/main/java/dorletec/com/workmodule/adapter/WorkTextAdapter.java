/*
 * Shows HomePlatformBean titles as selectable text rows in a RecyclerView. Selection lives in each
 * bean's isClick flag: selected rows get the bg_text background and gray_8cf text, and the others
 * get white with global_text_333. A tap only reports the bean and its position to
 * OnItemViewListener. The listener must update the flags and refresh the adapter for the highlight
 * to move.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.common.coreuimodule.R;

import java.util.List;

public class WorkTextAdapter extends RecyclerView.Adapter<WorkTextAdapter.RvIndexViewHolder> {

    private Context mContext;
    private List<HomePlatformBean> workPlatformBeanList;
    private String mtype;

    public WorkTextAdapter(Context context, List<HomePlatformBean> workPlatformBeanList, String type) {
        this.mContext = context;
        this.workPlatformBeanList = workPlatformBeanList;
        this.mtype = type;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_worktext, parent, false);
        return new RvIndexViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(final RvIndexViewHolder holder, final int position) {
        final HomePlatformBean listbean = workPlatformBeanList.get(position);
        holder.tvName.setText(listbean.getTitle());
        // Both branches set the background and the color because a recycled holder keeps the style
        // of its last row.
        if (listbean.isClick()) {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_8cf));
        } else {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be set through
                // setOnItemViewListener before any row can be tapped. The position passed is the
                // one from this bind.
                onItemViewListener.onItemCheckChange(listbean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder never reads a
        // null list.
        if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
            return workPlatformBeanList.size();
        }
        return 0;
    }

    public interface OnItemViewListener {
        void onItemCheckChange(HomePlatformBean appMessage, int position);
    }

    private OnItemViewListener onItemViewListener;


    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }


    class RvIndexViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        public RvIndexViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
