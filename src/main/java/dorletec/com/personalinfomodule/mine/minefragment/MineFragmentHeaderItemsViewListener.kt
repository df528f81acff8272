/*
 * Handles clicks and check toggles from the top-menu adapter of MineFragment. onItemCheckChange
 * picks a branch by the item's group type and then does one of three things: opens a page through
 * the router or the web activity, saves or deletes a right-key button through a routed service, or
 * stores a per-user visibility flag in SharedPreferences. Most branches then ask the fragment to
 * reload its top menu with getTopMenuData. onItemCheckedChange keeps the fragment's rightHandList
 * in step with the item's selection, taking matches from allRightHandList, and then saves the
 * fragment's headerData as JSON.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import android.text.TextUtils

import dorletec.com.personalinfomodule.R

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter
import com.zenvatra.coreuimodule.base.top.TopMenuAddActivity
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity

import java.util.Collections

/**
 * 描述：我的里面的item的逻辑处理
 */
class MineFragmentHeaderItemsViewListener(val fragment: MineFragment) : TopMenuAdapter.OnItemViewListener{
    /**
     * The add entry is checked first and returns early, so every later branch sees only non-add
     * items. The remaining branches compare groupType in order, and anything unmatched falls into
     * the last else.
     */
    override fun onItemCheckChange(menuBean: MyTopMenuBean, currentState: Boolean) {
        if (TextUtils.equals(menuBean?.name,fragment.getString(R.string.add))){
            //设置了自定义地址时，打开自定义的地址
            if (!TextUtils.isEmpty(menuBean?.addUrl)){
                // A non-empty addUrl takes priority over native routing; the URL is passed through
                // getTransferFullUrl and opened with an empty title.
                SimpleWebActivity.startActivity(fragment.activity,CoreLib.getTransferFullUrl(menuBean?.addUrl),"")
            }else{
                //否则走原生路由
                ARouterUtils.getWorkARouter().goWorkInfinitudeListActivity("3",
                        menuBean?.dataType, menuBean?.groupKey, menuBean?.flowId, menuBean?.name, menuBean?.dataSource,
                        menuBean?.appId, menuBean?.flowId, "", false)
            }
            return
        }
        // Matches either of two labels for this group. isTitle must be exactly false, so title
        // rows and items with a null isTitle skip every group branch and land in the final else.
        if ((TextUtils.equals(menuBean?.groupType, "通用管理右键") || TextUtils.equals(menuBean?.groupType, "TYGLYJ")) && menuBean?.isTitle == false) {
            if (TextUtils.equals(menuBean?.name, fragment.getString(R.string.add))) {
                //跳转到信息化列表选择页面
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("3",
                        menuBean?.dataType, menuBean?.groupKey, menuBean?.flowId, menuBean?.name, menuBean?.dataSource,
                        menuBean?.appId, menuBean?.flowId, "", true, 1)
            } else {
                //跳转到通用管理的右键设置的那个界面
                //需要传入appid,通过appid查询到对应应用的右键按钮
                CommonHttpUtils.setButtonAchieve(menuBean?.appId)
                // appId fills both the first and the third argument, and flowId goes in the
                // second.
                ARouterUtils.getWorkARouter().goGeneralManagementActivity(menuBean?.appId,menuBean?.flowId,menuBean?.appId,CoreConstant.RightKeyTypes.duihua)
            }
        } else if (TextUtils.equals(menuBean?.groupType, "平台优化配置") && menuBean?.isTitle == false) {
            if (TextUtils.equals(menuBean?.name, fragment.getString(R.string.add))) {
                //跳转到信息化列表选择页面
                ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2",
                        menuBean?.dataType, menuBean?.groupKey, menuBean?.flowId, menuBean?.name, menuBean?.dataSource,
                        menuBean?.appId, menuBean?.flowId, "", false, 1)
            } else {
                //跳转到这个界面的全部页面
                ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(menuBean?.appId, "", "", menuBean?.name, menuBean?.url)
            }
        } else if (TextUtils.equals(menuBean?.groupType, "右键选择") && menuBean?.isTitle == false) {
            if (TextUtils.equals(menuBean?.name, fragment.getString(R.string.add))) {
                ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置",CoreConstant.RightKeyTypes.platformAppId,CoreConstant.RightKeyTypes.mine,"1")
            } else {
                // The service is looked up by route path; when none is registered, the ?. calls
                // below are skipped and no refresh happens.
                val rightKeyDialog = RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService") as IWorkRightKeyDialogService?
                if (currentState) {
                    // A checked item saves its button under the fixed right-key app and dialog
                    // flow ids, with level defaulting to 0 when null; only a successful callback
                    // triggers getTopMenuData.
                    rightKeyDialog?.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId, menuBean?.buttonId, menuBean?.level ?: 0, object : IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack {
                        override fun onSaveOrDelRightKeySuccess() {
                            //刷新右键按钮操作
                            fragment.getTopMenuData()
                        }
                    })
                } else {
                    // Unchecking deletes the same button id from the same app and flow, and
                    // reloads the menu only on success.
                    rightKeyDialog?.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId, menuBean?.buttonId, object : IWorkRightKeyDialogService.ISaveOrDelRightKeyCallBack {
                        override fun onSaveOrDelRightKeySuccess() {
                            //刷新右键按钮操作
                            fragment.getTopMenuData()
                        }
                    })
                }
            }
        } else if (TextUtils.equals(menuBean?.groupType, "控制面板") && menuBean?.isTitle == false) {
            //控制面板添加
            if (TextUtils.equals(menuBean?.name, fragment.getString(R.string.add))) {
                TopMenuAddActivity.startPage(fragment.activity, "5", menuBean?.groupType, fragment.allHeaderData)
            } else {
                // Visibility is stored under flowId joined to the current user id, so flowId F1
                // for user 42 gives the key F142; both states reload the top menu.
                if (currentState) {
                    //将这个存到缓存中,每个人都单独配置,作为key值用
                    SharedPreferencesUtil.getInstance().put(menuBean?.flowId + CoreLib.getCurrentUserId(), true)
                    //这种改变需要刷新
                    fragment.getTopMenuData()
                } else {
                    //不显示时存为false
                    SharedPreferencesUtil.getInstance().put(menuBean?.flowId + CoreLib.getCurrentUserId(),false)
                     fragment.getTopMenuData()
                }
            }
        }else if(TextUtils.equals(menuBean?.groupType, "场景配置") && menuBean?.isTitle == false){
            if (TextUtils.equals(menuBean?.name, fragment.getString(R.string.add))){
               //添加场景
                TopMenuAddActivity.startPage(fragment.activity,"5",menuBean?.groupType,fragment.allHeaderData)
            }else{
                // The key is the name plus the user id rather than flowId, and unlike the
                // control-panel branch no reload is requested after the write.
                if (currentState){
                    //是否显示出来，放置在缓存中，key是name加用户id
                    SharedPreferencesUtil.getInstance().put(menuBean?.name + CoreLib.getCurrentUserId(), true)
                }else{
                   //不显示出来，就将是否显示的属性改为false
                    SharedPreferencesUtil.getInstance().put(menuBean?.name + CoreLib.getCurrentUserId(), false)
                }
            }
        }else {
            //外站配置
            if (TextUtils.equals(menuBean?.name,fragment.getString(R.string.add))){
                fragment.waizhanAdd(menuBean)
            }else{
                // Only a jumpType of page or flow opens anything; any other value leaves the tap
                // without effect.
                if (TextUtils.equals(menuBean?.jumpType, "page")) {
                    // This static flag on SimpleWebActivity is set before the launch and is not
                    // reset anywhere in this class.
                    SimpleWebActivity.urlCanEmpty = true
                    SimpleWebActivity.startActivity(fragment.activity, CoreLib.getTransferFullUrl(menuBean?.url), "")
                } else if(TextUtils.equals(menuBean?.jumpType, "flow")){
                    // Unlike the platform branch, this route passes the item's flowId as the
                    // second argument.
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(menuBean?.appId, menuBean?.flowId, "", menuBean?.name, menuBean?.url)
                }
            }

        }
    }

    /**
     * Called for a whole-item tap. isSelect decides between adding the matching button and
     * removing it, and a null isSelect counts as a deselect.
     */
    override fun onItemCheckedChange(bean: MyTopMenuBean) {
        //这个是整个item点击的选中处理
        if (bean?.isSelect == true) {
            //这种是添加一个进来
            for (i in fragment.allRightHandList.indices) {
                val allBean: RightHandButtonBean = fragment.allRightHandList[i]
                // A match needs the name to equal buttonName and the buttonId to be the same; only
                // the first match in allRightHandList is added.
                if (TextUtils.equals(bean?.name, allBean?.buttonName) &&TextUtils.equals(bean?.buttonId,allBean.buttonId)) {
                    fragment.rightHandList!!.add(allBean)
                    // The list is re-sorted after each insertion so it stays in ascending sort
                    // order before the adapter refreshes; for example, sorts 3,1 plus a new 2
                    // become 1,2,3.
                    Collections.sort(fragment.rightHandList!!) { o1, o2 -> o1.sort - o2.sort }
                    fragment.myRightHandAdapter?.notifyDataSetChanged()
                    break
                }
            }
        } else {
            // The match is remembered and removed after the loop, because removing while the for
            // loop iterates over the same list would throw a ConcurrentModificationException.
            var removeBean: RightHandButtonBean? = null
            for (rightHandBean in fragment.rightHandList!!) {
                //如果当前的集合里面存在这个名字的，就需要删除
                if (TextUtils.equals(bean?.name, rightHandBean.buttonName)&& TextUtils.equals(bean?.buttonId,rightHandBean.buttonId)) {
                    removeBean = rightHandBean
                    break
                }
            }
            // When no button matched, the list is unchanged and the adapter is not notified.
            if (removeBean != null) {
                fragment.rightHandList!!.remove(removeBean)
                fragment.myRightHandAdapter?.notifyDataSetChanged()
            }
        }
        // headerData is saved under topDataKey on both paths, even when no button matched.
        SharedPreferencesUtil.getInstance().saveJson(fragment.topDataKey, fragment.headerData)
    }
}
