/*
 * Shows a tree of buttons as a flat list: mTopNodes holds the rows on screen and mAllNodes holds
 * every node received so far. initData reads the intent extras and asks the presenter for the
 * top-level buttons, which onGetList puts into both lists. Tapping a row that has children fetches
 * them once through the presenter, and onGetChildList inserts them after their parent. Later taps
 * on that row only toggle it, either removing its descendants or putting back its cached children.
 * Tapping the right side of a row opens another list screen for that button's id and level.
 */
package dorletec.com.workmodule.activity

import android.support.v7.widget.LinearLayoutManager

import dorletec.com.workmodule.R
import dorletec.com.workmodule.adapter.GeneralManagementAdapter
import dorletec.com.workmodule.adapter.listener.GeneralTreeViewItemClickListener
import dorletec.com.workmodule.contract.GeneralManagementContract
import dorletec.com.workmodule.presenter.GeneralManagementPresenter

import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity

import kotlinx.android.synthetic.main.activity_infinitude_list.*
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/WorkModule/GeneralManagementActivity")
class GeneralManagementActivity : MyBaseRxActivity<GeneralManagementPresenter>(), GeneralManagementContract.IView, GeneralTreeViewItemClickListener.OnNoChildItemClickListener {

    /**
     * Row tapped most recently. onGetChildList inserts right after this row when it cannot find
     * the parent among the visible rows.
     */
    private var childClickPosition = 0
    private lateinit var mAdapter: GeneralManagementAdapter
    /**
     * Visible rows in display order. This list is passed to the adapter in initView, and each
     * change to it is followed by notifyDataSetChanged.
     */
    private var mTopNodes = arrayListOf<TopRightContentBean>()
    /**
     * Every node received so far, whether visible or collapsed. Expanding a node that was already
     * loaded takes its children from here.
     */
    private var mAllNodes = arrayListOf<TopRightContentBean>()
    private var isFirst = true

    val KEY_TOOL_TYPE = "key_tool_type"
    val KEY_GROUP_KEY = "key_group_key"
    val KEY_DATASOURCE = "key_datasource"
    val KEY_PLATFORM_SOURCE = "key_platform_source"
    val KEY_PARENT_ID = "key_parent_id"
    var KEY_DATA_TYPE = "key_data_type"
    var KEY_CIECLE_TYPE = "key_circle_type"
    var KEY_APP_ID = "key_app_id"
    var KEY_FLOW_ID = "key_flow_id"
    var BUTTON_ID="key_button_id"
    var buttonId = ""
    var appId = ""
    var flowId = ""
    var circleTyppe = ""
    private var toolType = ""
    private var groupKey = ""
    private var dataSource = ""
    private var platformSource = ""
    private var parentId = ""
    private var dataType = ""
    private var fromType = 1

    override fun createPresenter(): GeneralManagementPresenter {
        return GeneralManagementPresenter()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_infinitude_list
    }


    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = GeneralManagementAdapter(this, mTopNodes)
        recyclerView.adapter = mAdapter

        mAdapter.setGeneralManagementItemClickListener(object : GeneralManagementAdapter.GeneralManagementItemClickListener {
            override fun onItemClick(position: Int, buttonBean: TopRightContentBean) {
                getChildList(position, mTopNodes[position])
            }

            override fun onItemRightClick(position: Int, buttonBean: TopRightContentBean) {
                startV3(buttonBean.buttonId,buttonBean.level)
            }

        })

    }

    /**
     * Opens the next list screen through the router. It passes this screen's stored extras
     * together with the tapped button's id and level.
     */
    private fun startV3(rightKeyButtonId:String,righLevel:Int) {
        ARouterUtils.getWorkARouter().goWorkInfinitudeListV3ActivityAddRight(toolType,dataType, groupKey,flowId, "",
                dataSource, appId,flowId, "", false, 2,
                rightKeyButtonId,righLevel
        )
    }

    override fun initData() {
        super.initData()
        toolType = getStringExtra(KEY_TOOL_TYPE)
        groupKey = getStringExtra(KEY_GROUP_KEY)
        dataSource = getStringExtra(KEY_DATASOURCE)
        platformSource = getStringExtra(KEY_PLATFORM_SOURCE)
        parentId = getStringExtra(KEY_PARENT_ID)
        circleTyppe = getStringExtra(KEY_CIECLE_TYPE)
        buttonId = getStringExtra(BUTTON_ID)
        dataType = getStringExtra(KEY_DATA_TYPE)
        appId = getStringExtra(KEY_APP_ID)
        flowId = getStringExtra(KEY_FLOW_ID)

        // The top-level buttons arrive later in onGetList.
        mPresenter.getGeneralRightButton1(buttonId, appId, flowId)
    }


    /**
     * Returns the named extra, or an empty string when the extra is absent, is null, or throws
     * while being read. Because of this, the fields filled in initData are never null.
     */
    private fun getStringExtra(name: String): String {
        return try {
            if (intent.hasExtra(name)) {
                intent.getStringExtra(name) ?: throw NullPointerException()
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }







    override fun onGetList(list: List<TopRightContentBean>) {
        // Both lists are cleared first, so a repeated result replaces the rows instead of adding
        // to them.
        mTopNodes.clear()
        mAllNodes.clear()
        mAllNodes.addAll(list)
        mTopNodes.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onGetChildList(list: List<TopRightContentBean>) {
        if (list.size>0){
            val parentBean=list[0]
            try {
                // Only the first child's parentId is checked, and the whole batch goes under that
                // parent. first throws when no visible row's buttonId matches, which sends control
                // to the catch branch.
                val parentNode = mTopNodes.first { parentBean.parentId == it.buttonId }
                var parentPosition=mTopNodes.indexOf(parentNode)
                mTopNodes.addAll(parentPosition+1,list)
                mAllNodes.addAll(list)
                mAdapter.notifyDataSetChanged()
            }catch (e:Exception){
                // Fallback insert just below the last tapped row. For example, a tap at position 3
                // puts the children at positions 4 onward.
                var parentPosition=childClickPosition+1
                mTopNodes.addAll(parentPosition,list)
                mAllNodes.addAll(list)
                mAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onSaveFlowSuccess() {

    }


    private fun getChildList(position: Int, buttonBean: TopRightContentBean) {
        childClickPosition = position
        if (buttonBean.isHasChild) {
            // isMain 0 means the children have not been fetched yet. It is set to 1 before the
            // request, so the next tap toggles the row instead of fetching again.
            if (buttonBean.isMain==0) {
                buttonBean.isMain=1
                buttonBean.isExpanded = true
                mPresenter.getGeneralChildRightButton(buttonBean.buttonId, flowId,circleTyppe,"2")
            } else {
                changeDataList(position, buttonBean)
            }
        }
    }

    
    /**
     * Toggles a node whose children are already loaded. Expanding copies only its direct children
     * from mAllNodes, in their stored order. For example, a row at 2 with children A and B gets A
     * at 3 and B at 4. Grandchildren stay hidden because collapsing marked their parents as not
     * expanded.
     */
    private fun changeDataList(position: Int, topRightContentBean: TopRightContentBean) {
        if (topRightContentBean.isExpanded) {
            removeChildList(topRightContentBean)
        } else {
            topRightContentBean.isExpanded = true
            val childList=arrayListOf<TopRightContentBean>()
            mAllNodes.forEach {
                if (it.parentId==topRightContentBean.buttonId){
                    childList.add(it)
                }
            }
            mTopNodes.addAll(position+1,childList)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun removeChildList( topRightContentBean: TopRightContentBean) {
        topRightContentBean.isExpanded=false
        var leveList = arrayListOf<TopRightContentBean>()
        // Walks backwards so that removeAt does not shift the rows that have not been checked yet.
        for (i in mTopNodes.size-1 downTo 0 ) {
            val tempBean=mTopNodes[i]
            if(tempBean.parentId == topRightContentBean.buttonId){
                leveList.add(tempBean)
                mTopNodes.removeAt(i)
            }
        }
        // Recurses into each removed child, so deeper descendants are also removed and marked as
        // collapsed.
        leveList.forEach {
            removeChildList(it)
        }
    }




    /**
     * For rows without children, only the tap position is recorded.
     */
    override fun onNoChildItemClick(position: Int) {
        childClickPosition = position
    }


    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        finish()
    }
}
