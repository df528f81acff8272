/*
 * Shows one list of work or cloud-friend scene entries, chosen by the "fromTag" intent extra, and
 * opens a flow list when a row is tapped. The project tags (work2 and cloudFriendmcj1 to 4) page
 * through platform projects from the server into a load-more wrapped adapter. "work" and every
 * other tag build their rows from a cached or freshly fetched platform board tree. Every loader
 * fills the shared dataList, which backs NewTopDetailAdapter, and then notifies the adapter.
 * initData depends on fromTag and floorAdapter, which initView sets.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.adapter.NewTopDetailAdapter;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.utils.CoreUIHttpUtils;
import com.zenvatra.coreuimodule.base.utils.ReplaceViewHelper;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(path = "/PersonalInfoModule/NewTopDetailsActivity")
public class NewTopDetailsActivity extends CommonBaseActivity {
    private RecyclerView recyclerView;
    private ImageView iv_nodata;
    /**
     * Rows shown by floorAdapter; every loader replaces or appends to this same list, and item
     * clicks index into it by adapter position.
     */
    private ArrayList<HomePlatformBean> dataList = new ArrayList<>();
    private NewTopDetailAdapter floorAdapter;

    /**
     * Mode key from the intent. A null or unknown value gets the second title, the cloud-friend
     * loading branch and the non-project click branch.
     */
    private String fromTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        iv_nodata = findViewById(R.id.iv_nodata);

        // The same layout supplies both recyclerView and iv_nodata; the empty view is later
        // swapped in over one of them.
        recyclerView.setLayoutManager(new LinearLayoutManager(NewTopDetailsActivity.this));
        recyclerView.addItemDecoration(new DividerDecoration(this));

        fromTag = getIntent().getStringExtra("fromTag");
        // The key's word: the cjpz_*xmcj keys open the project scenes (work2, cloudFriendmcj1-4), the cjpz_*ptcj keys the platform scenes.
        setTitleCenter(TextUtils.equals(fromTag, "work2") || TextUtils.equals(fromTag, "cloudFriendmcj1") || TextUtils.equals(fromTag, "cloudFriendmcj2") || TextUtils.equals(fromTag, "cloudFriendmcj3") || TextUtils.equals(fromTag, "cloudFriendmcj4") ? "项目场景" : "平台场景");

        floorAdapter = new NewTopDetailAdapter(this, dataList);
        // Only the paged project modes get the load-more wrapper; the other modes load in one go
        // and use the plain adapter.
        if (TextUtils.equals(fromTag, "cloudFriendmcj1") || TextUtils.equals(fromTag, "cloudFriendmcj2") || TextUtils.equals(fromTag, "cloudFriendmcj3") || TextUtils.equals(fromTag, "cloudFriendmcj4") || TextUtils.equals(fromTag, "work2")) {
            initLoadMoreWrapper(floorAdapter);
            recyclerView.setAdapter(loadMoreWrapper);
        } else {
            recyclerView.setAdapter(floorAdapter);
        }
        // The listener is set on floorAdapter itself, so it also fires when the wrapper is the
        // RecyclerView's adapter; position is used directly as the index into dataList.
        floorAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                HomePlatformBean listBean = dataList.get(position);
                if (listBean != null && (TextUtils.equals(fromTag, "work2") || TextUtils.equals(fromTag, "cloudFriendmcj1") || TextUtils.equals(fromTag, "cloudFriendmcj2") || TextUtils.equals(fromTag, "cloudFriendmcj3") || TextUtils.equals(fromTag, "cloudFriendmcj4"))) {
                    String appId = listBean.getAppId();
                    String flowId = listBean.getProfessionId();

                    // Falls back to the user name when the title is empty; rows built by
                    // getRightInfinitudeOneData set only title, professionId and appId.
                    String title = !TextUtils.isEmpty(listBean.getTitle()) ? listBean.getTitle() : listBean.getUserName();
                    // In project modes the professionId serves as the flow id and is passed before
                    // appId.
                    ARouterUtils.getWorkARouter().goNewFlowInfinitudeListActivity(flowId, appId, title, listBean.getAddUrl());
                } else if (listBean != null) {
                    String appId = listBean.getAppId();
                    String flowId = "";
                    // For cloudFriend1 the ids come from a JSON object in remarks. If remarks
                    // isn't JSON, the row's own appId is kept. If appId parses but flowId is
                    // missing, the JSON appId is kept and flowId stays empty.
                    if (TextUtils.equals(fromTag, "cloudFriend1")) {
                        String remarks = listBean.getRemarks();
                        if (!TextUtils.isEmpty(remarks)) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(remarks);
                                appId = jsonObject.getString("appId");
                                flowId = jsonObject.getString("flowId");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } else if (TextUtils.equals(fromTag, "cloudFriend2") || TextUtils.equals(fromTag, "cloudFriend3")) {
                        // cloudFriend2 and cloudFriend3 take the flow id straight from the row;
                        // every other tag, work included, passes an empty flow id.
                        flowId = listBean.getFlowId();
                    }

                    String title = !TextUtils.isEmpty(listBean.getTitle()) ? listBean.getTitle() : listBean.getUserName();

                    // The third argument is "4" only for work and "5" for every other tag that
                    // reaches this branch.
                    ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(appId, flowId, TextUtils.equals(fromTag, "work") ? "4" : "5", "", true, title, listBean.getAddUrl());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long clicks are not consumed.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Cache first: once "workFragmentList" holds any rows, this screen shows them and never
        // asks the server again.
        if (TextUtils.equals(fromTag, "work")) {//工作
            // The cache holds the whole list requestWork built, header rows included, so showWork
            // filters it again on every load.
            List<HomePlatformBean> cacheList = GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get("workFragmentList"), HomePlatformBean.class);
            if (cacheList != null && cacheList.size() > 0) {
                showWork(cacheList);
            } else {
                requestWork();//工作
            }
        } else if (TextUtils.equals(fromTag, "cloudFriendmcj1") || TextUtils.equals(fromTag, "cloudFriendmcj2") || TextUtils.equals(fromTag, "cloudFriendmcj3") || TextUtils.equals(fromTag, "cloudFriendmcj4")) {
            // Both project modes load the current page, 1 on first entry; the mcj tags ask with
            // companyFlag "applet", work2 with an empty one.
            getRightInfinitudeOneData("applet", mpageNum + "");
        } else if (TextUtils.equals(fromTag, "work2")) {
            getRightInfinitudeOneData("", mpageNum + "");
        } else {
            // Every other tag, null included, reads the cloud-friend cache stored under
            // "CloudFragmentList".
            List<CustomDropDownBoxBean> cacheList = GsonUtils.parseJsonArrayWithGson(SharedPreferencesUtil.getInstance().get("CloudFragmentList"), CustomDropDownBoxBean.class);
            if (cacheList != null && cacheList.size() > 0) {
                showCloudFriend(cacheList);
            } else {
                requestCloudFriend();//云友
            }
        }
    }

    /**
     * Current page of the project query, starting at 1; onLoadMoreRequested raises it and the
     * error path of getRightInfinitudeOneData lowers it.
     */
    private int mpageNum = 1;

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // An empty first page means there is nothing to page through, so no further request is
        // made. The page number is raised before the request, and a failed request lowers it
        // again.
        if (mpageNum == 1 && dataList != null && dataList.size() == 0) {//第一页查询没有数据，不再查询
            return;
        }
        mpageNum++;
        // For tags other than the project ones, this call raises mpageNum but sends no request.
        if (TextUtils.equals(fromTag, "cloudFriendmcj1") || TextUtils.equals(fromTag, "cloudFriendmcj2") || TextUtils.equals(fromTag, "cloudFriendmcj3") || TextUtils.equals(fromTag, "cloudFriendmcj4")) {
            getRightInfinitudeOneData("applet", mpageNum + "");
        } else if (TextUtils.equals(fromTag, "work2")) {
            getRightInfinitudeOneData("", mpageNum + "");
        }
    }

    /**
     * Shows the work board. It drops hidden and incomplete rows, then moves rows with platform
     * source "gztppt" to the end, sorted by sortcode, while the other rows keep their order.
     */
    private void showWork(List<HomePlatformBean> cacheList) {
        if (cacheList != null) {
            List<HomePlatformBean> onlyData = new ArrayList<>();

            for (HomePlatformBean homePlatformBean : cacheList) {//去掉多余的数据
                // Rows in state "1" are left out. The group header rows from requestWork carry
                // titleType -1, so they are dropped here and only their child rows get through.
                if (!TextUtils.equals("1", homePlatformBean.getState())) {
                    if (!TextUtils.isEmpty(homePlatformBean.getAppId()) && !TextUtils.isEmpty(homePlatformBean.getTitle()) && homePlatformBean.getTitleType() != -1) {
                        onlyData.add(homePlatformBean);
                    }
                }
            }

            // Splits off the "gztppt" rows so that only they are sorted.
            List<HomePlatformBean> temp = new ArrayList<>();
            for (HomePlatformBean homePlatformBean : onlyData) {
                if (TextUtils.equals("gztppt", homePlatformBean.getPlatformSource())) {
                    temp.add(homePlatformBean);
                }
            }
            onlyData.removeAll(temp);
            // Sorts in ascending order of numeric sortcode, with an empty code counting as 0. For
            // "3" against "", the result is 3 - 0 = 3, so the empty one comes first. A code that
            // isn't a decimal integer makes parseInt throw.
            Collections.sort(temp, new Comparator<HomePlatformBean>() {
                @Override
                public int compare(HomePlatformBean data1, HomePlatformBean data2) {
                    int rrint = 0;
                    int rrint1 = 0;
                    if (!TextUtils.isEmpty(data1.getSortcode())) {
                        rrint = Integer.parseInt(data1.getSortcode());
                    }
                    if (!TextUtils.isEmpty(data2.getSortcode())) {
                        rrint1 = Integer.parseInt(data2.getSortcode());
                    }
                    return rrint - rrint1;
                }
            });
            onlyData.addAll(temp);

            // Replaces rather than appends, so a second call shows only the newest list.
            dataList.clear();
            dataList.addAll(onlyData);
            floorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one page of platform projects and appends each one to dataList as a row holding only
     * title, professionId and appId.
     */
    public void getRightInfinitudeOneData(String companyFlag, String pageNum) {
        CommonHttpUtils.getPlatformProjects(companyFlag, pageNum).subscribe(new MySubscribe<BaseModule<List<PlatformProjectsBean>>>() {
            @Override
            public void onNext(BaseModule<List<PlatformProjectsBean>> response) {
                if (response.isSuccess()) {
                    List<PlatformProjectsBean> listBeans = response.getData();
                    if (listBeans != null && listBeans.size() > 0) {
                        // More pages are expected once the running total reaches 10. With 0 rows
                        // shown, a page of 10 gives true and a page of 7 gives false.
                        hasMore(dataList.size() + listBeans.size() >= 10);
                        for (PlatformProjectsBean platformProjectsBean : listBeans) {
                            HomePlatformBean homePlatformBean = new HomePlatformBean();
                            homePlatformBean.setTitle(platformProjectsBean.getProfessionName());
                            homePlatformBean.setProfessionId(platformProjectsBean.getProfessionId());
                            homePlatformBean.setAppId(platformProjectsBean.getAppId());
                            // contains relies on HomePlatformBean equality, so a row equal to one
                            // already shown isn't added twice.
                            if (!dataList.contains(homePlatformBean))
                                dataList.add(homePlatformBean);
                        }

                        // Only the wrapper is notified, because this loader is called only from
                        // the project modes, where the wrapper holds floorAdapter.
                        if (loadMoreWrapper != null) loadMoreWrapper.notifyDataSetChanged();
                    } else {
                        // The empty view is swapped in only when the first page is empty; an empty
                        // later page just ends paging.
                        if (mpageNum == 1) {
                            iv_nodata.setVisibility(View.VISIBLE);
                            new ReplaceViewHelper(NewTopDetailsActivity.this).toReplaceView(findViewById(R.id.iv_nodata), R.layout.layout_empty_view);
                        }
                        hasMore(false);
                    }
                } else {
                    // A failed response is handled like an empty one: the empty view on page 1,
                    // and paging stops.
                    if (mpageNum == 1) {
                        iv_nodata.setVisibility(View.VISIBLE);
                        new ReplaceViewHelper(NewTopDetailsActivity.this).toReplaceView(findViewById(R.id.iv_nodata), R.layout.layout_empty_view);
                    }
                    hasMore(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The progress indicator is reset and a raised page number is lowered again, so the
                // same page is requested next time.
                if (mpageNum > 1) mpageNum--;
                hideProgress();
            }
        });
    }

    /**
     * Fetches the work board tree and flattens it. Each top-level group yields one header row,
     * followed by one row for each node two levels down; the middle level only groups them.
     */
    private void requestWork() {
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "0", "select", "").subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {
            @Override
            public void onNext(BaseModule<List<PlatFormBoardGroupBean>> response) {
                List<HomePlatformBean> list = new ArrayList<>();
                if (response.isSuccess()) {
                    // This local dataList holds the response and hides the field of the same name;
                    // the field changes only through showWork.
                    List<PlatFormBoardGroupBean> dataList = response.getData();
                    if (dataList != null) {
                        for (PlatFormBoardGroupBean platFormBoardGroupBean : dataList) {
                            HomePlatformBean homePlatformBean = new HomePlatformBean();
                            homePlatformBean.setTitle(platFormBoardGroupBean.getGroupName());
                            // The -1 marks the row as a header, which showWork filters out.
                            homePlatformBean.setTitleType(-1);
                            homePlatformBean.setGroupKey(platFormBoardGroupBean.getGroupKey());
                            homePlatformBean.setDataType(platFormBoardGroupBean.getShowType());
                            homePlatformBean.setDataSource(platFormBoardGroupBean.getDataSource());
                            homePlatformBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
                            homePlatformBean.setAppId(platFormBoardGroupBean.getAppId());
                            homePlatformBean.setFlowId(platFormBoardGroupBean.getFlowId());
                            homePlatformBean.setSortcode(platFormBoardGroupBean.getSortcode());
                            // The header's groupType is its own title, and each of its child rows
                            // copies it below.
                            homePlatformBean.setGroupType(homePlatformBean.getTitle());
                            //标题属性
                            initTitleData(platFormBoardGroupBean, homePlatformBean);

                            list.add(homePlatformBean);
                            if (platFormBoardGroupBean.getItems() != null && platFormBoardGroupBean.getItems().size() > 0) {
                                for (PlatFormBoardGroupBean platFormBoardGroupBean1 : platFormBoardGroupBean.getItems()) {
                                    if (platFormBoardGroupBean1.getItems() != null && platFormBoardGroupBean1.getItems().size() > 0) {
                                        for (PlatFormBoardGroupBean platFormBoardGroupBean2 : platFormBoardGroupBean1.getItems()) {
                                            HomePlatformBean homePlatformBean1 = new HomePlatformBean();
                                            homePlatformBean1.setTitle(platFormBoardGroupBean2.getGroupName());
                                            homePlatformBean1.setGroupType(homePlatformBean.getGroupType());
                                            homePlatformBean1.setAppFlowId(platFormBoardGroupBean2.getAppFlowId());
                                            homePlatformBean1.setPlatformSource(homePlatformBean.getPlatformSource());
                                            homePlatformBean1.setDataType(CoreConstant.RightKeyTypes.work);
                                            // A child is shown when its showType is "1", or, by
                                            // the check below, whenever it has no appFlowId.
                                            homePlatformBean1.setIsShow(TextUtils.equals(platFormBoardGroupBean2.getShowType(), "1"));
                                            homePlatformBean1.setAppId(platFormBoardGroupBean2.getAppId());
                                            homePlatformBean1.setFlowId(platFormBoardGroupBean2.getFlowId());
                                            homePlatformBean1.setSortcode(platFormBoardGroupBean2.getSortcode());
                                            homePlatformBean1.setState(platFormBoardGroupBean2.getState());
                                            homePlatformBean1.setNavWorkPlaceDataListV2Flag(true);
                                            if (TextUtils.isEmpty(homePlatformBean1.getAppFlowId())) {
                                                homePlatformBean1.setIsShow(true);
                                            }
                                            // Child rows take their redirect URL and title
                                            // attributes from the top-level group, not from their
                                            // own node.
                                            homePlatformBean1.setRedirectUrl(platFormBoardGroupBean.getUrl());
                                            homePlatformBean1.setId(platFormBoardGroupBean2.getId());
                                            //标题属性
                                            initTitleData(platFormBoardGroupBean, homePlatformBean1);
                                            list.add(homePlatformBean1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The list is shown and cached only on success; a failed response or an error
                    // leaves both the screen and the cache unchanged.
                    showWork(list);
                    SharedPreferencesUtil.getInstance().saveJson("workFragmentList", list);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }


    /**
     * Copies the checked flag, jump type and add URL from a board group onto a row; the click
     * handler later passes on the add URL.
     */
    private void initTitleData(PlatFormBoardGroupBean boardGroupBean, HomePlatformBean homePlatformBean) {
        homePlatformBean.setIsChecked(boardGroupBean.getIsChecked());
        homePlatformBean.setJumpType(boardGroupBean.getJumpType());
        homePlatformBean.setAddUrl(boardGroupBean.getAddUrl());
    }

    /**
     * Flattens the groups' items, converts them to HomePlatformBean rows and keeps only those
     * whose platform source is "zdyywzx".
     */
    private void showCloudFriend(List<CustomDropDownBoxBean> list) {
        if (list != null) {
            List<CustomDropDownBoxBean.ItemsBean> data = new ArrayList<>();
            for (CustomDropDownBoxBean customDropDownBoxBean : list) {
                if (customDropDownBoxBean.getItems() != null) {
                    for (CustomDropDownBoxBean.ItemsBean itemsBean : customDropDownBoxBean.getItems()) {
                        // Each item's platform source is overwritten with its group's, so the
                        // filter below keeps or drops whole groups.
                        itemsBean.setPlatformSource(customDropDownBoxBean.getPlatformSource() + "");
                        data.add(itemsBean);
                    }
                }
            }
            // The JSON round trip uses Gson to turn ItemsBean into HomePlatformBean, carrying over
            // only fields whose JSON names match.
            String classStr = GsonUtils.parseClassToJson(data);
            List<HomePlatformBean> homePlatformList = GsonUtils.parseJsonArrayWithGson(classStr, HomePlatformBean.class);
            if (homePlatformList != null) {
                List<HomePlatformBean> homePlatformList1 = new ArrayList<>();
                for (HomePlatformBean homePlatformBean : homePlatformList) {
                    if (TextUtils.equals(homePlatformBean.getPlatformSource(), "zdyywzx")) {
                        homePlatformList1.add(homePlatformBean);
                    }
                }

                dataList.clear();
                dataList.addAll(homePlatformList1);
                // When no rows match, the RecyclerView is replaced by the empty layout before the
                // adapter is notified.
                if (dataList.size() == 0) {
                    new ReplaceViewHelper(this).toReplaceView(findViewById(com.common.coreuimodule.R.id.recyclerView), com.common.coreuimodule.R.layout.layout_empty_view);
                }
                floorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns at most the first two rows whose group key starts with groupKey, skipping rows
     * without a key. For keys "a1", "b", "a2", "a3" and groupKey "a", it returns a1 and a2 and
     * stops at a3.
     */
    private List<HomePlatformBean> searchCloud(List<HomePlatformBean> list, String groupKey) {
        List<HomePlatformBean> list_search = new ArrayList<>();

        for (HomePlatformBean homePlatformBean : list) {
            if (!TextUtils.isEmpty(homePlatformBean.getGroup_key()) && homePlatformBean.getGroup_key().startsWith(groupKey)) {
                if (list_search.size() < 2) {
                    list_search.add(homePlatformBean);
                } else {
                    break;
                }
            }
        }
        return list_search;
    }

    /**
     * Fetches the custom board tree and rebuilds it as CustomDropDownBoxBean groups, each holding
     * one ItemsBean for every node two levels down.
     */
    private void requestCloudFriend() {
        CoreUIHttpUtils.getPlatformBoardlList(CoreConstant.defaultGroupId, "1", CoreConstant.customDataType, "").subscribe(new MySubscribe<BaseModule<List<PlatFormBoardGroupBean>>>() {
            @Override
            public void onNext(BaseModule<List<PlatFormBoardGroupBean>> response) {
                List<CustomDropDownBoxBean> boardGroupBeans = new ArrayList<>();
                if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
                    for (PlatFormBoardGroupBean platFormBoardGroupBean : response.getData()) {
                        // Groups from platform source "dsfptxz" are left out entirely.
                        if (TextUtils.equals("dsfptxz", platFormBoardGroupBean.getPlatformSource()))
                            continue;
                        List<CustomDropDownBoxBean.ItemsBean> shejiList = new ArrayList<>();
                        CustomDropDownBoxBean CustomDropDownBoxBean = new CustomDropDownBoxBean();
                        CustomDropDownBoxBean.setGroupName(platFormBoardGroupBean.getGroupName());
                        CustomDropDownBoxBean.setDataSource(platFormBoardGroupBean.getDataSource());
                        CustomDropDownBoxBean.setPlatformSource(platFormBoardGroupBean.getPlatformSource());
                        CustomDropDownBoxBean.setShowType(platFormBoardGroupBean.getShowType());
                        CustomDropDownBoxBean.setGroupKey(platFormBoardGroupBean.getGroupKey());
                        CustomDropDownBoxBean.setAppId(platFormBoardGroupBean.getAppId());
                        CustomDropDownBoxBean.setFlowId(platFormBoardGroupBean.getFlowId());
                        CustomDropDownBoxBean.setSortcode(platFormBoardGroupBean.getSortcode());
                        //标题属性
                        initTitleData(platFormBoardGroupBean, CustomDropDownBoxBean);
                        // A group without items is still added, with no items list set; a group
                        // whose children have no items gets an empty list.
                        if (platFormBoardGroupBean.getItems() != null && platFormBoardGroupBean.getItems().size() > 0) {
                            for (PlatFormBoardGroupBean platFormBoardGroupBean1 : platFormBoardGroupBean.getItems()) {
                                if (platFormBoardGroupBean1.getItems() != null && platFormBoardGroupBean1.getItems().size() > 0) {
                                    for (PlatFormBoardGroupBean platFormBoardGroupBean2 : platFormBoardGroupBean1.getItems()) {
                                        CustomDropDownBoxBean.ItemsBean itemsBean = new CustomDropDownBoxBean.ItemsBean();
                                        itemsBean.setGroupName(CustomDropDownBoxBean.getGroupName());
                                        itemsBean.setTitle(platFormBoardGroupBean2.getGroupName());
                                        itemsBean.setAppId(platFormBoardGroupBean2.getAppId());
                                        itemsBean.setFlowId(platFormBoardGroupBean2.getFlowId());
                                        boolean isShow = TextUtils.equals(platFormBoardGroupBean2.getShowType(), "1");
                                        itemsBean.setIsShow(isShow);
                                        itemsBean.setAppFlowId(platFormBoardGroupBean2.getAppFlowId());
                                        // Items are tagged with the wzManager data type, where
                                        // work rows in requestWork get the work type.
                                        itemsBean.setDataType(CoreConstant.RightKeyTypes.wzManager);
                                        itemsBean.setSortcode(platFormBoardGroupBean2.getSortcode());
                                        // This per-item platform source is later replaced by the
                                        // group's in showCloudFriend.
                                        itemsBean.setPlatformSource(platFormBoardGroupBean2.getPlatformSource());
                                        itemsBean.setIsCaas(platFormBoardGroupBean2.getIsCaas());
                                        itemsBean.setUrl(platFormBoardGroupBean2.getUrl());
                                        itemsBean.setAppLogo(platFormBoardGroupBean2.getAppLogo());
                                        // The node's URL is stored both as url and as param.
                                        itemsBean.setParam(platFormBoardGroupBean2.getUrl());
                                        itemsBean.setNodeId(platFormBoardGroupBean2.getNodeId());
                                        itemsBean.setRemarks(platFormBoardGroupBean2.getRemarks());
                                        itemsBean.setState(platFormBoardGroupBean2.getState());
                                        itemsBean.setNavWorkPlaceDataListV2Flag(true);
                                        itemsBean.setUrl(platFormBoardGroupBean2.getUrl());
                                        if (TextUtils.isEmpty(itemsBean.getAppFlowId())) {
                                            itemsBean.setIsShow(true);
                                        }
                                        itemsBean.setId(platFormBoardGroupBean2.getId());
                                        itemsBean.setGroup_Key(platFormBoardGroupBean2.getGroup_key());
                                        //标题属性
                                        initTitleChildData(platFormBoardGroupBean, itemsBean);
                                        shejiList.add(itemsBean);
                                    }
                                }
                            }
                            CustomDropDownBoxBean.setItems(shejiList);
                            boardGroupBeans.add(CustomDropDownBoxBean);
                        } else {
                            boardGroupBeans.add(CustomDropDownBoxBean);
                        }
                    }
                }
                // Runs for every response, so a failed or empty response also shows the empty view
                // and caches an empty list. initData uses the cached list on the next visit only
                // when it holds rows.
                showCloudFriend(boardGroupBeans);
                SharedPreferencesUtil.getInstance().saveJson("CloudFragmentList", boardGroupBeans);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Overload of the title copy for group beans built in requestCloudFriend.
     */
    private void initTitleData(PlatFormBoardGroupBean boardGroupBean, CustomDropDownBoxBean customDropDownBoxBean) {
        customDropDownBoxBean.setIsChecked(boardGroupBean.getIsChecked());
        customDropDownBoxBean.setJumpType(boardGroupBean.getJumpType());
        customDropDownBoxBean.setAddUrl(boardGroupBean.getAddUrl());
    }

    //标题
    private void initTitleChildData(PlatFormBoardGroupBean boardGroupBean, CustomDropDownBoxBean.ItemsBean customDropDownBoxBean) {
        // Same copy as initTitleData, for the ItemsBean children built in requestCloudFriend.
        customDropDownBoxBean.setIsChecked(boardGroupBean.getIsChecked());
        customDropDownBoxBean.setJumpType(boardGroupBean.getJumpType());
        customDropDownBoxBean.setAddUrl(boardGroupBean.getAddUrl());
    }
}
