/*
 * Binds a horizontal row of top-bar menu buttons to a RecyclerView and routes each tap by the
 * button's describes code. One mutable list backs both the adapter and the click handler, and it
 * is refilled in place when TopMenuDataCache delivers its list. Search posts an analytics event
 * and opens the IM search screen, and home goes to the listener. Back and finish first dismiss any
 * shown left or right more-dialog. Every other code is passed to RightKeyClickUtils.
 */
package com.zenvatra.coreuimodule.base.top.utils

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.infinitude.adapter.TopMenuListAdapter
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener
import com.zenvatra.coreuimodule.base.top.TopMenuDataCache
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils

class TopMenuHelper private constructor() {

    companion object {
        // 首页跳转
        const val MENU_HOME = "yjyxj_sy"
        // 返回
        const val MENU_BACK = "yjyxj_fh"
        // 完成
        const val MENU_FINISH = "yjyxj_wc"
        // 搜索
        const val MENU_SEARCH = "yjyxj_ss"

        const val MENU_OTHER_SEARCH = "ty_jumpUrl"

        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TopMenuHelper() }
    }

    /**
     * Starts from an empty list, so the bar shows no buttons until the cache callback fills it.
     */
    fun initTopMenu(ctx: Context, recycler: RecyclerView, listener: SimpleMenuItemClickListener?) {
        initTopMenu(ctx, recycler, mutableListOf(), listener)
    }

    /**
     * dataList is cleared and refilled by the cache callback, so a caller holding it sees the
     * cached buttons. The adapter and the click handler read this same list, which keeps click
     * positions aligned with the shown items.
     */
    fun initTopMenu(ctx: Context, recycler: RecyclerView, dataList: MutableList<RightHandButtonBean>, listener: SimpleMenuItemClickListener?) {
        val adapter = TopMenuListAdapter(ctx, dataList)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

                // Positions at or beyond dataList.size are ignored, so a tap never indexes past
                // the list.
                if (position < dataList.size) {
                    val bean = dataList[position]

                    if (equals(MENU_SEARCH, bean)) {// 搜索
                        AnalyzeEventUtils.postEvent(ctx, "im_search_event")//统计搜索
                        ARouterUtils.getIMARouter().goSearchActivity(1)
                    } else if (equals(MENU_HOME, bean)) {//首页
                        listener?.onHomeClick()
                    } else if (equals(MENU_BACK, bean)) {//返回
                        try {
                            // When either more-dialog is showing, back only dismisses it and the
                            // listener is not called. If both show, the right one is dismissed.
                            // The listener gets onBackClick only when neither dialog shows.
                            if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment || TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {//是否显示更多框
                                if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {//右侧更多框
                                    TopRightListDialogFragment.mTopRightListDialogFragment.dismiss()
                                } else {//左侧更多框
                                    TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss()
                                }
                            } else {
                                listener?.onBackClick()
                            }
                        } catch (e: Exception) {
                            // If checking or dismissing the dialogs throws, the back action still
                            // reaches the listener.
                            listener?.onBackClick()
                        }

                    } else if (equals(MENU_FINISH, bean)) {//完成
                        // Same dismiss-first rule as back, ending in onFinishClick.
                        try {
                            if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment || TopLeftListDialogFragment.mTopLeftListDialogFragment.isShowFragment) {//是否显示更多框
                                if (TopRightListDialogFragment.mTopRightListDialogFragment.isShowFragment) {//右侧更多框
                                    TopRightListDialogFragment.mTopRightListDialogFragment.dismiss()
                                } else {//左侧更多框
                                    TopLeftListDialogFragment.mTopLeftListDialogFragment.dismiss()
                                }
                            } else {
                                listener?.onFinishClick()
                            }
                        } catch (e: Exception) {
                            listener?.onFinishClick()
                        }

                    } else {//其他右侧按钮
                        try {
                            // ctx must be an Activity. Any exception here, including a failed
                            // cast, is logged.
                            RightKeyClickUtils.dealRightKeyClick(ctx as Activity, bean.describes, bean.redirectUrl, bean.name, "", "", "", null, bean, null)
                        } catch (e: Exception) {
                            Log.e("TopMenuHelper", "right button click failed", e)
                        }
                    }
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

            // TextUtils.equals accepts null, so a bean with a null describes matches none of the
            // constants and falls through to the generic right-button branch.
            fun equals(describes: String, bean: RightHandButtonBean): Boolean = TextUtils.equals(describes, bean.describes)
        })

        // The button row cannot take focus, either by key navigation or by touch.
        recycler.isFocusable = false
        recycler.isFocusableInTouchMode = false
        recycler.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = adapter

        // The cache may answer after this method returns. A null list leaves the current buttons
        // unchanged. Otherwise the contents are replaced in place and the adapter is redrawn.
        TopMenuDataCache.getInstance().getList(ctx, object : TopMenuDataCache.ListListener {
            override fun onGetList(list: List<RightHandButtonBean>?) {
                if (list != null) {
                    dataList.clear()
                    dataList.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
}
