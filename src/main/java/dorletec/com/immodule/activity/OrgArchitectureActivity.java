/*
 * Shows an expandable organisation tree and switches the app to the organisation the user ticks.
 * Two fixed root rows are built locally. Expanding a row for the first time asks the presenter for
 * its children, which come back through getOrgArcList or getChildArcList and are inserted under
 * their parent. mTopNodes holds the rows on screen in display order and is the adapter's list,
 * while mAllNodes keeps every node loaded so far, so later expand and collapse work locally
 * without new requests. Ticking a row, when CoreLib.PermissionFlag is set, stores the chosen host,
 * org code and ids and posts an exit-account event.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.OrgArchitectureSelectionAdapter;
import dorletec.com.immodule.bean.OrgArchitectureBean;
import dorletec.com.immodule.contract.IOrgArchitectureContract;
import dorletec.com.immodule.presenter.OrgArchitecturePresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AccountLoginResultBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/OrgArchitectureActivity")
public class OrgArchitectureActivity extends MyBaseRxActivity<OrgArchitecturePresenter> implements IOrgArchitectureContract.OrgArcView, MultiItemTypeAdapter.OnItemClickListener
        , OrgArchitectureSelectionAdapter.OrgArchitectureSelectionCheckListener {
    /**
     * Visible rows in display order; the adapter holds this same list, so editing it and then
     * notifying redraws the tree.
     */
    private List<OrgArchitectureBean> mTopNodes;
    /**
     * Every node received so far; nothing is ever removed from it. addDataFromParent finds direct
     * children here by parentId.
     */
    private List<OrgArchitectureBean> mAllNodes;
    private List<OrgArchitectureBean> list;
    private OrgArchitectureSelectionAdapter adapter;
    /**
     * Row last chosen in saveData.
     */
    private OrgArchitectureBean orgArchitectureBean;
    private int selectPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        this.list = new ArrayList<>();
        this.mTopNodes = new ArrayList<>();
        this.mAllNodes = new ArrayList<>();
        getCommonTitle().setRightIvClickWindow(getSupportFragmentManager());
        setTitleCenter("组织架构");
        //recycleView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new OrgArchitectureSelectionAdapter(this, mTopNodes);
        // 设置点击
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setSelectionCheckListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getFirstPageData();
    }

    private void getFirstPageData() {
        // The "screen" root has no children and its clicks are ignored; "environment" is marked as
        // having children and loads them on its first click. Both roots also go into mAllNodes.
        OrgArchitectureBean aBeanScreen = new OrgArchitectureBean();
        aBeanScreen.setInfinitudeBeanId("screen");
        aBeanScreen.setLevel(0);
        aBeanScreen.setPlatform("同屏管理");
        aBeanScreen.setExpanded(false);
        aBeanScreen.setHasChild(false);
        OrgArchitectureBean bBeanEnvironment = new OrgArchitectureBean();
        bBeanEnvironment.setInfinitudeBeanId("environment");
        bBeanEnvironment.setLevel(0);
        bBeanEnvironment.setPlatform("环境管理");
        bBeanEnvironment.setExpanded(false);
        bBeanEnvironment.setHasChild(true);
        mTopNodes.add(aBeanScreen);
        mTopNodes.add(bBeanEnvironment);
        mAllNodes.addAll(mTopNodes);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
    }

    @Override
    protected OrgArchitecturePresenter createPresenter() {
        return new OrgArchitecturePresenter();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        OrgArchitectureBean orgArchitectureBean = mTopNodes.get(position);
        String infinitudeBeanId = orgArchitectureBean.getInfinitudeBeanId();
        // Clicks on the "screen" row return before any change or redraw.
        if (!TextUtils.isEmpty(orgArchitectureBean.getInfinitudeBeanId())&&TextUtils.equals(infinitudeBeanId, "screen")) {
            return;
        } else {
            // isReq marks a row whose children were already requested; later clicks only toggle
            // them locally instead of fetching again.
            if (orgArchitectureBean.isReq()) {//已经请求过数据
                changeExistData(position, orgArchitectureBean);
            } else {
                // Both flags are set before the response arrives, so a second click made while
                // loading already takes the local toggle path.
                orgArchitectureBean.setReq(true);
                orgArchitectureBean.setExpanded(true);
                // The environment root uses the top-level request; deeper rows request their
                // children by their esb id.
                if (TextUtils.equals(infinitudeBeanId, "environment")) {
                    mPresenter.getOrgArchitectureList(orgArchitectureBean);
                } else {
                    mPresenter.getNextOrgArchitectureList(orgArchitectureBean.getEsbId(), orgArchitectureBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void changeExistData(int position, OrgArchitectureBean orgArchitectureBean) {
        if (orgArchitectureBean.isExpanded()) {
            removeDataFromParent(orgArchitectureBean);
        } else {
            addDataFromParent(position, orgArchitectureBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-inserts only the direct children, taken from mAllNodes in stored order, right after the
     * parent row. Deeper levels stay hidden, which matches the false expanded flags
     * removeDataFromParent left on them.
     */
    private void addDataFromParent(int position, OrgArchitectureBean orgArchitectureBean) {
        orgArchitectureBean.setExpanded(true);
        LogUtils.i("lmz", "获取mAllNodes存储的所有数据: "+ mAllNodes.toString());
        List<OrgArchitectureBean> childList = new ArrayList<>();
        for (OrgArchitectureBean infinitudeBean : mAllNodes) {
            if (TextUtils.equals(orgArchitectureBean.getInfinitudeBeanId(), infinitudeBean.getParentId())) {
                childList.add(infinitudeBean);
            }
        }
        // position must be the parent's current index in mTopNodes, as passed from onItemClick.
        mTopNodes.addAll(position + 1, childList);
    }

    /**
     * Collapses a row by removing all its visible descendants: first its direct children, then
     * each removed child is collapsed in turn, which removes that child's own rows and sets its
     * expanded flag to false.
     */
    private void removeDataFromParent(OrgArchitectureBean infinitudeBean) {
        infinitudeBean.setExpanded(false);
        List<OrgArchitectureBean> childList = new ArrayList<>();
        LogUtils.i("lmz", "获取mTopNodes展示的所有数据: "+ mTopNodes.toString());
        // Walks from the end so that removing index i does not shift the rows still to be checked.
        for (int i = mTopNodes.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(infinitudeBean.getInfinitudeBeanId(), mTopNodes.get(i).getParentId())) {
                childList.add(mTopNodes.get(i));
                mTopNodes.remove(i);
            }
        }
        for (OrgArchitectureBean infinitudeBeanChild : childList) {
            removeDataFromParent(infinitudeBeanChild);
        }
        LogUtils.i("lmz", "childList获取到删除的所有数据: "+childList.toString());
    }


    //选择组织架构的回调
    @Override
    public void checkedListener(int position) {
        // Ticks do nothing unless CoreLib.PermissionFlag is set.
        if(CoreLib.PermissionFlag){
            saveData(position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


    @Override
    public void getOrgArcList(List<OrgArchitectureBean> arcList) {
        // Top-level results are appended at the end; on first load the rows are [screen,
        // environment], so they land directly under environment.
        if (arcList != null && arcList.size() > 0) {
            mTopNodes.addAll(arcList);
            mAllNodes.addAll(arcList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getChildArcList(List<OrgArchitectureBean> arcList) {
        if (arcList != null && arcList.size() > 0) {
            // The parent is found from the first item's parentId, so all items in one response are
            // taken to share that parent. If no visible row matches, parentPosition stays 0 and
            // the items go in after the first row.
            OrgArchitectureBean orgArchitectureBean = arcList.get(0);
            int parentPosition = 0;
            for (int i = 0; i < mTopNodes.size(); i++) {
                if (TextUtils.equals(orgArchitectureBean.getParentId(), mTopNodes.get(i).getInfinitudeBeanId())) {
                    parentPosition = i;
                    break;
                }
            }
            mTopNodes.addAll(parentPosition + 1, arcList);
            mAllNodes.addAll(arcList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the row's host directly, so the bean's host must be non-null.
     */
    private void saveData(int position) {
        orgArchitectureBean = mTopNodes.get(position);
        String parentPlatform = orgArchitectureBean.getParentPlatform();
        String host = orgArchitectureBean.getHost();
        String tempHost = "";
        if (host.endsWith("/")) {
            tempHost = StringUtils.getHostNameByOrgArc(host.substring(0, host.length() - 1));
            LogUtils.i("lmz", "获取到的链接是:" + tempHost);
        } else {
            tempHost = StringUtils.getHostNameByOrgArc(host);
            LogUtils.i("lmz", "获取到的不是以/结尾的链接是:" + tempHost);
        }
        // The org code is the row's app id only when its parent platform equals this exact name;
        // any other parent sets it to an empty string.
        if(TextUtils.equals(parentPlatform,"中机云集团"))//org_code 等于org的id
            CoreLib.setOrgCode(orgArchitectureBean.getAppId());
        else
            CoreLib.setOrgCode("");
        SharedPreferencesUtil.getInstance().put("host", tempHost);
        // defaultOrg becomes "1" when the host contains the domain tested first, "9096" when it
        // contains that substring instead, and "0" otherwise; the domain test wins when both
        // match.
        if (tempHost.contains("520ezn.com")) {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "1");
        } else if (tempHost.contains("9096")) {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "9096");
        } else {
            SharedPreferencesUtil.getInstance().put("defaultOrg", "0");
        }

        // orgId holds the row's app id and goes to setCurrentAppID, while appId holds the row's
        // platform and goes to setPlatformID.
        String orgId = orgArchitectureBean.getAppId();
        String appId = orgArchitectureBean.getPlatform();
        CoreLib.setCurrentAppID(orgId);
        CoreLib.setPlatformID(appId);
        //退出登录账号
        UIEvent uiEvent = new UIEvent("event_exit_account");
        uiEvent.post();
    }

    /**
     * Logs in again with the stored username and password and an empty org. On success it stores
     * the token, user id, first-login flag and user info, switches the database to that user,
     * signs the analytics profile in, and opens the main screen with recreate set to true before
     * finishing. A failed result or an error shows the message and goes to the login screen.
     */
    private void login() {
        String account = SharedPreferencesUtil.getInstance().get("username");
        String psw = SharedPreferencesUtil.getInstance().get("password");
        String org = "";
        CommonHttpUtils.login(false, account, psw, org).subscribe(new MySubscribe<BaseModule<AccountLoginResultBean>>() {
            @Override
            public void onNext(BaseModule<AccountLoginResultBean> baseBean) {
                if (baseBean.isSuccess() && baseBean.getData() != null) {
                    //填写session_id和等到userID
                    AccountLoginResultBean loginResultBean = baseBean.getData();
                    CoreLib.setSession(loginResultBean.getAccess_token());
                    //填写userID
                    CoreLib.setCurrentUserId(loginResultBean.getUserId());
                    SharedPreferencesUtil.getInstance().put("isFirstLogin", true);
                    CoreLib.useDb(loginResultBean.getUserId());
                    //填写用户信息
                    SharedPreferencesUtil.getInstance().saveJson("key_user_info", loginResultBean.getUserInfo());
                    String tokenappname = loginResultBean.getUserInfo().getNickName();
                    CoreLib.setCurrentUserName(tokenappname);
                    MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
                    UiUtil.showToast(baseBean.getMessage());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("recreate", true);
                    ARouterUtils.getMainARouter().goMainActivity(OrgArchitectureActivity.this,bundle);
                    finish();
                } else {
                    UiUtil.showToast(baseBean.getMessage());
                    //退回密码登录界面
                    onExitAccountSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UiUtil.showToast(e.getMessage());
                //退回密码登录界面
                onExitAccountSuccess();
            }
        });
    }
    /**
     * Opens the login screen and closes this one; both the failed-result and error paths of login
     * end here.
     */
    private void onExitAccountSuccess() {
        ARouterUtils.getLoginARouter().goLoginActivity();
        this.finish();
    }
}
