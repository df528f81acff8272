/*
 * Collects first-level right-key buttons into a list supplied by the caller, appending one
 * TopRightContentBean per button name; the list is held by reference, so the caller sees the
 * additions.
 */
package dorletec.com.immodule.fragment

import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService

class WorkLeftCallback : IWorkRightKeyDialogService.IWorkRightCallBack{
    var leftList:ArrayList<TopRightContentBean>
    constructor(leftList:ArrayList<TopRightContentBean> ){
        this.leftList = leftList
    }
    override fun onGetFirstRightKey(list: List<RightHandButtonBean>?) {
        // A null or empty list adds nothing; existing entries are kept, so each call appends
        // again.
        if (list != null && list.size > 0 && !list.isEmpty()) {
            for (rightHandButtonBean in list) {
                leftList.add(TopRightContentBean(rightHandButtonBean.buttonName))
            }
        }
    }
}
