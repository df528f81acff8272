/*
 * Handles left-item taps in the top-right list dialog of MineFragment. The tapped title is stored
 * on the fragment first. The right-key configuration title asks a routed permission service; once
 * it answers, progress is hidden and either the flow right-key settings open or an error is shown.
 * Every other title is forwarded to the fragment's parentClick together with its rightKeyList and
 * the dialog.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.provider.IPermissionService
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.common.coreuimodule.R

import kotlin.jvm.internal.Ref

/**
 * 描述：右键弹框回调的逻辑处理，只处理弹框的点选逻辑
 */
class MineFragmentRightPopupListener(val fragment: MineFragment,val leftList: ArrayList<*>,val topRightListDialogFragment: Ref.ObjectRef<TopRightListDialogFragment>) :TopRightListDialogFragment.OnLeftItemClickListener{
    override fun onLeftItemClick(position: Int, title: String?) {
        fragment.leftItemText = title
        when (title) {
            "右键配置" -> {
                // When no service is registered under this route, the tap does nothing beyond
                // storing the title.
                val rollService = RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService") as IPermissionService?
                if (null != rollService) {
                    rollService.getUserRollPermission(CoreConstant.RightKeyTypes.rightKeyAppId, object : IPermissionService.IPermissionCallBack {
                        override fun isRollPermission(isRoll: Boolean ) {
                            fragment.hideProgress()
                            if (isRoll) {
                                ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(title, CoreConstant.RightKeyTypes.mineFLowId, CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.mine)
                            } else {
                                fragment.showError(fragment.getString(R.string.CoreLibModule_error_roll_rightkey))
                            }
                        }
                    })
                }
            }
            else -> {
            // The dialog is read from the ObjectRef at tap time, so a dialog assigned to the
            // holder after this listener was built is still the one passed on.
            fragment.parentClick(position, fragment.rightKeyList, leftList, "", topRightListDialogFragment.element as TopRightListDialogFragment?, null,CoreConstant.RightKeyTypes.mine)
            }
        }
    }
}
