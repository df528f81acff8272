/*
 * Callbacks for clicks in a three-level platform header: groups contain children, and children
 * contain child-children. Each callback gets the positions down to the level that was clicked.
 * Child-children report move up, move down, choose and long click. Children report move up, move
 * down and add. The group-level add callback gets the group's title as well as its position.
 */
package dorletec.com.immodule.adapter.listener;

/**
 * 平台头部点击事件
 */
public interface IMPlatformItemClickListener {
    void onChildChildUpClick(int headGroupPosition, int headChildPosition, int headChildChildPosition);

    void onChildChildDownClick(int headGroupPosition, int headChildPosition, int headChildChildPosition);

    void onChildChildChooseClick(int headGroupPosition, int headChildPosition, int headChildChildPosition);

    void onChildChildLongClick(int headGroupPosition, int headChildPosition, int headChildChildPosition);

    void onChildUpClick(int headGroupPosition, int headChildPosition);

    void onChildDownClick(int headGroupPosition, int headChildPosition);

    void onChildAddClick(int headGroupPosition, int headChildPosition);

    void onAddPlatformOrCircleClick(int headGroupPosition, String headGroupTitle);
}
