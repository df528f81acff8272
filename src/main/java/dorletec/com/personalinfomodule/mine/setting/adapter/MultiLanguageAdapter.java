/*
 * Renders a single-choice list of SettingBean names where at most one row, tracked by its index,
 * shows a blue check flag and blue text, while every other row hides the flag and uses the default
 * text colour. The selection is held only in this adapter, and callers change it through
 * setSelPosition, which redraws every row.
 */
package dorletec.com.personalinfomodule.mine.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MultiLanguageAdapter extends CommonAdapter<SettingBean> {

    /**
     * Index into the data list of the highlighted row. It starts at the first item, and a value
     * outside the list's range highlights no row.
     */
    private int selPosition = 0;

    public MultiLanguageAdapter(Context context, List<SettingBean> lData) {
        super(context, R.layout.item_single_choose, lData);
    }

    @Override
    protected void convert(ViewHolder holder, SettingBean bean, int position) {
        TextView tv = holder.getView(R.id.tv_name);
        View rlCheck = holder.getView(R.id.rl_check);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // The check area is made non-clickable and disabled so it does not take taps meant for the
        // row itself.
        rlCheck.setClickable(false);
        rlCheck.setEnabled(false);
        tv.setText(bean.getName());
        if (selPosition == position) {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(R.drawable.core_ui_choose_blue_flag);
            tv.setTextColor(mContext.getResources().getColor(R.color.global_blue));
        } else {
            ivSelect.setVisibility(View.GONE);
            tv.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }
    }

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * Stores the new index without a range check and refreshes the whole list, so the old row
     * loses its flag and the new one gains it.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }
}
