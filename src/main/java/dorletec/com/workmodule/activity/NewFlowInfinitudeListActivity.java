/*
 * Lists project scenes for the professionId from the intent as an expandable tree flattened into
 * listBeans, which backs the adapter. Each row's currentOrderName is its dotted path: top-level
 * rows get "1", "2" and so on, and the children of "2" become "2.1", "2.2". This path is used to
 * find descendants on collapse and to find a row's top-level ancestor when building a child
 * request. mlistBeans keeps a copy of the top-level rows only. Expanding a row that has children
 * fetches them through getFilterSubScenes, and the apply action opens the role and user search
 * page for that row.
 */
package dorletec.com.workmodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.NewFlowInfinitudeListAdapter;
import dorletec.com.workmodule.presenter.SceneConfigPresenter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered under this route path so it can be opened through ARouter.
 */
@Route(path = "/WorkModule/NewFlowInfinitudeListActivity")
public class NewFlowInfinitudeListActivity extends MyBaseRxActivity<SceneConfigPresenter> {
    private RecyclerView recyclerView;
    private NewFlowInfinitudeListAdapter configAdapter;
    /**
     * Both are read once from the intent in initView; appId is only forwarded to the apply page.
     */
    private String mprofessionId, mappId;
    private LinearLayout ll_no;
    /**
     * Backs the adapter directly, so rows are inserted and removed in place and each change is
     * followed by a notify call.
     */
    private ArrayList<PlatformProjectsBean> listBeans;
    /**
     * The row last tapped. Child requests are tied to this row when sent; failed top-level replies
     * apply to whatever row this holds when they arrive.
     */
    private int mposition;
    /**
     * Copy of the top-level rows taken after the first load, used only to look up a row's
     * top-level scene id by path prefix.
     */
    private ArrayList<PlatformProjectsBean> mlistBeans = new ArrayList<>();


    @Override
    protected SceneConfigPresenter createPresenter() {
        return new SceneConfigPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
        } catch (Exception e) {

        }
        mprofessionId = getIntent().getStringExtra("professionId");
        mappId = getIntent().getStringExtra("appId");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_no = (LinearLayout) findViewById(R.id.ll_no);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listBeans = new ArrayList<>();
        configAdapter = new NewFlowInfinitudeListAdapter(this, listBeans);
        configAdapter.setOnTransactionClickListener(new NewFlowInfinitudeListAdapter.OnTransactionClickListener() {
            @Override
            public void onItemClick(int position) {
                // Set first so that getFilterSubScenes, called below, reads this row.
                mposition = position;
                PlatformProjectsBean bean = listBeans.get(position);
                String id = bean.getSceneId();
                String flowId = bean.getFlowId();
                // Expanding only flags the row and requests its children; nothing is inserted
                // until the reply arrives.
                if (!bean.isExpanded()) {
                    bean.setExpanded(!bean.isExpanded());
                    String currentOrderName = bean.getCurrentOrderName();
                    String sceneId = "";
                    // The last top-level row whose path is a prefix of this row's path supplies
                    // the scene id. For the path "12.3", both "1" and "12" match, and "12" wins
                    // because it comes later. With no match, the id stays empty.
                    for (int j = 0; j < mlistBeans.size(); j++) {
                        PlatformProjectsBean platformProjectsBean = mlistBeans.get(j);
                        String currentOrderName2 = platformProjectsBean.getCurrentOrderName();
                        if (currentOrderName.startsWith(currentOrderName2)) {
                            sceneId = platformProjectsBean.getSceneId();
                        }
                    }
                    // For rows whose isFlowOrNode is "1", the link parameter replaces the flow id
                    // in the request.
                    if (TextUtils.equals(bean.getIsFlowOrNode(), "1")) {
                        flowId = bean.getLinkParam();
                    }
                    if (bean.isHasChildren()) {
                        // The top-level scene id goes as parentId and this row's own scene id as
                        // relySceneId; null or empty values are sent as empty strings.
                        getFilterSubScenes(TextUtils.isEmpty(sceneId) ? "" : sceneId, TextUtils.isEmpty(flowId) ? "" : flowId, TextUtils.isEmpty(id) ? "" : id);
                    }
                } else {
                    bean.setExpanded(!bean.isExpanded());
                    List<PlatformProjectsBean> list = new ArrayList<>();
                    String currentOrderName = bean.getCurrentOrderName();
                    // Every row whose path starts with this path plus a dot is removed at any
                    // depth: collapsing "2" drops "2.1" and "2.1.3" but keeps "21". Removed rows
                    // are not kept, so expanding again sends a new request.
                    for (int j = 0; j < listBeans.size(); j++) {
                        PlatformProjectsBean platformProjectsBean = listBeans.get(j);
                        if (platformProjectsBean.getCurrentOrderName().startsWith(currentOrderName + ".")) {
                            list.add(platformProjectsBean);
                        }
                    }
                    listBeans.removeAll(list);
                    configAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFlowApply(int position) {
                // Recorded as the last tapped row, so a later failed top-level reply marks this
                // row.
                mposition = position;
                PlatformProjectsBean platformProjectsBean = listBeans.get(position);
                String circleId = platformProjectsBean.getCircleId();
                String isFlowOrNode = platformProjectsBean.getIsFlowOrNode();
                String nodeId = platformProjectsBean.getNodeId();
                // A missing node id is passed as an empty string; the other values are passed as
                // they are.
                ARouterUtils.getWorkARouter().goSearchRoleUserInfoListV3Activity(platformProjectsBean.getSceneId(), platformProjectsBean.getFlowId(), TextUtils.isEmpty(nodeId) ? "" : nodeId, mappId, circleId, isFlowOrNode);
            }
        });
        recyclerView.setAdapter(configAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getRightInfinitudeOneData(mprofessionId);
    }


    /**
     * Loads the top-level scenes. A successful non-empty reply is appended with the paths "1" to
     * "n", and every row is assumed to have children; mlistBeans is then rebuilt from the whole
     * list.
     */
    public void getRightInfinitudeOneData(String professionId) {
        CommonHttpUtils.getProjectScenes(professionId).subscribe(new MySubscribe<BaseModule<List<PlatformProjectsBean>>>() {
            @Override
            public void onNext(BaseModule<List<PlatformProjectsBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<PlatformProjectsBean> listBeans = listBaseModule.getData();
                    // A successful but empty reply leaves the list and its visibility unchanged.
                    if (listBeans != null && listBeans.size() > 0) {
                        for (int i = 0; i < listBeans.size(); i++) {
                            int position = i + 1;
                            PlatformProjectsBean platformProjectsBean = listBeans.get(i);
                            platformProjectsBean.setCurrentOrderName("" + position);
                            platformProjectsBean.setHasChildren(true);
                            NewFlowInfinitudeListActivity.this.listBeans.add(platformProjectsBean);
                        }
                        mlistBeans.clear();
                        mlistBeans.addAll(NewFlowInfinitudeListActivity.this.listBeans);
                        configAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_no.setVisibility(View.GONE);
                    }
                } else {
                    // Here listBeans is the field, because the local list exists only in the
                    // success branch; if rows are already shown, the list stays visible.
                    if (listBeans != null && listBeans.size() > 0) {
                        PlatformProjectsBean platformProjectsBean = listBeans.get(mposition);
                        platformProjectsBean.setHasChildren(false);
                        configAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_no.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                recyclerView.setVisibility(View.GONE);
                ll_no.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the children of the row at mposition. The row object is captured before the request,
     * so the reply is placed by finding that object again rather than by its old index; if a
     * collapse has removed the row, the reply is dropped.
     */
    public void getFilterSubScenes(String parentId, String relyFlowId, String relySceneId) {
        final PlatformProjectsBean requestBean = listBeans.get(mposition);
        CommonHttpUtils.getFilterSubScenes(parentId, relyFlowId, relySceneId).subscribe(new MySubscribe<BaseModule<List<PlatformProjectsBean>>>() {
            @Override
            public void onNext(BaseModule<List<PlatformProjectsBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<PlatformProjectsBean> platformProjectsBeans = listBaseModule.getData();
                    if (platformProjectsBeans != null && platformProjectsBeans.size() > 0) {
                        int parentIndex = listBeans.indexOf(requestBean);
                        if (parentIndex >= 0) {
                            PlatformProjectsBean parentBean = listBeans.get(parentIndex);
                            List<PlatformProjectsBean> addList = new ArrayList<>();
                            for (int j = 0; j < platformProjectsBeans.size(); j++) {
                                PlatformProjectsBean currentBean = platformProjectsBeans.get(j);
                                // Only children whose isFlowOrNode is "1" can be expanded further.
                                if (TextUtils.equals(currentBean.getIsFlowOrNode(), "1")) {
                                    currentBean.setHasChildren(true);
                                } else {
                                    currentBean.setHasChildren(false);
                                }
                                parentBean.setHasChildren(true);
                                String parentName = parentBean.getCurrentOrderName();
                                // Children are numbered from 1 under the parent's path, so the
                                // third child of "2.1" becomes "2.1.3".
                                currentBean.setCurrentOrderName(parentName + "." + (j + 1));
                                currentBean.setFlowName(currentBean.getNodeNames());
                                addList.add(currentBean);
                            }
                            // Inserted as one block right after the parent, keeping the reply
                            // order.
                            listBeans.addAll(parentIndex + 1, addList);
                        }
                        configAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed reply marks the requesting row as having no children, so later taps
                    // on it send no request.
                    requestBean.setHasChildren(false);
                    configAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
