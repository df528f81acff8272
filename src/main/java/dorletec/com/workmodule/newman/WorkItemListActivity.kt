/*
 * Shows either a list of work items or an expandable, single-choice tree of filing flows, chosen
 * by the intent's type extra, where 0 means work items. initView builds the matching adapter.
 * initData then creates the view model, observes its LiveData and requests the first level, and
 * the observers notify the adapter built in initView. In filing-flow mode, mAllNodes caches every
 * node loaded and mTopNodes is the visible list the adapter draws. The confirm action returns the
 * checked flow's name and id with result code 6.
 */
package dorletec.com.workmodule.newman

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import dorletec.com.workmodule.R
import dorletec.com.workmodule.newman.adapter.FilingFlowAdapter
import dorletec.com.workmodule.newman.adapter.WorkItemAdapter

import com.zenvatra.corelib.bean.FilingFlowBean
import com.zenvatra.corelib.bean.WorkItemBean
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class WorkItemListActivity : CommonBaseActivity() {


    /**
     * Taken from the caasappid extra and used as the app id of the first filing-flow request.
     */
    private var appId: String? = null
    private var flowId: String? = null
    /**
     * 0 selects the work-item list; any other value selects the filing-flow tree and enables the
     * confirm result.
     */
    private var type: Int = 0
    /**
     * Not assigned in this class, so getWorkData receives it as null.
     */
    private var blockId: String? = null
    private lateinit var workItemViewModel: WorkItemViewModel
    private lateinit var workRecyclerView: RecyclerView
    private lateinit var workAdapter: WorkItemAdapter
    private lateinit var filingFlowAdapter: FilingFlowAdapter
    /**
     * Cleared and refilled in place on each delivery, then the adapter is notified.
     */
    private var workList: ArrayList<WorkItemBean> = ArrayList()
    /**
     * Visible rows in display order, with expanded children placed right after their parent.
     */
    private var mTopNodes: ArrayList<FilingFlowBean> = ArrayList() // node data
    private var mAllNodes: ArrayList<FilingFlowBean> = ArrayList() // all data

    /**
     * This is set on the first item click and never reset. After that, every filing-flow delivery
     * is inserted as children of its parent row.
     */
    private var childFlag: Boolean = false//是否有子集归档流程列表
    /**
     * Code sent with the first filing-flow request.
     */
    private var pcodeId = "root"
    private var childClickPosition: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_work_item

    override fun initView() {
        workRecyclerView = findViewById(R.id.recyclerView)
        workRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each extra is read in its own try, so one failure still lets the others be read and
        // leaves that field at its default.
        try {
            appId = intent.getStringExtra("caasappid")
        } catch (e: Exception) {
        }

        try {
            type = intent.getIntExtra("type", 0)
        } catch (e: Exception) {
        }
        try {
            flowId = intent.getStringExtra("flowId")
        } catch (e: Exception) {
        }

        if (type == 0)
            initWorkAdapter()
        else
            initFilingFlowAdapter()
        setOnclick()
    }


    private fun setOnclick() {
        findViewById<ImageView>(R.id.iv_title_right).setOnClickListener {
            //右上角 确定点击
            TopRightListCreator.createCommonRightListDialog(supportFragmentManager, "确定")
                    .setOnLeftItemClickListener(object : TopRightListDialogFragment.OnLeftItemClickListener {
                        override fun onLeftItemClick(index: Int, text: String) {
                            // Only the 确定 entry confirms; other dialog items are ignored.
                            if (TextUtils.equals(text, "确定")) {
                                onClickTopMenuFinish()
                            }
                        }
                    })
        }
    }

    override fun onClickTopMenuFinish() {
        super.onClickTopMenuFinish()
        // In work-item mode, confirming does nothing beyond the superclass handling.
        if (type != 0) {
            // The adapter's checkedId starts as the flowId extra, so a preselected flow can be
            // confirmed without a click.
            val checkedId = filingFlowAdapter.checkedId
            if (TextUtils.isEmpty(checkedId)) {
                showError("请选择")
                return
            }
            // checkedId is looked up among every node loaded so far.
            val formBean = mAllNodes.firstOrNull { TextUtils.equals(checkedId, it.id) }
            // A checked id that matches no loaded node, such as a preselected flowId outside the
            // loaded levels, gets the same error.
            if (formBean == null) {
                showError("请选择")
                return
            }

            val name = formBean.name
            val id: String = formBean.id

            val intent = Intent()
            intent.putExtra("key_name", name)//归档工作流名
            intent.putExtra("key_flowId", id)//归档ID
            setResult(6, intent)
            finish()
        }
    }

    override fun initData() {
        // A WorkItemViewModel is built only for its class, and create makes a new instance
        // directly rather than through a ViewModelProvider store.
        workItemViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(WorkItemViewModel().javaClass)
        if (type == 0) {
            workItemViewModel.workData.observe(this as LifecycleOwner, Observer<ArrayList<WorkItemBean>> {
                workList.clear()
                // A null delivery makes it!! throw.
                workList.addAll(it!!)
                workAdapter.notifyDataSetChanged()
            })

            workItemViewModel.getWorkData(flowId, blockId)
        } else {
            workItemViewModel.filingFlowData.observe(this as LifecycleOwner, Observer<ArrayList<FilingFlowBean>> {
                // Before any row click, each delivery replaces both lists as the first-level load.
                if (!childFlag) {
                    mAllNodes.clear()
                    mTopNodes.clear()
                    mAllNodes.addAll(it!!)
                    mTopNodes.addAll(it)
                } else {
                    // Every child batch goes into the cache, even if its parent row is not
                    // visible.
                    mAllNodes.addAll(it!!)
                    // Children go right after their parent row. For example, a parent at position 2
                    // puts the first child at 3.
                    val parentIndex = if (it.isEmpty()) -1 else mTopNodes.indexOfFirst { node -> TextUtils.equals(node.infinitudeBeanId, it[0].parentId) }
                    // Only the first child's parentId locates the parent row; an empty batch or a
                    // missing parent leaves the visible list unchanged.
                    if (parentIndex >= 0) mTopNodes.addAll(parentIndex + 1, it)
                }

                filingFlowAdapter.notifyDataSetChanged()
            })

            // The top level is requested with the appId extra and the code root.
            workItemViewModel.getFilingFlowData(appId, pcodeId)
        }


    }


    private fun initWorkAdapter() {
        workAdapter = WorkItemAdapter(this, workList)
        workRecyclerView.adapter = workAdapter
        workAdapter.setOnCheckChangeListener(object : WorkItemAdapter.OnCheckChangeListener {
            override fun onCheckChange(position: Int, checked: Boolean) {
                workAdapter.notifyDataSetChanged()
            }

        })
    }

    private fun initFilingFlowAdapter() {
        filingFlowAdapter = FilingFlowAdapter(this, mTopNodes)
        workRecyclerView.adapter = filingFlowAdapter
        if (!TextUtils.isEmpty(flowId)) {
            filingFlowAdapter.checkedId = flowId
        }
        // A check change only redraws; the selection stays in the adapter's checkedId.
        filingFlowAdapter.setOnCheckChangeListener(object : WorkItemAdapter.OnCheckChangeListener {
            override fun onCheckChange(position: Int, checked: Boolean) {
                filingFlowAdapter.notifyDataSetChanged()
            }

        })
        filingFlowAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Set before the request so its reply is inserted as children instead of replacing
                // the lists, and set even for rows without children.
                childFlag = true
                val filingFlowBean = mTopNodes[position]
                getChildList(position, filingFlowBean)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    private fun getChildList(position: Int, filingFlowBean: FilingFlowBean) {
        childClickPosition = position
        // A row without children does nothing more on click.
        if (filingFlowBean.isHasChild) {
            // isReq ensures children are fetched once; the row is marked expanded before the reply
            // arrives, and later clicks toggle from the cache.
            if (!filingFlowBean.isReq) {
                filingFlowBean.isReq = true
                filingFlowBean.isExpanded = true
                workItemViewModel.getFilingFlowData(filingFlowBean.appId, filingFlowBean.code, filingFlowBean.infinitudeBeanId)
            } else {
                changeDataList(position, filingFlowBean)
            }

        }

    }

    private fun changeDataList(position: Int, filingFlowBean: FilingFlowBean) {
        // Expanding rebuilds children from mAllNodes by parentId match, in cache order; for
        // example, a parent at position 4 with two cached children puts them at 5 and 6.
        if (filingFlowBean.isExpanded) {
            removeChildList(filingFlowBean)
        } else {
            filingFlowBean.isExpanded = true
            val childList = ArrayList<FilingFlowBean>()
            for (bean in mAllNodes) {
                if (TextUtils.equals(bean.parentId, filingFlowBean.infinitudeBeanId))
                    childList.add(bean)
            }
            mTopNodes.addAll((position) + 1, childList)
        }
        filingFlowAdapter.notifyDataSetChanged()
    }

    private fun removeChildList(filingFlowBean: FilingFlowBean) {
        filingFlowBean.isExpanded = false
        val removeList = ArrayList<FilingFlowBean>()
        // The scan runs from the end so removeAt does not shift indexes still to be visited.
        var num = mTopNodes.size - 1
        while (num >= 0) {
            val node = mTopNodes[num]
            if (TextUtils.equals(node.parentId, filingFlowBean.infinitudeBeanId)) {
                removeList.add(node)
                mTopNodes.removeAt(num)
            }
            num--
        }
        // Each removed child is collapsed in turn, removing its visible descendants and clearing
        // its isExpanded, so re-expanding the parent shows only direct children, all collapsed.
        removeList.forEach { removeChildList(it) }
    }

}
