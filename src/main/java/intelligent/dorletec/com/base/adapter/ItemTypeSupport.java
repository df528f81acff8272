package intelligent.dorletec.com.base.adapter;

/**
 * Item支持多个类型
 *
 * @param <T> Item实体类类型
 */
public interface ItemTypeSupport<T> {
    /**
     * 返回类型数目
     */
    int getViewTypeCount();

    /**
     * 返回viewType，每种类型对应一个加载的布局
     *
     * @param position 位置
     * @param t        项目实体类
     * @return 返回的viewType
     */
    int getItemViewType(int position, T t);

    /**
     * 返回item对象布局
     */
    int getLayoutId(int itemType);
}
