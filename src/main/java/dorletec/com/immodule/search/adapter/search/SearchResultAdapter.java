/*
 * Shows mixed search results by registering six item delegates with MultiItemTypeAdapter, which
 * picks the delegate that claims each SearchResultItemBean when a row is built. Section title rows
 * report taps through OnItemTitleCLickListener, while the other five delegates share one
 * OnItemClickListener. The list passed in is the one the adapter displays.
 */
package dorletec.com.immodule.search.adapter.search;

import android.content.Context;

import dorletec.com.immodule.search.adapter.search.delegate.SearchAppDelegate;
import dorletec.com.immodule.search.adapter.search.delegate.SearchEmailAndDesktopDelegate;
import dorletec.com.immodule.search.adapter.search.delegate.SearchFriendAndGroupDelegate;
import dorletec.com.immodule.search.adapter.search.delegate.SearchProjectAndPlatformDelegate;
import dorletec.com.immodule.search.adapter.search.delegate.SearchTitleDelegate;
import dorletec.com.immodule.search.adapter.search.delegate.SearchWorkMsgDelegate;
import dorletec.com.immodule.search.bean.SearchResultItemBean;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SearchResultAdapter extends MultiItemTypeAdapter<SearchResultItemBean> {
  public SearchResultAdapter(Context context, List<SearchResultItemBean> datas, SearchResultAdapter.OnItemClickListener listener, OnItemTitleCLickListener titleCLickListener) {
    super(context, datas);
    addItemViewDelegate(new SearchWorkMsgDelegate(listener));
    addItemViewDelegate(new SearchFriendAndGroupDelegate(listener));
    addItemViewDelegate(new SearchProjectAndPlatformDelegate(listener));
    addItemViewDelegate(new SearchEmailAndDesktopDelegate(listener));
    addItemViewDelegate(new SearchTitleDelegate(titleCLickListener));
    addItemViewDelegate(new SearchAppDelegate(listener));
  }

  /**
   * Called with the result type of the tapped section title.
   */
  public interface OnItemTitleCLickListener {
    void onItemTitleClickListener(int searchResultItemType);
  }

  /**
   * Called with the adapter position of the tapped result row.
   */
  public interface OnItemClickListener {
    void onItemClick(int position);
  }
}
