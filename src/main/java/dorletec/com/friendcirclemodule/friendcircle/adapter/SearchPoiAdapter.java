/*
 * Lists POI search results by name and reports which row's text was tapped. It passes the index
 * into the bound list and leaves looking up the result to the registered OnItemClickListener.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;

import com.zenvatra.corelib.utils.location.TiandituSearchOkHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchPoiAdapter extends CommonAdapter<TiandituSearchOkHttp.PoiResult> {
    private OnItemClickListener onItemClickListener;
    public SearchPoiAdapter(Context context, List<TiandituSearchOkHttp.PoiResult> datas) {
        super(context, R.layout.item_searchpoi_layout, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TiandituSearchOkHttp.PoiResult data, final int position) {
        TextView tv = holder.getView(R.id.content);
        tv.setText(data.getName());
        // The click target is the TextView, not the whole row, and the position is the one
        // captured at this bind. Taps are ignored while no listener is set.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
