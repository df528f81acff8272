package dorletec.com.personalinfomodule.mine.minefragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route

import dorletec.com.personalinfomodule.R
import dorletec.com.personalinfomodule.mine.adapter.MyRightHandManageListAdapter
import dorletec.com.personalinfomodule.mine.lockapp.SetAutoLockAppTimeActivity
import dorletec.com.personalinfomodule.mine.lockapp.bean.AppLockInfo
import dorletec.com.personalinfomodule.mine.lockapp.bean.AutoLockDurationBean

import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.bean.AboutMachineBean
import com.zenvatra.corelib.bean.BaseModule
import com.zenvatra.corelib.bean.TopRightContentBean
import com.zenvatra.corelib.bean.UserInfoBean
import com.zenvatra.corelib.bean.work.RightHandButtonBean
import com.zenvatra.corelib.event.UIEvent
import com.zenvatra.corelib.http.CommonHttpUtils
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.http.RightKeyListNewWork
import com.zenvatra.corelib.image.ImageLoaderManager
import com.zenvatra.corelib.utils.image.BaseImageOptions
import com.zenvatra.corelib.utils.image.BaseImageUtils
import com.zenvatra.corelib.secret.CoreConstant
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.router.ARouterUtils
import com.zenvatra.corelib.utils.router.provider.IMineRightDialogService
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils
import com.zenvatra.coreuimodule.base.widget.CommonItem
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import java.util.Collections

import kotlin.jvm.internal.Ref

/**
 * The "mine" tab: the personal card, the configurable top menu, the chosen right-hand buttons,
 * the right-key list and the local settings. It is also the mine module's right-dialog provider.
 */
@Route(path = "/PersonalInfoModule/IMineRightDialogService")
class MineFragment : MyBaseRxFragment<MineFragmentPresenter>(), MineFragmentContract.MineFragmentView, IMineRightDialogService {

    /** Every top-menu row from the server, hidden ones included. */
    var allHeaderData: ArrayList<MyTopMenuBean> = ArrayList()

    /** The rows the top menu shows. */
    var headerData: ArrayList<MyTopMenuBean> = ArrayList()
    val topDataKey: String = "mineFragmentTopHeaderData"

    /** All right-hand buttons of the mine flow, and the ones chosen for the page. */
    var allRightHandList: ArrayList<RightHandButtonBean> = ArrayList()
    var rightHandList: ArrayList<RightHandButtonBean>? = ArrayList()
    var myRightHandAdapter: MyRightHandManageListAdapter? = null

    /** Entries of the right-key popup, and the popup entry last tapped. */
    var rightKeyList: ArrayList<RightHandButtonBean> = ArrayList()
    var leftItemText: String? = null

    private var topMenuAdapter: TopMenuAdapter? = null

    /** The lock settings last read (onGetLockInfo); null until they arrive. */
    private var lockInfo: AppLockInfo? = null

    /** The lock time in minutes: read (onGetLockInfo), then as chosen (event_change_local_auto_lock_setting). */
    private var lockSettingTime = -1

    /** The screen the popup's entries open from: the tab's, or, for the provider instance, the top screen. */
    private val hostActivity: Activity?
        get() = activity ?: CoreLib.activityList?.lastOrNull()

    override fun getLayoutId(): Int {
        return R.layout.fragment_personal_mine
    }

    override fun createPresenter() = MineFragmentPresenter()

    override fun initView() {
        val topRecyclerView = requireView().findViewById<RecyclerView>(R.id.top_navigation)
        topRecyclerView.layoutManager = LinearLayoutManager(activity)
        topMenuAdapter = TopMenuAdapter(activity, headerData, "app_manage")
        topMenuAdapter!!.onItemViewListener = MineFragmentHeaderItemsViewListener(this)
        topRecyclerView.adapter = topMenuAdapter

        val rightHandRecyclerView = requireView().findViewById<RecyclerView>(R.id.rv_right_hand)
        rightHandRecyclerView.layoutManager = LinearLayoutManager(activity)
        myRightHandAdapter = MyRightHandManageListAdapter(activity, rightHandList)
        myRightHandAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val bean = rightHandList!![position]
                if (!RightKeyClickUtils.dealRightKeyClick(activity, bean.describes, bean.redirectUrl, bean.buttonName, null)) {
                    OnlyOneItemDealActivity.startPage(activity, bean)
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        rightHandRecyclerView.adapter = myRightHandAdapter
        // As the other tabs' title: its right key opens the right-key popup.
        requireView().findViewById<View>(R.id.iv_title_right).setOnClickListener { showRightDialog(it, requireActivity().supportFragmentManager) }
        // As the profile page: the lock-time screen when the server lets users set the time, else a tip.
        requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setOnClickListener {
            val info = lockInfo
            if (info != null && info.allowUsersLockSettingTime) {
                startActivity(Intent(activity, SetAutoLockAppTimeActivity::class.java).putExtra("key_from_setting", lockSettingTime))
            } else {
                CommonDialogUtils.showOnlyConfirmDialog(activity, getString(R.string.personal_can_not_set_lock_config_tip),
                        getString(R.string.PersonalInfoModule_confirm), View.OnClickListener { })
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter.getPersonalInfo()
        mPresenter.getLockInfo()
        mPresenter.getAppInfo()
        getTopMenuData()
        getRightKeyList()
    }

    /**
     * Reloads the top menu; its rows arrive in onGetTopData.
     */
    fun getTopMenuData() {
        mPresenter.getTopData(CoreConstant.RightKeyTypes.mine)
    }

    /**
     * Loads the right-hand buttons of the mine flow, for the popup and for the chosen list.
     */
    private fun getRightKeyList() {
        RightKeyListNewWork.getNEWFlowRightKeyList("", CoreConstant.RightKeyTypes.mineFLowId, CoreConstant.RightKeyTypes.mine, "1",
                object : RightKeyListNewWork.RightKeyListNewWorkCallBack {
                    override fun listCallback(baseModule: BaseModule<List<RightHandButtonBean>>) {
                        if (baseModule.isSuccess && baseModule.data != null) {
                            rightKeyList.clear()
                            rightKeyList.addAll(baseModule.data)
                            allRightHandList.clear()
                            allRightHandList.addAll(baseModule.data)
                            Collections.sort(allRightHandList, MineFragmentRightHandSortComparator1)
                            rightHandList!!.clear()
                            rightHandList!!.addAll(allRightHandList)
                            myRightHandAdapter?.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * "Add" of an outside-platform group: opens the outside circle picker for that group.
     */
    fun waizhanAdd(menuBean: MyTopMenuBean?) {
        if (menuBean != null) {
            ARouterUtils.getFriendARouter().goWaiZhanAddCircleActivity("2", menuBean.dataType, menuBean.groupKey, menuBean.flowId, menuBean.name,
                    menuBean.dataSource, menuBean.appId, menuBean.flowId)
        }
    }

    override fun showRightDialog(view: View?, fragmentManager: FragmentManager?) {
        val topContentBeans = ArrayList<TopRightContentBean>()
        if (rightKeyList.size > 0) {
            RightKeyListNewWork.addListData(rightKeyList, topContentBeans)
        }
        val dialogRef = Ref.ObjectRef<TopRightListDialogFragment>()
        dialogRef.element = TopRightListDialogFragment.newFragment(topContentBeans, "1")
        dialogRef.element.initNewTopData(rightKeyList, topContentBeans, CoreConstant.RightKeyTypes.mine, CoreConstant.RightKeyTypes.mineFLowId, hostActivity, 0)
        dialogRef.element.show(fragmentManager, "")
        dialogRef.element.setOnLeftItemClickListener(MineFragmentRightPopupListener(this, topContentBeans, dialogRef))
    }

    /**
     * A tapped entry of the right-key popup: its sub entries fill the popup's second column; an
     * entry without sub entries is carried out.
     */
    fun parentClick(position: Int, rightHandButtons: List<RightHandButtonBean>, topContentBeans: List<*>, value: String,
                    topRightListDialogFragment: TopRightListDialogFragment?, topLeftListDialogFragment: TopLeftListDialogFragment?, flowType: String) {
        val topRightBean = topContentBeans[position] as TopRightContentBean
        var positionClick = position
        for (i in rightHandButtons.indices) {
            if (TextUtils.equals(rightHandButtons[i].buttonId, topRightBean.buttonId)) {
                positionClick = i
                break
            }
        }
        val clickItemBean = rightHandButtons[positionClick]
        CommonHttpUtils.getFlowRightKeyList(clickItemBean.buttonId, clickItemBean.appId, clickItemBean.flowId, flowType)
                .subscribe(object : MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    override fun onNext(baseModule: BaseModule<List<RightHandButtonBean>>) {
                        if (baseModule.isSuccess && baseModule.data != null && baseModule.data.size > 0) {
                            val subList = ArrayList(baseModule.data)
                            Collections.sort(subList, MineFragmentRightHandSortComparator4)
                            val rightContentBeans = ArrayList<TopRightContentBean>()
                            for (button in subList) {
                                val contentBean = TopRightContentBean()
                                contentBean.setName(button.buttonName)
                                contentBean.setFunUrl(button.redirectUrl)
                                contentBean.setDescribe(button.describes)
                                contentBean.setVerticalUrl(button.verticalUrl)
                                contentBean.setButtonId(button.buttonId)
                                rightContentBeans.add(contentBean)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val allContent = topContentBeans as List<TopRightContentBean>
                            if (topRightListDialogFragment != null) {
                                topRightListDialogFragment.setRightData(rightContentBeans, allContent)
                            } else {
                                topLeftListDialogFragment?.setRightData(rightContentBeans, allContent)
                            }
                        } else {
                            clickItemBean.name = value
                            if (!RightKeyClickUtils.dealRightKeyClick(hostActivity, clickItemBean.describes, clickItemBean.redirectUrl, clickItemBean.name, null)) {
                                OnlyOneItemDealActivity.startPage(hostActivity, clickItemBean)
                            }
                        }
                    }
                })
    }

    /** The stored (then the refreshed) profile: the card's avatar and name, as the profile page shows them. */
    override fun getPersonalDataSuccess(userInfoBean: UserInfoBean?) {
        hideProgress()
        showUserInfo(userInfoBean)
    }

    override fun getUserInfoSuccess(userInfoBean: UserInfoBean?) {
        showUserInfo(userInfoBean)
    }

    private fun showUserInfo(info: UserInfoBean?) {
        if (info == null || view == null) {
            return
        }
        requireView().findViewById<TextView>(R.id.tv_name).text = info.nickName
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(requireView().findViewById<ImageView>(R.id.sdv_head),
                BaseImageUtils.getImageUrl(info.avatar, 1)))
    }

    /** As the profile page: the lock time is kept under "key_app_home_lock_time" and shown on its row. */
    override fun onGetLockInfo(lockInfo: AppLockInfo?) {
        if (lockInfo != null) {
            this.lockInfo = lockInfo
            lockSettingTime = lockInfo.lockSettingTime
            SharedPreferencesUtil.getInstance().put("key_app_home_lock_time", lockInfo.lockSettingTime)
            requireView().findViewById<CommonItem>(R.id.item_app_lock_time)
                    .setRightText(AutoLockDurationBean(lockInfo.lockSettingTime).getName(pageLanguageMap))
        }
    }

    /** As the profile page: the time chosen on the lock-time screen is shown on its row and kept under "key_app_home_lock_time". */
    override fun onUIEvent(uiEvent: UIEvent?) {
        super.onUIEvent(uiEvent)
        // the profile changed (its page posts this): the card is read again, as the older mine tab does
        if (uiEvent?.event == "event_change_mine_information") mPresenter.getPersonalInfo()
        if (uiEvent?.event == "event_change_local_auto_lock_setting") {
            val bean = uiEvent.bundle?.getSerializable("data") as AutoLockDurationBean
            requireView().findViewById<CommonItem>(R.id.item_app_lock_time).setRightText(bean.getName())
            lockSettingTime = bean.time
            SharedPreferencesUtil.getInstance().put("key_app_home_lock_time", bean.time)
        }
    }

    /**
     * Shows the rows marked shown, each group headed by its title and an "add" entry.
     */
    override fun onGetTopData(mData: List<MyTopMenuBean>?) {
        if (mData == null) {
            return
        }
        allHeaderData.clear()
        allHeaderData.addAll(mData)
        val showData = ArrayList<MyTopMenuBean>()
        for (bean in mData) {
            if (bean.isShow) {
                showData.add(bean)
            }
        }
        val withAdd = TopMenuDbUtils.addAddItem2("1", "", showData)
        headerData.clear()
        headerData.addAll(TopMenuDbUtils.convertPageList(TopMenuDbUtils.filterDelData(withAdd, "1")))
        topMenuAdapter?.notifyDataSetChanged()
        SharedPreferencesUtil.getInstance().saveJson(topDataKey, headerData)
    }

    /** As the profile page's tag list: the account id of the app info is shown on its row. */
    override fun onGetData(mData: AboutMachineBean?) {
        if (mData != null && !TextUtils.isEmpty(mData.accountId)) {
            requireView().findViewById<CommonItem>(R.id.item_type).setRightText(mData.accountId)
        }
    }

    /** As the route provider: loads the right-key list that showRightDialog shows. */
    override fun init(context: Context?) {
        getRightKeyList()
    }
}
