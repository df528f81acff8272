/*
 * Shows a tree of flow menu items as a flat, expandable RecyclerView list and turns taps on them
 * into child loads, web pages or right-key dialogs. initData reads the intent, may suffix appId
 * and flowId with the current app id, and asks the presenter for the top level. onGetList and
 * onGetChildList then fill mTopNodes, which the adapter shows directly, along with the lists
 * mNewTopNodes, mNewTopNodes2 and mAllNodes. Tapping a parent row expands it through a presenter
 * call or collapses it with removeChildList; tapping a leaf tries its remarks JSON first, then a
 * page lookup by nodeId, then its own url. Long taps, the apply button, the title button and an
 * EasyFloat bubble open platform-level or flow-level right-key dialogs that share rightKeyList and
 * rightList, while the chosen item is written into CoreLib static fields that onPause partly
 * clears.
 */
package dorletec.com.workmodule.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import dorletec.com.workmodule.R
import dorletec.com.workmodule.adapter.FlowInfinitudeListNewAdapter
import dorletec.com.workmodule.contract.GeneralManagementContract
import dorletec.com.workmodule.presenter.RightInfinitudePresenter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.GeneralManagementBean
import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.HomePlatformBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.bean.yuanyuzhou.BoxNewList
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.GsonUtils
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.LogUtils
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.infinitude.MetaTopRightListDialogFragment
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.DateChooseDialogUtils
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import com.zenvatra.coreuimodule.base.web.AndroidNewInterface
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

import org.json.JSONObject
import org.litepal.util.LogUtil

import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered with ARouter under this path, so callers open the screen through the router with the
 * intent extras that initData reads.
 */
@Route(path = "/WorkModule/FlowInfinitudeListActivity")
class FlowInfinitudeListActivity : MyBaseRxActivity<RightInfinitudePresenter>(), GeneralManagementContract.RightView {
    /**
     * Rows currently shown. The adapter is built on this same list object, so each change here
     * must be followed by notifyDataSetChanged to show up.
     */
    private var mTopNodes = arrayListOf<RightInfinitudeBean>()
    /**
     * Top level plus every child list inserted by onGetChildList; getChildList copies it into
     * mNewTopNodes1 before each collapse.
     */
    private var mNewTopNodes = arrayListOf<RightInfinitudeBean>()
    /**
     * Working copy used by removeChildList to find children; entries are removed from it as they
     * are found.
     */
    private var mNewTopNodes1 = arrayListOf<RightInfinitudeBean>()
    /**
     * Filled only by the first onGetList, while it is still empty; an empty keyword search
     * restores the list from here.
     */
    private var mNewTopNodes2 = arrayListOf<RightInfinitudeBean>()
    /**
     * Ancestor path of the last tapped leaf, built by getlistbean and handed to SimpleWebActivity.
     */
    private var getlistbean = arrayListOf<RightInfinitudeBean>()

    private lateinit var mAdapter: FlowInfinitudeListNewAdapter

    //点击的按钮
    private var mbuttonBean: RightInfinitudeBean? = null
    //点击下级列表的索引位置
    private var childClickPosition = 0
    private var isFirst = true

    override fun createPresenter(): RightInfinitudePresenter = RightInfinitudePresenter()
    /**
     * Starts as the key_app_id extra and may get the current app id appended in initData; also
     * sent with platform right-key and search requests.
     */
    var appId = ""
    /**
     * App id picked on the search screen; used only for the reload in onActivityResult.
     */
    private var mappId = ""
    private var flowId = ""
    private var mtitle = ""
    private var murl = ""
    /**
     * Display mode from the key_isshow extra; values "4", "5" and "6" change the apply button and
     * clear the breadcrumb path before web pages open.
     */
    private var isshow = ""
    /**
     * Chooses which presenter call loads the list in initData and whether child requests also send
     * flowId.
     */
    private var requestType = ""
    /**
     * types, frameType and rightappid are optional extras that default to "" and feed the platform
     * right-key request in initPopUpWindow.
     */
    private var types = ""
    private var frameType = ""
    private var rightappid = ""
    /**
     * Shown at the end of initData and dismissed only in onGetList.
     */
    private var progressDialog: AlertDialog? = null



    /**
     * Title bar menu actions: back goes through onBackPressed, home opens the main activity,
     * finish does nothing here.
     */
    private val simpleMenuItemClickListener = object : SimpleMenuItemClickListener() {
        override fun onBackClick() {
            this@FlowInfinitudeListActivity.onBackPressed()
        }

        // 返回首页
        override fun onHomeClick() {
            super.onHomeClick()
            ARouterUtils.getMainARouter().goMainActivity(this@FlowInfinitudeListActivity)
        }

        override fun onFinishClick() {
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_infinitude_list
    //从悬浮按钮打开右键列表时置为1
    internal var codeid = 0
    /**
     * Builds the list and wires every click handler; the adapter is created once, over mTopNodes,
     * so later loads only mutate that list.
     */
    override fun initView() {

        // A failure while attaching the title bar windows is swallowed so the rest of the screen
        // still builds.
        try {
            val temp = findViewById<CommonTitle>(R.id.commonTitle)
            temp.setLeftIvClickWindow(supportFragmentManager)
            temp.setRightIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        if (intent.hasExtra("key_isshow")) {
            isshow = intent.getStringExtra("key_isshow")!!
        }

        // The code extra and iscode flag are read before the adapter exists because mcode is
        // passed to its constructor and iscode picks the empty-list message.
        if (intent.hasExtra("code")) {
            mcode = intent.getStringExtra("code")!!
        }

        iscode = intent.getBooleanExtra("iscode", false)
        mAdapter = FlowInfinitudeListNewAdapter(this, mTopNodes, isshow, mcode)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        mAdapter.flowInfinitudeItemClickListener = object : FlowInfinitudeListNewAdapter.FlowInfinitudeItemClickListener {
            // Leaf rows open a page, parent rows expand or collapse. Platform ids and
            // CoreLib.mhomePlatformBean are set first so every path below sees this item.
            override fun onItemClick(position: Int, buttonBean: RightInfinitudeBean) {
                CoreLib.platFormAppId = StringUtils.getNoEmptyText(buttonBean.appId)
                CoreLib.platFormFlowId = StringUtils.getNoEmptyText(buttonBean.flowId)
                // Kept so onGetChildList can open the row's funUrl when the child request returns
                // nothing.
                mbuttonBean = mTopNodes[position]
                // remarks must be non-empty for this check to run, even when only flowEnName holds
                // the marker; when it passes and CoreLib.mdata is "0", an upgrade dialog is shown
                // and the tap ends there.
                if (!TextUtils.isEmpty(buttonBean.remarks) && (buttonBean.remarks.contains("yyzsbydbsj") || buttonBean.flowEnName.contains("yyzsbydbsj"))) {
                    //data为0时当前版本不支持该功能，提示升级
                    if (TextUtils.equals(CoreLib.mdata, "0")) {
                        CommonDialogUtils.showConfirmDialog(this@FlowInfinitudeListActivity, "取消", "升级", "该功能当前版本无法使用，如要使用，请升级版本。") {
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl("https://shop.example/uoqid/odzid?appId=zjznsc&blockId=cpsqfl-index-20220803100327-JPqCoYLm&contentId=923686844686794752&floorflowId=main-products&dataType=1"))
                        }
                        return
                    }

                }
                // CoreLib.murl is cleared first and only refilled for a leaf with a url, so a
                // parent row never leaves the previous item's url behind.
                CoreLib.murl = ""
                CoreLib.mtitle = ""
                if (!TextUtils.isEmpty(buttonBean.title)) {
                    CoreLib.mtitle = buttonBean.title
                }
                if (!buttonBean.isHasChild && !TextUtils.isEmpty(buttonBean.url)) {
                    CoreLib.murl = buttonBean.url
                }
                val homePlatformBean = HomePlatformBean()
                homePlatformBean.appId = buttonBean.appId
                homePlatformBean.flowId = buttonBean.flowId
                CoreLib.mhomePlatformBean = homePlatformBean

                if (buttonBean.isHasChild) {
                    // Job "1" only refreshes the floating bubble for this item: it is shown when
                    // the item has suspend buttons and hidden otherwise, without opening their
                    // list.
                    initSuspendData(buttonBean.appId, buttonBean.flowId, "1")
                    try {
                        // When the flow right-key dialog is already open, it is reloaded for the
                        // row just tapped; errors from the dialog check are ignored.
                        if (null != newTopRightListDialogFragment && null != newTopRightListDialogFragment!!.dialog
                                && newTopRightListDialogFragment!!.dialog!!.isShowing) {
                            showFlowRightPopupWindow(buttonBean.appId, buttonBean.flowId)
                        }
                    } catch (e: Exception) {
                    }

                    // Uses mTopNodes[position], the same row the adapter reported.
                    getChildList(position, mTopNodes[position])
                } else {
                    // Built before any page opens so startUrl and startZjdh can pass the path on.
                    getlistbean = getlistbean(buttonBean)
                    // startNextUrl returns false when remarks is empty or not JSON or when no
                    // right-key handler takes it, and only then is the page lookup by flowId made.
                    if (!startNextUrl(buttonBean)) {
                        startZjdh(buttonBean)
                    }
                }
            }

            // In modes "4" and "5" the apply button opens the role user search with fromPage
            // "work" or "custom"; in every other mode it opens the flow right-key menu for that
            // row.
            override fun appLyClick(position: Int, mbuttonBean: RightInfinitudeBean) {
                //点击申请事件
                if (isshow == "4" || isshow == "5") {
                    var fromPage = "custom"
                    if (isshow == "4") {
                        fromPage = "work"
                    }
                    ARouterUtils.getWorkARouter()
                            .goSearchRoleUserInfoListV3Activity(appId, fromPage)
                } else {
                    val homePlatformBean = HomePlatformBean()
                    homePlatformBean.appId = mbuttonBean.appId
                    homePlatformBean.flowId = mbuttonBean.flowId
                    CoreLib.mhomePlatformBean = homePlatformBean
                    showFlowRightPopupWindow(mbuttonBean.appId, mbuttonBean.flowId)
                }
            }
        }
        mAdapter.setOnItemLongContentClick(object : FlowInfinitudeListNewAdapter.onItemLongContentClick {
            // Same CoreLib setup as a normal tap, but always opens the flow right-key menu, for
            // parent rows too; any exception is swallowed.
            override fun onLongContentClick(position: Int, mbuttonBean: RightInfinitudeBean) {
                try {

                    CoreLib.murl = ""
                    CoreLib.mtitle = ""
                    if (!TextUtils.isEmpty(mbuttonBean.title)) {
                        CoreLib.mtitle = mbuttonBean.title
                    }
                    if (!mbuttonBean.isHasChild && !TextUtils.isEmpty(mbuttonBean.url)) {
                        CoreLib.murl = mbuttonBean.url
                    }

                    val homePlatformBean = HomePlatformBean()
                    homePlatformBean.appId = mbuttonBean.appId
                    homePlatformBean.flowId = mbuttonBean.flowId
                    CoreLib.mhomePlatformBean = homePlatformBean
                    showFlowRightPopupWindow(mbuttonBean.appId, mbuttonBean.flowId)
                } catch (e: Exception) {
                }

            }
        })
        // Click handlers for the title button and the search panel must be set after the adapter,
        // because the search button rewrites the adapter's list.
        setOnClick()

        val commonTitle = getCommonTitle()
        commonTitle?.let {
            it.setSimpleMenuItemClickListener(simpleMenuItemClickListener)
            // The search icon only toggles the search panel; the filtering itself runs from the
            // panel's own search button.
            commonTitle.setClickSearchListener {

                if (findViewById<View>(R.id.new_top_search_ll).visibility == View.VISIBLE) {
                    findViewById<View>(R.id.new_top_search_ll).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.new_top_search_ll).visibility = View.VISIBLE

                }

            }
        }


    }

    //记录点击元素的上级路径
    private fun getlistbean(buttonBean: RightInfinitudeBean): ArrayList<RightInfinitudeBean> {
        // Walks parentId links upward through the visible rows. For root A, child B and leaf C,
        // getlistbean(C) finds B, recurses to find A with no parentId, and returns [A, B, C].
        val listBeans = arrayListOf<RightInfinitudeBean>()
        for (bean in mTopNodes) {
            // Only rows currently in mTopNodes are searched, so when the parent is not found here
            // the result is empty and no path is recorded.
            if (TextUtils.equals(buttonBean.parentId, bean.currentId)) {
                if (!TextUtils.isEmpty(bean.parentId)) {
                    listBeans.addAll(getlistbean(bean))
                    listBeans.add(buttonBean)
                    break
                } else {
                    listBeans.add(bean)
                    listBeans.add(buttonBean)
                    break
                }

            }
        }

        return listBeans
    }

    private var metaTopRightListDialogFragment: MetaTopRightListDialogFragment? = null


    //显示悬浮框
    fun showSuspend() {
        // One floating bubble tagged "voicc", limited to this activity, draggable and snapping to
        // a screen side, placed at the bottom right 200 px up; initSuspendData hides it by the
        // same tag.
        EasyFloat.with(this)
                .setLayout(com.common.coreuimodule.R.layout.layout_suspend)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setDragEnable(true)
                .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -200)
                .setAnimator(DefaultAnimator())
                .setTag("voicc")
                .registerCallbacks(object : OnFloatCallbacks {

                    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
                        LogUtils.i("suspend_float", "创建结果：$isCreated")
                        if (!isCreated) {
                            return
                        }
                        // A tap closes the shared top-right list dialog when it is showing;
                        // otherwise it toggles the suspend button list for the first loaded node's
                        // flowId and sets codeid to 1.
                        view!!.setOnClickListener {
                            if (TopRightListDialogFragment.mTopRightListDialogFragment != null) {
                                if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {
                                    TopRightListDialogFragment.mTopRightListDialogFragment.dismiss()
                                } else if (!TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {
                                    // Nothing happens while mAllNodes is empty, i.e. before
                                    // onGetList has delivered any rows or after a search matched
                                    // none.
                                    if (mAllNodes.isNotEmpty()) {
                                        val firstFlowId = mAllNodes[0].flowId
                                        codeid = 1
                                        initPriorityButton(appId, firstFlowId)
                                    }
                                }

                            } else {
                                if (mAllNodes.isNotEmpty()) {
                                    val firstFlowId = mAllNodes[0].flowId
                                    codeid = 1
                                    initPriorityButton(appId, firstFlowId)
                                }
                            }

                        }
                    }

                    override fun show(view: View) {
                        LogUtil.d("log", "show")
                    }

                    override fun hide(view: View) {
                        LogUtil.d("log", "hide")
                    }

                    override fun dismiss() {
                        LogUtil.d("log", "dismiss")
                    }

                    override fun touchEvent(view: View, event: MotionEvent) {
                    }

                    override fun drag(view: View, event: MotionEvent) {
                    }

                    override fun dragEnd(view: View) {
                    }

                })
                .show()
    }


    /**
     * Loads the suspend buttons for an item and decides whether the bubble is shown. job "0" also
     * opens or refreshes the button list, while "1" only updates the bubble.
     */
    private fun initSuspendData(appId: String, flowId: String, job: String) {

        // A fresh list on each call, so a failed request leaves it empty and the bubble gets
        // hidden.
        val jsRightData = mutableListOf<BoxNewList>()
        RightKeyListNewWork.getSuspendMetaThreeAppButtonBean(appId, flowId, object : RightKeyListNewWork.FloorRightKeyListNewWorkCallBack {
            override fun listCallback(module: BaseModule<List<MetaFirstAppButtonBean>>) {
                if (module.isSuccess) {
                    // Converts the server buttons with type "3" before they reach the dialog; the
                    // result replaces the list from index 0.
                    val list = AndroidNewInterface.initMetaFirstAppButtonBeanList(module.data, "3")
                    jsRightData.clear()
                    jsRightData.addAll(0, list)

                }

                if (jsRightData.size > 0) {
                    showSuspend()
                    if (job == "0") {
                        changeTopRightListDialogFragment(jsRightData)
                    }
                } else {
                    EasyFloat.hide("voicc")
                }
            }

        })

    }

    /**
     * Closes the common right list, then shows the suspend list dialog, creating it on first use
     * and otherwise swapping in boxNewList. Exceptions are swallowed, so a failed show leaves the
     * screen unchanged.
     */
    private fun changeTopRightListDialogFragment(boxNewList: MutableList<BoxNewList>) {
        try {

            TopRightListCreator.commonRightListDialogDisiss()
            if (newTopRightListDialogFragment != null) {
                if (newTopRightListDialogFragment!!.dialog != null && newTopRightListDialogFragment!!.dialog!!.isShowing) {
                    newTopRightListDialogFragment!!.show(supportFragmentManager, "")
                }
            }
            if (metaTopRightListDialogFragment != null) {
                // show is called only when the dialog is not already visible; the data is
                // refreshed in both cases.
                if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                    metaTopRightListDialogFragment!!.show(supportFragmentManager, "")
                }
                metaTopRightListDialogFragment!!.changeRightListDialogFragmentData(boxNewList)
            } else {
                metaTopRightListDialogFragment = getMetaTopRightListDialogFragment(boxNewList)
                metaTopRightListDialogFragment!!.show(supportFragmentManager, "")
            }

        } catch (e: Exception) {

        }

    }


    /**
     * True only when the dialog object exists, has a created dialog that is showing, and is not
     * being removed.
     */
    private fun getMeTaRightFragmentShow(metaTopRightListDialogFragment: MetaTopRightListDialogFragment?): Boolean {
        return (metaTopRightListDialogFragment != null && metaTopRightListDialogFragment.dialog != null
                && metaTopRightListDialogFragment.dialog!!.isShowing && !metaTopRightListDialogFragment.isRemoving)
    }

    /**
     * Creates the dialog once and reuses it; later calls return the same instance whatever list is
     * passed.
     */
    private fun getMetaTopRightListDialogFragment(boxNewList: MutableList<BoxNewList>): MetaTopRightListDialogFragment {
        if (metaTopRightListDialogFragment == null) {
            metaTopRightListDialogFragment = MetaTopRightListDialogFragment(boxNewList)
            metaTopRightListDialogFragment!!.itemClickListener = MetaTopRightListDialogFragment.ItemClickListener { position, item ->
                val options = item as BoxNewList
                // Rows with children are not handled here; for a leaf the dialog closes and the
                // item is treated as a right-key button.
                if (!options.isHasChild) {
                    metaTopRightListDialogFragment!!.dismiss()
                    // Serializing to JSON and parsing back converts BoxNewList into
                    // RightHandButtonBean through their matching field names.
                    val jsjdcb = GsonUtils.parseJsonWithGson(GsonUtils.parseClassToJson(options), RightHandButtonBean::class.java)
                    // A leaf reached from the bubble may come before any list tap, so the platform
                    // app id falls back to this screen's appId.
                    if (TextUtils.isEmpty(CoreLib.platFormAppId)) {
                        CoreLib.platFormAppId = appId
                    }
                    if (!RightKeyClickUtils.dealRightKeyClick(this@FlowInfinitudeListActivity, options.describes,
                                                              options.redirectUrl, options.buttonName, "", "", "", null, jsjdcb)) {
                        // Used only when RightKeyClickUtils does not handle the click.
                        OnlyOneItemDealActivity.startPage(this@FlowInfinitudeListActivity, jsjdcb)
                    }
                }
            }
        }
        return metaTopRightListDialogFragment!!
    }


    /**
     * rightList holds the rows shown in the right-key dialog and rightKeyList the raw buttons from
     * the server; both menu paths clear and refill them.
     */
    var rightList = ArrayList<TopRightContentBean>()
    var rightKeyList = ArrayList<RightHandButtonBean>()
    /**
     * Toggles the suspend list dialog: shows it when hidden, dismisses it when shown, and on first
     * use loads data with job "0" so changeTopRightListDialogFragment creates it.
     */
    internal fun initPriorityButton(appId: String, flowId: String) {
        if (metaTopRightListDialogFragment != null) {
            if (!getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
                metaTopRightListDialogFragment!!.show(supportFragmentManager, "")
            } else {
                metaTopRightListDialogFragment!!.dismiss()
            }
        } else {
            initSuspendData(appId, flowId, "0")
        }

    }

    /**
     * Reads the row's remarks as a JSON object and gives every key's string value to
     * RightKeyClickUtils, pulling out describes and redirectUrl. Returns whether the click was
     * handled; any parse error gives false.
     */
    private fun startNextUrl(mbuttonBean: RightInfinitudeBean): Boolean {

        try {
            if (TextUtils.isEmpty(mbuttonBean.remarks)) {
                return false
            }
            val json = JSONObject(mbuttonBean.remarks)
            val list = HashMap<String, Any>()
            val iterator = json.keys()
            var describes = ""
            var redirectUrl = ""

            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = json.getString(key)
                if (TextUtils.equals("describes", key)) {
                    describes = value
                }
                if (TextUtils.equals("redirectUrl", key)) {
                    redirectUrl = value
                }
                list[key] = value

            }
            // When describes is given without redirectUrl, the row's own url stands in; e.g.
            // {"describes":"x"} with url "u" sends redirectUrl "u".
            if (!TextUtils.isEmpty(describes) && TextUtils.isEmpty(redirectUrl)) {
                if (!TextUtils.isEmpty(mbuttonBean.url)) {
                    redirectUrl = mbuttonBean.url
                }
            }
            return RightKeyClickUtils.dealRightKeyClick(this@FlowInfinitudeListActivity, describes, redirectUrl, list)

        } catch (e: Exception) {

        }

        return false
    }

    /**
     * Reads the launch extras, resets the shared CoreLib title, url and group id, and starts the
     * first load; results arrive in onGetList.
     */
    override fun initData() {
        super.initData()

        val intent = intent
        // These five extras must be present, since !! throws when one is missing; the optional
        // ones below fall back to "" through try/catch.
        appId = intent.getStringExtra("key_app_id")!!
        flowId = intent.getStringExtra("key_flow_id")!!
        isshow = intent.getStringExtra("key_isshow")!!
        mtitle = intent.getStringExtra("title")!!
        murl = intent.getStringExtra("url")!!

        CoreLib.murl = ""
        CoreLib.mtitle = ""
        CoreLib.mgroupId = ""
        CoreLib.mappid = appId

        if (!TextUtils.isEmpty(mtitle)) {
            CoreLib.mtitle = mtitle
        }
        if (!TextUtils.isEmpty(murl)) {
            CoreLib.murl = murl
        }
        try {
            requestType = intent.getStringExtra("requestType")!!
        } catch (e: Exception) {
            requestType = ""
        }

        // Defaults to true; a caller passes false to keep appId and flowId exactly as given.
        val addId = intent.getBooleanExtra("addId", true)

        try {
            types = intent.getStringExtra("types")!!
        } catch (e: Exception) {
            types = ""
        }

        try {
            frameType = intent.getStringExtra("frameType")!!
        } catch (e: Exception) {
            frameType = ""
        }

        try {
            rightappid = intent.getStringExtra("rightappid")!!
        } catch (e: Exception) {
            rightappid = ""
        }

        // The current app id is appended unless requestType is one of three values, addId is
        // false, appId is empty, CoreLib.appidList holds the current id, or appId already ends
        // with it. With appId "abc" and current id "X1", appId becomes "abcX1"; the endsWith
        // checks stop a second suffix when the screen is opened again.
        if (!TextUtils.equals(requestType, "gzyyxm") && !TextUtils.equals(requestType, "zdydcxm") &&
                !TextUtils.equals(requestType, "gzzxpt") && addId && !TextUtils.isEmpty(
                        appId) && !CoreLib.appidList.contains(
                        CoreLib.getCurrentAppID()) && !appId.endsWith(CoreLib.getCurrentAppID())) {
            appId = appId + CoreLib.getCurrentAppID()
            if (!TextUtils.isEmpty(flowId) && !flowId.endsWith(CoreLib.getCurrentAppID())) {
                flowId = flowId + CoreLib.getCurrentAppID()
            }
        }

        progressDialog = CommonDialogUtils.getProgressDialog(this)
        progressDialog?.show()
        // requestType picks the presenter call: "gzyyxm" loads by user, "zdyywzx" passes that
        // value in place of isshow, any "znkb_" prefix uses getZNKBData, and everything else loads
        // with isshow.
        if (TextUtils.equals(requestType, "gzyyxm")) {
            mPresenter.getRightInfinitudeDataByUserId(appId, flowId)
        } else if (TextUtils.equals(requestType, "zdyywzx")) {
            mPresenter.getRightInfinitudeData(appId, flowId,
                                              "zdyywzx")
        } else if (requestType.startsWith("znkb_")) {
            mPresenter.getZNKBData(requestType)
        } else {
            mPresenter.getRightInfinitudeData(appId, flowId, isshow)
        }
    }

    /**
     * Replaces the visible rows with a new top level and rebuilds mNewTopNodes and mAllNodes from
     * it; this runs both on first load and after a platform search.
     */
    override fun onGetList(infinitudeBeans: List<RightInfinitudeBean>) {
        progressDialog?.dismiss()
        mTopNodes.clear()
        mAllNodes.clear()
        mNewTopNodes.clear()
        mTopNodes.addAll(infinitudeBeans)
        mNewTopNodes.addAll(infinitudeBeans)
        //装载全部的菜单，方便程序里做索引使用
        mAllNodes.addAll(infinitudeBeans)
        // Because this copy is taken only while empty, a later reload from the search screen does
        // not change what an empty keyword search restores.
        if (mNewTopNodes2.size == 0) {
            mNewTopNodes2.addAll(infinitudeBeans)
        }

        mAdapter.notifyDataSetChanged()
        if (!infinitudeBeans.isEmpty()) {
            // The first row's ids decide whether the floating bubble appears.
            initSuspendData(infinitudeBeans[0].appId, infinitudeBeans[0].flowId, "1")
        }
        // With rows, any empty view placed earlier is removed; with none, the RecyclerView is
        // swapped for the empty layout and iscode selects the message.
        if (mTopNodes.size > 0) {
            val ss = ReplaceViewHelper(this)
            ss.removeView()

        } else {
            val ss = ReplaceViewHelper(this)
            ss.toReplaceView(findViewById<RecyclerView>(R.id.recyclerView), R.layout.layout_empty_view)
            if (iscode) {
                findViewById<TextView>(R.id.tv_content).text = "暂无权限"
            } else {
                findViewById<TextView>(
                        R.id.tv_content).text = "当前功能无法使用，请先下载智能人客户端电脑版，下载后重新点击即可"
            }
        }
    }

    /**
     * Receives the children requested by getChildList. An empty answer for a tapped row that has a
     * funUrl opens that page instead.
     */
    override fun onGetChildList(infinitudeBeans: List<RightInfinitudeBean>) {
        if (infinitudeBeans.size > 0) {
            // Children go in directly below their parent row (its currentId is their parentId), while
            // that row is shown and expanded. With the parent at row 2 and three children, they
            // take rows 3 to 5.
            val parent = mTopNodes.indexOfFirst { it.currentId == infinitudeBeans[0].parentId }
            if (parent >= 0 && mTopNodes[parent].isExpanded) {
                mTopNodes.addAll(parent + 1, infinitudeBeans)
                mNewTopNodes.addAll(mNewTopNodes.indexOf(mTopNodes[parent]) + 1, infinitudeBeans)
            }
            // mAllNodes gets the children even when the parent is no longer shown or expanded.
            mAllNodes.addAll(infinitudeBeans)
            mAdapter.notifyDataSetChanged()
        } else if (mbuttonBean != null && !TextUtils.isEmpty(mbuttonBean!!.funUrl)) {
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(mbuttonBean?.funUrl))
        }
    }

    override fun onSaveFlowSuccess() {}

    /**
     * Wires the title right button and the search panel; the three ll_ rows are hidden on every
     * start.
     */
    private fun setOnClick() {
        // Opens the platform right-key menu for this screen's own appId and flowId, with the
        // screen title in CoreLib.mtitle.
        findViewById<ImageView>(R.id.iv_title_right)
                .setOnClickListener {
                    CoreLib.murl = ""
                    CoreLib.mtitle = mtitle
                    val homePlatformBean = HomePlatformBean()
                    homePlatformBean.appId = appId
                    homePlatformBean.flowId = flowId
                    CoreLib.mhomePlatformBean = homePlatformBean
                    initPopUpWindow()
                }
        findViewById<TextView>(R.id.new_search_platform).setOnClickListener { initNewSearchPlatform() }
        val new_search_time = findViewById<View>(R.id.new_search_time) as TextView
        findViewById<View>(R.id.ll_1).visibility = View.GONE
        findViewById<View>(R.id.ll_2).visibility = View.GONE
        findViewById<View>(R.id.ll_3).visibility = View.GONE
        (findViewById<View>(R.id.new_search_time) as TextView).setOnClickListener { v ->
            DateChooseDialogUtils.showChoseDateDialog(this@FlowInfinitudeListActivity,
                                                      object : DateChooseDialogUtils.OnDateSelectedListener {
                                                          // The chosen date only fills the field; the search
                                                          // button below filters by keyword alone.
                                                          override fun onDateSelected(selectedDate: String) {
                                                              new_search_time.text = selectedDate
                                                              DateChooseDialogUtils.dismissDialog()
                                                          }
                                                      }, false, false)
        }
        val new_search_type = findViewById<TextView>(R.id.new_search_type)
        new_search_type.setOnClickListener(View.OnClickListener {
            // Each of the three choices writes its matching string resource into the type field.
            CommonDialogUtils.showBottomChooseDialog("未发起", "进行中", "已完成", "取消",
                                                     this@FlowInfinitudeListActivity,
                                                     View.OnClickListener {
                                                         new_search_type.text =
                                                                 getString(R.string.pic_tack_one)
                                                     }, View.OnClickListener {
                new_search_type.text =
                        getString(R.string.pic_tack_two)
            },
                                                     View.OnClickListener {
                                                         new_search_type.text =
                                                                 getString(R.string.pic_tack_three)
                                                     })
        })
        val new_search_keywords = findViewById<View>(R.id.new_search_keywords) as EditText
        (findViewById<View>(R.id.new_search_search) as TextView).setOnClickListener {
            // Filters the visible rows, expanded children included, by title containing the
            // keyword (case-sensitive substring), then makes the result both the visible list and
            // mAllNodes. An empty keyword restores the first loaded top level from mNewTopNodes2.
            if (mAllNodes != null) {
                val nodes1 = arrayListOf<RightInfinitudeBean>()
                val text = new_search_keywords.text.toString()
                if (!TextUtils.isEmpty(text)) {
                    for (node1 in mTopNodes) {
                        if (node1.title.contains(text)) {
                            nodes1.add(node1)
                        }
                    }
                } else {
                    nodes1.addAll(mNewTopNodes2)
                }
                mAllNodes.clear()
                mTopNodes.clear()
                mAllNodes.addAll(nodes1)
                mTopNodes.addAll(nodes1)
            }
            mAdapter.notifyDataSetChanged()
            findViewById<View>(R.id.new_top_search_ll).visibility = View.GONE
        }
    }

    /**
     * Marks the search as coming from source "6" and opens the search screen; its result comes
     * back in onActivityResult under REQUEST_SEARCH_CODE.
     */
    private fun initNewSearchPlatform() {
        CoreConstant.searchFrom = "6"
        ARouterUtils.getIMARouter()
                .goSearchWithRequestActivity(this, REQUEST_SEARCH_CODE, appId)
    }

    private val REQUEST_SEARCH_CODE = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SEARCH_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The result must carry an appId extra; the chosen appName is shown as the
                    // platform label.
                    mappId = data.getStringExtra("appId")!!
                    val s_title = data.getStringExtra("appName")
                    findViewById<TextView>(R.id.new_search_platform).text = s_title
                    // Rows are cleared at once, but the adapter is not notified until onGetList
                    // refills the list.
                    if (mAllNodes != null) {
                        mAllNodes.clear()
                        mTopNodes.clear()
                    }
                    // Reloads the top level for the picked app, keeping the current flowId and
                    // isshow.
                    mPresenter.getRightInfinitudeData(mappId, flowId, isshow)
                    findViewById<View>(R.id.new_top_search_ll).visibility = View.GONE
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 一级菜单展开获取子菜单数据
     */
    private fun getChildList(position: Int, beans: RightInfinitudeBean) {
        // An expanded row is collapsed locally; a collapsed row is marked expanded before its
        // children are requested, so onGetChildList will insert them under it.
        childClickPosition = position
        if (beans.isHasChild()) {
            if (beans.isExpanded) {
                // removeChildList searches this fresh copy of mNewTopNodes, so every node ever
                // inserted below the row is a candidate.
                mNewTopNodes1.clear()
                mNewTopNodes1.addAll(mNewTopNodes)
                //收起时列表中没有下级数据且有funUrl，直接打开funUrl页面
                if (mTopNodes != null && mTopNodes.size >0) {
                    // Scans the visible rows from the end for any child of this row. When none is
                    // shown and the row has a funUrl, that page opens and the collapse still runs.
                    var isHave = false
                    run loop@{
                        for (index in mTopNodes.size - 1 downTo 0) {
                            if (mTopNodes[index].parentId == beans.currentId) {
                                isHave = true
                                return@loop
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(beans.funUrl) && !isHave) {
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(beans.funUrl))
                    }
                }
                removeChildList(beans)
                return
            } else {
                // The child query flag is set to 1 on the row before the presenter request.
                beans.setQueryChildFlag(1)
                beans.isExpanded = true
                // Only the "gzyyxm" request type also sends the screen's flowId with the child
                // request.
                if (TextUtils.equals(requestType, "gzyyxm")) {
                    mPresenter.getRightInfinitudeChildData(beans, isshow, flowId)
                } else {
                    mPresenter.getRightInfinitudeChildData(beans, isshow)
                }
            }
        }
    }

    //根据全部节点展开或收起下级
    private fun changeDataList(position: Int, beans: RightInfinitudeBean) {
        if (beans.isExpanded) {
            removeChildList(beans)
        } else {
            beans.isExpanded = true
            val childList = ArrayList<RightInfinitudeBean>()
            for (node1 in mAllNodes) {
                if (node1.parentId == beans.currentId) {
                    childList.add(node1)
                }
            }
            mTopNodes.addAll(position + 1, childList)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Recursively hides all descendants of beans: each direct child found in mNewTopNodes1 is
     * removed from the visible rows and then collapsed the same way, so grandchildren go too. Each
     * visited node ends with isExpanded false, so opening it again makes a new request.
     */
    private fun removeChildList(beans: RightInfinitudeBean) {
        beans.isExpanded = false
        val childList = ArrayList<RightInfinitudeBean>()
        // Walks from the end so removeAt does not shift entries not yet visited.
        var i = mNewTopNodes1.size
        while (--i >= 0) {
            val childNode = mNewTopNodes1[i]
            if (childNode.parentId == beans.currentId) {
                childList.add(childNode)
                mNewTopNodes1.removeAt(i)
            }
        }
        // mNewTopNodes itself is left as it is; only the visible rows and the working copy shrink.
        mTopNodes.removeAll(childList)
        for (node1 in childList) {
            removeChildList(node1)
        }
    }

    //存在h5页面就用h5的页面
    private fun startZjdh(itemsBean: RightInfinitudeBean) {

        // Looks up a page for the leaf in the list returned for its flowId, matching entry id to
        // nodeId. A non-empty pageUrl wins; otherwise the row's url is used; a failed or erroring
        // request also falls back to the row's url.
        CommonHttpUtils.getCustomZdh(itemsBean.flowId)
                .subscribe(object : MySubscribe<BaseModule<List<GeneralManagementBean>>>() {
                    override fun onNext(listBaseModule: BaseModule<List<GeneralManagementBean>>) {
                        if (listBaseModule.isSuccess) {
                            val generalManagementBeans = listBaseModule.data
                            var hassuccecs = false
                            val resultMap = generalManagementBeans.firstOrNull { it.id == itemsBean.nodeId }
                            if (resultMap != null) {
                                val pageUrl = resultMap.pageUrl
                                if (!TextUtils.isEmpty(pageUrl)) {
                                    hassuccecs = true
                                    // Placeholders in pageUrl are filled first, and startUrl then
                                    // runs the same replacement again and adds pfId.
                                    startUrl(itemsBean, replaceUrl(pageUrl!!, itemsBean))
                                }
                            }
                            if (!hassuccecs) {
                                val url = itemsBean.url
                                if (!TextUtils.isEmpty(url)) {
                                    startUrl(itemsBean, "")
                                } else {
                                    // In modes "4", "5" and "6" the breadcrumb path is dropped
                                    // before the web page opens.
                                    if (isshow == "4" || isshow == "5" || isshow == "6") {
                                        getlistbean.clear()

                                    }
                                    SimpleWebActivity.startNewActivity(this@FlowInfinitudeListActivity,
                                                                       CoreLib.getTransferFullUrl(url,
                                                                                                  true, false),
                                                                       "",
                                                                       getlistbean)
                                }
                            }
                        } else {
                            startUrl(itemsBean, "")
                        }
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        startUrl(itemsBean, "")
                    }

                })
    }

    /**
     * Opens a leaf in SimpleWebActivity. urlPresen wins when non-empty, else the row's url;
     * placeholders are filled and a pfId query parameter with the platform id is appended.
     */
    private fun startUrl(itemsBean: RightInfinitudeBean, urlPresen: String?) {
        val url = itemsBean.url
        var redirectUrl = urlPresen
        if (TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = url
        }
        val stringBuffer = StringBuffer()
        if (isshow == "4" || isshow == "5" || isshow == "6") {
            getlistbean.clear()

        }


        if (redirectUrl != null) {
            val getUrl = replaceUrl(redirectUrl, itemsBean)
            stringBuffer.append(getUrl)
            // Picks the separator for pfId: "a?" or "a?x=1&" take it as is, "a?x=1" gets
            // "&pfId=…", and "a" gets "?pfId=…".
            if (getUrl.endsWith("?") || getUrl.endsWith("&")) {

                stringBuffer.append("pfId=" + CoreLib.getPlatformID())
            } else {
                if (getUrl.contains("?")) {
                    stringBuffer.append("&pfId=" + CoreLib.getPlatformID())
                } else {
                    stringBuffer.append("?pfId=" + CoreLib.getPlatformID())
                }
            }
            val transferFullUrl = stringBuffer.toString()
            var url2 = transferFullUrl
            //该服务器下appId参数需拼接平台id
            if (CoreLib.getBaseUrl().contains("kh.portal.example")) {
                // On one particular base URL host, a particular appId value in the query gets the
                // platform id appended to it.
                if (transferFullUrl.contains("appId=appkhdzsjgpt")) {
                    url2 = transferFullUrl.replace("appId=appkhdzsjgpt",
                                                   "appId=appkhdzsjgpt" + StringUtils.getNoEmptyText(
                                                           CoreLib.getPlatformID()))
                }

            }


            SimpleWebActivity.startNewActivity(this,
                                               CoreLib.getTransferFullUrl(url2, true, false),
                                               itemsBean.title,
                                               getlistbean)
        } else {
            // Reached only when both urlPresen and the row's url are empty and the url is null;
            // the null goes straight to getTransferFullUrl.
            SimpleWebActivity.startNewActivity(this,
                                               CoreLib.getTransferFullUrl(redirectUrl, true, false),
                                               itemsBean.title,
                                               getlistbean)
        }

    }

    /**
     * Swaps the "#flowId" and "#appId" tokens for the row's values; e.g. "page?f=#flowId" with
     * flowId "F7" becomes "page?f=F7". Every occurrence is replaced.
     */
    private fun replaceUrl(redirectUrl: String, itemsBean: RightInfinitudeBean): String {
        var redirectUrl = redirectUrl
        if (redirectUrl.contains("#flowId")) {
            redirectUrl = redirectUrl.replace("#flowId", itemsBean.flowId)
        }
        if (redirectUrl.contains("#appId")) {
            redirectUrl = redirectUrl.replace("#appId", itemsBean.appId)
        }
        return redirectUrl
    }

    /**
     * Created on first use by showPlatformRightPopupWindow and reused; item taps also check it to
     * refresh an open flow menu.
     */
    private var newTopRightListDialogFragment: TopRightListDialogFragment? = null
    private var platformRightClickUtils: PlatformRightClickUtils? = null
    /**
     * True for menus loaded by initPopUpWindow, false for flow menus from
     * showFlowRightPopupWindow; copied into PlatformRightClickUtils on each left-item tap.
     */
    var platformFlag = true
    /**
     * 平台右键
     */
    private fun initPopUpWindow(smallflowId: String? =null) {
        // Loads the platform-level right-key buttons, optionally narrowed to smallflowId, and
        // shows them only when the server returns at least one.
        platformFlag = true
        rightList!!.clear()
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(appId)
        if (smallflowId != null && !TextUtils.isEmpty(smallflowId)) {
            CoreLib.platFormFlowId = smallflowId
        } else {
            CoreLib.platFormFlowId = ""
        }
        // For appIds holding one of three substrings, types and frameType are overwritten in the
        // fields, so the values also hold for later calls.
        if (appId.contains("gyyzsglptcp") || appId.contains("syyzsglptcp") || appId.contains("syyzskbptcp")) {
            types = "535"
            frameType = "show"
        }
        val params = HashMap<String, Any>()

        // appId is written twice; the second write wins, so a non-empty rightappid replaces appId
        // in the request.
        params["appId"] = appId
        params["types"] = if (!TextUtils.isEmpty(types)) types else ""
        if (smallflowId != null && !TextUtils.isEmpty(smallflowId)) {
            params["smallflowId"] = smallflowId
        }
        // An empty frameType falls back to the shared flow frame type constant.
        params["frameType"] = if (TextUtils.isEmpty(frameType)) CoreConstant.RightKeyTypes.flowFrameType else frameType
        params["appId"] = if (TextUtils.isEmpty(rightappid)) appId else rightappid
        RightKeyListNewWork.getPlatFormRightKey(params, object : IWorkRightKeyDialogService.IWorkRightCallBack {
            override fun onGetFirstRightKey(rightKeyBean: List<RightHandButtonBean>?) {
                // An empty or null answer leaves the lists and any open dialog unchanged.
                if (rightKeyBean != null && rightKeyBean.size > 0) {
                    rightKeyList!!.clear()
                    rightKeyList!!.addAll(rightKeyBean)
                    showPlatformRightPopupWindow()
                }
            }
        })
    }


    /**
     * 平台右键
     */
    private fun showPlatformRightPopupWindow() {
        // When the suspend list dialog is open, this call only closes it and shows nothing else.
        if (metaTopRightListDialogFragment != null && getMeTaRightFragmentShow(metaTopRightListDialogFragment)) {
            metaTopRightListDialogFragment!!.dismiss()
            return
        }
        // First call builds PlatformRightClickUtils and the dialog over rightList; later calls let
        // addListData refresh the lists and push a copy of rightList into the existing dialog.
        if (newTopRightListDialogFragment == null) {
            platformRightClickUtils = PlatformRightClickUtils(this@FlowInfinitudeListActivity, appId, flowId, rightKeyList, rightList)
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList!!, "1")
            newTopRightListDialogFragment!!.useCurrent = 1
            newTopRightListDialogFragment!!.show(supportFragmentManager, "")

            // Each left-item tap first syncs platformFlag and frameType into the helper, since
            // they change between platform and flow loads; codeid is reset to 0 after a tap that
            // followed the floating bubble.
            newTopRightListDialogFragment?.setOnLeftItemClickListener { position, _ ->
                platformRightClickUtils!!.platformFlag = platformFlag
                platformRightClickUtils!!.frameType = frameType
                if (codeid == 1) {
                    platformRightClickUtils!!.parentClick(position, rightKeyList, rightList, newTopRightListDialogFragment, "")
                    codeid = 0
                } else {
                    platformRightClickUtils!!.parentClick(position, rightKeyList, rightList, newTopRightListDialogFragment, "")
                }
            }
        } else {
            val tempList = ArrayList<TopRightContentBean>()
            platformRightClickUtils!!.addListData(rightKeyList, rightList)
            tempList.addAll(rightList!!)
            // An open dialog is updated in place; a closed one is updated with false and shown
            // again.
            if (newTopRightListDialogFragment!!.dialog != null && newTopRightListDialogFragment!!.dialog!!.isShowing) {
                newTopRightListDialogFragment!!.updateFragment(tempList, true)
            } else {
                newTopRightListDialogFragment!!.updateFragment(tempList, false)
                newTopRightListDialogFragment!!.show(supportFragmentManager, "")

            }
        }
    }



    /**
     * Set from the code extra in initView and passed to the adapter.
     */
    private var mcode: String = ""
    /**
     * From the iscode extra; when true, an empty list shows the no-permission message.
     */
    private var iscode: Boolean = false
    /**
     * Loads the flow-level right-key buttons for one item. With results they replace both lists
     * and the shared dialog shows them; with none it falls back to the platform menu.
     */
    private fun showFlowRightPopupWindow(appId: String, flowId: String) {
        val params = HashMap<String, Any>()
        params["appId"] = appId + ""
        params["flowId"] = flowId + ""
        params["types"] = ""
        params["frameType"] = CoreConstant.RightKeyTypes.flowFrameType
        RightKeyListNewWork.getFlowRightKey(params, object :
                IWorkRightKeyDialogService.IWorkRightCallBack {
            override fun onGetFirstRightKey(rightKeyBean: List<RightHandButtonBean>?) {
                // Cleared before the result check, and the fallback initPopUpWindow sets it back
                // to true.
                platformFlag = false
                if (rightKeyBean != null && rightKeyBean.size > 0) {
                    rightKeyList!!.clear()
                    rightList.clear()
                    rightKeyList!!.addAll(rightKeyBean)
                    showPlatformRightPopupWindow()
                } else {
                    // Here appId is this method's parameter, the item's appId, which
                    // initPopUpWindow takes as smallflowId and puts into CoreLib.platFormFlowId.
                    initPopUpWindow(appId)
                }
            }
        })
    }


    /**
     * Every node loaded so far, top level and children; the bubble reads its first flowId, and a
     * keyword search replaces its contents.
     */
    private val mAllNodes = arrayListOf<RightInfinitudeBean>()

    /**
     * The platform ids set by taps and menus are cleared whenever the screen pauses; the next tap
     * or menu load sets them again.
     */
    override fun onPause() {
        super.onPause()
        CoreLib.platFormAppId = ""
        CoreLib.platFormFlowId = ""
    }


}
