/*
 * Click callbacks for a list item's content and for an entry at morePosition inside that item.
 */
package intelligent.dorletec.com.listener;

import android.view.View;

public interface OnItemContentClickListener {
    void onItemContentClick(View view,int position);

    void onItemMoreClick(View view, int position, int morePosition);
}
