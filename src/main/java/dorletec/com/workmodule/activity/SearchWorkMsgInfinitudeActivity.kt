/*
 * Shows a searchable, expandable tree of SearchInfinitudeData rows, plus a "more" dialog of
 * platform or flow buttons. initData reads the appId and flowId extras and creates
 * SearchInfinitudeViewModel. The first tree response replaces the whole list through onGetList,
 * and later responses are inserted under the clicked row through onGetChildList. Typed search text
 * is debounced through MyHandler into queryUserData, and its results fill a popup card; picking an
 * entry there reloads the tree from the top. mTopNodes is the visible flattened list shared with
 * the adapter, while mAllNodes keeps every loaded node so collapsed children can be shown again
 * without a new request.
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
 * 无限阶列表页面
 * **/
@Route(path = "/WorkModule/SearchWorkMsgInfinitudeActivity")
class SearchWorkMsgInfinitudeActivity : CommonBaseActivity() {
    //更多列表弹出框Fragment
    private var newTopRightListDialogFragment: TopRightListDialogFragment? = null
    /**
     * Created on the first showPlatformRightPopupWindow call and reused by every later call.
     */
    private var platformRightClickUtils: PlatformRightClickUtils? = null
    /**
     * Set to true by initPopUpWindow and to false when flow buttons are fetched; copied into
     * platformRightClickUtils at each dialog item click, so it reflects the last fetch.
     */
    var platformFlag = true
    private lateinit var mAdapter: SearchInfinitudeAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var searchViewModel: SearchInfinitudeViewModel
    /**
     * Shared by reference with PopWindowRvAdapter, so the observer clears and refills it instead
     * of replacing it.
     */
    private var searchList = ArrayList<SearchUserPlatformData>()
    private lateinit var activity_searchinfinitude_root: View
    private lateinit var cv_searchinfinitude: CardView
    /**
     * Visible rows in display order, handed to the adapter by reference; expanding inserts
     * children right after their parent and collapsing removes them again.
     */
    private var mTopNodes = ArrayList<SearchInfinitudeData>()
    /**
     * Every node received so far, hidden ones included; changeDataList searches it by parentId to
     * re-show children locally.
     */
    private var mAllNodes = ArrayList<SearchInfinitudeData>()
    private var rightList = ArrayList<TopRightContentBean>()//右上角按钮集合
    /**
     * Holds the buttons from the last right key request; it is passed together with rightList to
     * PlatformRightClickUtils, and rightList goes to the dialog fragment.
     */
    private var rightKeyList = ArrayList<RightHandButtonBean>()//右上角按钮集合
    /**
     * Stays empty when the intent carries no appId, and then no tree is loaded at start.
     */
    private var appId = ""
    private var flowId = ""
    private var popWindowRvAdapter: PopWindowRvAdapter?=null
    private var upWindow: PopupWindow? = null
    private lateinit var searchEt: EditText
    /**
     * When false, the next tree response replaces the whole list; when true, it is inserted as
     * children of the row at childClickPosition.
     */
    private var childFlag = false
    /**
     * Index in mTopNodes of the last clicked row; onGetChildList inserts the new children after
     * it.
     */
    private var childClickPosition = 0
    private lateinit var myHandler: MyHandler
    override fun getLayoutId(): Int = R.layout.activity_searchinfinitude_list

    override fun initView() {
        cv_searchinfinitude=this.findViewById(R.id.cv_searchinfinitude)
        // Any exception from the title setup is swallowed, so the search box and the list are
        // still initialised.
        try{
            getCommonTitle().setLeftIvClickWindow(supportFragmentManager)
            val iv_title_right=this.findViewById<ImageView>(R.id.iv_title_right)
            iv_title_right.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View?) {
                    // The icon fetches platform buttons with no small flow id and shows them once
                    // they arrive.
                    initPopUpWindow()
                }
            })
        }catch (e:Exception){
        }
        initSearchView()
        initSearchInfinitudeRv()
    }

    private fun initSearchView() {
        // Created before the watcher is attached, because any text change calls searchData, which
        // uses the handler.
        myHandler=MyHandler()
        searchEt=findViewById(R.id.et_search)
        activity_searchinfinitude_root=findViewById(R.id.activity_searchinfinitude_root)
        searchEt.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(sea: Editable?) {
                // Non-empty text schedules a search; clearing the box hides the result card
                // instead.
                if (sea != null && !TextUtils.isEmpty(sea)) {
                    searchData(sea.toString())
                }else{
                    cv_searchinfinitude.visibility=View.GONE
                }
            }

            override fun beforeTextChanged(sea: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sea: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Debounces typing. Each call drops a pending message 999 and posts a new one 100 ms later, so
     * typing "a" and then "ab" within 100 ms sends only "ab". The text is trimmed of spaces and
     * control characters, and a text that trims to empty is ignored by the handler.
     */
    private fun searchData(sea: String?) {
        if(myHandler.hasMessages(999)){
            myHandler.removeMessages(999)
        }
        val msg=Message()
        msg.what=999
        msg.obj=(if (sea != null) sea.trim { it <= ' ' } else "")
        myHandler.sendMessageDelayed(msg,100)
    }

    /**
     * The first call binds a new adapter over searchList to rv_upwindow; later calls only update
     * the highlighted key and refresh it. Either way the card is made visible.
     */
    private fun showUpWindow() {
        val sea=searchEt.text.toString()
        if(popWindowRvAdapter==null){
            val rv_upwindow=findViewById<RecyclerView>(R.id.rv_upwindow)
            rv_upwindow.layoutManager = LinearLayoutManager(this)
            popWindowRvAdapter= PopWindowRvAdapter(this, searchList)
            if(!TextUtils.isEmpty(sea)){
                popWindowRvAdapter!!.setKeyString(sea)
            }
            popWindowRvAdapter!!.setListener(object :PopWindowRvAdapter.PopWindowRvListener {
                override fun itemClick(position: Int, platformData: SearchUserPlatformData) {
                    // Picking an entry hides the card and resets childFlag, so the response
                    // replaces the tree with that entry's appId and an empty flowId.
                    cv_searchinfinitude.visibility=View.GONE
                    childFlag=false
                    searchViewModel.getRightInfinitudeData("",platformData.appId,"")
                }

            })
            rv_upwindow.adapter= popWindowRvAdapter
        }else{
            if(!TextUtils.isEmpty(sea)){
                popWindowRvAdapter!!.setKeyString(sea)
            }
            popWindowRvAdapter!!.notifyDataSetChanged()
        }
        if(cv_searchinfinitude.visibility==View.GONE){
            cv_searchinfinitude.visibility=View.VISIBLE
        }
    }
    /**
     * A press outside the visible result card hides it, and the event is still passed on so the
     * press also reaches the view beneath.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if(cv_searchinfinitude.visibility==View.VISIBLE){
                if (!inRangeOfBindView(cv_searchinfinitude, event)){
                    cv_searchinfinitude.visibility=View.GONE
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
    /**
     * Bounds are inclusive: a view at screen y 200 with height 400 contains y 600 but not y 601.
     */
    private fun inRangeOfBindView(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return !(ev.x < x || ev.x > (x + view.width) || ev.y < y || ev.y > y + view.height)
    }
    private fun initSearchInfinitudeRv() {
        mRecyclerView = findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchInfinitudeAdapter(this, mTopNodes)
        mAdapter.setSearchInfinitudeItemClickListener(object : SearchInfinitudeAdapter.SearchInfinitudeItemClickListener {
            override fun onItemClick( position:Int,buttonBean: SearchInfinitudeData) {
                // Every click makes the clicked row's ids the global current ones, with empty text
                // used when an id is missing.
                CoreLib.platFormAppId = StringUtils.getNoEmptyText(buttonBean.appId)
                CoreLib.platFormFlowId = StringUtils.getNoEmptyText(buttonBean.flowId)
                if (!buttonBean.isMessageFlag) {
                    // Only when the more dialog is already showing is it refreshed with the
                    // clicked row's flow buttons.
                    if (newTopRightListDialogFragment != null && newTopRightListDialogFragment!!.dialog != null && newTopRightListDialogFragment!!.dialog!!.isShowing) {
                        showFlowRightPopupWindow(buttonBean)
                    }
                }
                // Rows at level 1 or above the tree that have children toggle their child nodes,
                // and message rows are skipped here; all other rows load messages when isWorkFlag
                // is set, or work items otherwise.
                if (buttonBean.currentLevel <= 1 && buttonBean.isHasChild) {
                    if (!buttonBean.isMessageFlag) {
                        getChildList(position,buttonBean)
                    }
                } else {
                    if (buttonBean.isWorkFlag) {//条目数据
                        getMessageList(position,buttonBean)
                    }else{//工作流明细
                        getWorkItemList(position,buttonBean)
                    }
                }
            }

            override fun onItemApplyClick(
                position: Int,
                buttonBean: SearchInfinitudeData
            ) {
                if (buttonBean.isMessageFlag) {//消息
                } else {
                }
            }
        })
        mRecyclerView.adapter = mAdapter
    }

    //获取数据
    override fun initData() {
        super.initData()
        try{
            // If the appId extra is missing, the exception also skips reading flowId, so both stay
            // empty.
            appId = intent.getStringExtra("appId")!!
            flowId = intent.getStringExtra("flowId")!!
        }catch (e:Exception){
        }
        // create() builds a new instance each time initData runs, rather than taking a retained
        // one from a store.
        searchViewModel=ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SearchInfinitudeViewModel::class.java)
        searchViewModel.userDataList.observe(this, Observer {
            // Results that arrive after the box has been cleared are dropped, so a late response
            // does not reopen the card.
            if(!TextUtils.isEmpty(searchEt.text)){
                searchList.clear()
                searchList.addAll(it!!)
                showUpWindow()
            }
        })
        searchViewModel.infinitudeataList.observe(this, Observer {
            // The first response, and the first one after a platform pick, replaces the tree;
            // every later one is treated as a child list.
            if(childFlag){
                onGetChildList(it!!)
            }else{
                childFlag=true
                onGetList(it!!)
            }
        })
        if (!TextUtils.isEmpty(appId)) {//上一页的更多选项的public数据
            searchViewModel.getRightInfinitudeData("",appId, flowId)
        }
    }
    /**
     * Replaces both lists with the new top level, and a selectItem of -1 clears the highlighted
     * row.
     */
    fun  onGetList(list:List<SearchInfinitudeData>) {
        mTopNodes.clear()
        mAllNodes.clear()
        mTopNodes.addAll(list)
        mAllNodes.addAll(list)
        mAdapter.selectItem = -1
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Only level 0 entries of the response become visible, collapsed, below the clicked row, but
     * the whole response goes into mAllNodes. With a parent numbered "2.1", the children are
     * numbered "2.1.1", "2.1.2" and so on; a parent with no number leaves their names unchanged.
     */
    fun  onGetChildList(list: List<SearchInfinitudeData>) {
        val links_second = ArrayList<SearchInfinitudeData>()
        val links = ArrayList<SearchInfinitudeData>()
        for (link in list) {
            if (link.level == 0) {
                links.add(link)
            }
        }
        for (link in links) {
            link.isExpanded = false
            links_second.add(link)
        }
        val dataBean=mTopNodes[childClickPosition]
        val str=dataBean.currentOrderName
        if(!TextUtils.isEmpty(str)) {
            var x=0
            for (link in links_second) {
                x++
                link.currentOrderName = str + "." + x.toString()
            }
        }
        mTopNodes.addAll( (childClickPosition + 1), links_second)
        mAllNodes.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The first expand requests the children from the view model and sets queryChildFlag to 1
     * beforehand, so a second tap toggles locally instead of requesting again.
     */
    private fun getChildList(position:Int,buttonBean: SearchInfinitudeData){
        childClickPosition=position
        if (buttonBean.isHasChild) {//有子集
            if (buttonBean.queryChildFlag == 0) {//如果没有查询过子集，则查询子集
                buttonBean.queryChildFlag = 1
                buttonBean.isExpanded = true
                searchViewModel.getRightInfinitudeChildData("",buttonBean.appId,buttonBean.flowId,buttonBean.currentId,buttonBean)
            }else{
                changeDataList(position,buttonBean!!)
            }
        } else {
            buttonBean.isExpanded = !buttonBean.isExpanded
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The first tap requests work items by flowId when the row has children, or by nodeId when it
     * has none; later taps toggle locally.
     */
    private fun getWorkItemList(position:Int,buttonBean: SearchInfinitudeData){
        childClickPosition=position
        if(buttonBean.queryChildFlag==0){
            buttonBean.queryChildFlag=1
            buttonBean.isExpanded = true
            if(buttonBean.isHasChild){
                searchViewModel.getWorkItem(buttonBean.flowId,"",buttonBean)
            }else{
                searchViewModel.getWorkItem("",buttonBean.nodeId,buttonBean)
            }
        }else{
            changeDataList(position,buttonBean!!)
        }
    }

    private fun getMessageList(position:Int,buttonBean: SearchInfinitudeData){
        childClickPosition=position
        if (!buttonBean.isQueryMsgFlag) {//没查询过消息，查询消息
            // The row is marked expanded and redrawn before the request, so it shows as open while
            // the messages load.
            buttonBean.isExpanded=true
            mAdapter.notifyDataSetChanged()
            searchViewModel.getWorkItemMsg(buttonBean)
        }else{
            changeDataList(position,buttonBean!!)
        }
    }


    /**
     * Toggles a row. An open row loses all of its visible descendants. A closed row gets back only
     * its direct children from mAllNodes, in their stored order; they were collapsed when removed,
     * so grandchildren stay hidden until opened.
     */
    private fun changeDataList(position: Int,buttonBean: SearchInfinitudeData){
        if (buttonBean.isExpanded) {//展开
            removeChildList(buttonBean)
        } else {
            buttonBean.isExpanded = true
            val links = ArrayList<SearchInfinitudeData>()
            for (item in mAllNodes) {
                if (item.parentId ==buttonBean.currentId) {
                    links.add(item)
                }
            }
            mTopNodes.addAll((position + 1), links)
        }
        mAdapter.notifyDataSetChanged()
    }
    /**
     * Walks backwards so that removeAt does not shift the rows still to be checked, then recurses
     * on each removed child. For [P, C1, G1, C2], closing P removes C2 and C1, and the recursion
     * on C1 then removes G1.
     */
    private fun removeChildList(buttonBean:SearchInfinitudeData) {
        buttonBean.isExpanded=false
        val removeLinks = ArrayList<SearchInfinitudeData>()
        var z = mTopNodes!!.size
        while (--z >= 0) {
            val link = mTopNodes!![z]
            if (link.parentId ==buttonBean.currentId) {
                removeLinks!!.add(link)
                mTopNodes!!.removeAt(z)
            }
        }
        for (link in removeLinks){
            removeChildList(link)
        }
    }
    /**
     * Sets the global app and flow ids before the request, adding smallflowId only when one is
     * given. An empty or null response leaves the dialog as it is.
     */
    private fun initPopUpWindow(smallflowId:String?=null) {
        platformFlag=true
        rightList.clear()
        CoreLib.platFormAppId = StringUtils.getNoEmptyText(appId)//设置平台appId
        //设置平台流程ID
        if (!smallflowId.isNullOrEmpty()) {
            CoreLib.platFormFlowId = smallflowId!!
        }else{
            CoreLib.platFormFlowId = ""
        }
        val params = HashMap<String, Any>()
        params["appId"] = appId
        params["types"] =""
        if (!smallflowId.isNullOrEmpty()) {
            params["smallflowId"] = smallflowId!!
        }
        params["frameType"] = CoreConstant.RightKeyTypes.flowFrameType
        RightKeyListNewWork.getPlatFormRightKey(params, object : IWorkRightKeyDialogService.IWorkRightCallBack {
            override fun onGetFirstRightKey(list: MutableList<RightHandButtonBean>?) {
                if (list != null && list.size > 0) {
                    rightKeyList.clear()
                    rightKeyList.addAll(list)
                    showPlatformRightPopupWindow()
                }
            }
        })
    }

    /**
     * 平台更多按钮对话框
     */
    private fun showPlatformRightPopupWindow(
    ) {
        // The first call creates the helper and the fragment and shows it. Later calls rebuild
        // rightList through the helper and hand the fragment a copy, updating a dialog that is
        // already showing or showing it again if it was closed.
        if (newTopRightListDialogFragment == null) {//如果窗口没初始化图层，则新初始化
            platformRightClickUtils = PlatformRightClickUtils(this, appId, flowId,rightKeyList, rightList)
            newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList,"1")
            newTopRightListDialogFragment!!.useCurrent = 1
            newTopRightListDialogFragment!!.show(supportFragmentManager, "")
            newTopRightListDialogFragment!!.setOnLeftItemClickListener(object : TopRightListDialogFragment.OnLeftItemClickListener {
                override fun onLeftItemClick(position: Int, str: String?) {
                    platformRightClickUtils!!.platformFlag = platformFlag
                    platformRightClickUtils!!.parentClick(
                        position, rightKeyList, rightList,newTopRightListDialogFragment,"")
                }
            })
        } else {//如果窗口已初始化，更换标题和内容即可
            val rightListTemp = ArrayList<TopRightContentBean>()
            platformRightClickUtils!!.addListData(rightKeyList, rightList)
            rightListTemp.addAll(rightList)
            if (newTopRightListDialogFragment!!.dialog!=null&&newTopRightListDialogFragment!!.dialog!!.isShowing) {//如果更多对话框已经展示，直接绑定数据
                newTopRightListDialogFragment!!.updateFragment(rightListTemp,true)
            } else {
                newTopRightListDialogFragment!!.updateFragment(rightListTemp,false)
                newTopRightListDialogFragment!!.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * 流程更多按钮对话框，没有流程按钮时改为显示平台按钮
     */
    private fun showFlowRightPopupWindow(
        bean:SearchInfinitudeData
    ) {
        // When the flow has no buttons, falls back to the platform buttons filtered by this flow
        // id, and initPopUpWindow sets platformFlag back to true.
        val params = HashMap<String, Any>()
        params["appId"] = bean.appId
        params["flowId"] = bean.flowId
        params["types"] = ""
        params["frameType"] = CoreConstant.RightKeyTypes.flowFrameType
        RightKeyListNewWork.getFlowRightKey(
            params,
            object : IWorkRightKeyDialogService.IWorkRightCallBack {
                override fun onGetFirstRightKey(list: MutableList<RightHandButtonBean>?) {
                    platformFlag = false
                    if (list != null && list.size > 0) {
                        rightKeyList.clear()
                        rightList.clear()
                        rightKeyList.addAll(list)
                        showPlatformRightPopupWindow()
                    }else{
                        initPopUpWindow(bean.flowId)
                    }
                }
            })
    }

    /**
     * The global app and flow ids are cleared whenever this screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        CoreLib.platFormFlowId = ""
        CoreLib.platFormAppId = ""
    }
    /**
     * Created on the thread that runs initView, so its messages are handled there; message 999
     * carries the trimmed search text, and other codes are ignored.
     */
    inner class MyHandler: Handler(){
        override fun handleMessage(msg: Message) {
            try {
                super.handleMessage(msg)
            }catch (e:Exception){
                e.printStackTrace()
            }
            when (msg.what) {
                999->{
                    val sea=msg.obj as String
                    if(!TextUtils.isEmpty(sea)){
                        searchViewModel.queryUserData(sea)
                    }
                }
            }
        }
    }
}
