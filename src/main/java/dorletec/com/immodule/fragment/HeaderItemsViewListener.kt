/*
 * Reacts to taps and check toggles on the top-menu items of the conversation fragment, sending
 * each to a screen, an H5 page or a server update. onItemCheckChange first splits on whether the
 * item's name equals the localized add string. It then picks a branch by platformSource or
 * groupType, and every branch of the non-add path returns early, so only one runs. Toggles go to a
 * right-key service looked up by route path, to the fragment's convHeadDataPresenter, or to an
 * admin check chained to a selection update. That chain hides the fragment's progress in each
 * onNext and onError, and a success posts an event that refreshes the main platform view.
 */
package dorletec.com.immodule.fragment

import android.text.TextUtils
import dorletec.com.immodule.R
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.RouteServiceManager
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.infinitude.ConvNewGroupWrapperActivity
import com.zenvatra.coreuimodule.base.infinitude.ProjectBusinessActivity
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity

/**
 * The fragment supplies strings, its activity for launching screens, the presenter, the progress
 * calls and the mmflowEnName field that this listener writes.
 */
class HeaderItemsViewListener(private val context: ConversationListFragment) : TopMenuAdapter.OnItemViewListener {
    override fun onItemCheckChange(menuBean: MyTopMenuBean, currentState: Boolean) {
        // The service is looked up on every call, including the add path where it is unused; if it
        // is null, both right-key toggle branches below do nothing.
        val service: IWorkRightKeyDialogService? = RouteServiceManager.provide("/WorkModule/WorkFirstRightKeyService") as IWorkRightKeyDialogService?
        val isAddItem = TextUtils.equals(menuBean.name, context.getString(R.string.add));
        if (isAddItem) {
            // A non-empty addUrl takes priority over every platformSource rule and opens as a full
            // transfer URL in the plain web page, with an empty third argument.
            if (!TextUtils.isEmpty(menuBean.addUrl)) {
                SimpleWebActivity.startActivity(context.activity, CoreLib.getTransferFullUrl(menuBean.addUrl), "");
            } else if (TextUtils.equals(menuBean.platformSource, "ZZSQTX")) {//组织圈
                // Opens the group wrapper with the localized circle title, the fixed strings
                // "organizegroup" and "1", and the conversation right-key type.
                ConvNewGroupWrapperActivity.startPage(context.activity, context.getString(R.string.core_ui_org_circle_tongxun), "organizegroup", "1", CoreConstant.RightKeyTypes.duihua)
            } else if(TextUtils.equals(menuBean.platformSource, "YYZSQTX")){//元宇宙商圈
                // The drop-list URL is the base URL plus the current app, user and platform ids as
                // query parameters, passed through getTransferFullUrl and opened in the H5 page
                // with false.
                var url=CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+"/caasid/chat_index/cosmic_tissue_drop_list?circleType=metagalaxyCircle&appId=${CoreLib.getCurrentAppID()}&userId=${CoreLib.getCurrentUserId()}&pfId=${CoreLib.getPlatformID()}")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url,false)
            }else if(TextUtils.equals(menuBean.platformSource, "YYZZR")){//元宇宙智人
                // Same as the branch above, but with the cosmic_sapiens_drop_list path.
                var url=CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+"/caasid/chat_index/cosmic_sapiens_drop_list?circleType=metagalaxyCircle&appId=${CoreLib.getCurrentAppID()}&userId=${CoreLib.getCurrentUserId()}&pfId=${CoreLib.getPlatformID()}")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url,false)
            }else if (TextUtils.equals(menuBean.platformSource, "XMYWTX")) {//项目业务
                // The string argument picks which view the activity opens; the same "business" and
                // "role" values are reused by the toggle branches below.
                ProjectBusinessActivity.startActivity(context.activity, "business")
            } else if (TextUtils.equals(menuBean.platformSource, "XMJSTX")) {//项目角色
                ProjectBusinessActivity.startActivity(context.activity, "role")
            } else {
                // Any other add item opens the right-work list from the item's own fields; flowId
                // is passed twice, as the fourth and eighth arguments, followed by "", true and 1.
                ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("2", menuBean.dataType, menuBean.groupKey, menuBean.flowId,
                        menuBean.name, menuBean.dataSource, menuBean.appId, menuBean.flowId, "", true, 1)
            }
        } else {
            // Non-title items with groupType 右键选择 are handled entirely here. Title items fail
            // every branch condition and fall through to the final block.
            if (TextUtils.equals(menuBean.groupType, "右键选择") && !menuBean.isTitle) {
                //用来管理 右键选择的app
                if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                    ARouterUtils.getPersonalARouterUtils().MyNewPlatformRightKeyActivity("右键配置", CoreConstant.RightKeyTypes.platformAppId, CoreConstant.RightKeyTypes.duihua, "1")
                } else {
                    // currentState is the new checked state: true saves the item's buttonId and
                    // level as a right key, false deletes it; both use the fixed right-key app and
                    // conversation flow ids.
                    if (currentState) {
                        if (service != null) {
                            // The callback receives the fragment and the item, so any follow-up
                            // runs after the service replies.
                            service.saveFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId,
                                    menuBean.buttonId, menuBean.level, SaveRightKeyCallback(context, menuBean))
                        }
                    } else {
                        if (service != null) {
                            service.delFlowRightKey(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihuaRightFLowId,
                                    menuBean.buttonId, DelRightKeyCallback(context, menuBean))
                        }
                    }
                }
                // Returning here keeps right-key items out of the later groupType and
                // platformSource checks.
                return
            }
            // Items match either by groupType or by platformSource, so an item tagged either way
            // gets the same handling.
            if ((TextUtils.equals(menuBean.groupType, "项目业务通讯") || TextUtils.equals(menuBean.platformSource, "XMYWTX")) && !menuBean.isTitle) {
                if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                    ProjectBusinessActivity.startActivity(context.activity, "business")
                } else {
                    // Sends the item id twice, its name and the business kind, with "1" for
                    // checked or "2" for unchecked; if convHeadDataPresenter is null, nothing is
                    // sent.
                    context.convHeadDataPresenter?.onChangPullProAndRoleStatus(menuBean.id, menuBean.id, menuBean.name, "business", if (currentState) "1" else "2")
                }
                return
            }
            if ((TextUtils.equals(menuBean.groupType, "项目角色通讯") || TextUtils.equals(menuBean.platformSource, "XMJSTX")) && !menuBean.isTitle) {
                if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                    ProjectBusinessActivity.startActivity(context.activity, "role")
                } else {
                    // Same as the business branch but with kind "role"; unchecking a role item,
                    // for example, sends "2".
                    context.convHeadDataPresenter?.onChangPullProAndRoleStatus(menuBean.id, menuBean.id, menuBean.name, "role", if (currentState) "1" else "2")
                }
                return
            }

            // Items match by groupType or by the platformSource TYGLYJ.
            if ((TextUtils.equals(menuBean.groupType, "通用管理右键") || TextUtils.equals(menuBean.platformSource, "TYGLYJ")) && !menuBean.isTitle) {
                //通用管理右键
                if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                    ARouterUtils.getWorkARouter().goRightWorkInfinitudeListActivity("2", menuBean.dataType, menuBean.groupKey, menuBean.flowId,
                            menuBean.name, menuBean.dataSource, menuBean.appId, menuBean.flowId, "", true, 1)
                } else {
                    //置为已办
                    CommonHttpUtils.setButtonAchieve(menuBean.appId)
                    // Before this screen opens, setButtonAchieve is called with the item's appId.
                    // The screen gets the item's fields with flowId passed twice and the
                    // conversation right-key type.
                    ARouterUtils.getWorkARouter().goGeneralManagementActivity("2", menuBean.dataType, menuBean.groupKey, menuBean.flowId, menuBean.dataSource, menuBean.appId, menuBean.flowId, "", CoreConstant.RightKeyTypes.duihua)
                }
                return
            }

            // Platform configuration items match by groupType only.
            if (TextUtils.equals(menuBean.groupType, "平台优化配置") && !menuBean.isTitle) {
                if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                    ARouterUtils.getWorkARouter().goWorkInfinitudeListV3Activity("2", menuBean.dataType, menuBean.groupKey, menuBean.flowId,
                            menuBean.name, menuBean.dataSource, menuBean.appId, menuBean.flowId, "", false, 1)
                } else {
                    // Opens the flow list for the item's appId, name and url, with empty second
                    // and third arguments.
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(menuBean.appId, "", "", menuBean.name, menuBean.url)
                }
                return
            }

            if ((TextUtils.equals(menuBean.groupType, "元宇宙商圈通讯")||TextUtils.equals(menuBean.platformSource, "YYZSQTX")) && !menuBean.isTitle
                    && TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                var url=CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+"/caasid/chat_index/cosmic_tissue_drop_list?circleType=metagalaxyCircle&appId=${CoreLib.getCurrentAppID()}&userId=${CoreLib.getCurrentUserId()}&pfId=${CoreLib.getPlatformID()}")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url,false)
                return
            }

            if ((TextUtils.equals(menuBean.groupType, "元宇宙智人通讯")||TextUtils.equals(menuBean.platformSource, "YYZZR")) && !menuBean.isTitle
                    && TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                var url=CoreLib.getTransferFullUrl(CoreLib.getBaseUrl()+"/caasid/chat_index/cosmic_sapiens_drop_list?circleType=metagalaxyCircle&appId=${CoreLib.getCurrentAppID()}&userId=${CoreLib.getCurrentUserId()}&pfId=${CoreLib.getPlatformID()}")
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(url,false)
                return
            }

            if (TextUtils.equals(menuBean.name, context.getString(R.string.add))) {
                context.waizhanAdd(menuBean)
            } else {
                //小站和配置项
                if (currentState) {
                    // The flag is stored per flow and user under the key flowId followed by the
                    // user id; for example, flowId F1 and user 42 give the key F142. It is written
                    // before the server calls, so it stays even if the admin check fails.
                    SharedPreferencesUtil.getInstance().put(menuBean.flowId + CoreLib.getCurrentUserId(), true)
                } else {
                    SharedPreferencesUtil.getInstance().put(menuBean.flowId + CoreLib.getCurrentUserId(), false)
                }
                // Progress is shown here, and each reply or error in the chain below hides it
                // again.
                context.showProgress()
                //判断是否是管理员,成功的话就进行下面的请求
                CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>) {
                        // Only a successful reply with state 1 counts as administrator; any other
                        // reply hides progress and shows the not-admin toast.
                        if (t.isSuccess && t.state == 1) {
                            // Sends the new checked state for the item's appFlowId under the
                            // default group id.
                            CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, menuBean.appFlowId, currentState)
                                    .subscribe(object : MySubscribe<BaseModule<Any>>() {
                                        override fun onNext(baseModule: BaseModule<Any>) {
                                            context.hideProgress()
                                            if (baseModule.isSuccess) {
                                                // On success the fragment keeps the item's
                                                // flowEnName, and the refresh event is posted after
                                                // that.
                                                context.mmflowEnName = menuBean.flowEnName
                                                UIEvent("event_refresh_main_platform").post()
                                            } else {
                                                // Concatenating with "" shows the text "null" when
                                                // the server message is null.
                                                UiUtil.showToast("" + baseModule.message)
                                            }
                                        }

                                        // A failed request only hides progress and shows no
                                        // message.
                                        override fun onError(e: Throwable?) {
                                            context.hideProgress()
                                        }
                                    })
                        } else {
                            context.hideProgress()
                            UiUtil.showToast("您不是管理员,暂无法操作")
                        }
                    }

                    // An error in the admin check also only hides progress.
                    override fun onError(e: Throwable?) {
                        context.hideProgress()
                    }
                })
                //然后去调接口,成功的话根据状态来显示小站或者配置项
            }
        }
    }

    /**
     * Handles a show/hide change on an item. After the admin check, the selection is set to false
     * when show_type is 1 and to true otherwise, and then the item's show_type is uploaded by
     * name.
     */
    override fun onItemCheckedChange(bean: MyTopMenuBean) {
        //判断是否是管理员,成功的话就进行下面的请求
        CommonHttpUtils.getjudgeRole("1", CoreLib.getCurrentUserId()).subscribe(object : MySubscribe<BaseModule<Any>>() {
            override fun onNext(t: BaseModule<Any>) {
                if (t.isSuccess && t.state == 1) {
                    // For example, show_type 1 sends false, while show_type 0 or 2 sends true.
                    CommonHttpUtils.setWorkXiaLaSelect(CoreConstant.defaultGroupId, bean.appFlowId, if (bean.show_type == 1) false else true)
                            .subscribe(object : MySubscribe<BaseModule<Any>>() {
                                override fun onNext(t: BaseModule<Any>) {
                                    // This path does not show progress itself, but it hides
                                    // progress on the first selection reply; none of these
                                    // subscribers override onError.
                                    context.hideProgress()
                                    // The upload only runs when the selection reply succeeds with
                                    // state 1; otherwise the server message is toasted.
                                    if (t.isSuccess && t.state == 1) {
                                        //根据 bean 的 name 和 show_type 来上传数据
                                        CommonHttpUtils.getupdateFloorByName(bean.name, bean.show_type.toString()).subscribe(object : MySubscribe<BaseModule<Any>>() {
                                            override fun onNext(baseModule: BaseModule<Any>) {
                                                if (baseModule.isSuccess) {
                                                    // On success the server message is toasted, and then
                                                    // the main platform refresh event is posted.
                                                    UiUtil.showToast(baseModule.message)
                                                    UIEvent("event_refresh_main_platform").post()
                                                } else {
                                                    UiUtil.showToast("" + baseModule.message)
                                                }
                                            }
                                        })
                                    } else {
                                        UiUtil.showToast("" + t.message)
                                    }
                                }
                            })
                } else {
                    UiUtil.showToast("您不是管理员,暂无法操作")
                }
            }
        })
    }
}
