/*
 * Builds and shows top-right list dialogs and routes taps on their entries. The simple entry
 * points wrap title strings or prepared beans in a TopRightListDialogFragment and show it.
 * getCommonRightListDialog instead reuses one cached fragment, registered through
 * setCommonRightListDialog, and toggles it between shown and dismissed. The right-key path fetches
 * the button list over the network and copies it into three static lists that the dialog callbacks
 * share. It then shows the dialog, and on each tap makes a second request to decide whether to
 * expand child entries, open a next-level page or run the button's own action.
 */
package com.zenvatra.coreuimodule.base.top;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.RightKeyListNewWork;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.infinitude.OnlyOneItemDealActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopLeftListDialogFragment;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.right.CircleNextRightKeyActivity;
import com.zenvatra.coreuimodule.base.utils.RightKeyClickUtils;
import com.common.coreuimodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * top右侧dialog创建类
 */
public class TopRightListCreator {

    /**
     * Cached fragment used by the get and dismiss helpers; it stays null until
     * setCommonRightListDialog runs, and while it is null both getCommonRightListDialog overloads
     * return null.
     */
    private static TopRightListDialogFragment currentTopRightListDialogFragment=null;
    /**
     * 创建一个空数据的dialog
     *
     * @param fm
     */
    public static void createEmptyRightListDialog(FragmentManager fm) {
        ArrayList<TopRightContentBean> list = new ArrayList<>();
        // Shows a dialog of type "1" with no entries, under an empty fragment tag.
        TopRightListDialogFragment.newFragment(list, "1").show(fm, "");
    }

    public static void createCustomRightListDialog(FragmentManager fm, ArrayList<TopRightContentBean> list,
        TopRightListDialogFragment.OnLeftItemClickListener listener) {
        TopRightListDialogFragment fragment = TopRightListDialogFragment.newFragment(list, "1");
        // useCurrent is set before show, and the item listener is attached only after show has
        // been called.
        fragment.useCurrent = 1;
        fragment.show(fm, "");
        fragment.setOnLeftItemClickListener(listener);
    }

    public static TopRightListDialogFragment createCommonRightListDialog(FragmentManager fm,String... titleList) {
        // Delegates with the default type "1".
        return createCommonRightListDialog("1",fm,titleList);

    }
    /**
     * Acts as a toggle on the cached fragment: if it is flagged as showing or is added, it is
     * dismissed and the same instance returned, so a non-null result does not tell the caller
     * whether the dialog opened or closed. Otherwise its children are cleared, it is shown again
     * and bottomHeight is reset to 0. An exception during the visibility check yields null.
     */
    public static TopRightListDialogFragment getCommonRightListDialog(FragmentManager fm) {
        if(currentTopRightListDialogFragment!=null){
            try {
                if(currentTopRightListDialogFragment.isShowFragment||currentTopRightListDialogFragment.isAdded()){
                    currentTopRightListDialogFragment.dismiss();
                    return currentTopRightListDialogFragment;
                }
            }catch (Exception e){
                return null;
            }


            currentTopRightListDialogFragment.removeAllChild();
            currentTopRightListDialogFragment.show(fm, "");
            currentTopRightListDialogFragment.bottomHeight = 0;

            return currentTopRightListDialogFragment;
        }

        return null;
    }
    /**
     * Same toggle as the single-argument overload, except the reshown dialog gets bottomHeight 56
     * when isBottomAdd is true (for example a bottom bar below the list) and 0 when it is false.
     */
    public static TopRightListDialogFragment getCommonRightListDialog(FragmentManager fm,boolean isBottomAdd) {
        if(currentTopRightListDialogFragment!=null){
            try {
                if(currentTopRightListDialogFragment.isShowFragment||currentTopRightListDialogFragment.isAdded()){
                    currentTopRightListDialogFragment.dismiss();
                    return currentTopRightListDialogFragment;
                }
            }catch (Exception e){
                return null;
            }


            currentTopRightListDialogFragment.removeAllChild();
            currentTopRightListDialogFragment.show(fm, "");
            if(isBottomAdd){
                currentTopRightListDialogFragment.bottomHeight = 56;
            }else {
                currentTopRightListDialogFragment.bottomHeight = 0;
            }

            return currentTopRightListDialogFragment;
        }

        return null;
    }
    /**
     * Dismisses only when isShowFragment is set; unlike the getters it ignores isAdded. A null
     * cache is a no-op, and any exception from the check or the dismiss is swallowed.
     */
    public static void commonRightListDialogDisiss() {
        if(currentTopRightListDialogFragment!=null){
            try {
                if(currentTopRightListDialogFragment.isShowFragment){
                    currentTopRightListDialogFragment.dismiss();
                }
            }catch (Exception e){

            }


        }

    }

    /**
     * The argument must be non-null, since a field is written on it before it is cached. Every
     * registered fragment has addFrameFlag cleared.
     */
    public static void setCommonRightListDialog(TopRightListDialogFragment topRightListDialogFragment) {
        topRightListDialogFragment.addFrameFlag = false;
        currentTopRightListDialogFragment = topRightListDialogFragment;
    }
    /**
     * Delegates with the default type "1".
     */
    public static void createCommonRightKeyListDialog(FragmentManager fm, Activity activity,String funResId,String flowId) {
        createCommonRightKeyListDialog("1",fm,activity,funResId,flowId);
    }

    /**
     * 创建一个数据列表的dialog
     *
     * @param type
     * @param fm
     * @param titleList
     */
    public static TopRightListDialogFragment createCommonRightListDialog(String type,FragmentManager fm, String... titleList) {
        ArrayList<TopRightContentBean> list = new ArrayList<>();

        // Null and empty titles are dropped, so ("Copy", "", null, "Share") yields two entries,
        // and entry indexes no longer line up with the argument positions.
        for (String title : titleList) {
            if (!TextUtils.isEmpty(title)) {
                list.add(new TopRightContentBean(title));
            }
        }
        TopRightListDialogFragment topRightListDialogFragment =
            TopRightListDialogFragment.newFragment(list, type);
        topRightListDialogFragment.useCurrent = 1;
        topRightListDialogFragment.show(fm, "");
        return topRightListDialogFragment;

    }

    /**
     * Display beans built from rightKeyList in the same order; they are shared with the listeners
     * of the dialog created below.
     */
    private static ArrayList<TopRightContentBean> list = new ArrayList<>();
    /**
     * Top-level buttons from the latest successful fetch.
     */
    private static ArrayList<RightHandButtonBean>  rightKeyList = new ArrayList<RightHandButtonBean>();
    /**
     * Child buttons appended by parentClick on each expansion; cleared only when a new top-level
     * fetch succeeds.
     */
    private static ArrayList<RightHandButtonBean>  childKeyList = new ArrayList<RightHandButtonBean>();
    /**
     * The dialog is created inside the network callback, so nothing is returned, and nothing is
     * shown when the response is not successful.
     */
    public static void createCommonRightKeyListDialog(String type,FragmentManager fm, final Activity activity,String funResId,String flowId) {


        RightKeyListNewWork.getNEWFlowRightKeyList("",funResId,flowId,"1",new RightKeyListNewWork.RightKeyListNewWorkCallBack() {
            @Override
            public void listCallback(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                if(listBaseModule.isSuccess()) {
                    List<RightHandButtonBean>  list2=  listBaseModule.getData();

                   // Both shared lists are cleared on every successful response and refilled only
                   // when the response has at least one item.
                   rightKeyList.clear();
                   list.clear();
                   childKeyList.clear();
                   // Null or empty data leaves all three lists empty, yet an empty dialog is still
                   // built and shown.
                   if (list2 != null&&list2.size()>0) {
                       rightKeyList.addAll(list2);
                    }

                   // list is rebuilt from rightKeyList in the same order, so right after this call
                   // index i in one matches index i in the other.
                   addListData(rightKeyList,list);


                    final TopRightListDialogFragment topRightListDialogFragment =
                            TopRightListDialogFragment.newFragment(list, type);

                    topRightListDialogFragment.initNewTopData(rightKeyList,list,  CoreConstant.RightKeyTypes.duihua,CoreConstant.RightKeyTypes.duihuaRightFLowId,activity);

                    topRightListDialogFragment.show(fm, "");
                    topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(final int position, final String content) {
                            // The configuration entry is recognised by its label text. Permission
                            // is requested only when the route service resolves and list is
                            // non-empty; otherwise the tap does nothing.
                            if("右键配置".equals(content)){
                                IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                                if (iPermissionService != null) {
                                    if (list.size()>0){
                                        iPermissionService.getUserRollPermission( CoreConstant.RightKeyTypes.rightKeyAppId, new IPermissionService.IPermissionCallBack() {
                                            @Override
                                            public void isRollPermission(boolean flag) {

                                                // Granted permission opens the right-key
                                                // configuration page; denial shows a toast.
                                                if(flag){
                                                    ARouterUtils.getPersonalARouterUtils().MyNewFlowRightKeyActivity(content,CoreConstant.RightKeyTypes.duihuaRightFLowId,CoreConstant.RightKeyTypes.rightKeyAppId, CoreConstant.RightKeyTypes.duihua);
                                                }else {
                                                    UiUtil.showToast(CoreLib.getContext().getString(R.string.CoreLibModule_error_roll_rightkey));
                                                }

                                            }
                                        });
                                    }
                                }

                            }else {
                                // Every other tap goes to parentClick with no left-list fragment;
                                // position is the tapped index in list.
                                parentClick(position,rightKeyList,list,content,topRightListDialogFragment,null,activity);
                            }

                        }
                    });

                    topRightListDialogFragment.setOnRightItemClickListener(new TopRightListDialogFragment.OnRightItemClickListener() {
                        @Override
                        public void onRightItemClick(final int position, TopRightContentBean topRightContentBean) {

                            // Taps on expanded child entries resolve their button via childClick.
                            childClick(position,topRightContentBean,rightKeyList,activity);

                        }
                    });

                }
            }
        });

    }

    /**
     * Appends without clearing, so the caller must clear list first. hasChild is set only when
     * subordinate equals 1; any other value leaves the bean's default.
     */
    private static void addListData(List<RightHandButtonBean> rightKeyList,ArrayList<TopRightContentBean> list) {
        TopRightContentBean contentBean;
        for (RightHandButtonBean rightHandButtonBean : rightKeyList) {
            contentBean = new TopRightContentBean();
            contentBean.setName(rightHandButtonBean.getButtonName());
            contentBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
            contentBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
            contentBean.setDescribe(rightHandButtonBean.getDescribes());
            contentBean.setButtonId(rightHandButtonBean.getButtonId());
            if(rightHandButtonBean.getSubordinate()==1){
                contentBean.setHasChild(true);
            }
            list.add(contentBean);
        }
    }
    /**
     * Rebinds position to the first rightKeyList index with the same buttonId; if none matches,
     * the incoming position is kept. A bean from childKeyList with that id is preferred. For
     * example, a child "c3" that is absent from rightKeyList but present in childKeyList uses the
     * childKeyList bean. If neither list matches, rightKeyList.get(position) runs with the
     * caller's position.
     */
    private static void childClick(int position,TopRightContentBean topRightContentBean,List<RightHandButtonBean> rightKeyList,final Activity activity) {

        for (int i=0;i<rightKeyList.size();i++){
            if (TextUtils.equals(rightKeyList.get(i).getButtonId(),topRightContentBean.getButtonId())){
                position=i;
                break;
            }
        }
        RightHandButtonBean childBean = null;
        for (RightHandButtonBean childButton : childKeyList) {
            if (TextUtils.equals(childButton.getButtonId(),topRightContentBean.getButtonId())){
                childBean = childButton;
                break;
            }
        }
        final RightHandButtonBean rightHandButtonBean = childBean != null ? childBean : rightKeyList.get(position);

        // A second request for the resolved button's sub-list decides which action runs.
        CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(),rightHandButtonBean.getAppId(),rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihua).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>(){
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                // A successful response with at least one item opens the next-level page in mode
                // "2". Otherwise dealRightKeyClick runs first; a true result means it handled the
                // click, and false falls through to OnlyOneItemDealActivity.
                if(listBaseModule.isSuccess()&&listBaseModule.getData()!=null&&listBaseModule.getData().size()>0){
                    //有子级
                    CircleNextRightKeyActivity.startPage(activity,rightHandButtonBean.getName(),rightHandButtonBean.getAppId(),rightHandButtonBean.getButtonId(),"","","",rightHandButtonBean.getFlowId(),"2", CoreConstant.RightKeyTypes.duihua);
                }else {
                    if (RightKeyClickUtils.dealRightKeyClick(activity, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                            rightHandButtonBean.getName(), "" ,"", "", null,rightHandButtonBean)) {
                        return;
                    }
                    OnlyOneItemDealActivity.startPage(activity,rightHandButtonBean);
                }
            }

            @Override
            public void onError(Throwable e) {

                // A network error takes the same fallback as an empty response, so the button's
                // own action still runs.
                super.onError(e);
                if (RightKeyClickUtils.dealRightKeyClick(activity, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                        rightHandButtonBean.getName(), "" ,"", "", null,rightHandButtonBean)) {
                    return;
                }
                OnlyOneItemDealActivity.startPage(activity,rightHandButtonBean);



            }
        });
    }
    /**
     * position first indexes rightList to get the tapped bean, then is rebound to the first list1
     * index with the same buttonId. If no id matches, the same index is used in list1.
     */
    private static void parentClick(Integer position,List<RightHandButtonBean> list1, final List<TopRightContentBean> rightList,String key,TopRightListDialogFragment topRightListDialogFragment
        ,TopLeftListDialogFragment newTopLeftListDialogFragment, final Activity context) {

        final TopRightContentBean topRightContentBean = rightList.get(position);
        for (int i=0;i<list1.size();i++){
            if (TextUtils.equals(list1.get(i).getButtonId(),topRightContentBean.getButtonId())){
                position=i;
                break;
            }
        }
        final RightHandButtonBean rightHandButtonBean = list1.get(position);

        CommonHttpUtils.getFlowRightKeyList(rightHandButtonBean.getButtonId(),rightHandButtonBean.getAppId(),rightHandButtonBean.getFlowId(), CoreConstant.RightKeyTypes.duihua).subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>(){
            @Override
            public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                // hasChild is checked before isSuccess, so a parent marked with children always
                // takes the expand branch, even on an unsuccessful response; null data expands to
                // an empty child list.
                if(topRightContentBean.isHasChild()){
                    ArrayList<TopRightContentBean> list = new ArrayList<TopRightContentBean>();
                    List<RightHandButtonBean> children = listBaseModule.getData() != null ? listBaseModule.getData() : new ArrayList<RightHandButtonBean>();
                    // Appended rather than replaced, so expanding the same parent twice stores
                    // duplicates; childClick uses the first match.
                    childKeyList.addAll(children);
                    for (RightHandButtonBean rightHandButtonBean : children) {
                        TopRightContentBean buttonBean = new TopRightContentBean();
                        buttonBean.setName(rightHandButtonBean.getButtonName());
                        buttonBean.setFunUrl(rightHandButtonBean.getRedirectUrl());
                        buttonBean.setVerticalUrl(rightHandButtonBean.getVerticalUrl());
                        buttonBean.setDescribe(rightHandButtonBean.getDescribes());
                        buttonBean.setButtonId(rightHandButtonBean.getButtonId());
                        list.add(buttonBean);
                    }

                    // At least one of the two fragments must be non-null.
                    // createCommonRightKeyListDialog passes only the right-list fragment.
                    if(topRightListDialogFragment!=null) {
                        topRightListDialogFragment.setRightData(list, rightList);
                    }else {
                        newTopLeftListDialogFragment.setRightData(list, rightList);
                    }

                }else {
                    // Same decision as in childClick: a next-level page when the response has
                    // items, otherwise the button's own action.
                    if(listBaseModule.isSuccess()&&listBaseModule.getData()!=null&&listBaseModule.getData().size()>0){
                        //有子级
                        CircleNextRightKeyActivity.startPage(context,rightHandButtonBean.getName(),rightHandButtonBean.getAppId(),rightHandButtonBean.getButtonId(),"","","",rightHandButtonBean.getFlowId(),"2", CoreConstant.RightKeyTypes.duihua);
                    }else {
                        if (RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                                rightHandButtonBean.getName(), "" ,"", "", null,rightHandButtonBean)) {
                            return;
                        }
                        OnlyOneItemDealActivity.startPage(context,rightHandButtonBean);
                    }
                }


            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                // On error even a parent with children is not expanded; its own action runs
                // instead.
                if (RightKeyClickUtils.dealRightKeyClick(context, rightHandButtonBean.getDescribes(), rightHandButtonBean.getRedirectUrl(),
                        rightHandButtonBean.getName(), "" ,"", "", null,rightHandButtonBean)) {
                    return;
                }
                OnlyOneItemDealActivity.startPage(context,rightHandButtonBean);


            }
        });
    }
}
