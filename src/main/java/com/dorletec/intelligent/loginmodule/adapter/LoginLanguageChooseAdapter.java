/*
 * Feeds plain language names into a ListView-style adapter and ticks the checkbox of the one row
 * whose index equals choosePosition.
 */
package com.dorletec.intelligent.loginmodule.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.R;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class LoginLanguageChooseAdapter extends CommonAdapter<String> {
    private int choosePosition = 0;

    public LoginLanguageChooseAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.login_item_choose_language, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, String beanName, final int position) {
        CheckBox checkBox = holder.getView(R.id.cb_check_box);
        final TextView tv_content = holder.getView(R.id.tv_content);
        // Set on every bind, not only for the chosen row, because reused row views would otherwise
        // keep a stale tick.
        checkBox.setChecked(position == choosePosition);
        tv_content.setText(beanName);
    }

    /**
     * A full refresh is needed because both the old and the new chosen rows change.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

}
