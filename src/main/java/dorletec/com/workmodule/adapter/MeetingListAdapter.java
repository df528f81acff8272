/*
 * Shows meeting-application entries from TopRightContentBean rows, each with a name, an arrow that
 * follows the bean's expanded flag, and an apply view. One row can be highlighted through
 * setSelectItem, which stores the position and rebinds all rows. Taps on the apply view go to a
 * registered OnTransactionClickListener along with the row position.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 工作台-会议申请列表
 */
public class MeetingListAdapter extends CommonAdapter<TopRightContentBean> {
    /**
     * Position of the highlighted row; -1 highlights none. Being an Integer compared with the int
     * position, it is unboxed on every bind.
     */
    private Integer selectItem = -1;
    private int indentionBase;
    private OnTransactionClickListener onTransactionClickListener;

    public MeetingListAdapter(Context context, List<TopRightContentBean> datas) {
        super(context, R.layout.core_ui_item_meeting_apply, datas);
        // Ten density-independent pixels converted to pixels for this context.
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, TopRightContentBean topRightContentBean, final int position) {
        topRightContentBean.getLevel();
        View msgUnreadView = holder.getView(R.id.ll_rootView);
        ImageView ivArrowLeft = holder.getView(R.id.iv_arrow);
        TextView tvContent = holder.getView(R.id.tv_name);
        TextView tvApply = holder.getView(R.id.tv_apply);//申请
        tvContent.setText(topRightContentBean.getName());
        ivArrowLeft.setVisibility(View.VISIBLE);
        //设置选中状态

        if (selectItem == position) {
            // Resources.getColor with a theme argument exists from API 23, so the highlight colour
            // is applied only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                msgUnreadView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Rows that are not selected are reset to white, so a recycled view that was
                // highlighted does not keep its highlight.
                msgUnreadView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }

        //设置箭头方向
        if (topRightContentBean.isExpanded()) {
            // Down arrow for expanded entries, right arrow for collapsed ones. The flag lives in
            // the bean, so expanding an entry means updating the bean and rebinding.
            ivArrowLeft.setImageResource(R.drawable.core_ui_arrow_down_gray);
        } else {
            ivArrowLeft.setImageResource(R.drawable.core_ui_arrow_right_gray);
        }

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null) {
                    // Passes on the position captured at bind time; with no listener set, the tap
                    // does nothing.
                    onTransactionClickListener.onTransactionClick(position);
                }
            }
        });

    }

    /**
     * 会议申请列表
     */
    public void setOnTransactionClickListener(OnTransactionClickListener onTransactionClickListener) {
        this.onTransactionClickListener = onTransactionClickListener;
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position);
    }

}
