/*
 * Lists PoiItem results with title and snippet and shows the check image on the row at
 * checkPosition. setCheckPosition moves the mark and redraws the list; getCheckPosition tells the
 * caller which place is chosen.
 */
package intelligent.dorletec.com.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import intelligent.dorletec.com.R;

import java.util.List;

/**
 * Places near the map centre (name and address); one row, the first at the start, carries the
 * check mark.
 */
public class MapLocationAdapter extends CommonAdapter<PoiItem> {

    /**
     * Starts at 0, so the first place is marked before any pick. It is not checked against the
     * list size, so a position past the end marks no row.
     */
    private int checkPosition = 0;

    public MapLocationAdapter(Context context, List<PoiItem> datas) {
        super(context, R.layout.item_map_location, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PoiItem poiItem, int position) {
        TextView title = holder.getView(R.id.tv_location_name);
        TextView detail = holder.getView(R.id.tv_location_address);
        ImageView ivCheck = holder.getView(R.id.cb_check);
        title.setText(poiItem.getTitle());
        detail.setText(poiItem.getSnippet());
        // Setting GONE on every other row is needed because a row may be recycled from the
        // previously checked one.
        ivCheck.setVisibility(checkPosition == position ? View.VISIBLE : View.GONE);
    }

    public void setCheckPosition(int pos) {
        checkPosition = pos;
        notifyDataSetChanged();
    }

    public int getCheckPosition() {
        return checkPosition;
    }
}
