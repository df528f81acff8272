/*
 * After a right-key deletion succeeds, marks the given top menu item as not selected and then asks
 * the fragment to reload its top menu data.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean

/**
 * @function:删除右键后取消选中并刷新顶部菜单
 */
class DelRightKeyCallback(
        private val fragment: ConversationListFragment,
        private val menuBean: MyTopMenuBean
) : IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack {

    override fun onSaveOrDelRightKeySuccess() {
        menuBean.setIsSelect(false)
        fragment.getTopMenuData()
    }
}
