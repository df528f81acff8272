/*
 * Shows a tree of RightInfinitudeBean nodes as a flat RecyclerView list, loading child nodes from
 * the presenter only when a parent is first clicked. mTopNodes holds the visible rows and is
 * shared with the adapter, while mAllNodes caches every node fetched so far, so later expand and
 * collapse clicks work on the cache without a new request. Leaf clicks try, in order, the JSON
 * remarks handler, a node-id lookup over the network, and finally the node's own URL with
 * placeholders replaced. A separate path fetches right-key buttons and shows them in a
 * TopRightListDialogFragment.
 */
package dorletec.com.workmodule.activity

import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils

import dorletec.com.workmodule.R
import dorletec.com.workmodule.adapter.RightInfinitudeListAdapter
import dorletec.com.workmodule.contract.GeneralManagementContract
import dorletec.com.workmodule.presenter.RightInfinitudePresenter

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.GeneralManagementBean
import com.zenvatra.corelib.bean.RightInfinitudeBean
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import com.zenvatra.coreuimodule.base.widget.CommonTitle

import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/WorkModule/RightInfinitudeListActivity")
class RightInfinitudeListActivity : MyBaseRxActivity<RightInfinitudePresenter>(), GeneralManagementContract.RightView {
    private lateinit var mAdapter: RightInfinitudeListAdapter
    /**
     * Visible rows in display order; the adapter holds this same instance, so changes here only
     * show after a notifyDataSetChanged call.
     */
    private var mTopNodes = ArrayList<RightInfinitudeBean>()
    /**
     * Top-level nodes plus every child list received; changeDataList reads it to re-expand a
     * parent without fetching again.
     */
    private val mAllNodes = ArrayList<RightInfinitudeBean>()
    private var isFirst = true
    /**
     * appId and flowId come from the launching intent in initData and are reused for the presenter
     * call and the right-key request.
     */
    private var appId: String = ""
    private var flowId: String = ""
    override fun createPresenter(): RightInfinitudePresenter {
        return RightInfinitudePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_infinitude_list
    }

    override fun initView() {
        // Title setup errors are swallowed, so the list below is still built.
        try {
            val title = findViewById<CommonTitle>(R.id.commonTitle)
            title.setLeftIvClickWindow(supportFragmentManager)
            title.setRightIvClickWindow(supportFragmentManager)
        } catch (e: Exception) {
        }
        findViewById<RecyclerView>(R.id.recyclerView)
                .layoutManager = LinearLayoutManager(this@RightInfinitudeListActivity)
        mAdapter = RightInfinitudeListAdapter(this, mTopNodes)
        findViewById<RecyclerView>(R.id.recyclerView)
                .adapter = mAdapter
        mAdapter.setRightInfinitudeItemClickListener(object : RightInfinitudeListAdapter.RightInfinitudeItemClickListener {
            override fun onItemClick(position: Int, buttonBean: RightInfinitudeBean) {
                // Parents toggle or load children; leaves stop at the first handler that applies,
                // and a node with a nodeId never reaches startUrl directly from here.
                if (buttonBean.isHasChild) {
                    getChildList(position, mTopNodes[position])
                } else {
                    if (!startNextUrl(buttonBean)) {
                        if (buttonBean.nodeId != null) {
                            startZjdh(buttonBean)
                        } else {
                            startUrl(buttonBean)
                        }
                    }
                }
            }
        })
        setOnClick()
    }

    private fun startNextUrl(buttonBean: RightInfinitudeBean): Boolean {
        var jsonObj: JSONObject? = null
        // Remarks must be a JSON object string when non-empty; empty remarks or other text
        // return false so the click falls through to the other handlers.
        jsonObj = if (!TextUtils.isEmpty(buttonBean.remarks)) {
            try {
                JSONObject(buttonBean.remarks)
            } catch (e: JSONException) {
                return false
            }
        } else {
            return false
        }
        // Every value is read with getString, so nested objects or numbers reach params as
        // strings; describes and redirectUrl are copied into params as well.
        var describes = ""
        var redirectUrl = ""
        var params: MutableMap<String, Any> = HashMap()
        var objStr: Iterator<String> = jsonObj.keys()
        for (str in objStr) {
            var value = jsonObj.getString(str)
            if (TextUtils.equals("describes", str)) {
                describes = value
            }
            if (TextUtils.equals("redirectUrl", str)) {
                redirectUrl = value
            }
            params.put(str, value)
        }

        // Example: remarks {"describes":"x"} with no redirectUrl and url "a/b" calls
        // dealRightKeyClick with redirectUrl "a/b".
        if (!TextUtils.isEmpty(describes) && TextUtils.isEmpty(redirectUrl)) {
            if (!TextUtils.isEmpty(buttonBean.url)) {
                redirectUrl = buttonBean.url!!
            }
        }
        // The handler's result is the return value; false sends the click on to the nodeId or URL
        // path.
        return RightKeyClickUtils.dealRightKeyClick(this, describes, redirectUrl, params)
    }

    override fun initData() {
        super.initData()
        val intent = intent
        // Both extras are required; a missing one throws here, before any request is made.
        appId = intent.getStringExtra("key_app_id")!!
        flowId = intent.getStringExtra("key_flow_id")!!
        mPresenter.getRightInfinitudeData(appId, flowId, "1")
    }

    private var childClickPosition = 0
    /**
     * A fresh top-level list replaces both the visible rows and the cache, dropping any children
     * loaded earlier.
     */
    override fun onGetList(list: List<RightInfinitudeBean>) {
        mTopNodes.clear()
        mAllNodes.clear()
        mTopNodes.addAll(list)
        mAllNodes.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onGetChildList(list: List<RightInfinitudeBean>) {
        // Children are cached, and shown right after their parent's current row only while
        // that parent is shown and expanded.
        mAllNodes.addAll(list)
        if (list.isNotEmpty()) {
            // The parent is found from the first child's parentId only, so every child in one
            // response is assumed to share that parent.
            val parentPosition = mTopNodes.indexOfFirst { it.currentId == list[0].parentId }
            if (parentPosition >= 0 && mTopNodes[parentPosition].isExpanded) {
                mTopNodes.addAll(parentPosition + 1, list)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * childClickPosition records the clicked row; expansion itself is driven by the bean's own
     * flags.
     */
    private fun getChildList(position: Int, buttonBean: RightInfinitudeBean) {
        childClickPosition = position
        if (buttonBean.isHasChild) {
//            关于查询  0代表未查询过 1代表查询过
            if (buttonBean.queryChildFlag == 0) {
                // The flag is set before the response arrives: a second click meanwhile goes to
                // changeDataList and collapses the parent, and the late children are then cached
                // but not shown.
                buttonBean.queryChildFlag = 1
                buttonBean.isExpanded = true
                mPresenter.getRightInfinitudeChildData(buttonBean, "")
            } else {
                changeDataList(position, buttonBean)
            }
        }
    }

    /**
     * Example: rows [A, B] with cached children A1 and A2 under A; expanding A at position 0 gives
     * [A, A1, A2, B]. Only direct children are inserted, and they come back collapsed because
     * removeChildList cleared their flags.
     */
    private fun changeDataList(position: Int, buttonBean: RightInfinitudeBean) {
        if (buttonBean.isExpanded) {
            removeChildList(buttonBean)
        } else {
            buttonBean.isExpanded = true
            val list = ArrayList<RightInfinitudeBean>()
            for (temp in mAllNodes) {
                if (temp.parentId==buttonBean.currentId) {
                    list.add(temp)
                }
            }
            mTopNodes.addAll(position+1,list)
        }
        mAdapter.notifyDataSetChanged()
    }

    //    折叠
    private fun removeChildList(buttonBean: RightInfinitudeBean) {
        // Example: rows [A, A1, A1a, A2, B]; collapsing A removes A2 and then A1 in the backward
        // scan, leaving [A, A1a, B], and the recursion on A1 removes A1a, giving [A, B] with A1
        // also marked collapsed.
        buttonBean.isExpanded = false
        val list = ArrayList<RightInfinitudeBean>()
        // The scan runs backwards so removeAt does not shift the indexes still to be checked.
        var i = mTopNodes.size - 1
        while (i >= 0) {
            val temp = mTopNodes[i]
            if (temp.parentId==buttonBean.currentId) {
                list.add(temp)
                mTopNodes.removeAt(i)
            }
            i--
        }

        for (temp in list) {
            removeChildList(temp)
        }
    }

    /**
     * Requests the list for the item's flowId and opens the item only if the entry whose id equals
     * its nodeId has a pageUrl; a failed response also falls back to the item's URL.
     */
    private fun startZjdh(itemsBean: RightInfinitudeBean) {
        CommonHttpUtils.getCustomZdh(itemsBean.flowId).subscribe(object : MySubscribe<BaseModule<List<GeneralManagementBean>>>() {
            override fun onNext(listBaseModule: BaseModule<List<GeneralManagementBean>>) {
                if (listBaseModule.isSuccess) {
                    val data = listBaseModule.data
                    var isOpen = false
                    if (data.size > 0) {
                        for (bean in data) {
                            // Only the first entry matching nodeId is examined; the loop stops
                            // there whether or not it opens anything.
                            if (bean.id != itemsBean.nodeId) {
                                continue
                            }
                            if (!TextUtils.isEmpty(bean.pageUrl)) {
                                isOpen = true
                                startUrl(itemsBean)
                            }
                            break
                        }
                    }
                    // With no match or an empty pageUrl, the item's own URL is preferred over the
                    // fixed transfer page.
                    if (!isOpen) {
                        if (!TextUtils.isEmpty(itemsBean.url)) {
                            startUrl(itemsBean)
                        } else {
                            SimpleWebActivity.startActivity(this@RightInfinitudeListActivity, CoreLib.getTransferFullUrl(CoreLib
                                    .getBaseUrl() + "/uoqid/?appId=zjsqwzptxcp"), "")
                        }
                    }
                } else {
                    startUrl(itemsBean)
                }
            }
        })
    }

    private fun startUrl(itemsBean: RightInfinitudeBean) {
        // The item must have a URL here; a null url throws.
        val url: String = itemsBean.url!!
        val redirectUrl = replaceUrl(url, itemsBean)
        if (redirectUrl != null) {
            // When CoreLib does not handle the link as a flow, it opens in SimpleWebActivity
            // titled with the item's title.
            if (!CoreLib.startFlowInfinitude(redirectUrl)) {
                SimpleWebActivity.startActivity(this, CoreLib.getTransferFullUrl(redirectUrl, true, false), itemsBean.title)
            }
        }
    }

    /**
     * 替换字符串
     */
    private fun replaceUrl(redirectUrl: String, itemsBean: RightInfinitudeBean): String {
        // Example: "p?f=#flowId&a=#appId" with flowId "7" and appId "9" becomes "p?f=7&a=9"; a
        // string without the placeholders is returned unchanged.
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
     * 初始化popUpWindow
     */
    private fun initPopUpWindow() {
        // Both lists are cleared because the callback and addListData only append, so repeated
        // calls would duplicate buttons.
        rightKeyList.clear()
        rightList.clear()
        RightKeyListNewWork.getNEWFlowRightKeyList("", flowId, "","1",
                object : RightKeyListNewWork.RightKeyListNewWorkCallBack {
                    override fun listCallback(module: BaseModule<List<RightHandButtonBean>>) {
                        if (module.isSuccess) {
                            val data = module.data
                            if (data != null) {
                                rightKeyList.addAll(data)
                            }
                            // The dialog is shown on any successful response, even when data is
                            // null and the list is empty.
                            showRightPopupWindow(supportFragmentManager)
                        }
                    }
                })
    }

    /**
     * rightKeyList keeps the raw buttons and rightList their converted rows; both are passed to
     * the dialog.
     */
    var rightList = ArrayList<TopRightContentBean>()
    var rightKeyList = ArrayList<RightHandButtonBean>()
    // 右侧按钮
    private fun showRightPopupWindow(childFragmentManager: FragmentManager) {
        if (rightKeyList.size > 0) {
            addListData(rightKeyList, rightList)
        }
        // The rows are converted just before the dialog is created, so the dialog receives the
        // filled list.
        val fragment = TopRightListDialogFragment.newFragment(rightList, "1")
        fragment.initNewTopData(rightKeyList, rightList, "", CoreConstant.MEET_RIGHTFLOWID, this)
        fragment.show(childFragmentManager, "")
    }

    private fun addListData(rightHandButtonBeanList: List<RightHandButtonBean>,
                            dataList: ArrayList<TopRightContentBean>) {
        for (item in rightHandButtonBeanList) {
            val bean = TopRightContentBean()
            bean.funUrl = item.redirectUrl
            bean.describe = item.describes
            bean.buttonId = item.buttonId
            bean.name = item.buttonName
            // Only a subordinate value of 1 marks the row as having children; other values leave
            // the row as a leaf.
            if (item.subordinate == 1) {
                bean.setHasChild(true)
            }
            dataList.add(bean)
        }
    }

    private fun setOnClick() {}

    override fun onSaveFlowSuccess() {
    }
}
