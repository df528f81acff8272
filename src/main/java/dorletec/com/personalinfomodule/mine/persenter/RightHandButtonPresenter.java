/*
 * Loads, caches and edits the button lists shown on the personal page and its sub-levels, and
 * handles logout. The page's two floors are fetched together with Observable.zip and merged into
 * one list tagged "mine_floor2" or "mine_floor3". That list is cached in shared preferences under
 * "mineFragmentRightList": getNewMyRightKeyList reads it first, and the static
 * saveMineFloorDataToLocal refreshes it without a view. Sub-level lists are cached under a key
 * built from flow id and parent id. Most results reach the view through callbacks that receive
 * null on failure.
 */
package dorletec.com.personalinfomodule.mine.persenter;

import android.text.TextUtils;

import dorletec.com.personalinfomodule.mine.bean.MyRightListWrapper;
import dorletec.com.personalinfomodule.mine.contract.IRightHandButtonContract;
import dorletec.com.personalinfomodule.mine.utils.PersonalHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RightHandButtonPresenter extends RxPresenter<IRightHandButtonContract.IView> implements IRightHandButtonContract.IPresenter {

    /**
     * The body is empty. Calling it starts no request and produces no view callback.
     */
    @Override
    public void pullRightHandList(String appId, String flowType, String flowClass) {
    }

    /**
     * Fetches the next level of buttons under buttonId. buttonId is echoed back with the result so
     * the view can match the reply to the button that was tapped.
     */
    public void getNextRightButtonList(String appId, final String buttonId, boolean saveRequest) {

        PersonalHttpUtils.getNextRightButtonList(appId,buttonId,saveRequest)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<NewRightHandButtonBean>>() {
                    @Override
                    public void onNext(BaseModule<NewRightHandButtonBean> newRightHandButtonBeanBaseModule) {
                        mView.hideProgress();
                        if (newRightHandButtonBeanBaseModule.isSuccess()){
                            mView.onGetNextRightHandButtonList(newRightHandButtonBeanBaseModule.getData().getDatas(),buttonId);
                        }else {
                            // A failing status, like an error, gives the view null together with
                            // the same buttonId.
                            mView.onGetNextRightHandButtonList(null,buttonId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetNextRightHandButtonList(null,buttonId);
                    }
                });
    }

    /**
     * isSelect picks the operation code sent to the server: true sends "2" and false sends "1".
     * The same code is reported back on success so the view knows which operation finished.
     */
    public void addRightHandButtonLis(String appId,boolean isSelect, final String button) {
        String isDel = "";
        if(isSelect){
            isDel = "2";
        }else {
            isDel = "1";
        }
        mView.showProgress();
        // The code is copied into a final local so the anonymous subscriber can capture it.
        final String delOrSave = isDel;
        PersonalHttpUtils.addRightButtonList(appId,isDel,button)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<Object>>>() {

                    @Override
                    public void onNext(BaseModule<List<Object>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()){
                            mView.onSaveOrDelRightHandButtonLis(delOrSave,button);
                        }else {
                            // On failure both values are null, so the view is not told which
                            // button or which operation failed.
                            mView.onSaveOrDelRightHandButtonLis(null,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSaveOrDelRightHandButtonLis(null,null);
                    }
                });
    }

    /**
     * set the mine fragment two floor's data use by the Json form
     */
    public void getNewMyRightKeyList(){
        //zip request
        String myRightList = SharedPreferencesUtil.getInstance().get("mineFragmentRightList");
        // The cache is read first. If it parses to a non-empty list, that list is shown and the
        // method returns without any network call.
        if (!TextUtils.isEmpty(myRightList)){
            if (!TextUtils.isEmpty(myRightList)){
                ArrayList<RightHandButtonBean>rightHandButtonBeans = GsonUtils.parseJsonArrayWithGson(myRightList,RightHandButtonBean.class);
                // If cached text exists but parses to nothing, the view first gets an empty list.
                // The method then falls through to the network request, so the view can receive
                // two callbacks: the empty list, then the fetched one.
                if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0){
                    mView.onGetMyRightHandList(rightHandButtonBeans);
                    return;
                }else {
                    mView.onGetMyRightHandList(new ArrayList<RightHandButtonBean>());
                }

            }

        }
        // Both floor requests run, and zip pairs their replies into one call once both have
        // arrived. An error in either request fails the whole zip, which sends null to the view.
        // The merged list keeps floor 2 before floor 3.
        Observable.zip(CommonHttpUtils.getNEWFlowRightKeyList("",CoreConstant.RightKeyTypes.mineNewFLowId,CoreConstant.RightKeyTypes.mine,"1",""),
                CommonHttpUtils.getNEWFlowRightKeyList("",CoreConstant.RightKeyTypes.mineFragmentFloor3RightKeyId,CoreConstant.RightKeyTypes.mine,"1",""),
                new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
                    @Override
                    public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> listBaseModule2) {
                        List<RightHandButtonBean> rightHandButtonBeanList = new ArrayList<>();
                        // A half with a failing status or empty data is skipped, so one floor can
                        // load on its own. If both halves fail this way, the result is an empty
                        // list, not null.
                        if (listBaseModule.isSuccess()){
                            List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                            if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0){
                                for (RightHandButtonBean rightHandButtonBean: rightHandButtonBeans){
                                    // Each button is tagged with its floor so the view can split
                                    // the merged list again.
                                    rightHandButtonBean.setFloorType("mine_floor2");
                                }
                                rightHandButtonBeanList.addAll(rightHandButtonBeans);
                            }
                        }

                        if (listBaseModule2.isSuccess()){
                            List<RightHandButtonBean> rightHandButtonBeans =listBaseModule2.getData();
                            if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0){
                                for (RightHandButtonBean rightHandButtonBean: rightHandButtonBeans){
                                    rightHandButtonBean.setFloorType("mine_floor3");
                                }
                                rightHandButtonBeanList.addAll(rightHandButtonBeans);
                            }
                        }
                        return rightHandButtonBeanList;

                    }
                }).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> rightHandButtonBeenList) {
                        mView.onGetMyRightHandList(rightHandButtonBeenList);
                        // The cache is written only after the view has been updated, so the next
                        // call to this method can show the list without waiting for the network.
                        SharedPreferencesUtil.getInstance().saveJson("mineFragmentRightList",rightHandButtonBeenList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After an error the existing cache is left as it was.
                        mView.onGetMyRightHandList(null);
                    }
                });
    }

    /**
     * 更新我的楼层数据至本地，用作下次打开时快速呈现
     */
    public static void saveMineFloorDataToLocal(){

        // Performs the same two-floor fetch and merge as getNewMyRightKeyList, but only writes the
        // result to the cache. Because it is static and uses no view, it can refresh the cache
        // before the page opens. It has no lifecycle binding and no onError override, so errors
        // reach only MySubscribe's default handling.
        Observable.zip(CommonHttpUtils.getNEWFlowRightKeyList("",CoreConstant.RightKeyTypes.mineNewFLowId,CoreConstant.RightKeyTypes.mine,"1",""),
                CommonHttpUtils.getNEWFlowRightKeyList("",CoreConstant.RightKeyTypes.mineFragmentFloor3RightKeyId,CoreConstant.RightKeyTypes.mine,"1",""),
                new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<List<RightHandButtonBean>>, List<RightHandButtonBean>>() {
                    @Override
                    public List<RightHandButtonBean> call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<List<RightHandButtonBean>> listBaseModule2) {
                        List<RightHandButtonBean> rightHandButtonBeanList = new ArrayList<>();
                        if (listBaseModule.isSuccess()){
                            List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                            if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0){
                                for (RightHandButtonBean rightHandButtonBean: rightHandButtonBeans){
                                    rightHandButtonBean.setFloorType("mine_floor2");
                                }
                                rightHandButtonBeanList.addAll(rightHandButtonBeans);
                            }
                        }

                        if (listBaseModule2.isSuccess()){
                            List<RightHandButtonBean> rightHandButtonBeans =listBaseModule2.getData();
                            if (rightHandButtonBeans != null && rightHandButtonBeans.size() > 0){
                                for (RightHandButtonBean rightHandButtonBean: rightHandButtonBeans){
                                    rightHandButtonBean.setFloorType("mine_floor3");
                                }
                                rightHandButtonBeanList.addAll(rightHandButtonBeans);
                            }
                        }
                        return rightHandButtonBeanList;

                    }
                }).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<RightHandButtonBean>>() {
                    @Override
                    public void onNext(List<RightHandButtonBean> rightHandButtonBeenList) {

                        SharedPreferencesUtil.getInstance().saveJson("mineFragmentRightList",rightHandButtonBeenList);
                    }
                });
    }

    /**
     * 一次性拉取 我的右侧 及第一层级数据
     * @param appId 右侧的appId
     * @param parentId 右侧的ID
     * @param flowId 右侧的flowId
     */
    public void getMyListAndFirstLevelPage(String appId, String parentId, String flowId) {

        // Fetches the user's own button list for appId and the first level under parentId and
        // flowId in parallel, then wraps both in one MyRightListWrapper. Neither reply's status
        // flag is checked; each reply's data goes into the wrapper as returned.
        Observable.zip(PersonalHttpUtils.getRightHandButtonList(appId),
                PersonalHttpUtils.getFirstRightButtonList(parentId,flowId),
                 new Func2<BaseModule<List<RightHandButtonBean>>, BaseModule<NewRightHandButtonBean>, MyRightListWrapper>() {
                    @Override
                    public MyRightListWrapper call(BaseModule<List<RightHandButtonBean>> listBaseModule, BaseModule<NewRightHandButtonBean> newRightHandButtonBeanBaseModule) {
                        NewRightHandButtonBean newRightHandButtonBean = newRightHandButtonBeanBaseModule.getData();
                        // Missing first-level data becomes a null list in the wrapper instead of
                        // an exception.
                        return new MyRightListWrapper(listBaseModule.getData(),newRightHandButtonBean != null ? newRightHandButtonBean.getDatas() : null);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bind())
                .subscribe(new MySubscribe<MyRightListWrapper>() {
                    @Override
                    public void onNext(MyRightListWrapper myRightListWrapper) {
                        mView.onGetMyRightListWrapper(myRightListWrapper);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error in either request gives the view null.
                        mView.onGetMyRightListWrapper(null);
                    }
                });

    }

    @Override
    public void exitAccount() {

        // Logout depends on two values: a current user id and a push device token stored under
        // "umeng_device_token". If either is empty there is nothing to unbind, so logout succeeds
        // at once; otherwise the push binding is removed first.
        String umengDeviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(umengDeviceToken)){
            mView.onExitAccountSuccess();
        }else {
            PersonalHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        // Both branches report success, so a rejected unbind still completes
                        // logout. Only a transport error stops it.
                        if (baseModule.isSuccess()){
                            mView.onExitAccountSuccess();
                        }else {
                            mView.onExitAccountSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // The view gets the exception message, or a fixed message asking the user
                        // to retry when that message is blank.
                        if (TextUtils.isEmpty(e.getMessage())){
                            mView.showError("退出失败，请重试");
                        }else {
                            mView.showError(e.getMessage());
                        }
                    }
                });
        }
    }

    /**
     * Loads the sub-level buttons under parentId. The cache key is flowid +
     * "getMineNextRightButtonList" + parentId, so flowid "f1" and parentId "p9" give
     * "f1getMineNextRightButtonListp9". The request itself uses rightHandButtonBean.getFlowId(),
     * not the flowid argument.
     */
    public void getMineNextRightButtonList(String flowid, final String parentId, RightHandButtonBean rightHandButtonBean) {

        String cacheData = SharedPreferencesUtil.getInstance().get(flowid + "getMineNextRightButtonList"+parentId);

        if (!TextUtils.isEmpty(cacheData)){
            // The cached list is shown only when the device is offline. The request is still sent
            // afterwards, and if it then fails, onError shows the same cache again, so the view
            // can receive the cached list twice.
            if (!NetworkUtils.isConnected(CoreLib.getContext())){
                ArrayList<RightHandButtonBean> rightHandButtonBeanArrayList = GsonUtils.parseJsonArrayWithGson(cacheData,RightHandButtonBean.class);
                mView.onGetMineNextRightHandButtonList(rightHandButtonBeanArrayList);
            }
        }
        CommonHttpUtils.getNEWFlowRightKeyList(CoreConstant.RightKeyTypes.rightKeyAppId,parentId,rightHandButtonBean.getFlowId(),CoreConstant.RightKeyTypes.mine,"1","")
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<RightHandButtonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<RightHandButtonBean>> listBaseModule) {
                        mView.hideProgress();
                        List<RightHandButtonBean> rightHandButtonBeans = listBaseModule.getData();
                        // Only the data is checked, not the status flag. A non-empty list is
                        // cached and shown. An empty or missing list means the tapped button has
                        // no sub-level, so the view handles it as a single click on that button.
                        if (listBaseModule.getData() != null && listBaseModule.getData().size()>0){
                            SharedPreferencesUtil.getInstance().saveJson(flowid + "getMineNextRightButtonList"+parentId,rightHandButtonBeans);
                            mView.onGetMineNextRightHandButtonList(rightHandButtonBeans);
                        }else {
                            //无层级数据 直接返回上层级
                            mView.getRightKeySingleClick(rightHandButtonBean);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The cache is read again at error time. With no cache there is no
                        // callback at all, and progress is not hidden on this path.
                        String cacheData = SharedPreferencesUtil.getInstance().get(flowid + "getMineNextRightButtonList"+parentId);
                        if (!TextUtils.isEmpty(cacheData)){
                            ArrayList<RightHandButtonBean> rightHandButtonBeanArrayList = GsonUtils.parseJsonArrayWithGson(cacheData,RightHandButtonBean.class);
                            mView.onGetMineNextRightHandButtonList(rightHandButtonBeanArrayList);
                        }
                    }
                });
    }

}
