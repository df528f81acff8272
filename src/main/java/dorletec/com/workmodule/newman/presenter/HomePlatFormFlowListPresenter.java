/*
 * Loads the workbench service-panel menus over HTTP and hands them to the view as one flat list.
 * getHomePlatformFlow asks for the project flow list first. When that gives no usable data or
 * fails, it falls back to getLeftMenuList at the root. Both routes, and the scene and project-next
 * requests, end in onGetFirstLevelData, which sets levels, expansion and parent ids and emits each
 * parent followed by its children. Each request is tied to the view through mView.bind(), and the
 * view's progress indicator is hidden in both onNext and onError.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.contract.IHomePlatformFlowContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 工作台-业务事务页的服务面板
 */
public class HomePlatFormFlowListPresenter extends RxPresenter<IHomePlatformFlowContract.IView> implements IHomePlatformFlowContract.IPresenter {

    /**
     * 获取项目下查询流程
     *
     * @param recordId 实例ID
     * @param nodeId   节点ID
     */
    @Override
    public void getFlowIdSearch(String recordId, String nodeId, int page, String pageNum) {

        // Unlike the other loaders, this method never calls showProgress itself, yet it hides
        // progress in both callbacks.
        WorkHttpUtils.getFlowIdSearch(recordId, nodeId, page, pageNum).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<FlowingRecordBean>>() {
                    @Override
                    public void onNext(BaseModule<FlowingRecordBean> workflowModule) {
                        mView.hideProgress();
                        // A null or unsuccessful module only hides progress, so the view gets no
                        // list callback at all in that case.
                        if (workflowModule == null) {
                            return;
                        }
                        if (workflowModule.isSuccess() && workflowModule.getData() != null) {
                            mView.getFlowIdSearch(workflowModule.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Null is the failure signal here, which is distinct from an empty record
                        // list.
                        mView.getFlowIdSearch(null);
                    }
                });
    }


    /**
     * 获取首页业务事务处理页面流程数据
     *
     * @param groupId   用户所属组织ID
     * @param flowId    流程ID
     */
    @Override
    public void getHomePlatformFlow(final String groupId, final String flowId) {
        // onNext never hides progress directly: onGetFirstLevelData does it, or the
        // getLeftMenuList fallback shows and later hides it again.
        mView.showProgress();
        WorkHttpUtils.getProjectFlowList(groupId).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        // Only a successful, non-empty list is used; an unsuccessful or empty
                        // reply falls back to the cached left menu.
                        if (module.isSuccess() && module.getData() != null && module.getData().size() > 0) {
                            List<FrameworkContentBean> list = module.getData();
                            for (FrameworkContentBean contentBean : list) {
                                // Every second-level child gets a fresh random tempId on each
                                // load, so these ids differ between two loads of the same data.
                                for (FrameworkContentBean subBean : contentBean.getChildren()) {
                                    subBean.setTempId(UUID.randomUUID().toString());
                                }
                            }
                            // Top-level entries are placed at level 0, and their children at level
                            // 1.
                            onGetFirstLevelData(list, "-1", 0);
                        } else {
                            // The fallback requests the root menu with an empty id at level 0 and
                            // allows the cached response.
                            getLeftMenuList(groupId, "", 0, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a network error, the fallback asks for the left menu with the
                        // response cache disabled.
                        getLeftMenuList(groupId, "", 0, false);
                    }
                });
    }

    public void getPriorityButton(String nodeId, String sceneId, String businessId) {
    }


    /**
     * 获取根节点的左侧菜单
     *
     * @param rootId      即TempID中的groupId
     * @param id          即TempID中的id
     * @param level       左侧菜单层级
     * @param allowCached 是否允许使用响应缓存（若使用响应缓存，则直接获得string，再转换成list）
     */
    public void getLeftMenuList(String rootId, final String id, final int level, boolean allowCached) {
        // The first argument is always CoreConstant.defaultGroupId, and rootId goes second.
        // isSuccess() is not checked, so any non-empty data is shown.
        mView.showProgress();
        WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, rootId, id, allowCached).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        mView.hideProgress();
                        if (module.getData() != null && module.getData().size() > 0) {
                            List<FrameworkContentBean> list = module.getData();
                            onGetFirstLevelData(list, id, level);
                        } else {
                            // An empty list is still flattened and sent, so the view is always
                            // told to refresh, even when nothing came back.
                            onGetFirstLevelData(new ArrayList<FrameworkContentBean>(), id, level);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // onGetFirstLevelData treats null like an empty list, so after an error
                        // the view receives an empty list, the same as for an empty reply.
                        onGetFirstLevelData(null, "", level);
                    }
                });
    }


    /**
     * 获取点击左侧菜单后续展开的子菜单(仅限于第一层级下的子级菜单，即展开的是所有一级菜单不具备的子集)
     *
     * @param rootId  即parentBean的temId
     * @param id      即为parentBean的id
     * @param level   该级菜单的级别
     * @param isCache 是否允许使用响应缓存（若使用响应缓存，则直接获得string，再转换成list）
     */
    public void getNextLeftMenuList(String rootId, final String id, final int level, boolean isCache) {
        // Unlike getLeftMenuList, returned items are not expanded into children. Each one just
        // gets the given level, which makes this fit for lazily loading one deeper layer.
        mView.showProgress();
        WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId, rootId, id, isCache).compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> module) {
                        mView.hideProgress();
                        List<FrameworkContentBean> dataList = new ArrayList<>();
                        // An empty or null reply makes no view call, which leaves the current list
                        // as it is; only an error sends null.
                        if (module.getData() != null && module.getData().size() > 0) {
                            List<FrameworkContentBean> list = module.getData();
                            for (FrameworkContentBean bean : list) {
                                bean.setLevel(level);
                                dataList.add(bean);
                            }
                            mView.onGetHomePlatformFlowList(dataList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onGetHomePlatformFlowList(null);
                    }
                });

    }


    /**
     * Flattens a tree two levels deep into display order: parent, then its named children, then
     * the next parent. For example, input [A{children: B(name "x", workType "0"), C(name "")}] at
     * level 0 gives [A, B]. A is level 0 and expanded with workType set to "0", B is level 1,
     * collapsed and has parentId A.id, and C is dropped. Null or empty input gives an empty list,
     * never null.
     */
    private void onGetFirstLevelData(List<FrameworkContentBean> list, String tempId, int level) {
        mView.hideProgress();
        List<FrameworkContentBean> dataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (FrameworkContentBean firstLevelBean : list) {
                firstLevelBean.setLevel(level);
                firstLevelBean.setId(firstLevelBean.getId());
                firstLevelBean.setExpanded(true);
                // Parents flagged with currentMessageType are left out of the output, but their
                // children are still added below.
                if (!firstLevelBean.isCurrentMessageType()) {
                    dataList.add(firstLevelBean);
                }

                List<FrameworkContentBean> childList = firstLevelBean.getChildren();
                if (childList != null && childList.size() > 0) {
                    for (FrameworkContentBean secondLevelBean : childList) {
                        // Children with an empty name are skipped entirely and get no level or
                        // parent id.
                        if (TextUtils.isEmpty(secondLevelBean.getName())) {
                            continue;
                        }
                        secondLevelBean.setLevel(firstLevelBean.getLevel() + 1);
                        secondLevelBean.setParentId(firstLevelBean.getId());
                        secondLevelBean.setExpanded(false);
                        // The parent is already in dataList at this point, but it is the same
                        // object, so setting its workType to "0" here still shows up in the
                        // emitted list.
                        if (TextUtils.equals(secondLevelBean.getWorkType(), "0")) {
                            firstLevelBean.setWorkType("0");
                        }
                        dataList.add(secondLevelBean);
                    }
                }

            }
        }
        // The view is always called from here, even with an empty list.
        mView.onGetHomePlatformFlowList(dataList);
    }

    /**
     * Scene data comes back as a single parent. It and all its children are flagged
     * currentMessageType, so onGetFirstLevelData drops the parent and shows only its named
     * children at level + 1.
     */
    public void getSceneMsgFlowList(String groupId,final String sceneId, final String id, final String tempId, final int level) {
        mView.showProgress();
        WorkHttpUtils.getSceneMsgFlowList(sceneId, id, groupId)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<FrameworkContentBean>>() {
            @Override
            public void onNext(BaseModule<FrameworkContentBean> module) {
                mView.hideProgress();
                if (module.isSuccess() && module.getData() != null) {
                    FrameworkContentBean paretnBean = module.getData();
                    paretnBean.setCurrentMessageType(true);
                    List<FrameworkContentBean> childList = paretnBean.getChildren();
                    // getChildren() is iterated without a null check, unlike in
                    // onGetFirstLevelData.
                    for (FrameworkContentBean subBean : childList) {
                        subBean.setTempId(UUID.randomUUID().toString());
                        subBean.setCurrentMessageType(true);
                    }
                    List<FrameworkContentBean> list = new ArrayList<>();
                    list.add(paretnBean);
                    onGetFirstLevelData(list, tempId, level);
                } else {
                    // The toast reads "no work data under this scene". In this branch the view
                    // gets no list callback; only the progress is hidden.
                    UiUtil.showToast("该场景下无工作数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                onGetFirstLevelData(null, tempId, level);
            }
        });
    }

    public void getProjectNextFlowList(final String nodeId, final String flowId, final String tempId, final String projectId, final String sceneId, final String id, final int level) {
        mView.showProgress();
        // The level is sent to the server as a string, for example level 2 becomes "2".
        WorkHttpUtils.getProjectNextFlowList(projectId, sceneId, id, String.valueOf(level))
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<FrameworkContentBean>>() {
            @Override
            public void onNext(BaseModule<FrameworkContentBean> module) {
                mView.hideProgress();
                if (module.isSuccess() && module.getData() != null) {
                    FrameworkContentBean paretnBean = module.getData();
                    List<FrameworkContentBean> childList = paretnBean.getChildren();
                    // Only the children get new random tempIds; the returned parent keeps its own
                    // and is not flagged, so it is shown as a row itself.
                    for (FrameworkContentBean subBean : childList) {
                        subBean.setTempId(UUID.randomUUID().toString());
                    }
                    List<FrameworkContentBean> list = new ArrayList<>();
                    list.add(paretnBean);
                    onGetFirstLevelData(list, tempId, level);
                } else {
                    // An unsuccessful or empty reply falls back to the scene request, passing
                    // nodeId as its groupId and flowId as its id.
                    getSceneMsgFlowList(nodeId, sceneId, flowId, tempId, level);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                // The error path passes flowId as the tempId, whereas the success path passes
                // tempId.
                onGetFirstLevelData(null, flowId, level);
            }
        });
    }

    public void getMovedesktopSelectflow(String flowId) {
        mView.showProgress();
        CommonHttpUtils.getMovedesktopSelectflow(flowId)
                .compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<MoveDesktopPlatFormBean>>>() {
            @Override
            public void onNext(BaseModule<List<MoveDesktopPlatFormBean>> listBaseModule) {
                mView.hideProgress();
                // An unsuccessful reply or null data makes no view callback; only an error
                // delivers null.
                if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                    List<MoveDesktopPlatFormBean> list = listBaseModule.getData();
                    mView.getMoveDesktopFlatForm(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideProgress();
                mView.getMoveDesktopFlatForm(null);
            }
        });

    }
}
