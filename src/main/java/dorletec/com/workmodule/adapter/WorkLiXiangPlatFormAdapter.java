/*
 * Shows TopRightContentBean rows in core_ui_item_lixiang_platform_apply_check. Each row has a
 * highlight when its index equals selectItem, an arrow that points down when expanded and right
 * when collapsed, a name prefixed by the current order name, a marker for work type "0", and two
 * action texts. When CoreLib.PermissionFlag is set, the row is indented by its tree level. Every
 * bind shows the work block and hides the message block. Taps on the apply and check texts report
 * the row position through OnTransactionClickListener as onTransactionClick and onAcceptionClick,
 * and are dropped when no listener is set.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.common.coreuimodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc: 工作模块的理想平台adapter
 */
public class WorkLiXiangPlatFormAdapter extends CommonAdapter<TopRightContentBean> {


    private OnTransactionClickListener onTransactionClickListener;
    /**
     * -1 leaves every row unhighlighted; setting null would make convert throw when the Integer is
     * unboxed.
     */
    private Integer selectItem = -1;
    private int indentionBase;

    public void setSelectItem(Integer pos) {
        selectItem = pos;
        notifyDataSetChanged();
    }

    public WorkLiXiangPlatFormAdapter(Context context , List<TopRightContentBean> datas) {
        super(context, R.layout.core_ui_item_lixiang_platform_apply_check, datas);
        // Indent step of 10dp, converted once to pixels for the left padding applied in convert.
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    @Override
    protected void convert(ViewHolder holder , TopRightContentBean bean , final int position) {
        View llRootView = holder.getView(R.id.ll_rootView);
        LinearLayout llFlowMsg = holder.getView(R.id.ll_flow_msg);
        RelativeLayout rlFlowWork = holder.getView(R.id.rl_flow_work);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        ImageView ivSentPot = holder.getView(R.id.sent_pot);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvApply = holder.getView(R.id.tv_apply);
        TextView tvCheck = holder.getView(R.id.tv_check);

        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        TextView tvWorkContent = holder.getView(R.id.tv_work_content);
        ImageView ivFlowImg = holder.getView(R.id.iv);
        TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
        TextView tvFlowApplly = holder.getView(R.id.tv_flow_apply);

        ivArrow.setVisibility(View.VISIBLE);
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
        // The label is the current order name and a space before the name when the order name is
        // non-empty, e.g. order "Step 2" and name "Review" give "Step 2 Review"; an empty order
        // name gives just "Review".
        int level = bean.getLevel();
        //设置内容
        tvName.setText((!TextUtils.isEmpty(bean.getCurrentOrderName()) ? bean.getCurrentOrderName() + " " : "") + bean
                .getName());
        // Left padding grows by one step per level: level 0 gives 10dp and level 2 gives 30dp,
        // while the other sides keep their current padding. With the flag off the padding is left
        // as it is.
        if (CoreLib.PermissionFlag) {
            llRootView.setPadding((indentionBase * (level + 1)), llRootView.getPaddingTop(), llRootView.getPaddingRight(), llRootView.getPaddingBottom());
        }


        // Only a workType of exactly "0" shows the marker; null or any other value hides it.
        if(TextUtils.equals(bean.getWorkType(),"0")){
            ivSentPot.setVisibility(View.VISIBLE);
        }else {
            ivSentPot.setVisibility(View.GONE);
        }

        rlFlowWork.setVisibility(View.VISIBLE);
        llFlowMsg.setVisibility(View.GONE);


        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null) {
                    onTransactionClickListener.onTransactionClick(position);
                }
            }
        });

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTransactionClickListener != null) {
                    onTransactionClickListener.onAcceptionClick(position);
                }
            }
        });


    }


    public void setOnTransactionClickListener(OnTransactionClickListener onTransactionClickListener) {
        this.onTransactionClickListener = onTransactionClickListener;
    }

    public interface OnTransactionClickListener {
        void onTransactionClick(int position);
        void onFlowApply(int position);
        void onAcceptionClick(int position);
    }

}
