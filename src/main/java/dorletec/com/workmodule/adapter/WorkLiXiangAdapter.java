/*
 * Shows TopRightContentBean rows in core_ui_flow_apply with the bean's name and an arrow that
 * points down when the bean is expanded and right otherwise. The row whose index equals selectItem
 * is highlighted. setSelectItem stores the index and rebinds every row through
 * notifyDataSetChanged. Tapping a row's apply text reports that row's position through
 * OnTransactionClickListener, which the host sets once and which may be absent.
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
 * @desc: 工作模块的理想平台adapter
 */
public class WorkLiXiangAdapter extends CommonAdapter<TopRightContentBean> {


    private OnTransactionClickListener onTransactionClickListener;
    /**
     * -1 matches no row, so nothing is highlighted at first; a null index would make convert throw
     * on unboxing.
     */
    private Integer selectItem = -1;
    private int indentionBase;

    public void setSelectItem(Integer pos) {
        selectItem = pos;
        notifyDataSetChanged();
    }

    public WorkLiXiangAdapter(Context context , List<TopRightContentBean> datas) {
        super(context, R.layout.core_ui_flow_apply, datas);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    @Override
    protected void convert(ViewHolder holder , TopRightContentBean bean , final int position) {
        View llRootView = holder.getView(R.id.ll_rootView);
        View llApply = holder.getView(R.id.ll_apply);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvApply = holder.getView(R.id.tv_apply);

        int level = bean.getLevel();
        //设置内容
        tvName.setText(bean.getName());

        ivArrow.setVisibility(View.VISIBLE);
        // On API levels below 23 no background is set, so the row keeps what its layout or a
        // previous binding gave it.
        if (selectItem == position) {
            //选中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //非选中
                llRootView.setBackgroundColor(mContext.getResources().getColor(R.color.white, null));
            }
        }
        //处理箭头方向
        if (!bean.isExpanded()) {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }

        // Only the apply text is clickable here; a tap with no listener set does nothing.
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null){
                    onTransactionClickListener.onTransactionClick(position);
                }
            }
        });

    }


    public void setOnTransactionClickListener(OnTransactionClickListener onTransactionClickListener) {
        this.onTransactionClickListener = onTransactionClickListener;
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position);
    }

}
