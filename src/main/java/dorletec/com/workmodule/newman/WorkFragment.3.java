package dorletec.com.workmodule.newman;
import android.graphics.Point;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.activity.InfinitudeListActivity;
import dorletec.com.workmodule.activity.MyTopMenuAddActivity;
import dorletec.com.workmodule.newman.contract.IWorkFragmentContract;
import dorletec.com.workmodule.newman.fragment.RecyclerFragment;
import dorletec.com.workmodule.newman.presenter.WorkFragmentPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IMineModuleService;
import com.zenvatra.corelib.utils.router.provider.IWorkRightDialogService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.adapter.WorkMessageNewAdapter;
import com.zenvatra.coreuimodule.base.top.TopMenuAdapter;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.top.utils.TopMenuDbUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.image.ISaveUserHeadPhotoContract;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.zenvatra.coreuimodule.base.widget.menu.FloatMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新版工作
 */
public class WorkFragment extends MyBaseRxFragment<WorkFragmentPresenter> implements IWorkFragmentContract.IView,  View.OnClickListener,
        MultiItemTypeAdapter.OnItemClickListener
        , IWorkRightDialogService, WorkMessageNewAdapter.OnApplyClickListener, TopMenuAdapter.OnItemViewListener, ISaveUserHeadPhotoContract.IView {


    private TabLayout tabLayout;
    private ScrollControlViewPager viewPager;
    private ViewPagerAdapter fragmentAdapter;
    /**
     * mtab and fragments run in parallel, so the title at index i belongs to the fragment at index
     * i.
     */
    private List<String> mtab = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<HomePlatformBean> titlePlatformBeanList = new ArrayList<>();
    private List<FlowingRecordBean.ListBean> newFlowingRecordBeanList;
    private WorkMessageNewAdapter workMessageAdapter;
    private List<String> appIdList = new ArrayList<>();
    private List<HomePlatformBean> headerDatas;
    private List<HomePlatformBean> workPlatformBeanList;
    private List<RightHandButtonBean> workRightKeyList;

    //常用
    private TopMenuAdapter workHeaderAdapter;
    private List<MyTopMenuBean> mTopList;
    private List<MyTopMenuBean> mTempTopList = new ArrayList<>();
    private TopRightContentBean itemBean;
    private MyTopMenuBean myTopMenuBean;
    private List<String> idsList;
    private ArrayList<MyTopMenuBean> allHeaderData = new ArrayList<>();
    private MotionEvent touchMv;

    /**
     * list rebuilds the tabs, and homePlatformBeanList rebuilds the top menu. A null or empty list
     * leaves the existing tabs as they are.
     */
    @Override
    public void getGETWorkPullDataList(List<HomePlatformBean> homePlatformBeanList, List<HomePlatformBean> homePlatformBeanListall, List<HomePlatformBean> list) {
        hideProgress();

        if (list != null && list.size() > 0) {
            if (viewPager != null && tabLayout != null) {
                if (fragmentAdapter != null) {
                    // The pager is detached from the old adapter before mtab and fragments are
                    // emptied, so it never reads the lists while they are being refilled.
                    fragmentAdapter.clear(viewPager);
                }
                viewPager.setAdapter(null);
            }
            mtab.clear();
            fragments.clear();
            titlePlatformBeanList.clear();
            titlePlatformBeanList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                HomePlatformBean bean = list.get(i);
                // Only beans with a nonzero show_type get a tab, but titlePlatformBeanList keeps
                // every bean. With three beans where the middle one has show_type 0, there are two
                // tabs, and tab 1 matches list index 2.
                if (bean.getShow_type() != 0) {
                    mtab.add(bean.getTitle());
                    fragments.add(RecyclerFragment.newFragment(bean.getPlatformSource(), bean.getAppId()));
                }

            }
            // These shared lists are replaced only when list is non-empty. Otherwise they keep the
            // values from the previous call.
            CommonUtils.homePlatformBeanListall = homePlatformBeanListall;
            CommonUtils.homePlatformBeanList = homePlatformBeanList;
            initviewPager();
        }

        if (homePlatformBeanList != null && homePlatformBeanList.size() > 0) {
            headerDatas.clear();

            for (int i = 0; i < homePlatformBeanList.size(); i++) {
                // Every header bean gets the same icon, overwriting whatever icon it arrived with.
                homePlatformBeanList.get(i).setResIcon(iconList[0]);
            }
            headerDatas.addAll(homePlatformBeanList);


            List<MyTopMenuBean> menuList = new ArrayList<>();
            if (headerDatas != null && headerDatas.size() > 0) {

                for (int i = 0; i < headerDatas.size(); i++) {
                    HomePlatformBean listBean = headerDatas.get(i);
                    MyTopMenuBean item = new MyTopMenuBean(listBean.getTitleType(), listBean.getTitle(), listBean.getResIcon(), listBean.getGroupType(), listBean.getId(), listBean.getAppId(), listBean.getButtonId(), listBean.getRedirectUrl());
                    item.setGroupKey(listBean.getGroupKey());
                    item.setDataSource(listBean.getDataSource());
                    item.setPlatformSource(listBean.getPlatformSource());
                    item.setDataType(listBean.getDataType());
                    item.setFlowId(listBean.getFlowId());
                    item.setFlag(listBean.getFlag());
                    item.setUrl(listBean.getRedirectUrl());
                    item.setAppFlowId(listBean.getAppFlowId());
                    item.setShow_type(listBean.getShow_type());
                    item.setAppId(listBean.getAppId());
                    item.setIsSelect(listBean.getIsShow());
                    item.setLevel(listBean.getLevel());
                    // The page key "2" set on each item is the same key passed to both
                    // TopMenuDbUtils calls below.
                    item.setPage("2");
                    item.setCanDel(listBean.isCanDel());
                    item.setIsSelect(listBean.getIsShow());
                    item.setDescribe(listBean.getDescribes());
                    item.setSortcode(listBean.getSortcode());
                    item.setSort(listBean.getSort());
                    item.setAppCatoryId(listBean.getAppCatoryId());
                    item.setIsChecked(listBean.getIsChecked());
                    item.setAddUrl(listBean.getAddUrl());
                    item.setJumpType(listBean.getJumpType());
                    item.setState(listBean.getState());
                    item.setNavWorkPlaceDataListV2Flag(listBean.isNavWorkPlaceDataListV2Flag());
                    item.setId(listBean.getId());
                    item.setParentFlowId(listBean.getParentFlowId());
                    menuList.add(item);

                }
            }
            // allHeaderData is appended to and never cleared here, so each load adds another copy
            // of the header items. The name lookups in the move cases therefore resolve to the
            // newest copy.
            allHeaderData.addAll(menuList);
            // addAddItem2 runs first and filterDelData second, both for page "2". The result then
            // goes through convertPageList.
            List<MyTopMenuBean> items = TopMenuDbUtils.filterDelData(TopMenuDbUtils.addAddItem2("2", "", menuList), "2");
            items = TopMenuDbUtils.convertPageList(items);

            // The list is cleared and refilled rather than reassigned, because workHeaderAdapter
            // and CommonUtils.mWorkList keep this same instance.
            mTopList.clear();
            mTopList.addAll(items);

            // mTempTopList is a separate list holding the same bean objects. Reordering mTopList
            // leaves its order unchanged, but edits to a bean show in both.
            mTempTopList.clear();
            mTempTopList.addAll(mTopList);

            workHeaderAdapter.notifyDataSetChanged();

            // This stores a reference to mTopList itself, not a copy. Later swaps in mTopList are
            // seen through CommonUtils.mWorkList as well.
            CommonUtils.mWorkList = mTopList;

            if (homePlatformBeanListall != null && homePlatformBeanListall.size() > 0) {
                workPlatformBeanList.clear();
                for (HomePlatformBean bean : homePlatformBeanListall) {
                    // Beans with a null or empty title are left out of workPlatformBeanList.
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        workPlatformBeanList.add(bean);
                    }
                }
            }
        } else {
            // This branch depends only on homePlatformBeanList being null or empty, not on list.
            // The tabs can still be rebuilt above while the message list is cleared here.
            appIdList.clear();
            newFlowingRecordBeanList.clear();
            workMessageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onGetNextRightHandButtonList(List<RightHandButtonBean> rightHandButtonBeans, String flag, String url) {
        if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0) {
            // itemBean must already be set when a non-empty list arrives, and myTopMenuBean must
            // be set when only a url is given.
            ARouterUtils.getPersonalARouterUtils().MyRightKeyInfoActivity(itemBean.getName(), itemBean.getButtonId(), itemBean.isCanDel());
        } else {
            if (TextUtils.isEmpty(url)) {
                showError("暂无链接");
            } else {
                // The web page opens from the most recently added activity. If
                // CoreLib.activityList is null or empty, nothing opens and no error is shown.
                if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                    SimpleWebActivity.startActivity(CoreLib.activityList.get(CoreLib.activityList.size() - 1), CoreLib.getTransferFullUrl(url), myTopMenuBean.getName());
                }
            }
        }
    }


    /**
     * 新版工作页面 默认右手键保存成功回调
     */
    @Override
    public void onSave() {
        new UIEvent("event_refresh_main_platform").post();
    }

    /**
     * 新版工作页面 默认右手键删除成功回调
     */
    @Override
    public void onDelRightKey() {
        // These three refresh events are posted in this order after a right key is deleted.
        new UIEvent("event_refresh_main_platform").post();
        new UIEvent("event_refresh_right_hand_list").post();
        new UIEvent("event_update_custom_page").post();
    }

    /**
     * 新版工作页面 跳转外站 添加应用
     */
    private void waizhanAdd(MyTopMenuBean mainPageBean) {
        if (mainPageBean != null) {
            InfinitudeListActivity.startActivity(getActivity(), "0", mainPageBean.getDataType(), mainPageBean.getGroupKey(), mainPageBean.getFlowId(),
                    mainPageBean.getName(), mainPageBean.getDataSource(), mainPageBean.getAppId(), mainPageBean.getFlowId(), mainPageBean.getPlatformSource(), true);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int pos) {
        // pos indexes mTopList and must be within its bounds.
        String groupType = mTopList.get(pos).getGroupType();
        // Title rows and the "add" entry return false, leaving the long press unconsumed. All
        // other items return true even where no branch acts.
        if (!mTopList.get(pos).isTitle() && !TextUtils.equals(mTopList.get(pos).getName(), getString(R.string.add))) {
            if (TextUtils.equals(groupType, getString(R.string.CoreLibModule_right_key_add))) {
                //右键处理
            } else if (TextUtils.equals(groupType, getString(R.string.CoreLibModule_work_pro_main_platform))) {
                //外站添加  '添加'处理
            } else if (TextUtils.equals(groupType, "项目立项")) {
                //外站添加  '添加'处理
            }
            return true;
        } else {
            //'添加'处理
            return false;
        }
    }


    @Override
    public void onGetWorkRightKey(List<RightHandButtonBean> rightKeyList) {
        if (rightKeyList != null && rightKeyList.size() > 0) {
            // Results are appended without clearing, and CommonUtils.mWorkRightList shares this
            // same list, so repeated callbacks grow both.
            workRightKeyList.addAll(rightKeyList);
            CommonUtils.mWorkRightList = workRightKeyList;
        }
    }


    private void goHostPlatformAdd(String groupType) {
        MyTopMenuAddActivity.startPage(getActivity(), groupType);
    }


    /**
     * The menu appears at the last recorded touch point. If no touch has been recorded, it anchors
     * to the view instead.
     */
    private void showTopMenuHostPlatformLongPressDialog(MotionEvent touchMv, View view, final int position) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        final MyTopMenuBean bean = mTopList.get(position);
        final ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int which) {
                // Actions are chosen by label text, so every label added to items must match a
                // case string exactly. A label with no matching case does nothing.
                switch (items.get(which)) {
                    case "左移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position - 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            // A move only happens between neighbours in the same group that are
                            // not titles, so items never cross a group boundary.
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position - 1);

                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            // Positions are found by name, so with duplicate names the last match
                            // wins, and a name not found leaves its index at 0, which then swaps
                            // with the first entry.
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            // The new order of allHeaderData is saved before the adapter redraws
                            // from mTopList.
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "右移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position + 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position + 1);
                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "添加":
                        goHostPlatformAdd(bean.getGroupType());
                        break;
                    case "删除":
                        // The last remaining id cannot be deleted. The rest are joined with
                        // commas, for example ["a","c"] becomes "a,c".
                        if (idsList.size() > 1) {
                            idsList.remove(which);
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < idsList.size(); i++) {
                                if (i == 0) {
                                    builder.append(idsList.get(i));
                                } else {
                                    builder.append(",").append(idsList.get(i));
                                }
                            }
                            mPresenter.getSavePlatformList(builder.toString());
                        } else {
                            showError(getString(R.string.core_ui_last_top_menu_can_not_del));
                        }
                        break;
                }
            }
        });
        if (touchMv != null) {
            // Raw screen coordinates are floats and are truncated toward zero, so 120.7 becomes
            // 120.
            floatMenu.show(new Point(Float.valueOf(touchMv.getRawX()).intValue(), Float.valueOf(touchMv.getRawY()).intValue()));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Without a touch event, the menu anchors at the top centre of the view. A view at
            // x=40 with width 101 gives x=90, because the division is on integers.
            floatMenu.show(new Point(x + view.getWidth() / 2, y));
        }
    }

    private void goRightKeyAdd() {
        ARouterUtils.getPersonalARouterUtils().MyRightKeyActivity(CoreConstant.RightKeyTypes.work);
    }


    private void showTopMenuRightKeyLongPressDialog(MotionEvent touchMv, View view, final int position) {
        FloatMenu floatMenu = new FloatMenu(getActivity());
        final MyTopMenuBean bean = mTopList.get(position);
        final ArrayList<String> items = new ArrayList<>();
        items.add("添加");
        items.add("删除");
        floatMenu.arrayItems(items);
        floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
            @Override
            public void onClick(View v, int which) {
                switch (items.get(which)) {
                    case "左移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position - 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position - 1);

                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "右移":
                        if (position != 0) {
                            MyTopMenuBean tempBean = mTopList.get(position + 1);
                            if (tempBean.isTitle()) {
                                return;
                            }
                            if (!TextUtils.equals(tempBean.getGroupType(), bean.getGroupType())) {
                                return;
                            }
                            Collections.swap(mTopList, position, position + 1);
                            int tempIndex = 0;
                            int tempIndex2 = 0;
                            for (int i = 0; i < allHeaderData.size(); i++) {
                                if (TextUtils.equals(tempBean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex = i;
                                }
                                if (TextUtils.equals(bean.getName(), allHeaderData.get(i).getName())) {
                                    tempIndex2 = i;
                                }
                            }
                            Collections.swap(allHeaderData, tempIndex, tempIndex2);
                            TopMenuDbUtils.saveTopMenuList(allHeaderData);
                            workHeaderAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "添加":
                        goRightKeyAdd();
                        break;
                    case "删除":
                        // Only items marked deletable are sent for removal. Any others show an
                        // error instead.
                        if (mTopList.get(position).isCanDel()) {
                            // The service is looked up by route path. If none is registered,
                            // delete does nothing and shows no message.
                            IMineModuleService mineModuleService = (IMineModuleService) RouteServiceManager.provide("/PersonalInfoModule/FriendModuleService");
                            if (mineModuleService != null) {
                                mineModuleService.delRightKey("YJTYPT", mTopList.get(position).getButtonId(), new IMineModuleService.IMineModuleServiceCallBack() {
                                    @Override
                                    public void onCheckRightNext(boolean hasNext, String flag) {

                                    }

                                    @Override
                                    public void onDelRightKeyResult(boolean success, String buttonId) {
                                        // These refresh events are posted whatever the success
                                        // flag says, in the same order as in onDelRightKey.
                                        new UIEvent("event_refresh_main_platform").post();
                                        new UIEvent("event_refresh_right_hand_list").post();
                                        new UIEvent("event_update_custom_page").post();
                                    }
                                });
                            }
                        } else {
                            showError("不可删除默认右键配置");
                        }
                        break;
                }
            }
        });
        if (touchMv != null) {
            floatMenu.show(new Point(Float.valueOf(touchMv.getRawX()).intValue(), Float.valueOf(touchMv.getRawY()).intValue()));
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            floatMenu.show(new Point(x + view.getWidth() / 2, y));
        }
    }


    /**
     * Fragment has no touch dispatch of its own, so the host must forward events here. Only
     * ACTION_DOWN is kept, and it positions the next long-press menu.
     */
    public void dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchMv = ev;
        }
    }
}
