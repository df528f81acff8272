/*
 * Shows a tree of RightInfinitudeBean rows as a flat, expandable list and opens a right-key
 * dialog. initData reads the intent extras and asks the presenter for the top level, which
 * onGetList loads into both mTopNodes (rows on screen) and mAllNodes (every node loaded). The
 * first tap on a parent requests its children once, and they arrive in onGetChildList. Later taps
 * toggle the parent, either reinserting cached children from mAllNodes or removing its descendants
 * recursively, and a leaf tap opens another list screen. The right-key helpers fill rightKeyList
 * and rightList, build the dialog once and reuse it afterwards, and onPause clears the ids they
 * store in CoreLib.
 */
package dorletec.com.workmodule.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import dorletec.com.workmodule.R
import dorletec.com.workmodule.adapter.FlowInfinitudeListAdapter
import dorletec.com.workmodule.contract.GeneralManagementContract
import dorletec.com.workmodule.presenter.RightInfinitudePresenter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper
import com.zenvatra.coreuimodule.base.widget.CommonTitle

import kotlinx.android.synthetic.main.activity_infinitude_list.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/WorkModule/FlowOneListActivity")
class FlowOneListActivity : MyBaseRxActivity<RightInfinitudePresenter>(),
        GeneralManagementContract.RightView {

    private lateinit var mAdapter: FlowInfinitudeListAdapter
    // Only the latest expand click is remembered; onGetChildList inserts children below their
    // parent row.
    private var childClickPosition = 0
    /**
     * Rows currently displayed, in display order, with expanded children right after their parent.
     * It is cleared and refilled, never reassigned, so the object handed to the adapter in
     * initView is the one being changed.
     */
    private var mTopNodes = ArrayList<RightInfinitudeBean>()
    /**
     * Every node loaded so far, top level and children, and never pruned on collapse;
     * changeDataList searches it by parentId to re-expand a parent without another request.
     */
    private var mAllNodes = ArrayList<RightInfinitudeBean>()
    private var isFirst = true
    private var appId = ""
    private var mappId = ""
    private var flowId = ""
    private var isshow = ""
    private var navCode = ""
    private var codeid = 0
    /**
     * Built on the first showPlatformRightPopupWindow call and reused afterwards; null means no
     * dialog exists yet.
     */
    private var newTopRightListDialogFragment: TopRightListDialogFragment? = null
    private var platformRightClickUtils: PlatformRightClickUtils? = null
    var rightList = ArrayList<TopRightContentBean>()     //左边展示的
    var rightKeyList = ArrayList<RightHandButtonBean>()
    var platformFlag = true     //判断是否走平台后设权限，如果是从流程里面走window则改为false

    override fun createPresenter(): RightInfinitudePresenter {
        return RightInfinitudePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_infinitude_list
    }

    override fun initView() {
        // Any exception while wiring the title's click windows is swallowed, so the list setup
        // below still runs.
        try {
            findViewById<CommonTitle>(R.id.commonTitle).run {
                setLeftIvClickWindow(this@FlowOneListActivity.supportFragmentManager)
                setRightIvClickWindow(this@FlowOneListActivity.supportFragmentManager)
            }

        } catch (e: Exception) {
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The !! throws when the intent has no key_isshow, so callers must always supply it.
        isshow = intent.getStringExtra("key_isshow")!!
        mAdapter = FlowInfinitudeListAdapter(this, mTopNodes, isshow)
        recyclerView.adapter = mAdapter
        mAdapter.setFlowInfinitudeItemClickListener(object : FlowInfinitudeListAdapter.FlowInfinitudeItemClickListener {
            override fun onItemClick(position: Int, buttonBean: RightInfinitudeBean) {

                // Parents expand or collapse in place; a leaf opens a further list screen with its
                // appId, flowId, title and url and an empty third argument.
                if (buttonBean.isHasChild) {
                    getChildList(position, mTopNodes[position])
                } else {
                    ARouterUtils.getWorkARouter().run {
                        goFlowInfinitudeListActivity(buttonBean.appId, buttonBean.flowId, "",
                                buttonBean.title, buttonBean.url)

                    }

                }


            }

            override fun appLyClick(position: Int, buttonBean: RightInfinitudeBean) {

            }

        })
    }

    override fun initData() {
        super.initData()
        // Every extra is force-unwrapped, so a missing key_app_id, key_flow_id, key_isshow or
        // navCode throws before any request; only the top level is requested here, and children
        // are fetched on demand.
        appId = intent.getStringExtra("key_app_id")!!
        flowId = intent.getStringExtra("key_flow_id")!!

        isshow = intent.getStringExtra("key_isshow")!!
        navCode = intent.getStringExtra("navCode")!!
        mPresenter.getRightInfinitudeOneData(appId, isshow, navCode)
    }


    /**
     * Replaces the whole tree with a new top level, dropping cached children, then removes the
     * empty-state layout if rows came back or shows it over the list if none did.
     */
    override fun onGetList(list: List<RightInfinitudeBean>) {
        mTopNodes.clear()
        mAllNodes.clear()
        mTopNodes.addAll(list)
        mAllNodes.addAll(list)
        mAdapter.notifyDataSetChanged()
        if (mTopNodes.size > 0) {
            ReplaceViewHelper(this).removeView()
        } else {
            ReplaceViewHelper(this).toReplaceView(recyclerView, R.layout.layout_empty_view)
        }
    }
    /**
     * 获取子集
     */
    override fun onGetChildList(list: List<RightInfinitudeBean>) {
        // Children go directly under their parent row: a parent at row 2 puts them at index 3 onward.
        mAllNodes.addAll(list)
        if (list.isNotEmpty()) {
            // The parent is found by the first child's parentId, so all children in one reply are
            // taken to share that parent; locating it by id keeps insertion correct even if rows
            // above it moved after the tap.
            val parentIndex = mTopNodes.indexOfFirst { it.currentId == list[0].parentId }
            // If the parent was collapsed again before the reply, or is not on screen, the
            // children are only cached in mAllNodes and appear on the next expand; an empty reply
            // inserts nothing but leaves the parent flagged expanded, so its next tap runs a
            // collapse that removes nothing.
            if (parentIndex >= 0 && mTopNodes[parentIndex].isExpanded) {
                mTopNodes.addAll(parentIndex + 1, list)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun getChildList(position: Int, buttonBean: RightInfinitudeBean) {
        childClickPosition = position
        if (buttonBean.isHasChild) {
            // queryChildFlag 0 means children were never requested. Example: the first tap on row
            // 2 sets the flag to 1 and marks the row expanded before sending the request, a second
            // tap collapses it through changeDataList without a new request, and a third tap
            // reinserts the cached children at row 3.
            if (buttonBean.queryChildFlag == 0) {
                buttonBean.queryChildFlag = 1
                buttonBean.isExpanded = true
                mPresenter.getRightInfinitudeChildData(buttonBean, isshow)
            } else {
                changeDataList(position, buttonBean)
            }
        }

    }

    private fun changeDataList(position: Int, buttonBean: RightInfinitudeBean) {
        if (buttonBean.isExpanded) {
            removeChildList(buttonBean)
        } else {
            buttonBean.isExpanded = true
            val childList = ArrayList<RightInfinitudeBean>()
            // Only direct children are collected, in mAllNodes order; because collapsing resets
            // every descendant to not expanded, grandchildren stay hidden until their own parent
            // is tapped.
            for (index in mAllNodes) {
                if (index.parentId == buttonBean.currentId) {
                    childList.add(index)
                }
            }
            // position must be the parent's current row in mTopNodes, since the children are
            // inserted at position + 1 onward.
            mTopNodes.addAll(position + 1, childList)

        }
        mAdapter.notifyDataSetChanged()

    }
    /**
     * Walks mTopNodes backwards so removeAt does not shift indices still to be visited, then
     * recurses on each removed row so deeper levels go too and all of them end up collapsed.
     * Example: rows A, A1, A1a, B; collapsing A removes A1, and the recursion on A1 removes A1a.
     * It never notifies the adapter; changeDataList refreshes once after the recursion.
     */
    private fun removeChildList(buttonBean: RightInfinitudeBean) {
        buttonBean.isExpanded = false
        val removeList = ArrayList<RightInfinitudeBean>()           //存储需要移除的条目

        var i = mTopNodes.size
        while (--i >= 0) {
            val bean = mTopNodes[i]
            if (bean.parentId == buttonBean.currentId) {
                removeList.add(bean)
                mTopNodes.removeAt(i)
            }
        }
        for (bean in removeList) {
            removeChildList(bean)
        }
    }

    /**
     * 右键平台设置
     */
    private fun initPopUpWindow(smallflowId: String? = null) {
        // Marks the platform path and empties the dialog's left list before the new request fills
        // it.
        platformFlag = true
        rightList.clear()
        // These CoreLib globals stay set until onPause clears them; an empty or null smallflowId
        // stores an empty flow id.
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(appId)
        if (smallflowId==null||TextUtils.isEmpty(smallflowId)) {
            CoreLib.platFormFlowId = ""
        }else{
            CoreLib.platFormFlowId = smallflowId
        }
        val params = HashMap<String, Any>()
        params["appId"] = appId
        params["types"] = ""
        // smallflowId is sent only when it is non-empty, matching the flow id stored above.
        if (smallflowId!=null&&!TextUtils.isEmpty(smallflowId)) {
            params["smallflowId"] = smallflowId
        }
        val flowFrameType = CoreConstant.RightKeyTypes.flowFrameType
        params["frameType"] = flowFrameType
        // The dialog is shown only for a non-empty reply; a null or empty reply leaves
        // rightKeyList and any open dialog unchanged.
        RightKeyListNewWork.getPlatFormRightKey(params, object : IWorkRightKeyDialogService.IWorkRightCallBack {
            override fun onGetFirstRightKey(list: List<RightHandButtonBean>?) {
                if (list != null) {
                    if (list.isNotEmpty()) {
                        rightKeyList.clear()
                        rightKeyList.addAll(list)
                        showPlatformRightPopupWindow()
                    }
                }
            }
        })

    }

    /**
     * 展示平台window
     */
    private fun showPlatformRightPopupWindow() {
        if (null == newTopRightListDialogFragment) {

            // The helper is built once over the shared rightKeyList and rightList, so later calls
            // only need to refill those lists.
            platformRightClickUtils = PlatformRightClickUtils(this as CommonBaseActivity, appId, flowId, rightKeyList, rightList)
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList, "1")
            newTopRightListDialogFragment!!.run {
                useCurrent = 1
                show(supportFragmentManager, "")
                setOnLeftItemClickListener(object : TopRightListDialogFragment.OnLeftItemClickListener {
                    override fun onLeftItemClick(position: Int, title: String?) {
                        platformRightClickUtils!!.run {
                            // The activity's current platformFlag is copied into the helper on
                            // every click, so the helper sees whichever path, platform or flow,
                            // last filled the lists.
                            this.platformFlag = this@FlowOneListActivity.platformFlag
                            if (codeid == 1) {
                                parentClick(position, rightKeyList, rightList, newTopRightListDialogFragment, "")
                                codeid = 0
                            } else {
                                parentClick(position, rightKeyList, rightList, newTopRightListDialogFragment, "")

                            }

                        }
                    }

                })
            }

        } else {
            //点击平台右键
            var list = ArrayList<TopRightContentBean>()
            // The list passed on is a separate ArrayList, so a later clear of rightList does not
            // empty it.
            platformRightClickUtils!!.addListData(rightKeyList,rightList)
            list.addAll(rightList)
            newTopRightListDialogFragment!!.run {
                // An open dialog is refreshed in place; a dismissed one is updated and shown again
                // with the same fragment.
                if (null != dialog && dialog.isShowing) {
                    updateFragment(list, true)
                } else {
                    updateFragment(list, false)
                    show(supportFragmentManager, "")
                }
            }

        }

    }
    /**
     * 右键流程设置
     */
    private fun showFlowRightPopupWindow(appId: String?, flowId: String?) {
        val params = HashMap<String, Any>()
        // Appending "" turns a null argument into the text "null", not an empty string.
        params["appId"] = appId + ""
        params["flowId"] = flowId + ""
        params["types"] = ""
        val flowFrameType = CoreConstant.RightKeyTypes.flowFrameType
        params["frameType"] = flowFrameType
        RightKeyListNewWork.getFlowRightKey(params, object : IWorkRightKeyDialogService.IWorkRightCallBack {
            override fun onGetFirstRightKey(list: List<RightHandButtonBean>?) {
                // platformFlag goes false before the check; a non-empty flow reply shows the flow
                // keys in the same dialog, while a null or empty reply falls back to
                // initPopUpWindow, which sets the flag back to true.
                platformFlag = false
                if (list != null && list.isNotEmpty()) {
                    rightKeyList.clear()
                    rightList.clear()
                    rightKeyList.addAll(list)
                    showPlatformRightPopupWindow()

                } else {
                    // Here appId is the parameter, not the field, and it becomes smallflowId;
                    // initPopUpWindow still sends the field appId as appId.
                    initPopUpWindow(appId)
                }
            }
        })
    }

    override fun onSaveFlowSuccess() {
    }

    override fun onPause() {
        super.onPause()
        // Clears the ids initPopUpWindow stored in CoreLib whenever the screen leaves the
        // foreground; nothing restores them on resume.
        CoreLib.platFormAppId = ""
        CoreLib.platFormFlowId = ""
    }
}
