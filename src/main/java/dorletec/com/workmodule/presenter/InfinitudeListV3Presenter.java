/*
 * Builds the application menu tree for a chosen entry and sends settings changes back to the
 * server. getInfinitudeListV2 zips the menu request with the optimization-selection request so
 * that rows whose name appears in the selection get flagged. getInfinitudeListV2Two uses the menu
 * request alone, and getOptimizationList turns purchased or given apps into top-level rows. All
 * three convert server beans into InfinitudeBean rows and hand them to the view through onGetList.
 * The remaining methods post a single change and report it through showError or onSaveFlowSuccess;
 * most calls compose mView.bind() so the subscription follows the view's lifecycle.
 */
package dorletec.com.workmodule.presenter;

import dorletec.com.workmodule.contract.IInfinitudeListContract;
import dorletec.com.workmodule.contract.IInfinitudeListV3Contract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.GeneralManagementBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Keeps no state of its own: each public method starts an independent request, and results go to
 * mView, the view attached through RxPresenter.
 */
public class InfinitudeListV3Presenter extends RxPresenter<IInfinitudeListV3Contract.IView> implements IInfinitudeListContract.IPresenter {
    /**
     * 新V2根据不同入口加载不同的应用列表
     *
     * @param flowId
     */
    public void getInfinitudeListV2(String flowId,String str_select_flow_name) {
        // The menu request is scoped to CoreConstant.defaultGroupId plus the entry's flowId and
        // flow name; the same name is handed back to the view in onGetList.
        Observable<BaseModule<List<FrameworkContentBean>>> left = WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, flowId, str_select_flow_name, false);
        Observable<BaseModule<List<GeneralManagementBean>>> right = CommonHttpUtils.GetOptimizationSelectList();
        // zip pairs the first item of each request and emits one list; if either request errors,
        // the zip errors and the view receives a null list through onError below.
        Observable<List<InfinitudeBean>> combined = Observable.zip(left, right, new Func2<BaseModule<List<FrameworkContentBean>>, BaseModule<List<GeneralManagementBean>>, List<InfinitudeBean>>() {
            @Override
            public List<InfinitudeBean> call(BaseModule<List<FrameworkContentBean>> module, BaseModule<List<GeneralManagementBean>> selectModule) {
                // Collects the distinct flow names from the selection response and uses them as a
                // lookup set. Example: selection names A, B, A give the set [A, B], so a menu node
                // named B gets isSelect 1 and a node named C does not.
                List<String> strings = new ArrayList<>();
                //获取当前分组的模板数据
                List<InfinitudeBean> beanList = new ArrayList<>();
                // If the menu response is unsuccessful, an empty list is returned whatever the
                // selection response says. If only the selection response fails, rows are still
                // built but none are flagged.
                if (module.isSuccess()){
                    List<FrameworkContentBean> data = module.getData();
                    if (selectModule.isSuccess()) {
                        List<GeneralManagementBean> allList = selectModule.getData();
                        if (allList != null) {
                            for (GeneralManagementBean bean : allList) {
                                if (!strings.contains(bean.getFlowName())) {
                                    strings.add(bean.getFlowName());
                                }
                            }
                        }
                    }
                    if (data != null) {
                        for (FrameworkContentBean bean : data) {
                            // The last constructor argument is always false here. The server
                            // nodeId is copied into both nodeId and linkParam.
                            InfinitudeBean infinitudeBean = new InfinitudeBean(bean.getName(), bean.getLevel(), bean.getId(), bean.getParentId(),bean.isHasChild(),false);
                            infinitudeBean.setNodeId(bean.getNodeId());
                            infinitudeBean.setLinkParam(bean.getNodeId());
                            infinitudeBean.setAppId(bean.getAppId());
                            if (strings.contains(bean.getName())) {
                                infinitudeBean.setIsSelect(1);
                            }
                            List<InfinitudeBean> infinitudeBeans = new ArrayList<>();
                            // isMain 1 marks a top-level row that the server says has children.
                            if (bean.isHasChild()){
                                infinitudeBean.setIsMain(1);
                            }
                            // getChildren() must be non-null even for leaf items; a null here
                            // throws inside the zip function, and the view then gets a null list
                            // through onError.
                            for (FrameworkContentBean content : bean.getChildren()) {
                                InfinitudeBean infinitudeBean1 = new InfinitudeBean(content.getName(), content.getLevel(), content.getId(), content.getParentId(),content.isHasChild(),false);
                                infinitudeBean1.setNodeId(content.getNodeId());
                                infinitudeBean1.setLinkParam(content.getNodeId());
                                infinitudeBean1.setAppId(content.getAppId());
                                //不直接创建，当做子级丢进父级
                                if (strings.contains(content.getName())) {
                                    infinitudeBean1.setIsSelect(1);
                                }
                                // Only one level of children is converted, so any deeper
                                // descendants from the server are not carried into the rows.
                                infinitudeBeans.add(infinitudeBean1);
                            }
                            infinitudeBean.setFlowNodeList(infinitudeBeans);
                            beanList.add(infinitudeBean);
                        }

                    }
                }
                return beanList;
            }
        });
        // Both requests and the zip function run on the io scheduler, and results are delivered on
        // the Android main thread; bind() ties the subscription to the view.
        combined.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread() )
                .compose(mView.<List<InfinitudeBean>>bind())
                .subscribe(new MySubscribe<List<InfinitudeBean>>() {

                    @Override
                    public void onNext(List<InfinitudeBean> bean1) {
                        // Hands the entry name back together with the list, with null as the third
                        // argument.
                        mView.onGetList(str_select_flow_name,bean1,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null list marks a failed request, whereas a delivered but unsuccessful
                        // menu response gives an empty list.
                        mView.onGetList(str_select_flow_name,null,null);
                    }
                });
    }

    /**
     * 根据不同入口加载不同的应用列表
     *
     * @param flowId
     */
    public void getInfinitudeListV2Two(String flowId,String str_select_flow_name) {
        // Same row mapping as getInfinitudeListV2 but with no selection flags. No subscribeOn or
        // observeOn is set, so it runs on whatever scheduler the returned observable already uses.
        Observable<BaseModule<List<FrameworkContentBean>>> abc = WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, flowId, str_select_flow_name, false);
        abc.compose(mView.<BaseModule<List<FrameworkContentBean>>>bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>(){
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        List<InfinitudeBean> beanList = new ArrayList<>();
                        if (module.isSuccess()){
                            List<FrameworkContentBean> data = module.getData();
                            if (data != null) {
                                for (FrameworkContentBean bean : data) {
                                    InfinitudeBean infinitudeBean = new InfinitudeBean(bean.getName(), bean.getLevel(), bean.getId(), bean.getParentId(),bean.isHasChild(),false);
                                    infinitudeBean.setNodeId(bean.getNodeId());
                                    infinitudeBean.setLinkParam(bean.getNodeId());
                                    infinitudeBean.setAppId(bean.getAppId());
                                    List<InfinitudeBean> infinitudeBeans = new ArrayList<>();
                                    if (bean.isHasChild()){
                                        infinitudeBean.setIsMain(1);
                                    }
                                    for (FrameworkContentBean content : bean.getChildren()) {
                                        InfinitudeBean infinitudeBean1 = new InfinitudeBean(content.getName(), content.getLevel(), content.getId(), content.getParentId(),content.isHasChild(),false);
                                        infinitudeBean1.setNodeId(content.getNodeId());
                                        infinitudeBean1.setLinkParam(content.getNodeId());
                                        infinitudeBean1.setAppId(content.getAppId());
                                        infinitudeBeans.add(infinitudeBean1);
                                    }
                                    infinitudeBean.setFlowNodeList(infinitudeBeans);
                                    beanList.add(infinitudeBean);
                                }
                            }
                        }
                        // The view always gets a list here; it is empty when the response is
                        // unsuccessful or its data is null.
                        mView.onGetList(str_select_flow_name,beanList,null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides the progress indicator before reporting the null list.
                        mView.hideProgress();
                        mView.onGetList(str_select_flow_name,null,null);
                    }
                });
    }

    /**
     * 常用应用列表
     */
    public void getOptimizationList(){
        Observable<BaseModule<List<GeneralManagementBean>>> right = CommonHttpUtils.GetBuyOrGivenApp();
        Observable<BaseModule<List<GeneralManagementBean>>> left = CommonHttpUtils.GetOptimizationSelectList();
        // zip waits for both app requests before building the combined list.
        Observable<List<GeneralManagementBean>> combined = Observable.zip(right, left, new Func2<BaseModule<List<GeneralManagementBean>>, BaseModule<List<GeneralManagementBean>>, List<GeneralManagementBean>>() {
            @Override
            public List<GeneralManagementBean> call(BaseModule<List<GeneralManagementBean>> module, BaseModule<List<GeneralManagementBean>> module1) {
                List<GeneralManagementBean> beanList = new ArrayList<>();
                // Rows are taken from the GetBuyOrGivenApp response; an unsuccessful response or
                // null data yields an empty list.
                if (module.isSuccess()){
                    List<GeneralManagementBean> data = module.getData();
                    if (data != null) {
                        for (GeneralManagementBean bean : data) {
                            beanList.add(bean);
                        }
                    }
                }
                return beanList;
            }
        });

        combined.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread() )
                .subscribe(new MySubscribe<List<GeneralManagementBean>>() {

                    @Override
                    public void onNext(List<GeneralManagementBean> bean1) {
                        // Each app becomes a top-level row with empty id and nodeId, isSelectApp
                        // 1, isMain 1, hasChild forced true, level forced to 1 and an empty child
                        // list. The view therefore shows it as an expandable parent that has no
                        // children yet.
                        List<InfinitudeBean> newList = new ArrayList<>();
                        for (GeneralManagementBean bean : bean1) {
                            InfinitudeBean infinitudeBean = new InfinitudeBean(bean.getAppName(), bean.getLevel(), "", bean.getParentId(),bean.isHasChild(),false);
                            infinitudeBean.setNodeId("");
                            infinitudeBean.setIsSelectApp(1);
                            infinitudeBean.setIsMain(1);
                            infinitudeBean.setHasChild(true);
                            infinitudeBean.setAppId(bean.getAppId());
                            infinitudeBean.setFlowNodeList(new ArrayList<InfinitudeBean>());
                            infinitudeBean.setLevel(1);
                            newList.add(infinitudeBean);
                        }
                        // Uses the one-argument onGetList, which carries no entry name.
                        mView.onGetList(newList);
                    }
                });
    }

    /**
     * 保存优化或取消优化
     * @param appId
     * @param flowId
     * @param nodeId
     * @param isSelect
     */
    public void saveOrDeleteChooseOptimization(String appId,String flowId,String nodeId,String isSelect){
        Observable<BaseModule<Object>> baseModuleObservable = CommonHttpUtils.SaveOrDeleteOptimization(appId, flowId, nodeId, isSelect);
        baseModuleObservable.subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                // The server message is shown on both success and failure. Only on success is
                // "event_refresh_main_platform" posted, so screens listening for it can reload the
                // main platform.
                mView.showError(objectBaseModule.getMessage());
                if (objectBaseModule.isSuccess()){
                    UIEvent ui = new UIEvent("event_refresh_main_platform");
                    ui.post();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * 配置流程类型
     * @param flowId 流程id
     * @param flowType 流程类型
     */
    public void setFlowTypeSetting(String flowId,String flowType){
        Observable<BaseModule<Object>> observable = CommonHttpUtils.setFlowTypeSetting(flowId, flowType);
        observable.subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                // Shows the success text ("configuration succeeded") only on success; an
                // unsuccessful response shows nothing.
                if (objectBaseModule.isSuccess())
                    mView.showError("配置成功");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.getMessage());
            }
        });
    }

    /**
     * @param platformId 平台id
     * @param appId
     * @param flowId
     * @param rightKey  按钮权限
     */
    public void onSavePlatFormRightButton(String platformId,String appId,String flowId,String rightKey) {
        // Reports onSaveFlowSuccess for any non-null response, without checking isSuccess.
        CommonHttpUtils.configRightKeyDataFormPlatform(platformId,appId,flowId,rightKey).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule != null) {
                    mView.onSaveFlowSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.toString());
            }
        });
    }

    public void onSaveFlowRightButton(String flowId, String appId, String nodeId, int rightType) {
        // rightType is sent to the server as its decimal string, for example 2 becomes "2".
        CommonHttpUtils.onSaveFlowRightButtonList(flowId,appId,nodeId,String.valueOf(rightType)).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule != null) {
                    mView.onSaveFlowSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.toString());
            }
        });
    }

    public void onDelFlowRightButton(String flowId, String appId, String nodeId) {
        // Deletion reuses onSaveFlowSuccess, so the view handles save and delete the same way.
        CommonHttpUtils.onDeleteFlowRightButtonList(flowId,appId,nodeId).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule != null) {
                    mView.onSaveFlowSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showError(e.toString());
            }
        });
    }
}
