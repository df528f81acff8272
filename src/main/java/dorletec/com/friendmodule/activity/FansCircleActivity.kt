/*
 * Shows a tree of FansCircleType nodes as a flat RecyclerView list and expands or collapses rows
 * in place. The view model's fansCircleData delivers a full set of nodes. All of them are kept in
 * allFansDataList, and only the "root" rows go into fansDataList, the list handed to the adapter.
 * Tapping a row inserts its known children below it, removes its visible descendants, or asks the
 * view model to load children, which arrive later through threeLevelData. The isCircle intent
 * extra decides which loader runs and whether labels are trimmed.
 */
package dorletec.com.friendmodule.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import dorletec.com.friendmodule.R
import dorletec.com.friendmodule.adapter.FansCircleAdapter
import dorletec.com.friendmodule.viewmodel.FansCircleViewModel

import com.zenvatra.corelib.bean.FansCircleType
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.widget.DividerDecoration
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

@Route(path = "/FriendModule/FansCircleActivity")
class FansCircleActivity : CommonBaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var fansViewModel: FansCircleViewModel
    private lateinit var fansAdapter: FansCircleAdapter
    /**
     * Rows currently on screen, in display order. It is passed to the adapter at 81, and the
     * handlers edit it in place before calling setSelectItem or notifyDataSetChanged.
     */
    private var fansDataList: ArrayList<FansCircleType> = ArrayList()
    /**
     * Every node received so far, whether shown or not. Expanding a row looks up its children here
     * by parentId.
     */
    private var allFansDataList: ArrayList<FansCircleType> = ArrayList()
    /**
     * Position of the last tapped row, used to refresh the selection when a lazy load returns
     * nothing.
     */
    private var clickPosition = 0
    private var isCircle = false

    override fun getLayoutId(): Int = R.layout.activity_layout_title_and_recycleview

    override fun initView() {
        fansViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(FansCircleViewModel::class.java)
        fansViewModel.fansCircleData.observe(this, Observer {
            // Outside circle mode, "商圈" is removed from every label before the nodes are stored.
            // These objects are changed in place.
            if (!isCircle) {
                it!!.forEach { fansCircleType ->
                    fansCircleType.label = fansCircleType.label.replace("商圈", "")
                }
            }
            // The whole set is replaced and only root rows are shown again, so any earlier
            // expansion on screen is discarded.
            allFansDataList.clear()
            allFansDataList.addAll(it!!)
            fansDataList.clear()
            val parentList = allFansDataList.filter { fansCircleType -> TextUtils.equals(fansCircleType.parentId, "root") }
            parentList.forEach { fansCircleType -> fansDataList.add(fansCircleType) }
            fansAdapter.notifyDataSetChanged()
        })
        fansViewModel.threeLevelData.observe(this, Observer {
            // New children are always kept here, even when they are not inserted below, so a later
            // expand can find them.
            allFansDataList.addAll(it!!)
            if (it.size > 0) {
                // The parent is found from the first child's parentId only, so a batch is taken to
                // share a single parent.
                var positionInList = -1
                for ((index, fansType) in fansDataList.withIndex()) {
                    if (TextUtils.equals(it[0].parentId, fansType.id)) {
                        positionInList = index
                        break
                    }
                }
                // A lazily loaded batch is inserted right below the row whose id matches the first
                // child's parentId. If that row is not shown or no longer expanded, the batch is
                // only kept in allFansDataList for the next expand.
                if (positionInList >= 0 && fansDataList[positionInList].isExpanded) {
                    fansDataList.addAll(positionInList + 1, it)
                    fansAdapter.setSelectItem(positionInList)
                }
            } else {
                // An empty batch inserts nothing and only refreshes the selection at the tapped
                // position.
                fansAdapter.setSelectItem(clickPosition)
            }
        })
        initRecyclerView()
    }

    private fun initRecyclerView() {
        isCircle = intent.getBooleanExtra("isCircle", isCircle)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerDecoration(this))
        fansAdapter = FansCircleAdapter(this, fansDataList)
        fansAdapter.isCircle = isCircle
        recyclerView.adapter = fansAdapter
        fansAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                clickPosition = position
                val item = fansDataList[position]
                if (isCircle) {
                    // On the first tap of a level-3 row, it is marked expanded and requested
                    // before loading. Its children appear through threeLevelData. Because isReq is
                    // now set, later taps expand or collapse from cached data and send no new
                    // request.
                    if (item.currentLevel == 3 && !item.isReq) {
                        item.isExpanded = true
                        item.isReq = true
                        fansViewModel.getFansCircle(fansCircleType = item)
                    } else {
                        if (!item.isExpanded) {//未展开
                            item.isExpanded = true
                            // Only direct children are inserted, in allFansDataList order,
                            // directly below the row. Grandchildren stay hidden until their own
                            // parent is expanded.
                            val parentList = allFansDataList.filter { fansCircleType -> TextUtils.equals(fansCircleType.parentId, item.id) }
                            fansDataList.addAll(position + 1, parentList)
                        } else {//已展开
                            removeChildList(item)
                        }
                        fansAdapter.setSelectItem(position)
                    }
                } else {
                    if (item.currentLevel == 3 && !item.isReq) {
                        item.isExpanded = true
                        item.isReq = true
                        fansViewModel.getSelectMyjoinCircle("", "", "", item.value, item.id)
                    } else {
                        // A not-yet-requested row whose isType() is 1 loads the member list for
                        // its circleId instead of expanding from cache.
                        if (!item.isReq && item.isType() == 1) {//联系人成员
                            item.isExpanded = true
                            item.isReq = true
                            fansViewModel.getCircleMemberList(item.circleId, item.id)
                        } else {
                            if (!item.isExpanded) {//未展开
                                item.isExpanded = true
                                val parentList = allFansDataList.filter { fansCircleType -> TextUtils.equals(fansCircleType.parentId, item.id) }
                                fansDataList.addAll(position + 1, parentList)
                            } else {//已展开
                                removeChildList(item)
                            }
                            fansAdapter.setSelectItem(position)
                        }
                    }
                }
            }
        })
        fansAdapter.setOnArrowRightViewClickListener(object : FansCircleAdapter.OnArrowRightViewClickListener {
            override fun onItemViewClick(position: Int) {
                val item = fansDataList[position]
                // The arrow opens the group member list for this row's circle.
                ARouterUtils.getIMARouter().goGroupMembersListActivity(item.circleId, item.circleName, item.circleType, "group")
            }

            override fun onItemCellClick(position: Int) {
                // Tapping a member cell opens friend info for that row's groupMemberBean user.
                val groupMemberBean = fansDataList[position].groupMemberBean
                ARouterUtils.getFriendARouter().goFriendInfoActivity(groupMemberBean.userId)
            }

        })
    }

    //移除孩子节点的递归
    private fun removeChildList(fansCircleType: FansCircleType) {
        // Collapsing scans from the end so that removeAt does not shift indices still to be
        // visited. Each removed child is then collapsed recursively. Example: A has expanded child
        // B, which shows C. Collapsing A removes B, and the recursion on B removes C and clears
        // B's flag.
        fansCircleType.isExpanded = false
        val removeList: ArrayList<FansCircleType> = ArrayList()
        var i = fansDataList.size
        while (--i >= 0) {
            val type = fansDataList[i]
            if (type.parentId == fansCircleType.id) {
                removeList.add(type)
                fansDataList.removeAt(i)
            }
        }

        removeList.forEach {
            removeChildList(it)
        }
    }

    override fun initData() {
        super.initData()
        // The first load runs with no argument and fills fansCircleData, which triggers the
        // observer above.
        fansViewModel.getFansCircle()
    }
}
