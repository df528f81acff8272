/*
 * Presenter for the personal-info screen. Most public methods start one HTTP request through
 * PersonalHttpUtils or CommonHttpUtils, subscribe with a MySubscribe, and turn the reply into
 * calls on mView such as onSaveUserInfo, onGetTagList or showError. Most requests pass through
 * mView.bind() before subscribing. The tag loaders flatten the returned lists into joined strings,
 * often both a full one and one capped at ten entries. Update calls report success through
 * onSaveUserInfo with an integer code: 2, 3, 4, 7 to 10, or the caller's own. Third-party binding
 * keeps state: a loginBy method stores the share API, activity, platform and login type, and the
 * two auth listeners read them later before calling getUserIdByThreeId.
 */
package dorletec.com.personalinfomodule.mine.persenter

import android.app.Activity
import android.text.TextUtils

import dorletec.com.personalinfomodule.mine.contract.MineInfoContract
import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.FriendPlatformTagBean
import com.zenvatra.corelib.bean.LabelInfoBean
import com.zenvatra.corelib.bean.LabelInfoNewBean
import com.zenvatra.corelib.bean.MacInfo
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.bean.work.OrganizationModel
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.mvp.RxPresenter
import com.google.gson.JsonObject
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 *
 * 个人信息
 *
 */
class MineInfoPresenter : RxPresenter<MineInfoContract.MineInfoView>(), MineInfoContract.IMineInfoPresenter {

    /**
     * @param userInfoBean
     * @param type  成功后回传给界面的类型
     * 更新用户信息
     */
    override fun saveUserInfo(userInfoBean: String?, businessId: String?, type: Int?): Unit {
        // Sends the serialized user info and the business id. The view learns the outcome only
        // through onSaveUserInfo(type) on success, or through onSaveUserInfoError after a failed
        // reply or a thrown error, and both failure paths also toast the message.
        PersonalHttpUtils.updateUserInfo(userInfoBean, businessId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onNext(baseModule: BaseModule<UserInfoBean>) {
                        if (baseModule.isSuccess) {
                            // The caller-supplied type is passed back unchanged, so one view
                            // callback can tell which save finished, in the same way as the fixed
                            // codes the other update methods use.
                            mView.onSaveUserInfo(type!!)
                        } else {
                            UiUtil.showToast(baseModule.message)
                            mView.onSaveUserInfoError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (mView != null) {
                            UiUtil.showToast(e.message)
                            mView.onSaveUserInfoError()
                        }
                    }
                })

    }

    /**
     *
     * 判断手机/pc是否已登录
     */
    override fun isBindMac(type: String) {
        // Asks whether the current platform id has a bound device of the given kind. The type must
        // be "mobile" or "pc", because any other value reaches no view method in any branch.
        PersonalHttpUtils.isBindMac(CoreLib.getPlatformID(), type, "")
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<List<MacInfo>>>() {
                    override fun onNext(baseModule: BaseModule<List<MacInfo>>?) {
                        if (baseModule!!.isSuccess) {
                            when (type) {
                                "mobile" -> mView.isPhoneBindMacSuccess()
                                "pc" -> mView.isPcBindMacSuccess()
                            }
                        } else {
                            // A failed reply and a network error both end in the same Fail
                            // callback, so the view cannot tell a missing binding from a request
                            // failure.
                            when (type) {
                                "mobile" -> mView.isPhoneBindMacFail()
                                "pc" -> mView.isPcBindMacFail()
                            }
                        }

                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        when (type) {
                            "mobile" -> mView.isPhoneBindMacFail()
                            "pc" -> mView.isPcBindMacFail()
                        }
                    }
                })
    }


    /**
     * Passes the lock settings to the view only when the reply is present and successful. There is
     * no onError override, so a failure produces no view callback from this method.
     */
    fun getLockInfo() {
        PersonalHttpUtils.getLockInfo()
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<AppLockInfo>>() {
                    override fun onNext(baseModuke: BaseModule<AppLockInfo>?) {
                        if (baseModuke != null && baseModuke.isSuccess) mView.onGetLockInfo(baseModuke.data)
                    }
                })
    }

    /**
     * 根据id获取，个人信息
     * 但当前id为空时，保存当前用户信息到本地
     */
    fun getUserInfo(friendId: String): Unit {
        // The cache key is "getUserInfo" followed by friendId, so friendId "abc" reads
        // "getUserInfoabc". A cached copy is shown at once, and the network reply below may then
        // call getPersonalDataSuccess a second time with newer data.
        val cacheInfo = SharedPreferencesUtil.getInstance()["getUserInfo$friendId"]
        if (!TextUtils.isEmpty(cacheInfo)) {
            // A null parse result is skipped, which leaves the network request below to fill the
            // screen.
            val cacheUserInfoBean = GsonUtils.parseJsonWithGson(cacheInfo, UserInfoBean::class.java)
            if (cacheUserInfoBean != null) {
                mView.getPersonalDataSuccess(cacheUserInfoBean)
            }
        }

        PersonalHttpUtils.getUserInfo(friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onNext(baseModule: BaseModule<UserInfoBean>?) {
                        if (baseModule != null) {
                            if (baseModule.isSuccess) {
                                // Per the method's doc, an empty friendId means the request was
                                // for the signed-in user, so the reply also replaces the user info
                                // held globally in CoreLib.
                                if (TextUtils.isEmpty(friendId)) {
                                    CoreLib.saveUserInfo(baseModule.data)
                                }

                                // Only non-null data is cached. A successful reply with null data
                                // keeps the previous cache entry, yet it is still passed to the
                                // view as null on the next line.
                                if (baseModule.data != null) {
                                    SharedPreferencesUtil.getInstance().saveJson("getUserInfo$friendId", baseModule.data)
                                }
                                mView.getPersonalDataSuccess(baseModule.data)
                            } else {
                                mView.showError(baseModule.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.showError(e?.message)
                    }
                })
    }

    /**
     * Shows only the first AboutMachineBean of a successful reply. A null or empty list and a
     * failed reply produce no callback, while a network error goes to showError.
     */
    fun getFriendSanbao(friendId: String): Unit {
        PersonalHttpUtils.getFriendSanbao(friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<AboutMachineBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<AboutMachineBean>>?) {
                        if (baseModule!!.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && !coreRespDataList.isEmpty()) {
                                mView.onFriendSanbao(coreRespDataList[0])
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        mView.showError(e?.message)
                    }
                })
    }

    /**
     * 获取用户的标签列表
     */
    fun getFriendTags(friendId: String?, types: String?) {
        // Joins organization names with "、" into one tag line. The view is called even when the
        // reply fails, and then gets an empty string.
        CommonHttpUtils.getFriendTags(types, friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<OrganizationModel>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<OrganizationModel>>) {
                        val builder = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                // tagsCount starts at 1 and the loop runs while it is below 10, so
                                // at most nine names are joined. With 12 organizations, tagsCount
                                // takes the values 1 to 9 while i takes the values 0 to 8, and the
                                // loop stops.
                                var tagsCount = 1
                                val size = coreRespDataList.size
                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append("、")
                                    }
                                    builder.append(coreRespDataList[i].orgName)
                                    i++
                                }
                            }
                        }
                        mView.onGetTagList(builder.toString(), types)
                    }

                    // An error produces no view callback here, and no progress indicator is
                    // involved.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * 服务商专属标签
     */
    fun getFriendPlatfromTags(friendId: String?, types: String?) {
        // Progress is shown before the request and hidden in both onNext and onError. This pairing
        // repeats in every loader below that calls showProgress, and any new exit path needs its
        // own hideProgress.
        mView.showProgress()
        // The first argument is a fixed string passed as it stands. The same value is passed by
        // the scene, six-level, product-data and org loaders.
        CommonHttpUtils.getPlatformFriendTags("A1B2B3B4B5B6", friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<FriendPlatformTagBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<FriendPlatformTagBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                // Unlike getFriendTags, tagsCount starts at 0 here, so up to ten
                                // appName values are joined. A list of 12 items gives the first
                                // 10.
                                var tagsCount = 0
                                val size = coreRespDataList.size
                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append("、")
                                    }
                                    builder.append(coreRespDataList[i].appName)
                                    i++
                                }
                            }
                        }
                        // A failed or empty reply still reaches the view, as an empty string.
                        mView.onGetTagList(builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取场景画像列表
     */
    fun getFriendSceneTags(friendId: String?, types: String?) {
        // Builds two strings from the same list, both using " ," between names. builder holds at
        // most ten names, while show holds every name.
        mView.showProgress()
        CommonHttpUtils.getSceneTags("A1B2B3B4B5B6", friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<FriendPlatformTagBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<FriendPlatformTagBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        val show = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                var tagsCount = 0
                                val size = coreRespDataList.size

                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append(" ,")
                                    }
                                    builder.append(coreRespDataList[i].appName)
                                    i++
                                }

                                var j = 0
                                while (j < size) {
                                    show.append(coreRespDataList[j].appName)
                                    show.append(" ,")
                                    j++
                                }
                                // The second loop appends " ," after every name, so the last two
                                // characters are cut off. For A, B, C this goes from "A ,B ,C ,"
                                // to "A ,B ,C". This line runs only for a non-empty list, so the
                                // length is at least 2 here.
                                show.delete(show.length - 2, show.length)
                            }
                        }
                        // This is the three-argument overload: the full list comes first and the
                        // capped list second. Both strings are empty when the reply failed or had
                        // no items.
                        mView.onGetTagList(show.toString(), builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取六级标签
     */
    fun getFriendSixLevelTags(friendId: String?, types: String?) {
        // Shapes the six-level tags the same way as getFriendSceneTags. With 15 tags, show keeps
        // all 15 while builder keeps the first 10.
        mView.showProgress()
        CommonHttpUtils.getSixLevelTags("A1B2B3B4B5B6", friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<FriendPlatformTagBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<FriendPlatformTagBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        val show = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                var tagsCount = 0
                                val size = coreRespDataList.size

                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append(" ,")
                                    }
                                    builder.append(coreRespDataList[i].appName)
                                    i++
                                }

                                var j = 0
                                while (j < size) {
                                    show.append(coreRespDataList[j].appName)
                                    show.append(" ,")
                                    j++
                                }
                                // The trim relies on the second loop having appended at least one
                                // " ," pair, which the non-empty check above guarantees.
                                show.delete(show.length - 2, show.length)
                            }
                        }
                        mView.onGetTagList(show.toString(), builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取新的六级标签
     */
    fun getNewFriendSixLevelTags(friendId: String?, types: String?) {
        // Fetches the newer label list by friendId with an empty second argument, and joins
        // roleName instead of appName. Otherwise the capped and full strings are shaped as in the
        // other six-level loader.
        mView.showProgress()
        CommonHttpUtils.getNewLabelList(friendId, "")
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<LabelInfoNewBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<LabelInfoNewBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        val show = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.isNotEmpty()) {
                                var tagsCount = 0
                                val size = coreRespDataList.size

                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append(" ,")
                                    }
                                    builder.append(coreRespDataList[i].roleName)
                                    i++
                                }

                                var j = 0
                                while (j < size) {
                                    show.append(coreRespDataList[j].roleName)
                                    show.append(" ,")
                                    j++
                                }
                                // Removes the final " ," exactly as in the appName loaders.
                                show.delete(show.length - 2, show.length)
                            }
                        }
                        mView.onGetTagList(show.toString(), builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取展示数据的标签
     */
    fun getFriendProductDataTags(friendId: String?, types: String?) {
        // Applies the same full and capped shaping to the product-data tag endpoint, reading
        // appName from each FriendPlatformTagBean.
        mView.showProgress()
        CommonHttpUtils.getProductDataTags("A1B2B3B4B5B6", friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<FriendPlatformTagBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<FriendPlatformTagBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        val show = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                var tagsCount = 0
                                val size = coreRespDataList.size

                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append(" ,")
                                    }
                                    builder.append(coreRespDataList[i].appName)
                                    i++
                                }

                                var j = 0
                                while (j < size) {
                                    show.append(coreRespDataList[j].appName)
                                    show.append(" ,")
                                    j++
                                }
                                show.delete(show.length - 2, show.length)
                            }
                        }
                        mView.onGetTagList(show.toString(), builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取用户信息标签
     */
    fun getFriendUserInfoTags(friendId: String?, types: String?) {
        // Unlike the list loaders, the reply here is one JsonObject, and only its userSex field
        // becomes text. The result goes through the two-argument onGetTagList.
        mView.showProgress()
        CommonHttpUtils.getUserInfoTags(types, friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<JsonObject>>() {
                    override fun onNext(baseModule: BaseModule<JsonObject>) {
                        mView.hideProgress()
                        val builderBase = StringBuilder()
                        val builderIm = StringBuilder()
                        if (baseModule.isSuccess) {
                            val jsonObject = baseModule.data
                            // addPersonTag writes the value followed by ",", and the comma is then
                            // trimmed, so a userSex of X becomes "X," and then "X". A missing key
                            // leaves the string empty, and nothing is trimmed.
                            addPersonTag("userSex", jsonObject, builderBase)
                            // 去掉末尾多余的逗号
                            if (builderBase.length > 0) {
                                builderBase.deleteCharAt(builderBase.length - 1)
                            }
                        }
                        mView.onGetTagList(builderBase.toString(), types)
                    }

                    // Reads json[key].asString. A key absent from the object is skipped and adds
                    // nothing.
                    private fun addPersonTag(key: String, json: JsonObject, builder: StringBuilder) {
                        if (json.has(key)) {
                            val elementpersonName = json[key]
                            builder.append(elementpersonName.asString)
                            builder.append(",")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     * 获取组织标签
     */
    fun getFriendOrgTags(friendId: String?, types: String?) {
        // Applies the same full and capped shaping to organization tags, reading appName from each
        // FriendPlatformTagBean.
        mView.showProgress()
        CommonHttpUtils.getOrgTags("A1B2B3B4B5B6", friendId)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<MutableList<FriendPlatformTagBean>>>() {
                    override fun onNext(baseModule: BaseModule<MutableList<FriendPlatformTagBean>>) {
                        mView.hideProgress()
                        val builder = StringBuilder()
                        val show = StringBuilder()
                        if (baseModule.isSuccess) {
                            val coreRespDataList = baseModule.data
                            if (coreRespDataList != null && coreRespDataList.size > 0) {
                                var tagsCount = 0
                                val size = coreRespDataList.size

                                var i = 0
                                while (i < size && tagsCount < 10) {
                                    tagsCount++
                                    if (i != 0) {
                                        builder.append(" ,")
                                    }
                                    builder.append(coreRespDataList[i].appName)
                                    i++
                                }

                                var j = 0
                                while (j < size) {
                                    show.append(coreRespDataList[j].appName)
                                    show.append(" ,")
                                    j++
                                }
                                show.delete(show.length - 2, show.length)
                            }
                        }
                        mView.onGetTagList(show.toString(), builder.toString(), types)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideProgress()
                    }
                })
    }

    /**
     *  @param circleType 标签类型，为 mine_msg_label 时不拼接标签
     */
    fun getLabelList(friendId: String?, types: String?, circleType: String?) {
        // Flattens groups of labels into one string joined with " ,". When circleType equals
        // "mine_msg_label", the groups are not read and a successful reply gives the view an empty
        // string.
        CommonHttpUtils.getLabelList(circleType, friendId, "")
                .subscribe(object : MySubscribe<BaseModule<MutableList<LabelInfoBean>>>() {
                    override fun onNext(listBaseModule: BaseModule<MutableList<LabelInfoBean>>) {
                        val label = StringBuilder()
                        if (listBaseModule.isSuccess) {
                            val listData = listBaseModule.data
                            if (listData != null && listData.size > 0 &&
                                    !TextUtils.equals(circleType, "mine_msg_label")) {
                                val groupCount = listData.size
                                for (i in 0 until groupCount) {
                                    // The 20-character limit is checked only before each group, so
                                    // a group is always appended in full. If the text has 18
                                    // characters, the next group still adds all its labels and may
                                    // go well past 20, and only the group after that is skipped.
                                    if (label.toString().length >= 20) {
                                        break
                                    }
                                    val list = listData[i].list
                                    if (list != null && list.size > 0) {
                                        for (bean in list) {
                                            // The separator depends on the text built so far, not
                                            // on the index, so separators also fall between
                                            // groups.
                                            if (label.toString().length > 0) {
                                                label.append(" ,")
                                            }
                                            if (!TextUtils.isEmpty(bean.labelName)) {
                                                label.append(bean.labelName)
                                            }
                                        }
                                    }
                                }
                            }
                            // Called only for a successful reply. A failed reply or an error
                            // produces no view callback.
                            mView.onGetTagList(label.toString(), types)
                        }
                    }
                })
    }

    /**
     * On success, stores the new name in CoreLib.name_sanbao and reports code 2. A failed reply
     * only toasts a fixed message and gives the view no callback.
     */
    fun startUpdateName(name: String?, id: String?) {
        CommonHttpUtils.startUpdateName(name, id)
                .subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>?) {
                        val success = t?.isSuccess
                        if (success!!) {
                            CoreLib.name_sanbao = name
                            mView.onSaveUserInfo(2)
                        } else {
                            UiUtil.showToast("修改失败，请稍后重试")
                        }
                    }
                })
    }

    /**
     * Reports code 3 on success. Failures toast the message and call onSaveUserInfoError, as
     * saveUserInfo does.
     */
    fun startUpdateuserName(name: String?) {
        PersonalHttpUtils.userNameInfo(name)
                .compose(mView.bind())
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onNext( baseModule: BaseModule<UserInfoBean>) {
                        if (baseModule.isSuccess ) {
                            mView.onSaveUserInfo(3)
                        } else {
                            UiUtil.showToast(baseModule.message)
                            mView.onSaveUserInfoError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (mView != null) {
                            UiUtil.showToast(e.message)
                            mView.onSaveUserInfoError()
                        }
                    }
                })
    }

    /**
     * Passes only the first AboutMachineBean to the single-argument onGetTagList overload. Empty
     * lists, failed replies and errors give no callback.
     */
    fun getAppInfo(friendId: String?) {
        CommonHttpUtils.getAppInfo(friendId)
                .subscribe(object : MySubscribe<BaseModule<MutableList<AboutMachineBean>>>() {
                    override fun onNext(listBaseModule: BaseModule<MutableList<AboutMachineBean>>) {
                        if (listBaseModule.isSuccess) {
                            val listData = listBaseModule.data
                            if (listData != null && listData.size > 0) {
                                mView.onGetTagList(listData[0])
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Reports code 10 on success and toasts the server message otherwise. Nothing is stored
     * locally.
     */
    fun updateAccountId(accountId: String?) {
        CommonHttpUtils.updateAccountId(accountId)
                .subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>?) {
                        val success = t?.isSuccess
                        if (success!!) {
                            mView.onSaveUserInfo(10)
                        } else {
                            UiUtil.showToast(t?.message)
                        }
                    }
                })
    }

    /**
     * Stores the new business id in CoreLib.name_businessId before reporting code 4, so readers of
     * that field already see the new value when the view reacts.
     */
    fun startUpdateBusinessId(businessId: String?) {
        PersonalHttpUtils.updateBusinessId(businessId)
                .subscribe(object : MySubscribe<BaseModule<Any>>() {
                    override fun onNext(t: BaseModule<Any>?) {
                        val success = t?.isSuccess
                        if (success!!) {
                            CoreLib.name_businessId = businessId
                            mView.onSaveUserInfo(4)
                        } else {
                            UiUtil.showToast(t?.message)
                        }
                    }
                })
    }

    /**
     * These fields hold the login state. Each loginBy method writes them, and the auth listeners
     * and deleteOauth read them later. They stay null until a loginBy method runs, and each new
     * login overwrites the previous values.
     */
    private var mShareAPI: UMShareAPI? = null
    private var platform: SHARE_MEDIA? = null
    private var activity: Activity? = null
    /**
     * loginType is the string sent to the bind request. It also decides the result code in
     * getUserIdByThreeId: qq gives 7, sina_weibo gives 8 and wechat gives 9.
     */
    private var loginType: String? = null

    /**
     * QQ登录
     */
    fun loginByQQ(activity: Activity, mShareAPI: UMShareAPI) {
        // The fields are set before the install check, so they change even when QQ is not
        // installed and no authorization starts.
        loginType = "qq"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.QQ
        // doOauthVerify reports to umAuthListener, which for QQ goes on to request the profile
        // through umInfoListener.
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
            mShareAPI.doOauthVerify(activity, platform, umAuthListener)
        } else {
            UiUtil.showToast("您没有安装QQ")
        }
    }

    /**
     * 微博
     */
    fun loginByWeibo(activity: Activity, mShareAPI: UMShareAPI) {
        // Weibo is the only platform whose authorization result is bound directly, using uid,
        // without the second profile request.
        loginType = "sina_weibo"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.SINA
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
            mShareAPI.doOauthVerify(activity, platform, umAuthListener)
        } else {
            UiUtil.showToast("您没有安装新浪微博")
        }
    }

    /**
     * 微信
     */
    fun loginByWechat(activity: Activity, mShareAPI: UMShareAPI) {
        // Follows the same path as QQ: authorization goes through umAuthListener, then openid and
        // name come from umInfoListener.
        loginType = "wechat"
        this.mShareAPI = mShareAPI
        this.activity = activity
        platform = SHARE_MEDIA.WEIXIN
        if (mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            mShareAPI.doOauthVerify(activity, platform, umAuthListener)
        } else {
            UiUtil.showToast("您没有安装微信")
        }
    }

    /**
     * Handles the first step of third-party binding and receives the authorization map. Which key
     * holds the id depends on the platform: uid for SINA and openid for every other platform.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            LogUtils.i("p0" + " = " + p0)
        }

        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {
            LogUtils.i("share_media " + share_media.name + " i " + i)

            // Logs only the keys of the map, not their values.
            val iterator = map.entries.iterator()

            while (iterator.hasNext()) {
                val entry = iterator.next()
                LogUtils.i("Key = " + entry.key)
            }
            var id: String
            if (share_media === SHARE_MEDIA.SINA) {
                id = map["uid"]!!
            } else {
                id = map["openid"]!!
            }

            // An empty id ends the flow here with no view callback.
            if (!TextUtils.isEmpty(id)) {
                if (share_media === SHARE_MEDIA.SINA) {

                    // nickname falls back to an empty string when it is absent or empty, so the
                    // bind call always receives a non-null name.
                    var nickname: String? = map["name"]
                    var avatar = map["icon_url"]

                    if (TextUtils.isEmpty(nickname)) {
                        nickname = ""
                    }

                    if (TextUtils.isEmpty(avatar)) {
                        avatar = ""
                    }

                    // loginType is sina_weibo on this path, so a successful bind reports code 8.
                    getUserIdByThreeId(id, loginType!!, nickname!!)
                } else {
                    // For QQ and WeChat, the profile request uses the activity and platform stored
                    // by the loginBy method, and its result arrives in umInfoListener.
                    mShareAPI!!.getPlatformInfo(activity, platform, umInfoListener)
                }
            }
        }

        // Error and cancel are both shown through showError with fixed text, and no stored login
        // state is reset.
        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            mView.showError("登录失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            mView.showError("登录取消")
        }
    }

    /**
     * Handles the second step for QQ and WeChat. It reads openid and name from the profile map and
     * binds using the stored loginType.
     */
    private val umInfoListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
            LogUtils.i("p0" + " = " + p0)
        }

        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {

            // The id is always read from openid here. SINA results never reach this listener,
            // because umAuthListener binds them directly.
            val id = map["openid"]
            var nickname: String? = map["name"]
            var avatar = map["iconurl"]

            if (TextUtils.isEmpty(nickname)) {
                nickname = ""
            }

            if (TextUtils.isEmpty(avatar)) {
                avatar = ""
            }

            getUserIdByThreeId(id!!, loginType!!, nickname!!)
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
            mView.showError("登录失败")
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            mView.showError("登录取消")
        }
    }

    /**
     * 绑定第三方账号
     */
    fun getUserIdByThreeId(openId: String, type: String, nickname: String) {
        // Sends the third-party id, the login type string and the nickname to the bind endpoint.
        // The result code comes from the presenter's loginType field, not from the type argument,
        // so it reflects the most recent loginBy call.
        PersonalHttpUtils.user_bind(openId, type, nickname)
                .subscribe(object : MySubscribe<BaseModule<UserInfoBean>>() {
                    override fun onNext(baseModule: BaseModule<UserInfoBean>) {
                        if (baseModule.isSuccess) {
                            // A loginType outside these three values matches no branch, so a
                            // successful bind then produces no callback.
                            if (TextUtils.equals("qq", this@MineInfoPresenter.loginType)) {
                                mView.onSaveUserInfo(7)
                            } else if (TextUtils.equals("sina_weibo", this@MineInfoPresenter.loginType)) {
                                mView.onSaveUserInfo(8)
                            } else if (TextUtils.equals("wechat", this@MineInfoPresenter.loginType)) {
                                mView.onSaveUserInfo(9)
                            }
                        } else {
                            UiUtil.showToast(baseModule.message)
                        }
                    }

                    // Errors only toast a fixed message, and the view gets no callback.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        UiUtil.showToast("绑定失败")
                    }
                })
    }


    /**
     * Revokes the authorization for the platform stored by the last loginBy call, so mShareAPI
     * must already have been set by one of those methods. The listener ignores every outcome.
     */
    private fun deleteOauth(activity: Activity) {
        mShareAPI!!.deleteOauth(activity, platform, object : UMAuthListener {
            override fun onStart(share_media: SHARE_MEDIA?) {

            }

            override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: Map<String, String>) {

            }

            override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {

            }

            override fun onCancel(share_media: SHARE_MEDIA, i: Int) {

            }
        })
    }
}
