/*
 * Lists keyword strings in a RecyclerView where each row has a delete icon and a divider below it,
 * except under the last row.
 */
package com.dorletec.intelligent.loginmodule.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.intelligent.loginmodule.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RegKeywordAdapter extends CommonAdapter<String> {

    public RegKeywordAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.item_reg_keyword, mDatas);
    }


    @Override
    protected void convert(ViewHolder holder, String keywords, final int position) {
        TextView tv_keyword = holder.getView(R.id.tv_keyword);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        Log.d("TAG", "deleteView---" );
        tv_keyword.setText(keywords);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry directly from the adapter's backing list, then redraws all
                // rows so positions and the last-row divider are worked out again.
                getDatas().remove(position);
                notifyDataSetChanged();
            }
        });

        View v_line = holder.getView(R.id.v_line);
        // Reset to visible first, because a recycled row may arrive with its divider hidden.
        v_line.setVisibility(View.VISIBLE);
        if (position == getDatas().size() - 1) {
            v_line.setVisibility(View.GONE);
        }

    }
}
