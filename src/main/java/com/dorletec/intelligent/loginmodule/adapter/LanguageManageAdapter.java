/*
 * Binds a list of language entries to RecyclerView rows, showing each entry's name and a flag
 * beside the single chosen row. The chosen index lives in one field that setChoosePosition updates
 * and getChooseBean reads, so the flagged row and the returned entry match.
 */
package com.dorletec.intelligent.loginmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.dorletec.intelligent.loginmodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LanguageManageAdapter extends CommonAdapter<LanguageFusionBean> {
    /**
     * Index of the chosen row; it starts at 0, so the first entry is flagged until another index
     * is set.
     */
    private int choosePosition = 0;

    public LanguageManageAdapter(Context context, List<LanguageFusionBean> mDatas) {
        super(context, R.layout.item_language_fusion_manage, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, final LanguageFusionBean languageBean, final int position) {
        TextView tv_language_name = holder.getView(R.id.tv_language_name);
        View view_choose_flag = holder.getView(R.id.iv_choose_flag);

        tv_language_name.setText(languageBean.getName());
        view_choose_flag.setVisibility(position == choosePosition ? View.VISIBLE : View.GONE);

    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
        notifyDataSetChanged();
    }

    public LanguageFusionBean getChooseBean() {
        return mDatas.get(choosePosition);
    }

}
