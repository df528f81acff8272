/*
 * After a right-key save succeeds, marks the given top menu item as selected and then asks the
 * fragment to reload its top menu data.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean

/**
 * @function:保存右键后标记选中并刷新顶部菜单
 */
class SaveRightKeyCallback(
        private val fragment: ConversationListFragment,
        private val menuBean: MyTopMenuBean
) : IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack {

    override fun onSaveOrDelRightKeySuccess() {
        menuBean.setIsSelect(true)
        fragment.getTopMenuData()

    }
}
