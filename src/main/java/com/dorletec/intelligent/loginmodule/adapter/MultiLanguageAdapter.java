/*
 * Shows setting entries as a single-choice RecyclerView list where the chosen row is marked only
 * by blue text, and every other row uses the default text colour. The selection index is held in
 * selPosition, read back by getSelPosition and changed through setSelPosition, which redraws every
 * row.
 */
package com.dorletec.intelligent.loginmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.login.bean.SettingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单选Adapter
 */
public class MultiLanguageAdapter extends CommonAdapter<SettingBean> {
    private int selPosition = 0;

    public MultiLanguageAdapter(Context context, List<SettingBean> mDatas) {
        super(context, R.layout.item_single_choose, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, SettingBean bean, final int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        View rl_check = holder.getView(R.id.rl_check);
        ImageView iv_select = holder.getView(R.id.iv_select);
        // The row's check area is made inert and its tick icon hidden, so the row carries no
        // selection control and the highlight comes from the text colour alone.
        rl_check.setClickable(false);
        rl_check.setEnabled(false);
        iv_select.setVisibility(View.GONE);

        tv_name.setText(bean.getName());
        if (selPosition == position) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.global_blue));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.global_text_333));
        }


    }

    public int getSelPosition() {
        return selPosition;
    }

    public void setSelPosition(int refreshFrequencyPosition) {
        this.selPosition = refreshFrequencyPosition;
        notifyDataSetChanged();
    }
}
