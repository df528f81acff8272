package intelligent.dorletec.com.chat.adapter;

/**
 * Tells a MultiItemCommonAdapter the layout and view type of each row.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
