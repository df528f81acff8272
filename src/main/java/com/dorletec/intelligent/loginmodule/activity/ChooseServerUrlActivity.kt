/*
 * Lets the user pick one server entry from a list passed as a serialized ArrayList under
 * KEY_FROM_LIST, and returns it with RESULT_OK under the "data" extra. mDatas always holds the
 * full list. Each change of the search text builds a filtered copy and swaps in a new adapter over
 * it, so clicks and the chosen entry belong to whichever adapter is current. Saving is triggered
 * by the title's right text or the menu's finish item; with nothing chosen it shows an error and
 * stays open.
 */
package com.dorletec.intelligent.loginmodule.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener
import com.zenvatra.coreuimodule.base.top.TopRightListCreator
import com.zenvatra.coreuimodule.base.widget.CommonTitle
import com.dorletec.intelligent.loginmodule.R
import com.dorletec.intelligent.loginmodule.adapter.ChooseServerUrlAdapter
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean
import com.jakewharton.rxbinding.widget.RxTextView
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import kotlinx.android.synthetic.main.activity_choose_server_url.*

/**
 * 选择服务器
 */
class ChooseServerUrlActivity : CommonBaseActivity(), MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private lateinit var mDatas: ArrayList<ServerUrlBean>
    private lateinit var mAdapter: ChooseServerUrlAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_server_url
    }

    override fun initView() {
        // Any exception from the title setup is swallowed so the screen still opens.
        try {
            findViewById<CommonTitle>(R.id.commonTitle).setLeftIvClickWindow(supportFragmentManager)
        } catch (ignore: Exception) { }
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts empty so the adapter exists before initData; initData then copies into this same
        // list instead of replacing it.
        mDatas = ArrayList()
        initAdapter(mDatas)
        tv_title_right.setOnClickListener(this)
        iv_title_right.setOnClickListener(this)
        getCommonTitle().setSimpleMenuItemClickListener(object : SimpleMenuItemClickListener() {
            override fun onBackClick() {
                super.onBackClick()
                onBackPressed()
            }

            override fun onHomeClick() {
                super.onHomeClick()
                ARouterUtils.getMainARouter().goMainActivity(this@ChooseServerUrlActivity)
            }

            override fun onFinishClick() {
                super.onFinishClick()

                saveUrlSetting()
            }
        })
    }

    // The parameter shadows the field: filtered lists go to a new adapter while mDatas stays
    // complete, and the click listener is reattached each time.
    private fun initAdapter(mDatas: ArrayList<ServerUrlBean>) {
        mAdapter = ChooseServerUrlAdapter(this, mDatas)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        if (intent != null) {
            // Unchecked cast; a missing or empty extra leaves the list empty.
            val data: ArrayList<ServerUrlBean>? = intent.getSerializableExtra(KEY_FROM_LIST) as ArrayList<ServerUrlBean>?
            if (data != null && !data.isEmpty()) {
                mDatas.clear()
                mDatas.addAll(data)
                mAdapter.notifyDataSetChanged()
            }
        }
        initSearchView()
    }

    private fun initSearchView() {
        // 根据搜索框内容按名称过滤列表
        RxTextView.textChanges(et_search)
                .subscribe { searchContent ->
                    val list = ArrayList<ServerUrlBean>()
                    // Example: typing "a" keeps entries whose name contains "a" (case-sensitive),
                    // and clearing the box restores all entries. RxBinding also emits the current
                    // text on subscribe, so this runs once right after initData.
                    if (TextUtils.isEmpty(searchContent)) {
                        list.addAll(mDatas)
                    } else {
                        list.addAll(mDatas
                                .filter { it.name.contains(searchContent) })
                    }

                    // A fresh adapter is created each time, so a selection made on the previous
                    // one is not carried over by this code.
                    initAdapter(list)
                }
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        // Position indexes the list currently shown, which may be a filtered one.
        mAdapter.setChoosePosition(position)
    }

    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_title_right -> {
                saveUrlSetting()
            }

            R.id.iv_title_right -> {
                TopRightListCreator.createEmptyRightListDialog(supportFragmentManager)
            }

            else -> {

            }
        }
    }

    private fun saveUrlSetting() {
        // Asked of the current adapter; null means nothing is chosen there.
        val bean = mAdapter.getChooseBean()
        if (bean == null) {
            showError(getString(R.string.login_please_choose_server_url))
            return
        }

        val intent = Intent().apply {
            putExtra("data", bean)
        }
        setResult(Activity.RESULT_OK, intent)
        // 返回选择结果
        finish()
    }

    companion object {
        const val KEY_FROM_LIST = "key_from_list"
    }
}
