/*
 * Shows a checkable people list in one of two modes, chosen by whether the launching intent
 * carries KEY_APPID. With it, onResume requests people from the presenter, and the onGetPeople
 * view callback fills a tree adapter. Its rows can be checked, with duplicate user ids rejected,
 * and its config button opens a role member web page after a permission check. Without it, scene,
 * flow and node ids from the intent drive getRightInfinitudeOneData, which groups scene users
 * under header rows for three user types and feeds a second adapter whose config button opens a
 * user chooser page. onResume reloads the active mode's data, and onDestroy posts a refresh event
 * chosen by fromFlag.
 */
package dorletec.com.workmodule.newman;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MoveDesktopPeopleV3Adapter;
import dorletec.com.workmodule.adapter.NewMoveDesktopPeopleV3Adapter;
import dorletec.com.workmodule.adapter.listener.NewPeopleTreeViewItemClickV3Listener;
import dorletec.com.workmodule.adapter.listener.PeopleTreeViewItemClickV3Listener;
import dorletec.com.workmodule.contract.IMoveDesktopSelectV2Contract;
import dorletec.com.workmodule.newman.presenter.MoveDesktopSelectV2Presenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.SceneUsersBean;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/SearchRoleUserInfoListV3Activity")
public class SearchRoleUserInfoListV3Activity extends MyBaseRxActivity<MoveDesktopSelectV2Presenter> implements IMoveDesktopSelectV2Contract.IView,View.OnClickListener{

    /**
     * Intent extra key whose presence alone, not its value, selects the app-id mode in initData
     * and onResume; its value becomes CaaSappId.
     */
    public static final String KEY_APPID = "key_appId";
    /**
     * Backing list of mPeopleAdapter in the app-id mode; positions reported by that adapter's
     * callbacks index into it.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleTopNodes;
    private MoveDesktopPeopleV3Adapter mPeopleAdapter;
    private NewMoveDesktopPeopleV3Adapter mNewPeopleAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Scene-mode member rows only, without headers, in type order 0, 1, 3; used to rebuild the
     * per-type id strings and passed to the adapter as its full node set.
     */
    private ArrayList<MoveDesktopPlatFormBean> mNewPeopleTopNodes =new ArrayList<>();
    /**
     * Scene-mode display list of header rows followed by their members; this is the list
     * mNewPeopleAdapter shows, so its config callback positions index into it.
     */
    private ArrayList<MoveDesktopPlatFormBean> mNewPeopleTopNodesall =new ArrayList<>();
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleAllNodes;
    /**
     * People checked so far in the app-id mode; a user id already here cannot be checked again.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleChooseNodes;
    private String CaaSappId,sceneId,flowId,nodeId;
    /**
     * Comma-joined ids of type-0 members, rebuilt from mNewPeopleTopNodes on every scene-mode
     * config click before being put into the chooser URL.
     */
    private String transactIdStr = "";
    private String acceptanceIdStr = "";
    private String principalIdStr = "";
    private String mappId,circleId,isFlowOrNode;
    /**
     * Read only in the app-id mode; stays null in scene mode, so onDestroy then posts the
     * work-main refresh event.
     */
    private String fromFlag;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchinfinitude_list;
    }

    @Override
    protected void initView() {
        // Failures while setting up the title are swallowed so the rest of the view is still
        // built.
        try{
            CommonTitle tvTitle = findViewById(R.id.commonTitle);
            tvTitle.setLeftIvClickWindow(getSupportFragmentManager());

        }catch (Exception e){

        }

        // The search bar in the shared layout is hidden on this screen.
        findViewById(R.id.search_ll).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // All app-id-mode lists are created here, before initData and onResume use them, so later
        // code relies on them being non-null.
        mPeopleTopNodes = new ArrayList<>();
        mPeopleAllNodes = new ArrayList<>();
        mPeopleChooseNodes = new ArrayList<>();
        mPeopleAdapter = new MoveDesktopPeopleV3Adapter(this, mPeopleTopNodes);
        mPeopleAdapter.fromSearch = true;
        // Rows without children need no extra handling, so the leaf callback is left empty.
        PeopleTreeViewItemClickV3Listener itemClickListener = new PeopleTreeViewItemClickV3Listener(mPeopleAdapter, new PeopleTreeViewItemClickV3Listener.OnNoChildItemClickListener() {
            @Override
            public void onNoChildItemClick(int position) {

            }
        });
        mPeopleAdapter.setOnItemClickListener(itemClickListener);
        mPeopleAdapter.setOnConfigClickListener(new MoveDesktopPeopleV3Adapter.OnConfigClickListener() {
            @Override
            public void onConfigClick(int position) {

                // When no permission service is registered under this route, the config click does
                // nothing.
                IPermissionService rollService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                if(rollService!=null) {
                    rollService.getUserRollPermission(CoreLib.getCurrentAppID(), new IPermissionService.IPermissionCallBack() {
                        @Override
                        public void isRollPermission(final boolean children) {
                            String rollId = "";
                            // Only users with the permission reach the member page; others get a
                            // not-administrator toast.
                            if (children) {
                                MoveDesktopPeopleBean.UserInfo userInfo = mPeopleTopNodes.get(position);
                                // The role id is whatever follows the marker plus one more
                                // character: for a user id "xroleType_42", indexOf gives 1, 1 + 9
                                // = 10, and substring(10) yields "42". Ids without the marker
                                // leave rollId empty.
                                if (!TextUtils.isEmpty(userInfo.getUserId()) && userInfo.getUserId().contains("roleType")) {
                                    rollId = userInfo.getUserId().substring(userInfo.getUserId().indexOf("roleType") + 9);
                                }
                                // dataId is CaaSappId with the role id appended directly, with no
                                // separator between them.
                                String url = "/acnid-project-approve//bsys/commonchooseUser/getMemberUserList?accountSets=" + CoreLib.getPlatformID()
                                        + "&dataId=" + CaaSappId + rollId
                                        + "&dataType=role"
                                        + "&appId=" + CaaSappId
                                        + "&appType=" + CaaSappId
                                        + "&isExists=isExists";


                                // The relative path is prefixed with the base URL and then passed
                                // through getTransferFullUrl before the web activity is opened.
                                url = CoreLib.getBaseUrl() + url;
                                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url, true,false));
                            } else {
                                UiUtil.showToast("您不是管理员，暂无法操作");
                            }
                        }
                    });
                }

            }
        });
        mPeopleAdapter.setOnCheckChangeListener(new MoveDesktopPeopleV3Adapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                MoveDesktopPeopleBean.UserInfo click = mPeopleTopNodes.get(position);

                // Duplicates are detected by user id alone, so the same person under a different
                // parent is also refused; the row is unchecked again and redrawn before returning.
                if (isChecked) {
                    Iterator<MoveDesktopPeopleBean.UserInfo> iterator = mPeopleChooseNodes.iterator();
                    while (iterator.hasNext()) {
                        MoveDesktopPeopleBean.UserInfo user = iterator.next();
                        if (TextUtils.equals(click.getUserId(), user.getUserId())) {
                            click.setChecked(false);
                            mPeopleAdapter.notifyItemChanged(position);
                            showError("已选择该人员");
                            return;
                        }
                    }
                }
                click.setChecked(isChecked);
                mPeopleAdapter.notifyItemChanged(position);

                // Removal on uncheck matches both user id and parent id and drops only the first
                // match.
                if (isChecked) {
                    mPeopleChooseNodes.add(click);
                } else {
                    if (mPeopleChooseNodes != null) {
                        for (int i = 0; i < mPeopleChooseNodes.size(); i++) {
                            MoveDesktopPeopleBean.UserInfo user = mPeopleChooseNodes.get(i);
                            if (TextUtils.equals(click.getUserId(), user.getUserId())
                                    && TextUtils.equals(click.getParentId(), user.getParentId())) {
                                mPeopleChooseNodes.remove(i);
                                break;
                            }
                        }
                    }
                }
                // Mirrors the new state onto every node in the full list with the same user id and
                // parent id, so the adapter's full node set agrees with the visible row.
                if (mPeopleAllNodes != null) {
                    for (int i = 0; i < mPeopleAllNodes.size(); i++) {
                        MoveDesktopPeopleBean.UserInfo user = mPeopleAllNodes.get(i);
                        if (TextUtils.equals(click.getUserId(), user.getUserId())
                                && TextUtils.equals(click.getParentId(), user.getParentId())) {
                            mPeopleAllNodes.get(i).setChecked(isChecked);
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // App-id mode only binds the adapter and reads the ids here; the people themselves are
        // loaded from onResume.
        if (getIntent().hasExtra(KEY_APPID)) {
            mRecyclerView.setAdapter(mPeopleAdapter);
                 CaaSappId= getIntent().getStringExtra(KEY_APPID);
            fromFlag = getIntent().getStringExtra("fromFlag");
        }else{

            sceneId = getIntent().getStringExtra("sceneId");
            flowId = getIntent().getStringExtra("flowId");
            nodeId = getIntent().getStringExtra("nodeId");
            mappId = getIntent().getStringExtra("appId");
            circleId = getIntent().getStringExtra("circleId");
            isFlowOrNode = getIntent().getStringExtra("isFlowOrNode");
            // Missing ids are sent as empty strings to the request, while the fields themselves
            // keep null.
            getRightInfinitudeOneData(TextUtils.isEmpty(sceneId) ? "" : sceneId,
                    TextUtils.isEmpty(flowId) ? "" : flowId,
                    TextUtils.isEmpty(nodeId) ? "" : nodeId);


            // The adapter is bound to mNewPeopleTopNodesall, the list that
            // getRightInfinitudeOneData refills in place, so the same instance stays valid across
            // reloads.
            mNewPeopleAdapter = new NewMoveDesktopPeopleV3Adapter(this, mNewPeopleTopNodesall);
            mNewPeopleAdapter.fromSearch = true;
            NewPeopleTreeViewItemClickV3Listener itemClickListener = new NewPeopleTreeViewItemClickV3Listener(mNewPeopleAdapter, new NewPeopleTreeViewItemClickV3Listener.OnNoChildItemClickListener() {
                @Override
                public void onNoChildItemClick(int position) {

                }
            });
            mNewPeopleAdapter.setOnItemClickListener(itemClickListener);
            mNewPeopleAdapter.setOnConfigClickListener(new NewMoveDesktopPeopleV3Adapter.OnConfigClickListener() {
                @Override
                public void onConfigClick(int position) {
                    // Every later row with the same user type is collected, up to the end of the
                    // list. Header rows are added before their members and each type has one
                    // header, so clicking a header collects exactly its group.
                    MoveDesktopPlatFormBean userInfo = mNewPeopleTopNodesall.get(position);
                    ArrayList<String> arracy = new ArrayList();
                    ArrayList<String> idList = new ArrayList();
                    //收集其后同类型人员的id和名称
                    for (int i = position + 1; i < mNewPeopleTopNodesall.size(); i++) {
                        MoveDesktopPlatFormBean userInfos = mNewPeopleTopNodesall.get(i);
                        if (userInfo.getUserType() == userInfos.getUserType()) {
                            arracy.add(userInfos.getUserId());
                            // If encoding a name fails, for example on a null true name, the id is
                            // already in arracy but gets no JSON entry in idList.
                            try {
                                JSONObject json = new JSONObject();
                                json.put("name", URLEncoder.encode(userInfos.getTrueName(), "UTF-8"));
                                json.put("id", userInfos.getUserId());
                                idList.add(json.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The three strings are reset first so each click starts fresh. With type-0
                    // members "a" and "b", transactIdStr becomes "a,b"; a type with no members
                    // leaves its string empty.
                    if (mNewPeopleTopNodes != null && mNewPeopleTopNodes.size() > 0) {
                        transactIdStr = "";
                        acceptanceIdStr = "";
                        principalIdStr = "";
                        for (int i = 0; i < mNewPeopleTopNodes.size(); i++) {
                            MoveDesktopPlatFormBean userInfos = mNewPeopleTopNodes.get(i);
                            if (userInfos.getUserType() == 0) {//办理人
                                if (TextUtils.isEmpty(transactIdStr)) {
                                    transactIdStr = userInfos.getUserId();
                                } else {
                                    transactIdStr = transactIdStr + "," + userInfos.getUserId();
                                }
                            }
                            if (userInfos.getUserType() == 1) {//验收人
                                if (TextUtils.isEmpty(acceptanceIdStr)) {
                                    acceptanceIdStr = userInfos.getUserId();
                                } else {
                                    acceptanceIdStr = acceptanceIdStr + "," + userInfos.getUserId();
                                }
                            }
                            if (userInfos.getUserType() == 3) {//负责人
                                if (TextUtils.isEmpty(principalIdStr)) {
                                    principalIdStr = userInfos.getUserId();
                                } else {
                                    principalIdStr = principalIdStr + "," + userInfos.getUserId();
                                }
                            }
                        }
                    }
                    // Both values use ArrayList.toString, so they have the form "[a, b]"; only
                    // userData is URL-encoded, while existIds is put into the URL as is.
                    String idstr = idList.toString();
                    String selectMan = arracy.toString();
                    String URL = null;
                    try {
                        // isFlowOrNode falls back to "1" when the intent did not supply it.
                        URL = CoreLib.getBaseUrl() + "/acnid-project-approve/circleinfo/bsysuserfj/app/chooseUser?userType=" + userInfo.getUserType() + "&appId=" + mappId + "&circleId=" + circleId + "&sceneId=" + sceneId + "&isFlowOrNode=" + (TextUtils.isEmpty(isFlowOrNode) ? "1" : isFlowOrNode) + "&transactIdStr=" + transactIdStr + "&acceptanceIdStr=" + acceptanceIdStr + "&principalIdStr=" + principalIdStr + "&flowId=" + flowId + "&nodeId=" + nodeId + "&existIds=" + selectMan + "&userData=" + URLEncoder.encode(idstr, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(URL, true, false));
                }
            });
            mNewPeopleAdapter.setOnCheckChangeListener(new NewMoveDesktopPeopleV3Adapter.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int position, boolean isChecked) {
                    // Positions outside mPeopleTopNodes are ignored; in this mode that list is
                    // filled only by onGetPeople, which the app-id mode triggers.
                    if (position < 0 || position >= mPeopleTopNodes.size()) {
                        return;
                    }
                    MoveDesktopPeopleBean.UserInfo click = mPeopleTopNodes.get(position);

                    // Same duplicate rule as the app-id listener: an already chosen user id is
                    // rejected and the row is redrawn unchecked.
                    if (isChecked) {
                        Iterator<MoveDesktopPeopleBean.UserInfo> iterator = mPeopleChooseNodes.iterator();
                        while (iterator.hasNext()) {
                            MoveDesktopPeopleBean.UserInfo user = iterator.next();
                            if (TextUtils.equals(click.getUserId(), user.getUserId())) {
                                click.setChecked(false);
                                mNewPeopleAdapter.notifyItemChanged(position);
                                showError("已选择该人员");
                                return;
                            }
                        }
                    }
                    click.setChecked(isChecked);
                    mNewPeopleAdapter.notifyItemChanged(position);

                    if (isChecked) {
                        mPeopleChooseNodes.add(click);
                    } else {
                        if (mPeopleChooseNodes != null) {
                            for (int i = 0; i < mPeopleChooseNodes.size(); i++) {
                                MoveDesktopPeopleBean.UserInfo user = mPeopleChooseNodes.get(i);
                                if (TextUtils.equals(click.getUserId(), user.getUserId())
                                        && TextUtils.equals(click.getParentId(), user.getParentId())) {
                                    mPeopleChooseNodes.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    if (mPeopleAllNodes != null) {
                        for (int i = 0; i < mPeopleAllNodes.size(); i++) {
                            MoveDesktopPeopleBean.UserInfo user = mPeopleAllNodes.get(i);
                            if (TextUtils.equals(click.getUserId(), user.getUserId())
                                    && TextUtils.equals(click.getParentId(), user.getParentId())) {
                                mPeopleAllNodes.get(i).setChecked(isChecked);
                            }
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(mNewPeopleAdapter);

        }

    }

    /**
     * Builds three groups, each starting with an expanded header row that has a type and a label
     * but no user id, then fills them from the scene-users response. The lists are local and new
     * on each call, so a reload never stacks onto an earlier result; the shared display lists are
     * cleared inside the callbacks instead.
     */
    public void getRightInfinitudeOneData(final String sceneId, final String flowId, final String nodeId) {
        final ArrayList<MoveDesktopPlatFormBean> transactList = new ArrayList<>();//办理人集合
        MoveDesktopPlatFormBean userInfo = new MoveDesktopPlatFormBean();
        userInfo.setExpanded(true);
        userInfo.setTrueName("办理人");
        userInfo.setUserType(0);
        transactList.add(userInfo);
        final ArrayList<MoveDesktopPlatFormBean> acceptanceList = new ArrayList<>();//验收人集合
        MoveDesktopPlatFormBean userInfo2 = new MoveDesktopPlatFormBean();
        userInfo2.setExpanded(true);
        userInfo2.setTrueName("验收人");
        userInfo2.setUserType(1);
        acceptanceList.add(userInfo2);
        final ArrayList<MoveDesktopPlatFormBean> principalList = new ArrayList<>();//负责人集合
        MoveDesktopPlatFormBean userInfo3 = new MoveDesktopPlatFormBean();
        userInfo3.setExpanded(true);
        userInfo3.setTrueName("项目经理");
        userInfo3.setUserType(3);
        principalList.add(userInfo3);

        // Each SceneUsersBean list is mapped through forlist and appended to its group; empty or
        // null lists leave just the header.
        CommonHttpUtils.getSceneUsers(sceneId,flowId,nodeId)
                .subscribe(new MySubscribe<BaseModule<SceneUsersBean>>() {
                    @Override
                    public void onNext(BaseModule<SceneUsersBean> sceneUsersBaseModule) {
                        // Clearing happens on every response, so repeated loads from initData and
                        // onResume replace the display rather than append to it.
                        mNewPeopleTopNodesall.clear();
                        mNewPeopleTopNodes.clear();
                        if (sceneUsersBaseModule.isSuccess()) {
                            SceneUsersBean sceneUsersBean = sceneUsersBaseModule.getData();
                            // A successful response with no data leaves both lists empty and skips
                            // setAllNodes, so nothing is shown, not even headers.
                            if (sceneUsersBean != null) {
                                ArrayList<MoveDesktopPlatFormBean> userInfos = new ArrayList<>();
                                if (sceneUsersBean.getSceneBeanList0() != null && sceneUsersBean.getSceneBeanList0().size() > 0) {
                                    List<MoveDesktopPlatFormBean> list1 = forlist(sceneUsersBean.getSceneBeanList0());
                                    transactList.addAll(list1);
                                    userInfos.addAll(list1);
                                }
                                if (sceneUsersBean.getSceneBeanList1() != null && sceneUsersBean.getSceneBeanList1().size() > 0) {
                                    List<MoveDesktopPlatFormBean> list2 = forlist(sceneUsersBean.getSceneBeanList1());
                                    acceptanceList.addAll(list2);
                                    userInfos.addAll(list2);
                                }
                                if (sceneUsersBean.getSceneBeanList3() != null && sceneUsersBean.getSceneBeanList3().size() > 0) {
                                    List<MoveDesktopPlatFormBean> list4 = forlist(sceneUsersBean.getSceneBeanList3());
                                    principalList.addAll(list4);
                                    userInfos.addAll(list4);
                                }

                                // Members go into mNewPeopleTopNodes in type order 0, 1, 3, while
                                // the display puts type 3 first, then 0, then 1.
                                mNewPeopleTopNodes.addAll(userInfos);
                                mNewPeopleTopNodesall.addAll(principalList);//项目经理为首位显示
                                mNewPeopleTopNodesall.addAll(transactList);
                                mNewPeopleTopNodesall.addAll(acceptanceList);
                                mNewPeopleAdapter.setAllNodes(mNewPeopleTopNodes);
                            }
                        } else {
                            // On a failed response only the three header rows are shown, in order
                            // 0, 1, 3, and mNewPeopleTopNodes stays empty.
                            mNewPeopleTopNodesall.addAll(transactList);
                            mNewPeopleTopNodesall.addAll(acceptanceList);
                            mNewPeopleTopNodesall.addAll(principalList);
                            mNewPeopleAdapter.setAllNodes(mNewPeopleTopNodes);
                        }
                        mNewPeopleAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors fall back to the same header-only display as a failed response.
                        super.onError(e);
                        mNewPeopleTopNodesall.clear();
                        mNewPeopleTopNodes.clear();
                        mNewPeopleTopNodesall.addAll(transactList);
                        mNewPeopleTopNodesall.addAll(acceptanceList);
                        mNewPeopleTopNodesall.addAll(principalList);

                        mNewPeopleAdapter.setAllNodes(mNewPeopleTopNodes);
                        mNewPeopleAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Copies each scene entry field by field into a new display bean; expanded and checked flags
     * keep their defaults. The list must not be null, which both callers check first.
     */
    public List<MoveDesktopPlatFormBean> forlist(List<SceneUsersBean.SceneBean> list) {
        List<MoveDesktopPlatFormBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SceneUsersBean.SceneBean bean = list.get(i);
            MoveDesktopPlatFormBean scenBean = new MoveDesktopPlatFormBean();
            scenBean.setUserId(bean.getUserId());
            scenBean.setSceneId(bean.getSceneId());
            scenBean.setFlowId(bean.getFlowId());
            scenBean.setNodeId(bean.getNodeId());
            scenBean.setCircleId(bean.getCircleId());
            scenBean.setUserType(bean.getUserType());
            scenBean.setTrueName(bean.getTrueName());
            scenBean.setCircleName(bean.getCircleName());
            scenBean.setPhoto(bean.getPhoto());
            list1.add(scenBean);
        }
        return list1;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // CaaSappId is set only in app-id mode, so the presenter request is made only there, on
        // first show and on every return to the screen.
        if(!TextUtils.isEmpty(CaaSappId)) {
            mPresenter.getMoveDesktopPeople(CaaSappId);
        }
        // In scene mode the users are fetched again on each resume, so returning from the chooser
        // web page shows the updated groups. On first open this follows the request already made
        // in initData.
        if(!getIntent().hasExtra(KEY_APPID)) {
            getRightInfinitudeOneData(TextUtils.isEmpty(sceneId) ? "" : sceneId,
                    TextUtils.isEmpty(flowId) ? "" : flowId,
                    TextUtils.isEmpty(nodeId) ? "" : nodeId);
        }


    }

    @Override
    public void onGetList(String from, List<InfinitudeBean> list, List<InfinitudeBean> data1) {

    }

    @Override
    public void onGetList(List<FrameworkContentBean> data, String from) {

    }



    @Override
    protected MoveDesktopSelectV2Presenter createPresenter() {
        return new MoveDesktopSelectV2Presenter();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_right) {
            // The title's right icon opens a one-item menu; only the confirm item closes the
            // screen.
            TopRightListDialogFragment topRightListDialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if (TextUtils.equals(text, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        // The screen is closed after the base class handles the menu action; selections are not
        // passed back from here.
        finish();
    }

    /**
     * Two nodes count as the same person only when both user id and parent id match, the same rule
     * the check listeners use for removal and mirroring.
     */
    private boolean checkPerson(MoveDesktopPeopleBean.UserInfo click, MoveDesktopPeopleBean.UserInfo choose) {
        return TextUtils.equals(click.getUserId(), choose.getUserId())
                && TextUtils.equals(click.getParentId(), choose.getParentId());
    }

    @Override
    public void onGetPeople(List<MoveDesktopPeopleBean.UserInfo> peoples) {
        // Both lists are cleared first so each response replaces the previous one.
        mPeopleAllNodes.clear();
        mPeopleTopNodes.clear();
        if (peoples != null && peoples.size() > 0) {
            
            Log.d("TAG", "TAGonGetPeople: ");
            
            for (MoveDesktopPeopleBean.UserInfo people : peoples) {
                // Root nodes, those with an empty parent id, start expanded so their children are
                // visible immediately.
                if (TextUtils.isEmpty(people.getParentId())) {
                    people.setExpanded(true);
                }
                // Each person goes into both lists as the same object, so a check state set on a
                // row is also seen through mPeopleAllNodes.
                mPeopleTopNodes.add(people);
            }
            mPeopleAllNodes.addAll(peoples);
        }else{
            // A null or empty result is treated as lacking administrator rights and shows a toast;
            // the cleared lists still go to the adapter, so the view empties.
            UiUtil.showToast("您不是管理员，暂无法查看");
        }
        mPeopleAdapter.setAllNodes(mPeopleAllNodes);
        mPeopleAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        //根据来源标记通知对应页面刷新
        if(TextUtils.equals("custom",fromFlag)){
            // The event is posted before super.onDestroy; a missing fromFlag selects the work-main
            // refresh event.
            new UIEvent("event_refresh_main_platform").post();
        }else {
            new UIEvent("event_refresha_work_main").post();
        }

        super.onDestroy();
    }
}
