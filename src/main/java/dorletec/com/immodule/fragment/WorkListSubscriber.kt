/*
 * Handles the work state response for a chat work message. A state of 0 only shows an expiry toast
 * and stops. Otherwise data must be present, the shared sceneGroupId slot is filled if it is
 * empty, and a QR share dialog titled for handling or acceptance opens. That dialog shares the
 * given url when neither isHandle nor isAccept is 1, and otherwise shares an acceptance or
 * handling list URL built here, but only if the response carries an appId.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils

import dorletec.com.immodule.bean.ChatNoteMessageBean

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.WorkStateBean
import com.zenvatra.corelib.bean.work.WorkMessageContentBean
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils

internal class WorkListSubscriber(val fragment: ChatFragment,
                                  val sceneGroupId: Array<String>,
                                  val isHandle: Int,
                                  val isAccept: Int,
                                  val workMessageContentBean: WorkMessageContentBean,
                                  val workId: String,
                                  val sceneId: String,
                                  val roleId: String,
                                  val pfId: String,
                                  val flowId: String,
                                  val professionId: String,
                                  val avatarId: String,
                                  val noteMessageBean: ChatNoteMessageBean,
                                  val url: String) : MySubscribe<BaseModule<WorkStateBean>>() {

    override fun onNext(listBaseModule: BaseModule<WorkStateBean>?) {
        // A null response fails this check, because state?. gives null and not 0, and then throws
        // below because its data is null.
        if (listBaseModule?.state == 0) {
            UiUtil.showToast("当前工作已失效，不可办理")
            return
        }
        val workListBean = listBaseModule?.data
        if (workListBean == null) {
            // Non-null data is required for everything after this point, including the appId and
            // groupId reads.
            throw NullPointerException()
        } else {
            // sceneGroupId is a one-element holder shared with the caller. An empty slot is filled
            // from the response's groupId, and a non-empty slot keeps the caller's id.
            if (TextUtils.isEmpty(sceneGroupId[0]) && workListBean != null) {
                //如果没有则使用返回的
                sceneGroupId[0] = workListBean.groupId
            }
            // Example: isHandle 0 and isAccept 0 share the constructor url; isHandle 1 with
            // isAccept 0 takes the else branch.
            if (isHandle != 1 && isAccept != 1) {
                //获取头像图片
                val avatarImageUrl = BaseImageUtils.getImageUrl(avatarId, 1)
                //去验收HTML
                CommonDialogUtils.shareQrImage(fragment.activity, StringUtils.getNoEmptyText(url + "&xx=aassid"), "办理验收", StringUtils.getNoEmptyText(noteMessageBean.msgInfo), avatarImageUrl)
            } else {
                //用户可操作
                if (workListBean != null && !TextUtils.isEmpty(workListBean.appId)) {
                    // This local url shadows the constructor's url and is reached only when appId
                    // is non-empty; with an empty appId no dialog is shown. The acceptance URL
                    // uses the bean's sceneGroupId and sceneId rather than the shared slot.
                    var url: String
                    // Work type "2" accepted by the current user opens the acceptance list.
                    // Anything else opens the handling list with sceneGroupId[0] as set above.
                    if (TextUtils.equals("2", workMessageContentBean.workType) && TextUtils.equals(workMessageContentBean.accUserId, CoreLib.getCurrentUserId())) {
                        //验收
                        url = "/acnid-project-approve/acceptcheck/check/list?sceneGroupId=" + workMessageContentBean.sceneGroupId + "&workId=" + workId + "&sceneId=" + workMessageContentBean.sceneId + "&acceptanceUrl=&previewUrl=&workNumber=2"
                    } else {
                        //办理
                        url = "/acnid-project-approve/work/iteam/list?sceneGroupId=" + sceneGroupId[0] + "&skipSign=across&workId=" + workId + "&sceneId=" + sceneId + "&appId=" + workListBean.appId + "&roleId=" + roleId + "&pfId=" + pfId + "&workFlowId=" + flowId + "&workNodeId=" + roleId + "&workProfessionId=" + professionId
                    }
                    //根据appId请求协同办公页面
                    url = CoreLib.getBaseUrl() + url
                    //获取头像图片
                    val avatarImageUrl = BaseImageUtils.getImageUrl(avatarId, 1)
                    // Both dialog calls add the same &xx=aassid suffix and pass the url and
                    // message text through getNoEmptyText.
                    CommonDialogUtils.shareQrImage(fragment.activity, StringUtils.getNoEmptyText(url + "&xx=aassid"), "办理验收", StringUtils.getNoEmptyText(noteMessageBean.msgInfo), avatarImageUrl)
                }
            }
        }
    }
}
