/*
 * Shows the work board as a four-column grid in which subtitle entries span the full row. initView
 * builds the layout manager, the backing list and the adapter, and initData then asks the
 * presenter for the board. The presenter answers through onGetBoardPlatformList, which refills the
 * list and refreshes the adapter. The adapter and the span lookup read the same mData list, so its
 * contents are cleared and refilled in place rather than the list being reassigned.
 */
package dorletec.com.workmodule.newman.fragment

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import dorletec.com.workmodule.R
import dorletec.com.workmodule.bean.WorkBoardPlatformBean
import dorletec.com.workmodule.newman.adapter.WorkBoardListAdapter
import dorletec.com.workmodule.newman.contract.IWorkBoardContract
import dorletec.com.workmodule.newman.presenter.WorkBoardPresenter

import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager

class WorkBoardFragment  : MyBaseRxFragment<WorkBoardPresenter>(), IWorkBoardContract.IView {
    private lateinit var mData: MutableList<WorkBoardPlatformBean>
    private lateinit var mAdapter: WorkBoardListAdapter
    override fun createPresenter(): WorkBoardPresenter {
        return WorkBoardPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_work_board
    }

    override fun initView() {
        view!!.findViewById<LinearLayout>(R.id.ll_title).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        val lm = FullyGridLayoutManager(activity, 4)
        // Subtitles span the whole row, other items take one of four columns
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (mData[position].itemType == WorkBoardPlatformBean.Type.SUBTITLE) 4 else 1
            }
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
        mData = mutableListOf()
        mAdapter = activity?.let { WorkBoardListAdapter(it, mData) }!!
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }


    override fun initData() {
        super.initData()
        mPresenter.getPlatformBoard()
    }

    override fun onGetBoardPlatformList(list: List<WorkBoardPlatformBean>?) {
        // A null list leaves the board empty.
        mData.clear()
        if (list != null) {
            mData.addAll(list)
        }
        // A full refresh is used because the whole list may have changed.
        mAdapter.notifyDataSetChanged()

    }
}
