/*
 * Lets the user search by typing, show the matching platform entries in a pop-up card, and browse
 * the chosen entry's tree of nodes in an expandable list. Each keystroke is debounced through a
 * Handler before the view model is queried, and results come back through two LiveData observers.
 * A single `childFlag` decides whether a node-list emission replaces the whole tree or is inserted
 * as children. `mTopNodes` holds the rows currently shown, in display order, while `mAllNodes`
 * keeps every node loaded so far, so a collapsed branch can be reopened without a new query. A
 * separate path fetches top-right action keys, at platform or flow level, into a shared dialog
 * fragment, and `CoreLib.platFormAppId`/`platFormFlowId` are set globally along the way and
 * cleared on pause.
 */
package dorletec.com.workmodule.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.os.Handler
import android.os.Message
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow

import dorletec.com.workmodule.R
import dorletec.com.workmodule.adapter.PopWindowRvAdapter
import dorletec.com.workmodule.adapter.SearchInfinitudeAdapter
import dorletec.com.workmodule.viewmodel.SearchInfinitudeViewModel

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.SearchInfinitudeData
import com.zenvatra.corelib.bean.SearchUserPlatformData
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.StringUtils
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Registered with ARouter under this path; a caller may pass optional `appId` and `flowId` extras,
 * which `initData` reads.
 */
@Route(path = "/WorkModule/SearchInfinitudeListActivity")
class SearchInfinitudeListActivity : CommonBaseActivity() {

    /**
     * Card that holds the pop-up results list; it is hidden when the text is empty, when an entry
     * is picked, or on a tap outside it.
     */
    private lateinit var cv_searchinfinitude: CardView
    /**
     * Cleared and refilled in place rather than replaced, because this same instance is handed to
     * the pop-up adapter when that adapter is created.
     */
    private var searchList = ArrayList<SearchUserPlatformData>()
    private lateinit var myHandler: MyHandler
    private var upWindow: PopupWindow? = null
    private var popWindowRvAdapter: PopWindowRvAdapter? = null
    private lateinit var searchEt: EditText
    private lateinit var searchViewModel: SearchInfinitudeViewModel
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: SearchInfinitudeAdapter
    /**
     * Rows currently displayed; children are inserted directly after their parent and removed
     * again on collapse.
     */
    private var mTopNodes = ArrayList<SearchInfinitudeData>()
    /**
     * Every node received so far, including the children of collapsed rows; `changeDataList`
     * re-expands a row from here without a new request.
     */
    private var mAllNodes = ArrayList<SearchInfinitudeData>()
    private var childClickPosition: Int = 0
    /**
     * False means the next node-list emission is a fresh top-level tree; it becomes true once that
     * tree has been applied.
     */
    private var childFlag: Boolean = false

    private var platformRightClickUtils: PlatformRightClickUtils? = null
    private var newTopRightListDialogFragment: TopRightListDialogFragment? = null
    private var rightList: ArrayList<TopRightContentBean> = ArrayList()
    private var rightKeyList: ArrayList<RightHandButtonBean> = ArrayList()
    /**
     * Starts from the intent extra and is overwritten when the user picks a platform entry from
     * the pop-up.
     */
    private var appId: String = ""
    private var flowId: String = ""
    private lateinit var activity_searchinfinitude_root: View
    /**
     * True after a platform-level key fetch and false after a flow-level one; copied into the
     * click helper each time a dialog item is tapped.
     */
    var platformFlag: Boolean = true

    override fun getLayoutId(): Int =
        R.layout.activity_searchinfinitude_list

    override fun initView() {
        cv_searchinfinitude = findViewById(R.id.cv_searchinfinitude)
        // If the title bar or right icon is not available, the exception is swallowed and the
        // search setup below still runs.
        try {
            commonTitle.setLeftIvClickWindow(supportFragmentManager)
            findViewById<ImageView>(R.id.iv_title_right).setOnClickListener {
                initPopUpWindow()
            }
        } catch (e: Exception) {
        }
        // `initSearchView` must run first: it creates `myHandler`, which `searchData` uses on the
        // first text change.
        initSearchView()
        initSearchInfinitudeRv()
    }


    private fun initSearchView() {
        myHandler = MyHandler();
        searchEt = findViewById(R.id.et_search)
        activity_searchinfinitude_root = findViewById(R.id.activity_searchinfinitude_root)
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the text only hides the card; a query already posted may still run, but
                // the `userDataList` observer ignores results while the box is empty.
                if (s == null || TextUtils.isEmpty(s)) {
                    cv_searchinfinitude.visibility = View.GONE
                } else
                    searchData(s?.toString());
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Debounces input: any pending query is dropped and a new one is posted 100 ms later, so
     * typing "abc" quickly sends a single query for "abc". Characters up to the space code are
     * trimmed, so "  ab " becomes "ab" and all-blank input becomes "".
     */
    private fun searchData(s: String?) {
        if (myHandler.hasMessages(999)) {
            myHandler.removeMessages(999);
        }
        val msg = Message();
        msg.what = 999;
        msg.obj = s?.trim { it <= ' ' } ?: "";
        myHandler.sendMessageDelayed(msg, 100)

    }


    /**
     * Inner class so it can reach `searchViewModel`; the no-arg `Handler()` binds to the Looper of
     * the thread that creates it, which here is the thread running `initView`.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // An exception from the base handler is printed and does not stop the dispatch below.
            try {
                super.handleMessage(msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            when (msg.what) {
                999 -> {
                    val str = msg.obj as String
                    // Blank input was trimmed to "" in `searchData` and is never sent as a query.
                    if (!TextUtils.isEmpty(str)) {
                        searchViewModel.queryUserData(str.toString())
                    }
                }

            }
        }
    }

    /**
     * The first call binds the adapter to `rv_upwindow` and attaches the pick listener; later
     * calls only refresh the key string and notify. The key is only set when non-empty, so
     * otherwise the previous key stays on the adapter.
     */
    private fun showUpWindow() {

        val keyString = searchEt.text.toString();

        if (popWindowRvAdapter == null) {

            val recyclerview = findViewById<RecyclerView>(R.id.rv_upwindow)
            recyclerview.layoutManager = LinearLayoutManager(this)
            popWindowRvAdapter = PopWindowRvAdapter(this, searchList)
            if (!TextUtils.isEmpty(keyString))
                popWindowRvAdapter?.setKeyString(keyString);

            popWindowRvAdapter?.setListener(object : PopWindowRvAdapter.PopWindowRvListener {
                // Picking an entry resets `childFlag`, so the coming node list replaces the tree,
                // and stores `appId` for later right-key requests.
                override fun itemClick(position: Int, bean: SearchUserPlatformData) {
                    cv_searchinfinitude.visibility = View.GONE
                    childFlag = false
                    appId = bean.appId ?: ""
                    searchViewModel.getRightInfinitudeData("", bean.appId, "");
                }

            })
            recyclerview.adapter = popWindowRvAdapter
        } else {
            if (!TextUtils.isEmpty(keyString))
                popWindowRvAdapter?.setKeyString(keyString);
            popWindowRvAdapter?.notifyDataSetChanged()
        }
        if (cv_searchinfinitude.visibility == View.GONE)
            cv_searchinfinitude.visibility = View.VISIBLE

    }

    /**
     * Only ACTION_DOWN is inspected, and the event is always passed on to `super`, so a tap that
     * hides the card still reaches the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (cv_searchinfinitude.visibility == View.VISIBLE) {
                    if (!inRangeOfBindView(cv_searchinfinitude, ev)) {
                        cv_searchinfinitude.visibility = View.GONE
                    }
                }
            }
        }


        return super.dispatchTouchEvent(ev);
    }

    /**
     * Edges are inclusive: for a view at screen (0, 200) that is 300 wide and 400 high, a touch at
     * y = 600 counts as inside and a touch at y = 601 does not.
     */
    private fun inRangeOfBindView(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)

        view.getLocationOnScreen(location);
        val x = location[0];
        val y = location[1];
        if (ev.x < x || ev.x > x + view.width || ev.y < y || ev.y > y + view.height) {
            return false;
        }
        return true;

    }


    private fun initSearchInfinitudeRv() {
        //初始化列表各项属性
        mRecyclerView = findViewById(R.id.recyclerView)//列表
        mRecyclerView.layoutManager = LinearLayoutManager(this)//管理器
        // The adapter is given `mTopNodes`, so every expand or collapse below edits that list in
        // place and then notifies the adapter.
        mAdapter = SearchInfinitudeAdapter(this, mTopNodes)
        mAdapter.setSearchInfinitudeItemClickListener(object :
            SearchInfinitudeAdapter.SearchInfinitudeItemClickListener {
            override fun onItemApplyClick(position: Int, buttonBean: SearchInfinitudeData) {
                if (buttonBean.isMessageFlag) {
                    return
                }
            }

            override fun onItemClick(position: Int, buttonBean: SearchInfinitudeData) {
                Log.d("点击事件", "点击位置" + position)
                // These global ids are set on every row tap, before any branching, and are cleared
                // again in `onPause`.
                CoreLib.platFormAppId =
                    StringUtils.getNoEmptyText(buttonBean.appId)
                CoreLib.platFormFlowId =
                    StringUtils.getNoEmptyText(buttonBean.flowId)
                // Flow-level keys are fetched only when the right-key dialog is currently open and
                // the row is not a message row.
                if (!buttonBean.isMessageFlag && newTopRightListDialogFragment != null && newTopRightListDialogFragment?.dialog != null && newTopRightListDialogFragment?.dialog?.isShowing!!) {
                    showFlowRightPopupWindow(buttonBean)
                }



                // Rows at level 0 or 1 that have children go through the child query or toggle
                // path, except message rows. Every other row goes to `getMessageList`, for example
                // a level-2 row, or a level-1 row without children.
                if (buttonBean.currentLevel <= 1 && buttonBean.isHasChild) {
                    if (!buttonBean.isMessageFlag)//底层消息不查询子类
                        getChildList(position, buttonBean)
                } else {
                    getMessageList(position, buttonBean)
                }
            }
        })
        mRecyclerView.adapter = mAdapter
    }


    override fun initData() {
        super.initData()
        try {
            // If reading an extra throws, any field not yet assigned keeps its empty default, and
            // an empty `appId` skips the initial load below.
            appId = intent.getStringExtra("appId")
            flowId = intent.getStringExtra("flowId")
        } catch (e: Exception) {
        }
        // The factory's `create` builds a new instance each time; the instance is not kept in the
        // activity's ViewModelStore.
        searchViewModel =
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
                .create(SearchInfinitudeViewModel::class.java)

        // Results are dropped if the box was cleared while the query was running.
        searchViewModel.userDataList.observe(this, Observer {
            if (!TextUtils.isEmpty(searchEt.text)) {
                searchList.clear()
                searchList.addAll(it!!)
                showUpWindow();
            }
        })

        // The first emission after a pick, or after the initial load, replaces the tree; every
        // later emission is treated as children until `childFlag` is reset.
        searchViewModel.infinitudeataList.observe(this, Observer {
            if (childFlag) onGetChildList(it!!) else {
                childFlag = true
                onGetList(it!!)
            }
        })

        // The tree is loaded on start only when an `appId` was passed in.
        if (!TextUtils.isEmpty(appId))
            searchViewModel.getRightInfinitudeData("", appId, flowId);
    }


    /**
     * Replaces both the visible and the full list, and sets `selectItem` to -1 on the adapter.
     */
    fun onGetList(list: List<SearchInfinitudeData>) {
        mTopNodes.clear()
        mAllNodes.clear()
        mTopNodes.addAll(list);
        mAllNodes.addAll(list);
        mAdapter.selectItem = -1
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only level-0 entries of the response become visible rows, and each is marked collapsed; the
     * whole response is always appended to `mAllNodes`. The parent is the visible row whose
     * `currentId` equals the first level-0 entry's `parentId`. If that row is missing or was
     * collapsed in the meantime, the children are only cached.
     */
    fun onGetChildList(list: List<SearchInfinitudeData>) {
        val childList = ArrayList<SearchInfinitudeData>()
        val firstList = list.filter { it.level == 0 }
        firstList.forEach {
            it.isExpanded = false
            childList.add(it)
        }
        val parentId = firstList.firstOrNull()?.parentId
        val parentPosition = mTopNodes.indexOfFirst { it.currentId == parentId }
        if (parentPosition < 0 || !mTopNodes[parentPosition].isExpanded) {
            mAllNodes.addAll(list);
            mAdapter.notifyDataSetChanged()
            return
        }
        val currentOrderName =
            mTopNodes[parentPosition].currentOrderName

        // Children are numbered under the parent's order name, so a parent "2.1" with two children
        // yields "2.1.1" and "2.1.2"; with an empty name, the order names are left unchanged.
        if (!TextUtils.isEmpty(currentOrderName)) {
            var index = 1
            childList.forEach {
                it.currentOrderName = "$currentOrderName.${index++}"
            }
        }
        // Inserts right after the visible, expanded row whose currentId matches the children's
        // parentId.
        mTopNodes.addAll(
            parentPosition.plus(1),
            childList
        )
        // The full response, including entries that are not level 0, is cached so a later expand
        // can find it by `parentId`.
        mAllNodes.addAll(list);
        mAdapter.notifyDataSetChanged()
    }


    /**
     * On the first tap, `queryChildFlag` moves from 0 to 1, the row is marked expanded, and the
     * children are requested; they return through the node-list observer while `childFlag` is
     * true. Later taps toggle the row from the cache.
     */
    private fun getChildList(
        position: Int, buttonBean: SearchInfinitudeData
    ) {
        //查询子类
        childClickPosition = position;
        if (buttonBean.isHasChild) {
            if (buttonBean.queryChildFlag == 0) {
                buttonBean.queryChildFlag = 1
                buttonBean.isExpanded = true
                searchViewModel.getRightInfinitudeChildData(
                    "",
                    buttonBean.appId,
                    buttonBean.flowId,
                    buttonBean.currentId,
                    buttonBean
                );
            } else
                changeDataList(
                    position,
                    buttonBean
                )
        } else {
            buttonBean.isExpanded = !buttonBean.isExpanded
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Message rows are ignored. Otherwise the first tap, while `isQueryMsgFlag` is false, marks
     * the row expanded and requests the message list for its `flowId`; once the flag is set, taps
     * toggle the row from the cache.
     */
    private fun getMessageList(
        position: Int, buttonBean: SearchInfinitudeData
    ) {
        //查询底层消息列表，消息内容不继续分级，last--item
        childClickPosition = position;
        if (buttonBean.isMessageFlag) {
            return
        } else {//查询消息列表
            if (!buttonBean.isQueryMsgFlag) {
                buttonBean.isExpanded = true
                mAdapter.notifyDataSetChanged()

                val flowId = buttonBean.flowId
                searchViewModel.getSceneMsgFlowList(
                    flowId, buttonBean
                )
            } else
                changeDataList(
                    position,
                    buttonBean
                )
        }
    }

    /**
     * An expanded row is collapsed recursively. A collapsed row has its cached direct children
     * reinserted right after `position`; those children come back collapsed, because
     * `removeChildList` cleared their flags.
     */
    private fun changeDataList(
        position: Int,
        buttonBean: SearchInfinitudeData
    ) {
        if (buttonBean.isExpanded) {//展开--折叠
            removeChildList(buttonBean)
        } else {//--展开
            buttonBean.isExpanded = true
            var children =
                mAllNodes.filter { it.parentId == buttonBean.currentId }
            mTopNodes.addAll(position.plus(1), children);
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Walks backwards so `removeAt` never shifts an index that is still to be visited. The
     * recursion then removes deeper rows: collapsing A, which shows child B that shows C, removes
     * B first and then C.
     */
    private fun removeChildList(buttonBean: SearchInfinitudeData) {
        buttonBean.isExpanded = false
        val selectItemList = ArrayList<SearchInfinitudeData>();
        for (i in mTopNodes.size - 1 downTo 0) {
            if (mTopNodes[i].parentId == buttonBean.currentId) {
                selectItemList.add(mTopNodes[i])
                mTopNodes.removeAt(i)

            }
        }
        selectItemList.forEach {
            removeChildList(it)
        }
    }


    //获取平台右上角按钮，默认不传入flowId，传入flowId的话，代表选择了小流程。
    private fun initPopUpWindow(smallflowId: String? = null) {
        // A platform-level fetch always resets this flag, including when it runs as the fallback
        // from a flow-level fetch.
        platformFlag = true
        rightList.clear()
        CoreLib.platFormAppId =
            StringUtils.getNoEmptyText(appId)
        if (smallflowId != null && !TextUtils.isEmpty(smallflowId)) {
            CoreLib.platFormFlowId =
                smallflowId
        } else {
            CoreLib.platFormFlowId =
                ""
        }
        val params =
            hashMapOf<String, Any>()
        params["appId"] = appId
        params["types"] = ""
        // `smallflowId` is added only when non-empty, matching the global flow id set above.
        if (smallflowId != null && !TextUtils.isEmpty(smallflowId)) {
            params["smallflowId"] =
                smallflowId

        }
        params["frameType"] =
            CoreConstant.RightKeyTypes.flowFrameType


        RightKeyListNewWork.getPlatFormRightKey(
            params,
            object : IWorkRightKeyDialogService.IWorkRightCallBack {
                // An empty or null key list leaves the current dialog and key list unchanged.
                override fun onGetFirstRightKey(buttonList: List<RightHandButtonBean>?) {
                    if (buttonList != null && buttonList.isNotEmpty()) {
                        rightKeyList.clear()
                        rightKeyList.addAll(buttonList)
                        showPlatformRightPopupWindow()
                    }
                }
            })
    }

    /**
     * The first call creates the click helper over the shared `rightKeyList` and `rightList`, then
     * creates and shows the dialog. Later calls pass both lists to `addListData` and update the
     * existing dialog, showing it again if it was closed.
     */
    private fun showPlatformRightPopupWindow() {
        if (newTopRightListDialogFragment == null) {
            platformRightClickUtils =
                PlatformRightClickUtils(
                    this,
                    appId,
                    flowId,
                    rightKeyList,
                    rightList
                )
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(
                rightList,
                "1"
            )
            // Set through `!!` right after creation, before the dialog is shown.
            newTopRightListDialogFragment!!.useCurrent = 1

            newTopRightListDialogFragment?.show(
                supportFragmentManager,
                ""
            )

            newTopRightListDialogFragment?.setOnLeftItemClickListener(object :
                TopRightListDialogFragment.OnLeftItemClickListener {
                override fun onLeftItemClick(pos: Int, tittle: String?) {
                    // Copied at tap time, so the helper sees whichever fetch, platform or flow,
                    // ran last.
                    platformRightClickUtils!!.platformFlag =
                        platformFlag

                    platformRightClickUtils!!.parentClick(
                        pos, rightKeyList,
                        rightList,
                        newTopRightListDialogFragment,
                        ""
                    )

                }

            })


        } else {
            val tempList =
                ArrayList<TopRightContentBean>()
            platformRightClickUtils!!.addListData(
                rightKeyList,
                rightList
            )
            // The dialog receives a separate copy, so later clears of `rightList` do not empty the
            // list it was given.
            tempList.addAll(rightList)
            val dialogFragment =
                newTopRightListDialogFragment
            val dialog = dialogFragment?.dialog

            if (dialog != null && dialog.isShowing) {
                dialogFragment.updateFragment(tempList, true)
            } else {
                dialogFragment?.updateFragment(
                    tempList,
                    false
                )
                dialogFragment?.show(
                    supportFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Requests flow-level keys for the tapped row. If none come back, it falls back to platform
     * keys with the row's `flowId` as `smallflowId`, and that fallback sets `platformFlag` back to
     * true.
     */
    private fun showFlowRightPopupWindow(bean: SearchInfinitudeData) {
        val params =
            hashMapOf<String, Any>()
        params["appId"] = bean.appId
        params["flowId"] = bean.flowId
        params["types"] = ""
        params["frameType"] =
            CoreConstant.RightKeyTypes.flowFrameType

        RightKeyListNewWork.getFlowRightKey(
            params,
            object : IWorkRightKeyDialogService.IWorkRightCallBack {
                override fun onGetFirstRightKey(buttonList: List<RightHandButtonBean>?) {
                    platformFlag = false
                    if (buttonList != null && buttonList.isNotEmpty()) {
                        rightKeyList.clear()
                        // `rightList` is cleared here so `addListData` rebuilds it from the flow
                        // keys alone.
                        rightList.clear()
                        rightKeyList.addAll(buttonList)
                        showPlatformRightPopupWindow()
                    } else
                        initPopUpWindow(bean.flowId)
                }
            })
    }

    /**
     * Clears the global ids on every pause, so a screen opened next does not inherit this screen's
     * app or flow.
     */
    override fun onPause() {
        super.onPause()
        CoreLib.platFormFlowId =
            "";
        CoreLib.platFormAppId =
            "";
    }
}
