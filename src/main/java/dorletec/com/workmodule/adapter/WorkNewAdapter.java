/*
 * Lays out HomePlatformBean tiles in item_workplatform without a helper base class.
 * onCreateViewHolder inflates the layout, RvIndexViewHolder looks up its views once, and
 * onBindViewHolder fills them from the bean at each position. A tile shows either up to four child
 * icons or a single icon, depending on whether the bean has child items and on the mtype passed
 * in. It also shows a beta badge, a gray background when the bean is marked clicked, and an add
 * flag driven by relationId. Taps go to OnItemViewListener, and the tapped view is disabled for
 * 500 ms to absorb repeats.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.common.coreuimodule.R;

import java.util.List;

/**
 * @desc: 工作模块
 */
public class WorkNewAdapter extends RecyclerView.Adapter<WorkNewAdapter.RvIndexViewHolder> {
    private List<HomePlatformBean> workPlatformBeanList;
    private Context mContext;
    /**
     * Screen type key; "gzzxpt" and "gzyyxm" force every tile to the single-icon form even when it
     * has child items.
     */
    private String mtype;
    private WorkNewAdapter.OnItemViewListener onItemViewListener;

    public WorkNewAdapter(Context context , List<HomePlatformBean> workPlatformBeanList , String mtype) {
        this.mContext = context;
        this.workPlatformBeanList = workPlatformBeanList;
        this.mtype = mtype;
    }

    @Override
    public RvIndexViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_workplatform, parent, false);
        RvIndexViewHolder holder = new RvIndexViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RvIndexViewHolder holder , final int position) {
        // The list held by the adapter is the one passed to the constructor, so changes the caller
        // makes to it appear on the next rebind.
        final HomePlatformBean listbean = workPlatformBeanList.get(position);

        holder.tvName.setText(listbean.getTitle());
        if (TextUtils.equals(listbean.getType() , "3")) {
            holder.iv_beta.setVisibility(View.VISIBLE);
        } else {
            holder.iv_beta.setVisibility(View.GONE);
        }

        if (listbean.isClick()) {
            holder.rl_rootView.setBackground(ContextCompat.getDrawable(mContext , R.drawable.bg_gray));
        } else {
            holder.rl_rootView.setBackground(ContextCompat.getDrawable(mContext , R.color.white));
        }
        // Example: a bean with two items under another mtype shows the grid, fills iv_image1 and
        // iv_image2 with the first two icons and keeps iv_image3 and iv_image4 invisible; items
        // past the fourth are not shown. Each slot is reset to invisible first because holders are
        // reused.
        if (listbean.getItems() != null && listbean.getItems().size() > 0 && !TextUtils
                .equals(mtype , "gzzxpt") && !TextUtils.equals(mtype , "gzyyxm")) {
            holder.rl_list.setVisibility(View.VISIBLE);
            holder.ivImage.setVisibility(View.INVISIBLE);
            holder.iv_image1.setImageResource(listbean.getItems().get(0).getResIcon());
            holder.iv_image1.setVisibility(View.VISIBLE);
            holder.iv_image2.setVisibility(View.INVISIBLE);
            holder.iv_image3.setVisibility(View.INVISIBLE);
            holder.iv_image4.setVisibility(View.INVISIBLE);
            if (listbean.getItems().size() >= 2) {
                holder.iv_image2.setImageResource(listbean.getItems().get(1).getResIcon());
                holder.iv_image2.setVisibility(View.VISIBLE);
            }
            if (listbean.getItems().size() >= 3) {
                holder.iv_image3.setImageResource(listbean.getItems().get(2).getResIcon());
                holder.iv_image3.setVisibility(View.VISIBLE);
            }
            if (listbean.getItems().size() >= 4) {
                holder.iv_image4.setImageResource(listbean.getItems().get(3).getResIcon());
                holder.iv_image4.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rl_list.setVisibility(View.INVISIBLE);
            holder.ivImage.setVisibility(View.VISIBLE);
            // The "更多" title gets the more icon; any other bean with a resIcon of 0 falls back to
            // a default platform icon.
            if (TextUtils.equals(listbean.getTitle() , "更多")) {
                holder.ivImage.setImageResource(R.drawable.more_iv);
            } else {
                if(listbean.getResIcon() == 0){
                    holder.ivImage.setImageResource(R.drawable.icon_pingtaixz_blue);
                }else {
                    holder.ivImage.setImageResource(listbean.getResIcon());
                }
            }
        }

        if (!TextUtils.isEmpty(listbean.getRelationId())) {
            // relationId must be a decimal integer string when non-empty, otherwise parseInt
            // throws. A value of 1 or more shows the add flag; empty, null, zero or negative
            // values hide it.
            if (Integer.parseInt(listbean.getRelationId()) >= 1) {
                holder.iv_add_flag.setVisibility(View.VISIBLE);
            } else {
                holder.iv_add_flag.setVisibility(View.GONE);
            }
        } else {
            holder.iv_add_flag.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the view until 500 ms later makes it ignore further taps in that
                // window.
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                } , 500);
                // The listener is called without a null check, so it must be set before any tile
                // can be tapped.
                onItemViewListener.onItemCheckChange(listbean , position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding runs for it.
        if (workPlatformBeanList != null && workPlatformBeanList.size() > 0) {
            return workPlatformBeanList.size();
        } else {
            return 0;
        }
    }

    /**
     * Views are found once per holder, so each rebind only updates them.
     */
    class RvIndexViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private ImageView iv_add_flag;
        private ImageView iv_beta;
        private ImageView iv_image1;
        private ImageView iv_image2;
        private ImageView iv_image3;
        private ImageView iv_image4;
        private RelativeLayout rl_list;
        private TextView tvName;
        private RelativeLayout rl_rootView;

        public RvIndexViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            iv_add_flag = (ImageView) view.findViewById(R.id.iv_add_flag);
            iv_beta = (ImageView) view.findViewById(R.id.iv_beta);
            iv_image1 = (ImageView) view.findViewById(R.id.iv_image1);
            iv_image2 = (ImageView) view.findViewById(R.id.iv_image2);
            iv_image3 = (ImageView) view.findViewById(R.id.iv_image3);
            iv_image4 = (ImageView) view.findViewById(R.id.iv_image4);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            rl_list = (RelativeLayout) view.findViewById(R.id.rl_list);
            rl_rootView = (RelativeLayout) view.findViewById(R.id.rl_rootView);

        }
    }

    public WorkNewAdapter.OnItemViewListener getOnItemViewListener() {
        return onItemViewListener;
    }

    public void setOnItemViewListener(WorkNewAdapter.OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    public interface OnItemViewListener {
        void onItemCheckChange(HomePlatformBean listbean , int position);
    }
}
