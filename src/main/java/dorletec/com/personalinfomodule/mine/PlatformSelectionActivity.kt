/*
 * Lets the user pick one platform from a list fetched from the server and stores that choice as
 * the current platform ID and app ID. initView reads the stored IDs, binds the adapter to the
 * shared platformSelectionList and then requests the list. The response fills that list, marks the
 * row whose id matches the stored platform ID, and passes selectItem to the adapter. Row taps
 * update selectItem. Confirming from the title menu, or finishing from the top menu, calls
 * saveData, which stores the chosen entry and routes back to the main screen.
 */
package dorletec.com.personalinfomodule.mine

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.adapter.PlatformSelectionAdapter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.MainPlatformBean
import com.zenvatra.corelib.bean.PlatformSelectionBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.umeng.analytics.MobclickAgent

class PlatformSelectionActivity : CommonBaseActivity() {
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter holds this same list instance, so clearing and refilling it shows up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private var platformSelectionList = ArrayList<PlatformSelectionBean>()
    private lateinit var adapter: PlatformSelectionAdapter
    private lateinit var platformID: String
    private lateinit var currentAppID: String
    /**
     * 0代表第一条数据选中，以此类推
     */
    private var selectItem = 0

    /**
     * Filled by initAppIdAndPfid from the first entry whose isDefault is 1. Once isMainPlatform is
     * set to true, nothing resets it.
     */
    private var appId = ""
    private var pfId = ""
    private var isMainPlatform: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_layout_title_and_recycleview

    override fun initView() {
        platformID = CoreLib.getPlatformID()
        currentAppID = CoreLib.getCurrentAppID()
        findViewById<CommonTitle>(R.id.commonTitle).setLeftIvClickWindow(supportFragmentManager)

        initAdapter()
        getPlatformSelection()
        setOnclick()
    }

    private fun initAdapter() {
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = PlatformSelectionAdapter(this, platformSelectionList)
        recyclerView.adapter = adapter
        adapter.setSelectionCheckListener(object : PlatformSelectionAdapter.PlatformSelectionCheckListener {
            override fun checkedListener(pos: Int) {
                // saveData reads the tapped position from selectItem, so whatever row was tapped
                // last is the one saved.
                selectItem = pos
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * When the IDs match, the bean's index becomes selectItem. For example, with ids [a, b, c] and
     * stored platform b, selectItem becomes 1. With no match, selectItem keeps its current value,
     * which starts at 0.
     */
    private fun getSelect(platformSelectionBean: PlatformSelectionBean) {
        if (platformID == null || currentAppID == null) {
            initAppIdAndPfid(platformSelectionBean)
        } else if (getEqualsFlag(platformSelectionBean, platformID, currentAppID)) {
            val index = platformSelectionList.indexOf(platformSelectionBean)
            if (index != -1) selectItem = index
        }
    }

    private fun getEqualsFlag(platformSelectionBean: PlatformSelectionBean, platformID: String, currentAppID: String): Boolean {
        // Matching compares the platform id only. TextUtils.equals also counts two nulls as equal.
        return TextUtils.equals(platformSelectionBean.id, platformID)
    }

    private fun getPlatformSelection() {
        CommonHttpUtils.getPlatformSelection()
                .subscribe(object : MySubscribe<BaseModule<List<PlatformSelectionBean>>>() {
                    override fun onNext(t: BaseModule<List<PlatformSelectionBean>>?) {
                        // A null or failed response returns early and leaves the current list and
                        // selection unchanged.
                        if (t == null || !t.isSuccess) {
                            return
                        }
                        platformSelectionList.clear()
                        val data = t.data
                        if (data != null && data.isNotEmpty()) {
                            platformSelectionList.addAll(data)
                        }
                        // Every entry is checked, so a later matching entry overwrites the index
                        // set by an earlier one.
                        for (bean in platformSelectionList) {
                            getSelect(bean)
                        }
                        // This is the only place that copies the matched selection into the
                        // adapter.
                        adapter.selectItem = selectItem
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    private fun setOnclick() {
        findViewById<ImageView>(R.id.iv_title_right).setOnClickListener {
            // The dialog offers a single item, and only the title "确定" triggers saveData.
            TopRightListCreator.createCommonRightListDialog(supportFragmentManager, "确定")
                    .setOnLeftItemClickListener(object : TopRightListDialogFragment.OnLeftItemClickListener {
                        override fun onLeftItemClick(postion: Int, title: String) {
                            if (title == "确定") saveData()
                        }
                    })
        }
    }

    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        // Finishing from the top menu also saves whatever row is selected at that moment.
        saveData()
    }

    fun saveData() {
        // If selectItem is outside the list, for example when the list is empty, this returns
        // without storing anything or navigating.
        val platformSelectionBean = platformSelectionList.getOrNull(selectItem) ?: return
        CoreLib.setPlatformID(platformSelectionBean.id)
        // The entry's code is what gets stored as the current app ID.
        CoreLib.setCurrentAppID(platformSelectionBean.code)
        val bundle = Bundle()
        bundle.putBoolean("recreate", true)
        ARouterUtils.getMainARouter().goMainActivity(this, bundle)
        finish()
    }

    private fun initAppIdAndPfid(platformBean: PlatformSelectionBean) {
        // Looks up the default platform, stores its IDs, and then re-runs the selection match for
        // platformBean.
        CommonHttpUtils.getMainPlatformData().subscribe(object : MySubscribe<BaseModule<List<MainPlatformBean>>>() {
            override fun onNext(objectBaseModule: BaseModule<List<MainPlatformBean>>?) {
                if (objectBaseModule == null) {
                    // A null response throws inside onNext instead of being ignored.
                    throw NullPointerException()
                } else if (objectBaseModule.isSuccess) {
                    val data = objectBaseModule.data
                    if (data != null && data.isNotEmpty()) {
                        for (bean in data) {
                            // Only the first entry with isDefault equal to 1 is used, because
                            // break stops the scan there.
                            if (bean.isDefault == 1) {
                                isMainPlatform = true
                                appId = bean.code
                                pfId = bean.id
                                break
                            }
                        }
                    }
                    if (isMainPlatform) {
                        CoreLib.setPlatformID(pfId)
                        CoreLib.setCurrentAppID(appId)

                        // AppId 变化时更新组织编码并重新初始化右键类型
                        if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID())
                                && !CoreLib.appidList.contains(CoreLib.getBaseUrl())) {
                            CoreLib.setOrgCode(CoreLib.getCurrentAppID())
                            CoreConstant.RightKeyTypes.initRightKeyTypes()
                        }
                        getSelect(platformBean)
                    } else {
                        // When no entry is marked as default, the user is routed to the work
                        // module's main-platform screen with "platformSelect".
                        ARouterUtils.getWorkARouter().goWorkMainPlatformActivity("platformSelect")
                    }
                } else {
                    // A response that is not successful signs the account out.
                    exitAccount()
                }
                LogUtils.i("lmz", "获取到的appId为:$appId||获取到的pfId为:$pfId")
            }
        })
    }

    fun exitAccount() {
        // If there is no user ID or no stored push token, sign-off happens at once and the unbind
        // call is skipped. Otherwise the push unbind must succeed before the exit event is posted.
        val mUmengDeviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token")
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(mUmengDeviceToken)) {
            MobclickAgent.onProfileSignOff()
            UIEvent("event_exit_account").post()
            return
        }
        CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId())
                .subscribe(object : MySubscribe<BaseModule<Any>>() {

                    override fun onNext(baseModule: BaseModule<Any>) {
                        MobclickAgent.onProfileSignOff()
                        UIEvent("event_exit_account").post()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The error's message is shown when it has one; otherwise the fallback
                        // text "退出失败，请重试" is shown.
                        if (TextUtils.isEmpty(e.message)) {
                            UiUtil.showToast("退出失败，请重试")
                        } else {
                            UiUtil.showToast(e.message)
                        }
                    }
                })
    }
}
