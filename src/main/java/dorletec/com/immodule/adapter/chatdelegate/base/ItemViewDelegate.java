/*
 * Contract for one chat row type: claim matching messages, supply a layout, bind data into it.
 */
package dorletec.com.immodule.adapter.chatdelegate.base;

import android.view.View;

/**
 * 基础多样的视图
 */
public interface ItemViewDelegate<T> {
    void convert(ViewHolder holder, T message, int position);
    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    View getContainerView();
}
