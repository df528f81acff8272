/*
 * Shows POI titles in a RecyclerView, one row per entry in poiItems, and passes row taps to an
 * optional OnItemClickListener by position. setData replaces the contents in place and redraws
 * every row. The listener can be set or swapped at any time, because each click reads it when it
 * happens.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import intelligent.dorletec.com.R;

import java.util.List;

public class SearchPoiAdapter extends RecyclerView.Adapter<SearchPoiAdapter.ViewHolder> {

    List<PoiItem> poiItems;
    Context context;
    /**
     * Holds only the most recently inflated row. Each ViewHolder keeps its own reference.
     */
    private View view;

    public SearchPoiAdapter(Context context, List<PoiItem> poiItems) {
        this.poiItems = poiItems;
        this.context = context;
    }

    @Override
    public SearchPoiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_searchpoi_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchPoiAdapter.ViewHolder holder, final int position) {
        PoiItem poiItem = poiItems.get(position);
        holder.titleView.setText(poiItem.getTitle());
        // The listener captures the position at bind time, so a new one is set each time the row
        // is rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 替换列表数据
     */

    public void setData(List<PoiItem> list) {
        // Clears and refills the list given to the constructor. If list were that same object,
        // clear would empty it before addAll.
        poiItems.clear();
        poiItems.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return poiItems == null ? 0 : poiItems.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.content);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
