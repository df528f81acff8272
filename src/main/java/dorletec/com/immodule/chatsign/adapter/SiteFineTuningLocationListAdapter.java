/*
 * Lists POI search results, showing each one's name and address. The row at checkPosition shows a
 * check icon and all other rows hide it. checkPosition starts at 0, so the first result is marked
 * before the user picks anything.
 */
package dorletec.com.immodule.chatsign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.mapmodule.R;

import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SiteFineTuningLocationListAdapter extends CommonAdapter<TiandituSearchOkHttp.PoiResult> {
    public SiteFineTuningLocationListAdapter(Context context, List<TiandituSearchOkHttp.PoiResult> datas) {
        super(context, R.layout.item_map_location, datas);
    }

    /**
     * Defaults to 0, which marks the first row.
     */
    private int checkPosition = 0;

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * Redraws the whole list, with no toggle-off and no range check. A value such as -1, or one
     * past the end, marks no row.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder viewHolder, TiandituSearchOkHttp.PoiResult item, int position)
    {
        TextView tv_location_name=viewHolder.getView(R.id.tv_location_name);
        TextView tv_location_address=viewHolder.getView(R.id.tv_location_address);
        ImageView cb_check=viewHolder.getView(R.id.cb_check);
        tv_location_name.setText(item.getName());
        tv_location_address.setText(item.getAddress());
        if(checkPosition == position){
            cb_check.setVisibility(View.VISIBLE);
        } else{
            cb_check.setVisibility(View.GONE);
        }
    }
}
