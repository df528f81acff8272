/*
 * Shows RightInfinitudeBean titles as CommonItem rows and forwards a tap on a row, together with
 * that row's bean, to an optional SettingClickInterface callback. The callback can be set or
 * replaced at any time, because it is read when the tap happens rather than when the row is bound.
 */
package dorletec.com.personalinfomodule.mine.setting.adapter;

import android.content.Context;
import android.view.View;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SettingAdapter3 extends CommonAdapter<RightInfinitudeBean> {

    private SettingClickInterface settingClickInterface;

    public void setSettingClickInterface(SettingClickInterface settingClickInterface) {
        this.settingClickInterface = settingClickInterface;
    }

    public SettingAdapter3(Context context, List<RightInfinitudeBean> list) {
        super(context, R.layout.item_setting3, list);
    }

    @Override
    protected void convert(ViewHolder holder, final RightInfinitudeBean bean, int position) {
        CommonItem item = holder.getView(R.id.item_real);
        item.setLeftText(bean.getTitle());
        // A fresh listener is attached on each bind, replacing the one left from the recycled
        // row's previous item, so a tap reports the bean the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a callback has been set.
                if (settingClickInterface != null) {
                    settingClickInterface.clickSetting(bean);
                }
            }
        });

    }

    public interface SettingClickInterface {

        void clickSetting(RightInfinitudeBean item);
    }
}
