/*
 * Binds right-hand button beans to item_common_choose_item rows. The selected row is highlighted,
 * beans with subordinates get an expand arrow, and the check area appears only in edit mode.
 * setSelectItem and setEdit each store their state and redraw the whole list, and convert reads
 * that state for every row. Taps on the check area are passed with the row position to the
 * OnItemViewClickListener.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewFlowRightHandButtonAdapter extends CommonAdapter<RightHandButtonBean> {

    private OnItemViewClickListener onItemViewClickListener;
    /**
     * -1 matches no position, so no row starts highlighted. It is unboxed when compared with the
     * position, so it must not be null at bind time.
     */
    private Integer selectItem = -1;
    /**
     * Field initializers run after the super constructor, which is what gives mContext a value
     * here; 10 dp is converted to pixels.
     */
    private int indentionBase = SizeUtils.dp2px(mContext, 10);
    private boolean isEdit = true;

    public NewFlowRightHandButtonAdapter(Context context, List<RightHandButtonBean> data) {
        super(context, R.layout.item_common_choose_item, data);
    }

    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, RightHandButtonBean bean, int position) {

        View rootView = holder.getView(com.common.coreuimodule.R.id.ll_rootView);

        View rlCheck = holder.getView(com.common.coreuimodule.R.id.rl_check);

        ImageView ivArrow = holder.getView(com.common.coreuimodule.R.id.iv_arrow);

        ImageView ivArrowNo = holder.getView(com.common.coreuimodule.R.id.iv_arrow_no);

        TextView tvName = holder.getView(com.common.coreuimodule.R.id.tv_name);

        CheckBox checkBox = holder.getView(com.common.coreuimodule.R.id.checkBox);

        tvName.setText(bean.getName());


        int level = bean.getLevel();

        ivArrow.setVisibility(View.VISIBLE);

        // The background is changed only on API 23 and above, where the two-argument getColor
        // exists; older devices keep the layout's background.
        if (selectItem == position) {
            if (Build.VERSION.SDK_INT >= 23) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }

        if (!bean.isExpanded()) {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            ivArrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        checkBox.setChecked(bean.isSelect());
        // A subordinate value of 1 shows the expand arrow. Any other value shows iv_arrow_no
        // instead, overriding the VISIBLE set earlier.
        if (bean.getSubordinate() == 1) {
            ivArrow.setVisibility(View.VISIBLE);
            ivArrowNo.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.GONE);
            ivArrowNo.setVisibility(View.VISIBLE);
        }

        // The check area is shown only while isEdit is true; it starts true.
        rlCheck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind and captures the position this row was bound at.
        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onItemViewClickListener(position);
                }
            }
        });
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Callback that receives the adapter position of a tapped check area.
     */
    public interface OnItemViewClickListener {
        void onItemViewClickListener(int position);
    }
}
