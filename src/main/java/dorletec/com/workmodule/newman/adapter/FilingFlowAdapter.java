/*
 * Renders FilingFlowBean rows with a name, an expand arrow and a single-choice checkbox, using
 * item_infinitude or a layout supplied by the caller. Two pieces of state drive the look:
 * selectItem marks a highlighted row by position, and checkedId holds the id of the one checked
 * bean, which each bind compares with the bean's id. A tap on the checkbox area records the new id
 * and reports the position and the toggled state to the listener. The checkbox is redrawn only
 * when the caller refreshes the adapter.
 */
package dorletec.com.workmodule.newman.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.FilingFlowBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class FilingFlowAdapter extends CommonAdapter<FilingFlowBean> {
    /**
     * Position of the highlighted row; -1 matches no row. The boxed value is unboxed when it is
     * compared with the int position.
     */
    private Integer selectItem = -1;

    /**
     * The supplied layout must contain every view id that convert looks up.
     */
    public FilingFlowAdapter(Context context, int layoutId, ArrayList<FilingFlowBean> datas) {
        super(context, layoutId, datas);
    }


    public FilingFlowAdapter(Context context, ArrayList<FilingFlowBean> datas) {
        super(context, R.layout.item_infinitude, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final FilingFlowBean bean, final int position) {
        View rootView = holder.getView(R.id.ll_rootView);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        TextView tv_content = holder.getView(R.id.tv_content);
        final CheckBox cb_check = holder.getView(R.id.cb_check);
        RelativeLayout rl_checkBox = holder.getView(R.id.rl_checkBox);

        TextView tv_buy_state = holder.getView(R.id.tv_buy_state);
        ImageView iv_shopcar = holder.getView(R.id.iv_shopcar);

        ImageView iv_arrow_no = holder.getView(R.id.iv_arrow_no);
        // Every bind resets these four views, since a recycled holder may carry another row's
        // visibility settings.
        iv_arrow_no.setVisibility(View.GONE);
        iv_arrow.setVisibility(View.VISIBLE);
        iv_shopcar.setVisibility(View.GONE);
        tv_buy_state.setVisibility(View.GONE);

        if (selectItem == position) {
            // The two-argument getColor exists only from API 23, so on older devices the
            // background is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.core_ui_high_light, null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView.setBackgroundColor(mContext.getResources().getColor(com.common.coreuimodule.R.color.white, null));
            }
        }
        // The arrow follows the bean's own expanded flag, which this adapter never changes.
        if (!bean.isExpanded()) {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(com.common.coreuimodule.R.drawable.core_ui_arrow_down_gray);
        }
        tv_content.setText(bean.getName());
        rl_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the bean that is already checked is ignored, so repeated taps on the
                // same bean do not reach the listener.
                if (TextUtils.equals(bean.getId(),checkedId)) {
                    return;
                }
                checkedId = bean.getId();
                // The reported state is the inverse of what the box shows now. The box itself is
                // redrawn from checkedId on the next bind, not here.
                boolean selectState = cb_check.isChecked();
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onCheckChange(position, !selectState);
                }
            }
        });
        // Beans whose pcode is "root" get no visible checkbox, but their tap area keeps its
        // listener.
        if (TextUtils.equals("root",bean.getPcode())) {
            cb_check.setVisibility(View.GONE);
        } else {
            cb_check.setVisibility(View.VISIBLE);
        }
        // Single choice: only the bean whose id equals checkedId is shown as checked.
        cb_check.setChecked(TextUtils.equals(bean.getId(),checkedId));

    }

    /**
     * Public, so callers can preset or replace the checked id before refreshing.
     */
    public String checkedId="";

    private WorkItemAdapter.OnCheckChangeListener onCheckChangeListener;

    public void setOnCheckChangeListener(WorkItemAdapter.OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void onCheckChange(int position, boolean isChecked);
    }

}
