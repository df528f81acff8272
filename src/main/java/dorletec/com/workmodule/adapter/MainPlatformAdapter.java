/*
 * Shows a single-choice list of MainPlatformBean rows, each with a name, two formatted text lines
 * and a checkbox. Only the row whose position equals selectPosition is checked.
 */
package dorletec.com.workmodule.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 单选  子维度列表数据展示
 */
public class MainPlatformAdapter extends CommonAdapter<MainPlatformBean> {

    /**
     * -1 means nothing is selected, since no row has that position.
     */
    private int selectPosition = -1;

    public MainPlatformAdapter(Context context, List<MainPlatformBean> datas) {
        super(context, R.layout.item_work_platform, datas);

    }

    /**
     * Rebinds every row, so the previously checked box clears and the new one is checked.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, MainPlatformBean mainPlatformBean, final int position) {
        TextView tv_name;
        TextView tv_sb_type;
        TextView tv_type;
        CheckBox checkBox;
        tv_name = holder.getView(R.id.tv_name);
        tv_sb_type = holder.getView(R.id.tv_sb_type);
        tv_type = holder.getView(R.id.tv_type);
        checkBox = holder.getView(R.id.checkBox);
        tv_name.setText(mainPlatformBean.getName());

        checkBox.setChecked(position == selectPosition ? true : false);
        // Each value passes through StringUtils.getNoEmptyText before it is formatted into its
        // string resource as the single argument.
        tv_sb_type.setText(mContext.getString(R.string.main_platform_sb_type, StringUtils.getNoEmptyText(mainPlatformBean.getSelectType())));
        tv_type.setText(mContext.getString(R.string.main_platform_type, StringUtils.getNoEmptyText(mainPlatformBean.getPltVersion())));

    }

}
