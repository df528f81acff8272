/*
 * Handles a loaded right-key button list for one conversation item: refills the fragment's
 * rightKeyList, switches the pin and do-not-disturb buttons to their cancel labels when the item
 * is already pinned or muted, then opens the fragment's right-side popup. Pin and mute state come
 * from frameBean itself when its code is "jfwhy", otherwise from CmeIM's group setting for
 * groupId. For "jfwhy" items and the listed pcode values it also writes the item's id and names
 * into CoreLib's static fields before the popup.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import dorletec.com.immodule.CmeIM
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseFrameBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.RightKeyListNewWork

class RightKeyListCallback(
        private val fragment: ConversationListFragment,
        private val groupId: String,
        private val frameBean: BaseFrameBean,
        private val groupName: String,
        private val sessionType: String
) : RightKeyListNewWork.RightKeyListNewWorkCallBack {
    override fun listCallback(baseModule:BaseModule<List<RightHandButtonBean>>?) {
        // Cleared even when the response is null or unsuccessful, so then it is left empty instead
        // of keeping earlier entries.
        fragment.rightKeyList.clear()
        if (baseModule != null && baseModule.isSuccess() && null != baseModule.data) {
            val dataList = baseModule.data
            // Looked up once before the loop; when null, buttons for non-"jfwhy" items keep their
            // server labels.
            val groupSetting = CmeIM.getGroupSetting(groupId)

            for (rightHandButtonBean in dataList!!) {
                if (TextUtils.equals("tx_zhidingquxiaozhiding", rightHandButtonBean.getDescribes())) {
                    // "jfwhy" items read their pin state from frameBean.isTop; all others read it
                    // from the group setting.
                    if (TextUtils.equals(frameBean.code, "jfwhy")) {
                        if (frameBean.isTop) {
                            rightHandButtonBean.buttonName = "取消置顶"
                        }
                    } else {
                        if (groupSetting != null && groupSetting.isTop) {
                            rightHandButtonBean.buttonName = "取消置顶"
                        }
                    }
                }

                if (TextUtils.equals("tx_xiaoximiandarao", rightHandButtonBean.getDescribes())) {
                    if (TextUtils.equals(frameBean.code, "jfwhy")) {
                        // isShowTip false means notifications are muted, so the button gets the
                        // cancel label.
                        if (!frameBean.isShowTip) {
                            rightHandButtonBean.buttonName = "取消免打扰"
                        }
                    } else {
                        if (groupSetting != null && !groupSetting.isShowTip) {
                            rightHandButtonBean.buttonName = "取消免打扰"
                        }
                    }
                }
            }
            // Added after relabeling, so rightKeyList holds the edited labels.
            fragment.rightKeyList.addAll(dataList)
        }

        if (TextUtils.equals(frameBean.code, "jfwhy") || TextUtils.equals("cpsqcm", frameBean.pcode) || TextUtils.equals("cpsqzb", frameBean.pcode) ||
                TextUtils.equals("cpsqcp", frameBean.pcode) || TextUtils.equals("bm_ckfx", frameBean.pcode) || TextUtils.equals("bm_sxxz", frameBean.pcode)) {
            // "jfwhy" items store accId and parentName plus isTop1 and isShowTip1; pcode matches
            // store their own id and name and leave misTop and misShowTip as they were.
            if (TextUtils.equals(frameBean.code, "jfwhy")) {
                CoreLib.mnowFId = frameBean.accId
                CoreLib.mterraceId = frameBean.terraceId
                CoreLib.nowSinglePName = frameBean.parentName
                CoreLib.mnowSinglePName = frameBean.parentName
                CoreLib.misTop = frameBean.isTop1
                CoreLib.misShowTip = frameBean.isShowTip1
            } else {
                CoreLib.mnowFId = frameBean.id
                CoreLib.mterraceId = frameBean.terraceId
                CoreLib.nowSinglePName = frameBean.name
                CoreLib.mnowSinglePName = frameBean.name
            }
            // The popup is skipped if the fragment is detached when this callback runs.
            val activity = fragment.activity ?: return
            // Every item reaching this branch, pcode matches included, passes "jfwhy" as the last
            // argument; the else branch passes an empty string.
            fragment.showNewRightPopupWindow(activity, fragment.childFragmentManager, false, groupId, groupName, sessionType, "jfwhy")
        } else {
            val activity = fragment.activity ?: return
            fragment.showNewRightPopupWindow(activity, fragment.childFragmentManager, false, groupId, groupName, sessionType, "")
        }
    }
}
