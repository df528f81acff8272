/*
 * Shows RightHandButtonBean rows in the core_ui_item_flow_add layout. Each row has the bean's
 * name, an arrow that points down when the bean is expanded and right otherwise, a checkbox
 * mirroring isSelect, and a highlight when its index equals selectItem. The host changes the
 * highlighted row or the edit flag through setters that each call notifyDataSetChanged to rebind
 * every row. Taps on the check area go out through OnItemViewClickListener with the row position.
 * The adapter only reads isSelect, so the listener must update the bean and refresh for the tick
 * to change.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc: 工作模块的流程配置
 */
public class WorkFastConfigFlowAdapter extends CommonAdapter<RightHandButtonBean> {


    private OnItemViewClickListener onItemViewClickListener;
    /**
     * Row index to highlight; -1 matches no position, so nothing is highlighted until
     * setSelectItem is called. Passing null makes convert throw when it unboxes this value for the
     * comparison.
     */
    private Integer selectItem = -1;
    private int indentionBase;
    private boolean isEdit;

    public void setSelectItem(Integer pos) {
        selectItem = pos;
        notifyDataSetChanged();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public WorkFastConfigFlowAdapter(Context context , List<RightHandButtonBean> datas) {
        super(context, R.layout.core_ui_item_flow_add, datas);
        indentionBase = SizeUtils.dp2px(mContext, 10);
    }


    @Override
    protected void convert(ViewHolder holder , RightHandButtonBean bean , int position) {
        View llRootView = holder.getView(com.common.coreuimodule.R.id.ll_rootView);
        ImageView ivArrow = holder.getView(com.common.coreuimodule.R.id.iv_arrow);
        TextView tvName = holder.getView(com.common.coreuimodule.R.id.tv_name);
        View rlCheck = holder.getView(com.common.coreuimodule.R.id.rl_check);
        CheckBox checkBox = holder.getView(com.common.coreuimodule.R.id.checkBox);

        String name = bean.getName();
        //设置内容
        tvName.setText(name);
        int level = bean.getLevel();
        ivArrow.setVisibility(View.VISIBLE);
        // Below API 23 neither branch sets a background, so the row keeps the color from its
        // layout or from an earlier binding.
        if (selectItem == position) {
            //选中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                llRootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light,
                        null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //非选中
                llRootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white,
                        null));
            }
        }
        //处理箭头方向
        if (!bean.isExpanded()) {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }

        checkBox.setChecked(bean.isSelect());
        if(TextUtils.equals(name,"空")){
            checkBox.setChecked(bean.isSelect());
        }
        // The position captured here is the one from this binding; a new listener is set on each
        // bind, so rebinding replaces it.
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemViewClickListener(position);
                }
            }
        });

    }


    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onFlowApply(int position);
        void onItemViewClickListener(int position);
    }

}
