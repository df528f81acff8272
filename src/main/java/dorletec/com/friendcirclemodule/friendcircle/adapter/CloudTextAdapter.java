/*
 * Lists items as plain text chips in a RecyclerView, styling each by its isClick flag and passing
 * taps to a registered listener with the item and its position. The adapter never changes isClick
 * itself, so the host must update the flag and refresh the adapter for a tap to change the look.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.common.coreuimodule.R;

import java.util.List;

/**
 * Description：文字排列
 */
public class CloudTextAdapter extends RecyclerView.Adapter<CloudTextAdapter.RvIndexViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the host's later edits are seen on the next bind.
     */
    private List<CustomDropDownBoxBean.ItemsBean> workPlatformBeanList;

    public CloudTextAdapter(Context context, List<CustomDropDownBoxBean.ItemsBean> listBeans) {
        mContext = context;
        workPlatformBeanList = listBeans;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_worktext, parent, false);
        RvIndexViewHolder rvIndexViewHolder = new RvIndexViewHolder(view);
        return rvIndexViewHolder;
    }

    @Override
    public void onBindViewHolder(final RvIndexViewHolder holder, final int position) {
        final CustomDropDownBoxBean.ItemsBean listbean = workPlatformBeanList.get(position);
        holder.tvName.setText(listbean.getTitle());

        // Selected items get the bg_text drawable and gray_8cf text, others a white background and
        // global_text_333 text; both branches set background and colour, so a recycled holder
        // never keeps the previous item's style.
        if (listbean.isClick()) {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_text));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_8cf));
        } else {
            holder.tvName.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }
        // Set again on each bind so the captured bean and position match the current item; the
        // listener must be set before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemViewListener.onItemCheckChange(listbean, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
            return workPlatformBeanList.size();
        }
        return 0;
    }

    private OnItemViewListener onItemViewListener;

    public OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public interface OnItemViewListener {
        void onItemCheckChange(CustomDropDownBoxBean.ItemsBean bean, int position);
    }

    /**
     * Holds the single title view of an item_worktext row.
     */
    class RvIndexViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;


        public RvIndexViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
