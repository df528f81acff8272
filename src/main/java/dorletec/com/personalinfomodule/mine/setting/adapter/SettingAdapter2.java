/*
 * Uses the same plain setting row as SettingAdapter but is fed strings directly, each string
 * becoming one row's label with no other binding or click handling.
 */
package dorletec.com.personalinfomodule.mine.setting.adapter;

import android.content.Context;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SettingAdapter2 extends CommonAdapter<String> {

    public SettingAdapter2(Context context, List<String> list) {
        super(context, R.layout.item_setting, list);
    }

    @Override
    protected void convert(ViewHolder holder, String name, int position) {
        TextView tv = holder.getView(R.id.setting_name);
        tv.setText(name);
    }
}
