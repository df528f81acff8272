/*
 * Binds search results of type APP into a row that shows only the result name. The adapter routes
 * an item here through isForViewType, inflates the returned layout, then calls convert, which
 * fills the title and forwards taps on the row root to the shared click listener along with the
 * bound position.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SearchAppDelegate implements ItemViewDelegate<SearchResultItemBean> {
    private SearchResultAdapter.OnItemClickListener onItemTitleCLickListener;

    public SearchAppDelegate(SearchResultAdapter.OnItemClickListener onItemTitleCLickListener) {
        this.onItemTitleCLickListener = onItemTitleCLickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_app_layout;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean item, int position) {
        return item.getItemType() == SearchResultItemBean.ItemType.APP;
    }

    @Override
    public void convert(ViewHolder holder, SearchResultItemBean bean, final int position) {

        TextView tv_title=holder.getView(R.id.tv_title);

        tv_title.setText(bean.getName());

        holder.getView(R.id.ll_rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so with a null listener taps do nothing. The position
                // reported is the one passed to convert when this row was bound.
                if (onItemTitleCLickListener != null) {
                    onItemTitleCLickListener.onItemClick(position);
                }
            }
        });
    }


}
