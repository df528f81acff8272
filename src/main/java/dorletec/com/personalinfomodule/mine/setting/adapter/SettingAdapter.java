/*
 * Binds a list of SettingBean items to plain setting rows, writing only each bean's name into the
 * row's text view, with no click handling or selection state.
 */
package dorletec.com.personalinfomodule.mine.setting.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.bean.SettingBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SettingAdapter extends CommonAdapter<SettingBean> {

    public SettingAdapter(Context context, List<SettingBean> list) {
        super(context, R.layout.item_setting, list);
    }

    @Override
    protected void convert(ViewHolder holder, SettingBean bean, int position) {
        TextView tv = holder.getView(R.id.setting_name);
        tv.setText(bean.getName());
    }
}
