/*
 * Binds point-of-interest search results to rows that show a name and an address. The check icon
 * is visible only on the row at checkPosition.
 */
package dorletec.com.mapmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.mapmodule.R;

import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MapLocationAdapter extends CommonAdapter<TiandituSearchOkHttp.PoiResult> {

    /**
     * Starts at 0, so the first row shows as checked before any selection. A value outside the
     * list leaves no row checked.
     */
    private int checkPosition = 0;

    public MapLocationAdapter(Context context, List<TiandituSearchOkHttp.PoiResult> datas) {
        super(context, R.layout.item_map_location, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TiandituSearchOkHttp.PoiResult poiResult, int position) {
        TextView title = (TextView) holder.getView(R.id.tv_location_name);
        TextView detail = (TextView) holder.getView(R.id.tv_location_address);
        ImageView ivCheck = (ImageView) holder.getView(R.id.cb_check);
        title.setText(poiResult.getName());
        detail.setText(poiResult.getAddress());
        if (checkPosition == position) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }

    public void setCheckPosition(int pos) {
        checkPosition = pos;
        // All rows are rebound, so the old row hides its icon and the new one shows it.
        notifyDataSetChanged();
    }

    public int getCheckPosition() {
        return checkPosition;
    }
}
