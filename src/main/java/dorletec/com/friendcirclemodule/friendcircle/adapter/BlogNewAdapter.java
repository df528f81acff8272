/*
 * Shows a vertical list of groups, each row showing the group's title above a nested four-column
 * grid of that group's child items, drawn by BlogTextAdapter. A tap in any nested grid is relayed
 * through this adapter's own OnItemViewListener, so the host registers one listener for the whole
 * list. The list given to the constructor is kept by reference and read on every bind, so changes
 * to it appear only after the host notifies the adapter.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.common.coreuimodule.R;

import java.util.List;

public class BlogNewAdapter extends RecyclerView.Adapter<BlogNewAdapter.RvIndexViewHolder> {

    private Context mContext;
    /**
     * Holds the nested adapter from the most recent bind only; each bind replaces it, so it does
     * not refer to any particular row.
     */
    private BlogTextAdapter mworkAdapter;
    private List<CustomDropDownBoxBean.ItemsBean> workPlatformBeanList;

    public BlogNewAdapter(Context context, List<CustomDropDownBoxBean.ItemsBean> listBeans) {
        mContext = context;
        workPlatformBeanList = listBeans;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textplatform, parent, false);
        RvIndexViewHolder rvIndexViewHolder = new RvIndexViewHolder(view);
        return rvIndexViewHolder;
    }

    @Override
    public void onBindViewHolder(final RvIndexViewHolder holder, final int position) {
        final CustomDropDownBoxBean.ItemsBean listbean = workPlatformBeanList.get(position);
        // Every bind shows the first layout block and hides the second, so a recycled row never
        // keeps the second block visible.
        holder.ll_show1.setVisibility(View.VISIBLE);
        holder.ll_show2.setVisibility(View.GONE);
        holder.tvName.setText(listbean.getTitle());
        // A fresh four-column GridLayoutManager and nested adapter are attached on each bind, so
        // the inner grid is rebuilt from listbean.getItems() whenever the row is reused; ten
        // children, for example, fill rows of 4, 4 and 2.
        holder.rlv_platform.setLayoutManager(new GridLayoutManager(mContext, 4));
        mworkAdapter = new BlogTextAdapter(mContext, listbean.getItems());
        holder.rlv_platform.setAdapter(mworkAdapter);
        mworkAdapter.setOnItemViewListener(new BlogTextAdapter.OnItemViewListener() {
            @Override
            public void onItemCheckChange(CustomDropDownBoxBean.ItemsBean bean, int p) {
                // Forwards the child bean tapped in the inner grid together with the outer row's
                // position captured at bind time, not the child index p; the host listener is
                // called directly, so it must be set before any child is tapped.
                onItemViewListener.onItemCheckChange(bean,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one; a list of 3 groups gives 3 rows.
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
        void onItemCheckChange(CustomDropDownBoxBean.ItemsBean bean, int p);
    }

    /**
     * Caches the views of one item_textplatform row, looked up once per created holder so binding
     * needs no findViewById calls.
     */
    class RvIndexViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_index, ll_1;
        LinearLayout ll_show1, ll_show2;
        TextView tv_1, tv_2, tv_3, tv_plat_from,tv_flow_name,tv_note_name;
        RecyclerView rlv_platform, rlv_horizontal, rlv_index;
        TextView tvName;
        DraggableGridViewPager viewPager;

        public RvIndexViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
            tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
            tv_3 = (TextView) itemView.findViewById(R.id.tv_3);
            tv_plat_from = (TextView) itemView.findViewById(R.id.tv_plat_from);
            tv_flow_name = (TextView) itemView.findViewById(R.id.tv_flow_name);
            tv_note_name = (TextView) itemView.findViewById(R.id.tv_note_name);
            rlv_platform = (RecyclerView) itemView.findViewById(R.id.rlv_platform);
            rlv_horizontal = (RecyclerView) itemView.findViewById(R.id.rlv_horizontal);
            rlv_index = (RecyclerView) itemView.findViewById(R.id.rlv_index);
            ll_show1 = (LinearLayout) itemView.findViewById(R.id.ll_show1);
            ll_show2 = (LinearLayout) itemView.findViewById(R.id.ll_show2);
            ll_index = (LinearLayout) itemView.findViewById(R.id.ll_index);
            ll_1 = (LinearLayout) itemView.findViewById(R.id.ll_1);
            viewPager = (DraggableGridViewPager) itemView.findViewById(R.id.vp_topmenu);
        }
    }
}
