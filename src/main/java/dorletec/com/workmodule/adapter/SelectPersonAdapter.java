/*
 * Single-choice person list. Each row shows the person's true name and a checked or unchecked
 * icon, and the checked row is the index held in selectPosition, which is set from outside through
 * setSelectPosition.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 人员选择
 */
public class SelectPersonAdapter extends CommonAdapter<SelectPersonBean> {
    /**
     * -1 means nothing is chosen. The value is a list position, so after the list changes it no
     * longer points at the same person.
     */
    private int selectPosition = -1; //记录点击的位置

    public SelectPersonAdapter(Context context, List<SelectPersonBean> datas) {
        super(context, R.layout.item_single_choose, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, SelectPersonBean t, int position) {
        TextView tv_name = viewHolder.getView(R.id.tv_name);
        ImageView iv_select = viewHolder.getView(R.id.iv_select);
        View contentView = viewHolder.getView(R.id.rl_check);
        // Because this inner view is disabled and not clickable, it does not take the touch, so
        // row taps reach the item view.
        contentView.setEnabled(false);
        contentView.setClickable(false);
        tv_name.setText(t.getTrueName());
        if (selectPosition == position) {
            iv_select.setImageResource(R.drawable.icon_check_curr);
        } else {
            iv_select.setImageResource(R.drawable.icon_check);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * A full refresh, so the previously chosen row's icon turns back to unchecked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

}
