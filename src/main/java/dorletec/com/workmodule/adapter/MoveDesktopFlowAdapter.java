/*
 * Lists TopRightContentBean entries for choosing flows; each row has a name, an expand arrow, a
 * highlight when selected and an optional checkbox. The checkbox's checked state comes from the
 * bean. Its visibility depends on the isFlowLump mode and on the bean's app id and child flag.
 * Taps on the checkbox area are reported by position to an OnItemViewClickListener; the adapter
 * changes no state itself, so the caller updates the beans and rebinds.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 移动到桌面 --》 流程 -- 选择流程列表
 */
public class MoveDesktopFlowAdapter extends CommonAdapter<TopRightContentBean> {
    /**
     * Highlighted row position; -1 highlights none.
     */
    private Integer selectItem = -1;
    public Boolean fromBanli = false;
    private int indentionBase;
    private OnItemViewClickListener onItemViewClickListener;
    private boolean isFlowLump;//是否流程分类

    public MoveDesktopFlowAdapter(Context context, List<TopRightContentBean> datas) {
        super(context, R.layout.item_infinitude, datas);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    /**
     * No refresh is triggered here, so set the mode before data is shown, or call
     * notifyDataSetChanged after changing it.
     */
    public void setIsFlowLump(boolean isFlowLump) {
        this.isFlowLump = isFlowLump;
    }

    @Override
    protected void convert(ViewHolder holder, TopRightContentBean topRightContentBean, final int position) {
        View msgUnreadView = holder.getView(R.id.ll_rootView);
        ImageView ivArrowLeft = holder.getView(R.id.iv_arrow);
        TextView tvContent = holder.getView(R.id.tv_content);
        CheckBox cbCheck = holder.getView(R.id.cb_check);
        RelativeLayout mCheckBoxLayout = holder.getView(R.id.rl_checkBox);
        TextView mBuyStateTextView = holder.getView(R.id.tv_buy_state);
        View noArrow = holder.getView(R.id.iv_arrow_no);
        //默认隐藏
        noArrow.setVisibility(View.GONE);
        //默认隐藏
        mBuyStateTextView.setVisibility(View.GONE);
        //默认是不需要复选框的
        boolean needCheckBox = false;
        if (!TextUtils.isEmpty(topRightContentBean.getAppId())) {
            if (isFlowLump) {
                //流程分类
                needCheckBox = !topRightContentBean.isHasChild();
            } else {
                //流程列表、流程下的分支
                needCheckBox = topRightContentBean.isHasChild();
            }
        }
        mCheckBoxLayout.setVisibility(needCheckBox ? View.VISIBLE : View.GONE);

        topRightContentBean.getLevel();

        tvContent.setText(topRightContentBean.getName());
        ivArrowLeft.setVisibility(View.VISIBLE);

        //设置选中状态

        if (selectItem == position) {
            // getColor with a theme needs API 23, so the highlight and the white reset happen only
            // on those versions. Resetting other rows to white clears a highlight left on a
            // recycled view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                msgUnreadView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                msgUnreadView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }

        //设置箭头方向
        if (topRightContentBean.isExpanded()) {
            // The arrow follows the bean's expanded flag.
            ivArrowLeft.setImageResource(R.drawable.core_ui_arrow_down_gray);
        } else {
            ivArrowLeft.setImageResource(R.drawable.core_ui_arrow_right_gray);
        }

        //设置复选框
        cbCheck.setChecked(topRightContentBean.isSelect());
        // The checked state is read from isSelect on every bind, so the listener must change the
        // bean and refresh for a tap to have a lasting effect.
        mCheckBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemViewClick(position);
                }
            }
        });

        // Sets the checkbox area's visibility. In flow-category mode it shows only for rows
        // without children, whatever the app id. Otherwise it shows exactly when the app id is
        // non-empty, so a row with an app id and no children still gets a checkbox.
        if (isFlowLump) {
            //流程分类
            if (topRightContentBean.isHasChild()) {
                mCheckBoxLayout.setVisibility(View.GONE);
            } else {
                mCheckBoxLayout.setVisibility(View.VISIBLE);
            }
        }else {
            //流程列表、流程下的分支
            if (TextUtils.isEmpty(topRightContentBean.getAppId())) {
                mCheckBoxLayout.setVisibility(View.GONE);
            }else {
                mCheckBoxLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Receives the position of a row whose checkbox area was tapped.
     */
    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }

}
