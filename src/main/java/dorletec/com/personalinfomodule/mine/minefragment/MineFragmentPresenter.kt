/*
 * Presenter behind the mine screen that requests data over the network and hands the results to
 * the attached view through mView. Personal info is shown first from the locally stored user and
 * then refreshed from the server. That refresh also writes the notification and sound settings to
 * SharedPreferences. The top menu is built by flattening a three-level board-group tree into group
 * rows, each followed by its child rows. The result is cached as JSON under two keys, which are
 * read back on completion and on error. Every request except the app info one passes through
 * mView.bind() before subscribing.
 */
package dorletec.com.personalinfomodule.mine.minefragment

import android.text.TextUtils

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils

class MineFragmentPresenter : RxPresenter<MineFragmentContract.MineFragmentView>(), MineFragmentContract.IMineFragmentPresenter {
    override fun getPersonalInfo() {
        //1、获取本地的用户信息
        val userInfoLocal = CoreLib.getUserInfo()
        // The cached user, if there is one, is sent to the view at once. The view can therefore
        // get getPersonalDataSuccess twice: once here and once after the server replies.
        userInfoLocal?.let {
            mView.getPersonalDataSuccess(it)
        }
        //2、从服务端刷新用户信息
        val userId = ""
        // The server request runs whether or not a local user was found above.
        PersonalHttpUtils.getUserInfo(userId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onNext(baseModule: BaseModule<UserInfoBean>?) {
                        if (null != baseModule) {
                            if (baseModule.isSuccess) {
                                //将获取的用户信息保存到User表中
                                if (null != baseModule.data) {
                                    // When the server reply has no email, the email of the locally
                                    // saved user is copied in before saving. A null email from the
                                    // server therefore does not replace one that is already
                                    // stored.
                                    if (baseModule.data.email == null && CoreLib.getUserInfo() != null) {
                                        baseModule.data.email = CoreLib.getUserInfo().email
                                    }
                                }
                                CoreLib.saveUserInfo(baseModule.data)
                                //存储设置信息到本地
                                val userInfoBean = baseModule.data
                                // An allDisturbed of "0" stores true under
                                // setting_message_receiver_new_message. Any other value, including
                                // null, stores false.
                                if (userInfoBean != null) {
                                    //是否接收新消息通知
                                    SharedPreferencesUtil.getInstance().put("setting_message_receiver_new_message",
                                            TextUtils.equals("0", userInfoBean.allDisturbed))
                                }
                                // Stops here when data is null, so the sound keys and the second
                                // view callback are skipped; the save above has already run by
                                // then.
                                val dataBean: UserInfoBean = baseModule.data ?: return
                                //声音
                                val ringTonevalue = if (TextUtils.equals("c00", dataBean.ringTone)) "" else dataBean.ringTone
                                SharedPreferencesUtil.getInstance().put("KEY_CALL_SOUND", ringTonevalue)
                                val ringTypevalue = if (TextUtils.equals("m00", dataBean.ringType)) "" else dataBean.ringType
                                SharedPreferencesUtil.getInstance().put("KEY_MESSAGE_SOUND", ringTypevalue)
                                //回调出去刷新ui
                                mView.getPersonalDataSuccess(baseModule.data)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // Only the error message reaches the view; whatever the local user already
                        // put on screen stays there.
                        mView.showError(e?.message)
                    }
                })
    }

    fun getLockInfo() {
        PersonalHttpUtils.getLockInfo()
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<AppLockInfo>>() {
                    override fun onNext(appLockInfoBaseModule: BaseModule<AppLockInfo>?) {
                        // The lock info reaches the view only on a successful reply; any other
                        // reply is dropped without a callback.
                        if (appLockInfoBaseModule != null && appLockInfoBaseModule.isSuccess) {
                            mView.onGetLockInfo(appLockInfoBaseModule.data)
                        }
                    }
                })
    }

    fun addLockManager() {
        PersonalHttpUtils.addToLockManager()
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<Any>>() {
                    // The reply is not read, so the view gets no callback either way.
                    override fun onNext(anyBaseModule: BaseModule<Any>?) {
                    }
                })
    }

    fun getTopData(types: String) {
        // The menu is requested for CoreConstant.defaultGroupId. onNext builds and caches the
        // rows, and onCompleted or onError then deliver the cached JSON.
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "3", "select", "")
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<PlatFormBoardGroupBean>>>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        // On failure the last saved full menu is shown. If that key is null or
                        // empty, the group-only list is parsed instead, and nothing is sent when
                        // the parsed list is null or empty.
                        var mList = SharedPreferencesUtil.getInstance().get("mineFragmentTopMenuData")
                        if (mList != null && mList.length > 0) {
                            var result = GsonUtils.parseJsonArrayWithGson(mList, MyTopMenuBean::class.java)
                            if (result != null && result.size > 0) {
                                mView.onGetTopData(result)
                            }
                        } else {
                            mList = SharedPreferencesUtil.getInstance().get("mineFragmentTopMenulist")
                            var result = GsonUtils.parseJsonArrayWithGson(mList, MyTopMenuBean::class.java)
                            if (result != null && result.size > 0) {
                                mView.onGetTopData(result)
                            }
                        }
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                        // RxJava calls this after onNext, so it rereads the JSON that onNext just
                        // saved and sends it to the view a second time, with the same fallback
                        // order as onError. After a failed reply it shows the menu cached by the
                        // last success.
                        var mList = SharedPreferencesUtil.getInstance().get("mineFragmentTopMenuData")
                        if (mList != null && mList.length > 0) {
                            var result = GsonUtils.parseJsonArrayWithGson(mList, MyTopMenuBean::class.java)
                            if (result != null && result.size > 0) {
                                mView.onGetTopData(result)
                            }
                        } else {
                            mList = SharedPreferencesUtil.getInstance().get("mineFragmentTopMenulist")
                            var result = GsonUtils.parseJsonArrayWithGson(mList, MyTopMenuBean::class.java)
                            if (result != null && result.size > 0) {
                                mView.onGetTopData(result)
                            }
                        }
                    }

                    // mList collects group rows only; mMyTopMenuList collects each group row
                    // followed by its children. For example, two groups with three and two
                    // distinct child names leave mMyTopMenuList with 7 entries and mList with 2.
                    override fun onNext(listBase: BaseModule<MutableList<PlatFormBoardGroupBean>>?) {
                        var mList: MutableList<MyTopMenuBean> = mutableListOf()
                        var mMyTopMenuList: MutableList<MyTopMenuBean> = mutableListOf()
                        val mResIds: IntArray = intArrayOf(R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan, R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange, R.drawable.icon_pingtaixz_yellow,
                                R.drawable.icon_pingtaixz_blue, R.drawable.icon_pingtaixz_cyan, R.drawable.icon_pingtaixz_deep_green, R.drawable.icon_pingtaixz_green, R.drawable.icon_pingtaixz_orange, R.drawable.icon_pingtaixz_yellow,R.drawable.icon_pingtaixz_orange)


                        if (listBase?.isSuccess!! && listBase.data != null) {
                            for (data: PlatFormBoardGroupBean in listBase.data) {
                                val modelList: MutableList<MyTopMenuBean> = mutableListOf()
                                var parentBean = MyTopMenuBean()
                                parentBean.name = data.groupName
                                parentBean.groupType = data.groupName
                                parentBean.groupKey = data.groupKey
                                parentBean.dataType = data.showType
                                parentBean.dataSource = data.dataSource
                                parentBean.appId = data.appId
                                parentBean.flowId = data.flowId
                                parentBean.show_type = data.show_type
                                parentBean.appFlowId = data.appFlowId
                                // Group rows get type -1, while the child rows built below don't
                                // set type here.
                                parentBean.type = -1
                                parentBean.sortcode = data.sortcode
                                parentBean.addUrl = data.addUrl
                                parentBean.jumpType = data.jumpType
                                parentBean.isChecked = data.isChecked
                                parentBean.platformSource = data.platformSource
                                mMyTopMenuList.add(parentBean)
                                mList.add(parentBean)
                                if (data.items != null && data.items.size > 0) {
                                    // Only third-level entries become rows. Second-level entries
                                    // are walked for their items, and their own fields are never
                                    // copied.
                                    for (data1: PlatFormBoardGroupBean in data.items) {
                                        if (data1.items != null && data1.items.size > 0) {
                                            for (data2: PlatFormBoardGroupBean in data1.items) {
                                                val myTopMenuBean = MyTopMenuBean()
                                                myTopMenuBean.name = data2.groupName
                                                // A child's groupType is the name of its top-level
                                                // group, which ties it to its group row. addUrl,
                                                // isChecked and platformSource are also taken from
                                                // the top group.
                                                myTopMenuBean.groupType = data.groupName
                                                myTopMenuBean.appFlowId = data2.appFlowId
                                                myTopMenuBean.dataType = CoreConstant.RightKeyTypes.duihua
                                                myTopMenuBean.isShow = TextUtils.equals(data2.showType, "1")
                                                myTopMenuBean.appId = data2.appId
                                                myTopMenuBean.flowId = data2.flowId
                                                // isSelect takes isShow before the empty-appFlowId
                                                // override runs. A child with showType "0" and an
                                                // empty appFlowId therefore ends with isShow true
                                                // but isSelect false.
                                                myTopMenuBean.setIsSelect(myTopMenuBean.isShow)
                                                myTopMenuBean.sortcode = data2.sortcode
                                                myTopMenuBean.setNavWorkPlaceDataListV2Flag(true)
                                                if (TextUtils.isEmpty(myTopMenuBean.appFlowId)) {
                                                    myTopMenuBean.isShow = true
                                                }
                                                myTopMenuBean.addUrl = data.addUrl
                                                // link_type "5" maps to "flow" and "4" maps to
                                                // "page"; any other value inherits the top group's
                                                // jumpType.
                                                if (TextUtils.equals("5", data2.link_type)) {
                                                    myTopMenuBean.jumpType = "flow"
                                                } else if (TextUtils.equals("4", data2.link_type)) {
                                                    myTopMenuBean.jumpType = "page"
                                                } else {
                                                    myTopMenuBean.jumpType = data.jumpType
                                                }
                                                myTopMenuBean.isChecked = data.isChecked
                                                myTopMenuBean.platformSource = data.platformSource
                                                myTopMenuBean.url = data2.url
                                                myTopMenuBean.state = data2.state
                                                myTopMenuBean.isIsmine = true
                                                // Duplicates are matched by name within one top
                                                // group only, and the first row with a given name is
                                                // kept. The same name under two different top groups
                                                // keeps both rows, because modelList is rebuilt for
                                                // each group.
                                                if (modelList.size > 0) {
                                                    var isDupulice = false
                                                    for (bean: MyTopMenuBean in modelList) {
                                                        if (TextUtils.equals(bean.name, myTopMenuBean.name)) {
                                                            isDupulice = true
                                                        }
                                                    }
                                                    if (!isDupulice) {
                                                        modelList.add(myTopMenuBean)
                                                    }
                                                } else {
                                                    modelList.add(myTopMenuBean)
                                                }

                                            }
                                        }

                                    }
                                }

                                for (i: Int in 0 until modelList.size) {
                                    // Every child row of the group gets the first icon,
                                    // mResIds[0].
                                    modelList[i].drawableResId = mResIds[0]
                                }
                                mMyTopMenuList.addAll(modelList)
                            }

                        }
                        // A failed reply returns without touching the view or the cache. The lists
                        // saved by the last success then remain for onCompleted to show.
                        if (listBase?.isSuccess != true) return
                        for (i: Int in 0 until mMyTopMenuList.size) {
                            // Every row, group and child alike, is marked page "1" before it is
                            // delivered and saved.
                            mMyTopMenuList.get(i).page = "1"
                        }
                        mView.onGetTopData(mMyTopMenuList)
                        // Both keys are overwritten together. onError and onCompleted read
                        // mineFragmentTopMenuData first and fall back to mineFragmentTopMenulist.
                        SharedPreferencesUtil.getInstance().saveJson("mineFragmentTopMenuData", mMyTopMenuList)
                        SharedPreferencesUtil.getInstance().saveJson("mineFragmentTopMenulist", mList)
                    }

                })
    }

    fun getAppInfo() {
        CommonHttpUtils.getAppInfo("")
                .subscribe(object : MySubscribe<BaseModule<MutableList<AboutMachineBean>>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    // Only the first entry of the list reaches the view. A successful reply with a
                    // null or empty list passes null, while a failed reply calls nothing.
                    override fun onNext(listBaseModule: BaseModule<MutableList<AboutMachineBean>>) {
                        if (null != listBaseModule) {
                            if (listBaseModule.isSuccess) {
                                if (listBaseModule.data != null && listBaseModule.data.size > 0) {
                                    val aboutMachineBean = listBaseModule.data[0]
                                    mView.onGetData(aboutMachineBean)
                                } else {
                                    mView.onGetData(null)
                                }
                            }
                        }
                    }
                })
    }


    /**
     * Unlike getPersonalInfo, this looks up the given friendId and only forwards the data, saving
     * nothing locally. Errors get only MySubscribe's own handling.
     */
    fun getUserInfo(friendId: String) {
        PersonalHttpUtils.getUserInfo(friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onError(t: Throwable?) {
                        super.onError(t)
                    }

                    override fun onNext(baseModule: BaseModule<UserInfoBean>?) {
                        if (null != baseModule) {
                            if (baseModule.isSuccess) {
                                if (null != baseModule.data) {
                                    //回调出去刷新ui
                                    mView.getUserInfoSuccess(baseModule.data)
                                }
                            }
                        }
                    }
                })
    }
}
