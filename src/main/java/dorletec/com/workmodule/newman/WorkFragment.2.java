package dorletec.com.workmodule.newman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.activity.RightkeyWorkListActivity;
import dorletec.com.workmodule.activity.WorkListActivity;
import dorletec.com.workmodule.adapter.WorkNewAdapter;
import dorletec.com.workmodule.newman.adapter.MyExtendableListViewAdapter;
import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.PlatformData;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;
import dorletec.com.workmodule.work.adapter.WorkNoticeMessageAdapter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.LeftMenuBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.WorkHideUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightKeyDialogService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.infinitude.PlatformRightClickUtils;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopLeftListCreator;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.DraggableGridViewPager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *摘要：工作首页，负责前端事件，左右菜单的UI，功能，还有消息列表和应用列表的回调以及应用列表的高度
 */
public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener, IWorkRightDialogService, WorkMessageNewAdapter.OnApplyClickListener, TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView{
    //多圈的ID
    private String circleId ="";

    private WorkNewAdapter mworkAdapter;

    private boolean isMainPLat = true;

    private List<HomePlatformBean> workPlatformBeanList; // 工作台菜单列表

    private List<String> appIdList = new ArrayList<>();

    private List<WorkScrollMessageBean> newMessageList; //最新工作通知列表

    private WorkNoticeMessageAdapter noticeMessageAdapter;

    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;

    private WorkMessageNewAdapter workMessageAdapter;

    private String liXiangAppId,flowId; //立项平台的AppId和流程ID

    private ArrayList<TopRightContentBean> rightList = new ArrayList<>(); //右侧列表

    private List<RightHandButtonBean> leftHandList; //左侧快捷键集合

    private String messageAppJson = "";

    private RightHandButtonBean rightClickButtonBean; // 页面上右手快捷键长按后查询目标（含名称）

    private ArrayList<RightHandButtonBean> rightHandList = new ArrayList<>();  //右手快捷键集合

    private ArrayList<TopRightContentBean> leftList; //左侧列表

    private ArrayList<TopRightContentBean> cloudRightList = new ArrayList<>();

    private String firstName ,firstAppId,firstId; //平台列表第一项的名称、AppId、ID

    private ArrayList<TopRightContentBean> frameworkList, childFrameworkList; // 顶部框架的list也要带进去

    private ArrayList<TopRightContentBean> workLeftList;

    private boolean leftDataFlag = false;

    private ExpandableListView expandableListView;

    private MyExtendableListViewAdapter myExtendableListViewAdapter;

    private List<String> idsList;

    private List<ChoosePlatformFoot> choosePlatformFoots;

    private String platformType;

    private String dataType;

    @Override
    public void onUIEvent(UIEvent uiEvent) {
        super.onUIEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_update_platform_data":
                Bundle bundle = uiEvent.getBundle();
                if (bundle != null) {
                    String pfId = bundle.getString("pfId");
                    String pfName = bundle.getString("pfName");
                    PlatformData data = new PlatformData();
                    data.setPfId(pfId);
                    data.setName(pfName);
                    setPlatformData(data, false);
                }
                break;
            case "event_update_conv_list":
                //获取指定圈子的ID（前端保留一个缓存）
                if (TextUtils.isEmpty(circleId) || !TextUtils.equals(circleId, uiEvent.getMessage())) {
                    //需要判空，可能存在此时没有圈子的情况
                    onGetPriorityWorkCircleId(uiEvent.getMessage());
                }
                break;
            case "event_update_conversation_list":
                mPresenter.getNoticeMessageList();
                break;
            case "event_refresh_main_platform":
            case "event_refresh_right_hand_list":
            case "event_refresha_work_main":
                getTopData();
                break;
            default:
                break;
        }
    }

    private void getTopData() {
        // Pulls are ignored unless the main platform is active.
        if (isMainPLat) {
            mPresenter.getWorkNewPullData();
        }
    }

    @Override
    public void onGetPriorityWorkCircleId(String circleId) {
        this.circleId = circleId;
        // An empty id falls back to CoreConstant.defaultGroupId.
        if (TextUtils.isEmpty(circleId)) {
            this.circleId = CoreConstant.defaultGroupId;
        }
        if (TextUtils.isEmpty(this.circleId)) {

        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_more){
            if (isMainPLat){
                Intent intent = new Intent(getActivity(), WorkListActivity.class);
                intent.putExtra("type", "moveDeskTop");
                intent.putExtra("dataJson", "");
                intent.putExtra("projectmanager", "");
                intent.putExtra("title", "工作消息");
                intent.putExtra("fromWorkCustomFragament", true);
                if (appIdList.size() > 0) {
                    intent.putExtra("messageAppJson", messageAppJson);
                } else {
                    intent.putExtra("messageAppJson", "");
                }
                startActivity(intent);
                AnalyzeEventUtils.postEvent(getActivity(),"work_show_all_message_event");
            }else {
                Intent intent1 = new Intent(getActivity(), RightkeyWorkListActivity.class);
                // Outside the main platform, the list opens with a fixed set of content types.
                intent1.putExtra("contentTypes", "181,42,25");
                startActivity(intent1);
            }
        } else if(v.getId() == R.id.tv_message_config){
        }else if (v.getId() == R.id.iv_title_left) {
            // Once a left dialog has been created, later taps return here without issuing the
            // request again. Any exception from the creator falls through to a fresh request.
            if (leftDataFlag){
                try {
                    TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
                    if (topLeftListDialogFragment != null){
                        //已创建则直接返回（此处可能报错，所以外边进行了try catch处理）
                        return;
                    }
                }catch (Exception e){}
            }
            RightKeyListNewWork.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.workLeftFLowId, CoreConstant.RightKeyTypes.work, "", "1", "", new IWorkRightKeyDialogService.IWorkRightCallBack() {
                @Override
                public void onGetFirstRightKey(List<RightHandButtonBean> leftList) {
                    hideProgress();
                    // workLeftList is cleared each time, and leftHandList then points at the
                    // returned list itself, or at an empty list when none came back.
                    workLeftList.clear();
                    leftHandList = new ArrayList<>();
                    if (leftList != null){
                        leftHandList = leftList;
                        for (RightHandButtonBean rightHandButtonBean : leftList) {
                            TopRightContentBean topRightContentBean = new TopRightContentBean();
                            topRightContentBean.setName(rightHandButtonBean.getButtonName());
                            topRightContentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                            topRightContentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                            topRightContentBean.setDescribe(rightHandButtonBean.getDescribes());
                            workLeftList.add(topRightContentBean);
                        }
                    }
                    showNewLeftPopupWindow(getActivity(), v, getChildFragmentManager());
                }
            });
        } else if (v.getId() == R.id.iv_title_right) {
            showProgress();
            setRightFragment(true);
        }
    }

    private void showNewLeftPopupWindow(Activity activity, View view, FragmentManager manager) {
        //左侧数据
        leftList = new ArrayList<>();
        // leftList is filled only when the converted list has entries. Otherwise the dialog is
        // built with an empty list.
        if (workLeftList != null && workLeftList.size()>0){
            addListData(leftHandList, leftList);
        }
        TopLeftListDialogFragment leftDialog = TopLeftListDialogFragment.newFragment(leftList, "1");
        leftDialog.initNewTopData(leftHandList, leftList, CoreConstant.RightKeyTypes.work ,CoreConstant.RightKeyTypes.workLeftFLowId, getActivity());
        leftDialog.currentNum = 1;
        TopLeftListCreator.setTopLeftListDialogFragment(leftDialog);
        try {
            TopLeftListDialogFragment topLeftListDialogFragment = TopLeftListCreator.getTopLeftListDialogFragment(getChildFragmentManager(), true);
            // Setting this flag is what makes the next tap on the left title reuse the existing
            // dialog.
            if (topLeftListDialogFragment != null){
                leftDataFlag = true;
            }
        }catch (Exception e){
        }
    }


    private void showRightPopupWindow(Activity activity, View view, FragmentManager manager, boolean isNeedShow) {
        //右侧数据
        rightList = new ArrayList<>();
        if (cloudRightList != null && cloudRightList.size() > 0) {
            // rightList then refers to cloudRightList itself, so edits through either list affect
            // both.
            rightList = cloudRightList;
        }
        final TopRightListDialogFragment newTopRightListDialogFragment = TopRightListDialogFragment.newFragment(rightList,"1");
        newTopRightListDialogFragment.initNewTopData(rightHandList, rightList, CoreConstant.RightKeyTypes.custom_Detail , CoreConstant.RightKeyTypes.zidingyiRightFlowId, getActivity(), 0);
        newTopRightListDialogFragment.useCurrent = 1;
        newTopRightListDialogFragment.bottomHeight = 56;
        newTopRightListDialogFragment.frameworkList = frameworkList;
        newTopRightListDialogFragment.childFrameworkList = childFrameworkList;
        if (isNeedShow)
            newTopRightListDialogFragment.show(manager, "");
        // This pairs with showProgress on the right title click.
        hideProgress();
        TopRightListCreator.setCommonRightListDialog(newTopRightListDialogFragment);
        newTopRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String pfId) {
                PlatformRightClickUtils rightClickUtils = new PlatformRightClickUtils(activity, "", "");
                rightClickUtils.parentClick(position, rightHandList, rightList, newTopRightListDialogFragment, "");
            }
        });


    }

    private void addRightKey(final MyTopMenuBean myTopMenuBean) {
        boolean canDel = true;
        String appId = "";
        // Deletable menu items are checked against YJTYPT, and the others against
        // intelligent_app_zhuangpeipingtai with canDel false.
        if (myTopMenuBean.isCanDel()) {
            appId = "YJTYPT";
        } else {
            canDel = false;
            appId = "intelligent_app_zhuangpeipingtai";
        }
        rightClickButtonBean = new RightHandButtonBean();
        rightClickButtonBean.setName(myTopMenuBean.getName());
        rightClickButtonBean.setButtonId(myTopMenuBean.getButtonId());
        rightClickButtonBean.setCanDel(true);

        IMineModuleService mineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
        if (mineModuleService != null) {
            mineModuleService.checkRightKeyNext(appId, myTopMenuBean.getButtonId(), canDel, new IMineModuleService.IMineModuleServiceCallBack() {
                @Override
                public void onCheckRightNext(boolean haveRight, String appRightId) {
                    // With the right, the native right-key page opens. Without it, the item's URL
                    // opens in a web page, or an error is shown when there is no URL.
                    if (haveRight) {
                        // 跳转目标页面
                        ARouterUtils.getPersonalARouterUtils()
                                .MyRightKeyInfoActivity(myTopMenuBean.getName(), myTopMenuBean.getButtonId(), myTopMenuBean.isCanDel());
                    } else {
                        // 跳转网页链接
                        if (TextUtils.isEmpty(myTopMenuBean.getUrl())) {
                            showError("暂无链接");
                        } else {
                            SimpleWebActivity.startActivity(getActivity(), CoreLib.getTransferFullUrl(myTopMenuBean.getUrl()), myTopMenuBean.getName());
                        }
                    }
                }

                @Override
                public void onDelRightKeyResult(boolean b, String s) {

                }
            });
        }
    }

    @Override
    public void showRightDialog(View view, FragmentManager manager) {
        if (CoreLib.activityList != null) {
            // The dialog is attached to the last entry of CoreLib.activityList, so that list must
            // not be empty.
            showRightPopupWindow(CoreLib.activityList.get(CoreLib.activityList.size() - 1), view, manager, true);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The flag is reset before initData, so one request to refresh causes one reload.
        if (CoreLib.needRefreshData) {
            CoreLib.needRefreshData = false;
            initData();
        }
    }


    @Override//工作通知消息列表
    public void onGetNoticeConvMsgList(List<WorkScrollMessageBean> scrollMessageBeanList) {
        // A null or empty result leaves the previously shown notices in place.
        if (scrollMessageBeanList != null && scrollMessageBeanList.size() > 0){
            if (newMessageList == null){
                newMessageList = new ArrayList<>();
            }
            newMessageList.clear();
            newMessageList.addAll(scrollMessageBeanList);
            noticeMessageAdapter.notifyDataSetChanged();
        }


        }


    @Override  //左侧菜单列表
    public void onGetLeftMenuList(List<LeftMenuBean> leftMenuLists) {
        if (leftMenuLists != null && leftMenuLists.size() > 0){
            for (LeftMenuBean leftMenuBean : leftMenuLists){
                // If several entries are named 立项平台, the last one supplies the AppId and flow ID.
                if (TextUtils.equals(leftMenuBean.getFlowName(),"立项平台")){
                    liXiangAppId = leftMenuBean.getAppId();
                    flowId = leftMenuBean.getFlowId();
                }
            }


        }

    }



    @Override
    public void onPlatformDataByJava(List<ChoosePlatformFoot> dataJava) {
        if (dataJava != null && dataJava.size() > 0){
            boolean isDefault = false;
            for (int i = 0; i < dataJava.size(); i++){
                ChoosePlatformFoot choosePlatformFoot = dataJava.get(i);
                if (choosePlatformFoot.getDataList() != null){
                    for (int j = 0; j < choosePlatformFoot.getDataList().size(); j++){
                        ((PlatformData) dataJava.get(i).getDataList().get(j)).setFootName(choosePlatformFoot.getName());
                        // setPlatformData runs for every default entry, so the last default across
                        // all groups is the one left applied. Every element of getDataList must be
                        // a PlatformData or the cast fails.
                        if (((PlatformData) choosePlatformFoot.getDataList().get(j)).getIsDefault()){
                            isDefault = true;
                            setPlatformData((PlatformData) choosePlatformFoot.getDataList().get(j), false);
                        }
                    }
                }
            }
            // Without a default, the first item of the first non-empty group is applied.
            if (!isDefault){
                for (int i = 0; i < dataJava.size(); i++){
                    ChoosePlatformFoot choosePlatformFoot = dataJava.get(i);
                    if (choosePlatformFoot.getDataList() != null && choosePlatformFoot.getDataList().size()>0){
                        setPlatformData((PlatformData) choosePlatformFoot.getDataList().get(0), false);
                        break;
                    }
                }
            }
            choosePlatformFoots.clear();
            choosePlatformFoots.addAll(dataJava);
            // Group 0 is expanded on every delivery.
            expandableListView.expandGroup(0);
            myExtendableListViewAdapter.notifyDataSetChanged();
        }



    }

    @Override//立项菜单列表
    public void onGetLiXiangMenuList(List<FrameworkContentBean> leftMenuLists) {
        if (leftMenuLists != null && leftMenuLists.size()>0){
            ArrayList<TopRightContentBean> leftList = new ArrayList<TopRightContentBean>();
            TopRightContentBean rightContentBean = null;
            for (FrameworkContentBean leftMenuBean : leftMenuLists) {
                rightContentBean = new TopRightContentBean();
                rightContentBean.setName(leftMenuBean.getName());
                rightContentBean.setFunUrl(leftMenuBean.getFunUrl());
                leftList.add(rightContentBean);
            }
            // This is shared through CoreLib. An empty result keeps whatever list was published
            // before.
            CoreLib.workleftSubList = leftList;
        }



    }

    @Override//工作消息列表
    public void onGetFlowingRecordMsgList(FlowingRecordBean flowingRecordBeanList) {
        if (flowingRecordBeanList != null){
            // Cleared only when a result object arrives, so a null result keeps the old messages
            // on screen.
            newFlowingRecordBeanList.clear();
            List<FlowingRecordBean.ListBean> data = flowingRecordBeanList.getList();
            if (data != null && data.size() > 0) {
                List<FlowingRecordBean.ListBean> hideList = new ArrayList<>();
                //对需要隐藏的工作消息过滤
                for (FlowingRecordBean.ListBean listBean : data) {
                    // Hidden messages are removed from the server list itself before the first
                    // three are taken. For example, 5 messages with 1 hidden show the first 3 of
                    // the remaining 4.
                    boolean needHide = WorkHideUtil.needHide(listBean.getContentType(), listBean.getCreateId(), listBean.getContent());
                    if (needHide) {
                        hideList.add(listBean);
                    }
                }
                if (hideList.size() > 0) {
                    data.removeAll(hideList);
                }
                if (data.size() > 3) {
                    newFlowingRecordBeanList.addAll(data.subList(0, 3));
                } else {
                    newFlowingRecordBeanList.addAll(data);
                }
            }
            workMessageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetConfHomePlatformDataList(List<HomePlatformBean> data) {
        // Replaced on each call and left empty when no data arrives.
        idsList = new ArrayList<>();
        if (data != null && data.size()>0){
            for (HomePlatformBean homePlatformBean : data)
                idsList.add(homePlatformBean.getId());
        }

    }

    @Override
    public void onGetWorkHomePlatformDataList(List<HomePlatformBean> data) {
        workPlatformBeanList.clear();
        if (data == null) {
            data = new ArrayList<>();
        }
        final List<String> typeslist = new ArrayList<>();
        // Entries with a non-empty flowEnName come first, in numeric order. Each such name must
        // parse as an int, or the sort throws NumberFormatException.
        Collections.sort(data, new Comparator<HomePlatformBean>() {
            public int compare(HomePlatformBean o1, HomePlatformBean o2) {
                if (!TextUtils.isEmpty(o1.getFlowEnName()) && !TextUtils.isEmpty(o2.getFlowEnName())){
                    Long num1 = Long.valueOf(Integer.valueOf(o1.getFlowEnName()).longValue());
                    Long num2 = Long.valueOf(Integer.valueOf(o2.getFlowEnName()).longValue());
                    return num1.compareTo(num2);
                } else if (!TextUtils.isEmpty(o1.getFlowEnName())) {
                    return -1;
                }
                return 1;
            }
        });
        if (data != null && data.size() > 0) {
            for (HomePlatformBean beanTemp : data) {
                // Only the first entry for each non-empty title is kept, and entries without a
                // title are dropped. Because this runs after the sort, the lowest flowEnName wins
                // among duplicates.
                if (!TextUtils.isEmpty(beanTemp.getTitle()) && !typeslist.contains(beanTemp.getTitle())) {
                    typeslist.add(beanTemp.getTitle());
                    workPlatformBeanList.add(beanTemp);
                }
            }

            // These are read from the sorted list before de-duplication, so the first item may be
            // one that was dropped for an empty title.
            firstName = data.get(0).getTitle();
            firstAppId = data.get(0).getAppId();
            firstId = data.get(0).getId();
            dataType = data.get(0).getDataType();
            // platformType ends up as the flag of the last entry in data.
            for (HomePlatformBean homePlatformBean : data) {
                platformType = homePlatformBean.getFlag();
            }
        }
        for (int i = 0; i < workPlatformBeanList.size(); i++) {
            // Every kept platform gets the same first icon of iconList.
            workPlatformBeanList.get(i).setResIcon(iconList[0]);
        }
        //将xmty_apptypt应用置顶
        sortDatas();
        mworkAdapter.notifyDataSetChanged();
        // Rebuilt after sorting, so its order follows the displayed list. A non-empty list is what
        // lets the "more" click pass messageAppJson on.
        appIdList.clear();
        for (HomePlatformBean platformBean : workPlatformBeanList){
            if (!TextUtils.isEmpty(platformBean.getAppId())){
                appIdList.add(platformBean.getAppId());
            }
        }
    }

    /**
     * Entries whose appId is xmty_apptypt move to the front. Later matches are inserted at index
     * 0, so matches A then B end up as B, A. removeAll relies on the beans' equals.
     */
    private void sortDatas(){
        List<HomePlatformBean> appIds = new ArrayList<>();
        for (HomePlatformBean bean : workPlatformBeanList) {
            if (TextUtils.equals("xmty_apptypt", bean.getAppId())) {
                if (appIds.size() > 0) {
                    appIds.add(0, bean);
                } else {
                    appIds.add(bean);
                }
            }
        }
        if (appIds.size() > 0) {
            workPlatformBeanList.removeAll(appIds);
            workPlatformBeanList.addAll(0, appIds);
        }
    }

    /**
     * Height is 100dp per row. Up to 4 items take one row, and from 5 items on it is listSize / 4
     * * 100 + 100. For example, 9 items give num 2, 300dp and 3 rows; 8 items give 300dp but only
     * 2 rows. An empty list collapses the view to 0.
     */
    private void setRecyclerViewHeight(DraggableGridViewPager recyclerView, int listSize) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        int screenInt = SharedPreferencesUtil.getInstance().get(CommonBaseActivity.APP_TEXT_SIZE, 1);
        if (listSize == 0) {
            layoutParams.height = 0;
        } else if (listSize < 5) {
            layoutParams.height = ScreenUtils.dip2px(100);
            // Text sizes above 2 add 12dp per step for a single row, e.g. text size 3 gives 112dp.
            if (screenInt > 2) {
                int scale = screenInt - 2;
                layoutParams.height = ScreenUtils.dip2px(100 + scale * 12);
            }
            recyclerView.setRowCount(1);
        } else {
            int num = listSize / 4;
            int number = num * 100 + 100;
            layoutParams.height = ScreenUtils.dip2px(number);
            // Here the step count is screenInt - 1, so 9 items at text size 3 give 300 + 2 * 12 =
            // 324dp.
            if (screenInt > 2) {
                int scale = screenInt - 1;
                layoutParams.height = ScreenUtils.dip2px(number + scale * 12);
            }
            if (listSize % 4 == 0) {
                recyclerView.setRowCount(num);
            } else {
                recyclerView.setRowCount(num + 1);
            }
        }
        recyclerView.setLayoutParams(layoutParams);
    }



}
