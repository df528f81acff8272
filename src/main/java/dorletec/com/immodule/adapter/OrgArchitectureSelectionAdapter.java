/*
 * Binds each organization entry to the shared choose-item row for single selection. The checkbox
 * and plain name view are hidden and the platform text is shown. The arrows show whether the entry
 * has a parent id and whether it is expanded. Tapping the check area stores the row position in
 * selectItem and passes it to the registered listener. selectItem starts at -1, changes only on a
 * tap, and convert does not use it to draw any checked state.
 */
package dorletec.com.immodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.OrgArchitectureBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @desc (单选组织架构)
 */
public class OrgArchitectureSelectionAdapter extends CommonAdapter<OrgArchitectureBean> {
    //选中item的position
    public int selectItem = -1;

    /**
     * Optional. When it is null, a tap still updates selectItem but notifies nobody.
     */
    private OrgArchitectureSelectionCheckListener orgArchitectureSelectionCheckListener;

    /**
     * Can be set before or after rows are bound, because the click handler reads this field when
     * the click happens, not when the row is bound.
     */
    public void setSelectionCheckListener(OrgArchitectureSelectionCheckListener listener) {
        orgArchitectureSelectionCheckListener = listener;
    }

    public OrgArchitectureSelectionAdapter(Context context, List<OrgArchitectureBean> orgArchitectureBeans) {
        super(context, R.layout.item_common_choose_item, orgArchitectureBeans);
    }

    @Override
    protected void convert(ViewHolder holder, OrgArchitectureBean orgArchitectureBean, final int position) {
        RelativeLayout mContent = holder.getView(R.id.ll_rootView);
        ImageView iv_arrow = holder.getView(R.id.iv_arrow);
        View imgline = holder.getView(R.id.iv_line);
        TextView textView3 = holder.getView(R.id.tv_nameplat);
        View rl_checkLl = holder.getView(R.id.rl_check);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView icon_arrow_right = holder.getView(R.id.iv_arrow_right);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        //隐藏checkbox
        checkBox.setVisibility(View.GONE);
        // Every visibility is set on each bind because holders are recycled, so a view hidden for
        // one row would otherwise stay hidden for the next.
        tv_name.setVisibility(View.GONE);
        textView3.setVisibility(View.VISIBLE);
        iv_arrow.setVisibility(View.VISIBLE);
        imgline.setVisibility(View.VISIBLE);
        textView3.setText(orgArchitectureBean.getPlatform());

        // An entry with a null or empty parent id gets no right arrow, and any non-empty id shows
        // it.
        if (TextUtils.isEmpty(orgArchitectureBean.getParentId())) {
            icon_arrow_right.setVisibility(View.GONE);
        } else {
            icon_arrow_right.setVisibility(View.VISIBLE);
        }

        //icon收起展开控制
        if (!orgArchitectureBean.isExpanded()) {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_right_gray);
        } else {
            iv_arrow.setImageResource(R.drawable.core_ui_arrow_down_gray);
        }
        // A new listener replaces the one from the holder's previous row on every bind, so the
        // reported position is the one last bound to this view.
        rl_checkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem = position;
                if (orgArchitectureSelectionCheckListener != null) {
                    orgArchitectureSelectionCheckListener.checkedListener(position);
                }
            }
        });
    }

    //选择回调
    public interface OrgArchitectureSelectionCheckListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void checkedListener(int position);
    }
}
