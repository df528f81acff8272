/*
 * Uses the same single-choice row layout as the language list, but picks the highlighted row by
 * matching its name against a stored string instead of by index. Setting the name redraws the
 * list. Every row whose name equals the stored name is flagged, so duplicate names are all
 * flagged.
 */
package dorletec.com.personalinfomodule.mine.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RingsAdapter extends CommonAdapter<SettingBean> {
    /**
     * Name to mark as chosen. Null or empty marks no row.
     */
    private String name;

    public RingsAdapter(Context context, List<SettingBean> lData) {
        super(context, R.layout.item_single_choose, lData);
    }

    public void setFirstName(String name) {
        this.name = name;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SettingBean bean, int position) {
        TextView tv = holder.getView(R.id.tv_name);
        View rlCheck = holder.getView(R.id.rl_check);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        rlCheck.setClickable(false);
        rlCheck.setEnabled(false);
        tv.setText(bean.getName());
        // Example: with name "A" and items "A" and "B", only the first row gets the blue flag.
        // With a null name, TextUtils.isEmpty short-circuits the check and every row is drawn
        // unselected.
        if (!TextUtils.isEmpty(name) && TextUtils.equals(name, bean.getName())) {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(R.drawable.core_ui_choose_blue_flag);
            tv.setTextColor(mContext.getResources().getColor(R.color.global_blue));
        } else {
            ivSelect.setVisibility(View.GONE);
            tv.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }

    }
}
