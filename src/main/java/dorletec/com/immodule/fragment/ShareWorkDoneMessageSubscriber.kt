/*
 * Builds and opens the deliverable-edit web page after a work-state request. The constructor
 * fields supply the query values. sceneGroupId and redictUrl are single-slot holders shared with
 * the caller, so values written here stay visible to it. When isHandle or isAccept is 1, the page
 * wraps a work-item or acceptance-check list address built from the response; otherwise it wraps
 * the given url.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.WorkStateBean
import com.zenvatra.corelib.bean.work.WorkMessageContentBean
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.router.ARouterUtils
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * redictUrl is a Ref.ObjectRef, the box Kotlin uses for captured vars, so assigning its element
 * updates the caller's variable.
 */
class ShareWorkDoneMessageSubscriber(private val sceneGroupId: Array<String>, private val isHandle: Int, private val isAccept: Int, private val workMessageContentBean: WorkMessageContentBean, private val workId: String, private val sceneId: String, private val roleId: String, private val pfId: String, private val flowId: String, private val professionId: String, private val title: String, private val redictUrl: Ref.ObjectRef<String>, private val url: String) : MySubscribe<BaseModule<WorkStateBean>>() {

    override fun onNext(listBaseModule: BaseModule<WorkStateBean>?) {
        val state: Int? = listBaseModule?.state
        val data = listBaseModule?.data
        // An empty slot is filled from the response's groupId, which the work-item URL then uses;
        // it stays empty when the response carries no data.
        if (TextUtils.isEmpty(sceneGroupId[0]) && data != null) {
            sceneGroupId[0] = data.groupId
        }
        // If either flag equals 1, the list branch runs. Any other pair, for example 0 and 0,
        // opens the plain url instead.
        if (isHandle == 1 || isAccept == 1) {
            if (data != null) {
                val appId = data.appId
                // With no data, or with an empty appId, this branch opens nothing at all.
                if (!TextUtils.isEmpty(appId)) {
                    var skipUrl: String = ""
                    // The acceptance-check list is chosen only for workType "2" when accUserId is
                    // the current user. Its scene ids come from the message bean, not from the
                    // constructor fields.
                    if(TextUtils.equals("2",workMessageContentBean.workType)&&TextUtils.equals(workMessageContentBean.accUserId, CoreLib.getCurrentUserId())){
                        //验收
                        skipUrl = "/acnid-project-approve/acceptcheck/check/list?sceneGroupId=${workMessageContentBean.sceneGroupId}" +
                                "&workId=$workId" +
                                "&sceneId=${workMessageContentBean.sceneId}"+
                                "&acceptanceUrl=" +
                                "&previewUrl=" +
                                "&workNumber=2"
                    }else{
                        // This address uses the possibly filled sceneGroupId slot and sends roleId
                        // both as roleId and as workNodeId. The values are inserted without
                        // URL-encoding.
                        skipUrl = "/acnid-project-approve/work/iteam/list?sceneGroupId=${sceneGroupId[0]}" +
                                "&skipSign=across" +
                                "&workId=$workId" +
                                "&sceneId=$sceneId" +
                                "&appId=$appId" +
                                "&roleId=$roleId" +
                                "&pfId=$pfId" +
                                "&workFlowId=$flowId" +
                                "&workNodeId=$roleId" +
                                "&workProfessionId=$professionId"
                    }



                    // The relative list path is made absolute with the base URL before it becomes
                    // the outer page's url parameter.
                    val skipPath = CoreLib.getBaseUrl() + skipUrl
                    // Only the inner address is encoded, so its own ? and & do not split the outer
                    // query. For example, "/a?x=1&y=2" becomes "%2Fa%3Fx%3D1%26y%3D2". title is
                    // inserted as it is.
                    val last =
                        "${CoreLib.getBaseUrl()}/zciid-deliverable/grab/start/edit?dataType=app&title=$title&url=${URLEncoder.encode(
                            skipPath, "UTF-8")}"
                    ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(last))
                }
            }
        } else {
            // The address is stored in redictUrl before navigation, so the caller holds the same
            // address that was opened.
            redictUrl.element = "${CoreLib.getBaseUrl()}/zciid-deliverable/grab/start/edit?dataType=app&title=$title&url=${URLEncoder.encode(url, "UTF-8")}"
            ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(redictUrl.element!!))
        }
    }
}
