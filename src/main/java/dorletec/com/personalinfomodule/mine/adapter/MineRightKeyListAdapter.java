/*
 * Shows each right-hand button bean as a plain name row on item_common_choose_item.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineRightKeyListAdapter extends CommonAdapter<RightHandButtonBean> {
    public MineRightKeyListAdapter(Context context, List<RightHandButtonBean> data) {
        super(context, R.layout.item_common_choose_item, data);
    }

    @Override
    protected void convert(ViewHolder holder, RightHandButtonBean bean, int position) {
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvName = holder.getView(R.id.tv_name);
        RelativeLayout rlCheck = holder.getView(R.id.rl_check);
        tvName.setText(bean.getName());

        // Both are hidden on every bind, so no row ever shows the arrow or the check area.
        ivArrow.setVisibility(View.GONE);
        rlCheck.setVisibility(View.GONE);
    }
}
