/*
 * Callback that receives the adapter position of an item's top-right tap.
 */
package intelligent.dorletec.com.work.listener;

public interface OnItemTopRightClickListener {
    /**
     * item右上角点击事件
     */
    void onItemTopRightClick(int position);
}
