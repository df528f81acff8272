/*
 * Binds section header rows in the search result list, and only TITLE items are routed here. Each
 * header shows a display label for the section name and an optional show-more link that reports
 * the header's position to a listener.
 */
package dorletec.com.immodule.search.adapter.search.delegate;

import android.view.View;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.search.adapter.search.SearchResultAdapter;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class SearchTitleDelegate implements ItemViewDelegate<SearchResultItemBean> {

    /**
     * May be null; show-more taps are then ignored.
     */
    private SearchResultAdapter.OnItemTitleCLickListener onItemTitleCLickListener;

    public SearchTitleDelegate(SearchResultAdapter.OnItemTitleCLickListener onItemTitleCLickListener){
        this.onItemTitleCLickListener = onItemTitleCLickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_search_title;
    }

    @Override
    public boolean isForViewType(SearchResultItemBean searchResultItemBean, int i) {
        return searchResultItemBean.getItemType() == SearchResultItemBean.ItemType.TITLE;
    }

    @Override
    public void convert(ViewHolder viewHolder, SearchResultItemBean searchResultItemBean, final int position) {
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvShowMore = viewHolder.getView(R.id.tv_show_more);
        tvTitle.setText(searchResultItemBean.getName());
        // Some section names are swapped for a different display label and others are set to
        // themselves; a name not listed keeps the text set just above. The name must be non-null,
        // since a switch on a null String throws NullPointerException.
        switch (searchResultItemBean.getName()) {
            case "平台":
                tvTitle.setText("平台");
                break;
            case "移动桌面":
                tvTitle.setText("文件加密浏览器");
                break;
            case "邮箱":
                tvTitle.setText("智能邮箱浏览器");
                break;
            case "项目":
                tvTitle.setText("项目");
                break;
            case "场景":
                tvTitle.setText("应用场景");
                break;
            case "我的文件":
                tvTitle.setText("文件_移动桌面");
                break;
            case "功能设置":
                tvTitle.setText("功能设置");
                break;
            case "小工具":
                tvTitle.setText("小工具");
                break;
        }
        // This is set on every bind so a recycled header does not keep another header's
        // visibility.
        tvShowMore.setVisibility(searchResultItemBean.isShowMore() ? View.VISIBLE : View.GONE);

        ((TextView) (viewHolder.getView(R.id.tv_show_more))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemTitleCLickListener != null) {
                    onItemTitleCLickListener.onItemTitleClickListener(position);
                }
            }
        });
    }
}
