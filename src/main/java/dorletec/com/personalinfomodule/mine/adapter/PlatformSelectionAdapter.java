/*
 * Presents platforms as a single-choice list, with each name shown in tv_nameplat and a checkbox
 * that is checked only at the selectItem position. Tapping a row's check area records that
 * position and reports it to the registered listener. The layout can be supplied by the caller or
 * defaults to item_common_choose_item.
 */
package dorletec.com.personalinfomodule.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.PlatformSelectionBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlatformSelectionAdapter extends CommonAdapter<PlatformSelectionBean> {
    /**
     * Defaults to 0, so the first row starts checked; a value outside the list leaves every row
     * unchecked.
     */
    public int selectItem = 0;
    private PlatformSelectionCheckListener platformSelectionCheckListener;

    /**
     * A custom layout must contain every id looked up in convert.
     */
    public PlatformSelectionAdapter(Context context, int layoutId, List<PlatformSelectionBean> datas) {
        super(context, layoutId, datas);
    }

    public PlatformSelectionAdapter(Context context, List<PlatformSelectionBean> datas) {
        super(context, R.layout.item_common_choose_item, datas);
    }

    public void setSelectionCheckListener(PlatformSelectionCheckListener platformSelectionCheckListener) {
        this.platformSelectionCheckListener = platformSelectionCheckListener;
    }

    @Override
    protected void convert(ViewHolder holder, PlatformSelectionBean bean, final int position) {

        View arrow = holder.getView(R.id.iv_arrow);

        View line = holder.getView(R.id.iv_line);

        CheckBox checkBox = holder.getView(R.id.checkBox);

        View rl_check = holder.getView(R.id.rl_check);

        TextView tvNamePlat = holder.getView(R.id.tv_nameplat);

        // The name goes to tv_nameplat, and tv_name is hidden.
        tvNamePlat.setVisibility(View.VISIBLE);
        TextView tvName = holder.getView(R.id.tv_name);

        tvName.setVisibility(View.GONE);

        arrow.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);

        tvNamePlat.setText(bean.getName());

        if (selectItem == position) {

            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Only the field changes here; checkboxes on screen follow it once the rows are rebound.
        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItem = position;
                if (platformSelectionCheckListener != null) {
                    platformSelectionCheckListener.checkedListener(position);
                }
            }
        });
    }

    /**
     * Callback that receives the tapped position.
     */
    public interface PlatformSelectionCheckListener {

        void checkedListener(int position);
    }
}
