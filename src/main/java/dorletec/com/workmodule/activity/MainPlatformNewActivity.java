/*
 * Lists a tree of up to three platform levels in a flat, collapsible list, filters it by name, and
 * switches the app to a chosen leaf platform. The presenter delivers the tree to
 * getMainPlatformList2, which flattens it into the shared lists that the adapter, item clicks and
 * search all work on. A confirmed switch runs choosePlat, then getDomainName, then
 * useEnvironmentLoginPlatform. That path either logs in again through the presenter with stored
 * credentials or goes straight to onLogin. onLogin does MAC binding and ends in setSuccessData,
 * which opens the main screen. nowBean holds the clicked platform from the click until that chain
 * finishes, so it must be set before any of these steps runs.
 */
package dorletec.com.workmodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.NewMainPlatformAdapter;
import dorletec.com.workmodule.contract.IMainPlatformContract;
import dorletec.com.workmodule.presenter.NewMainPlatformPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.inter.OnBindSuccessListener;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MacBindUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.LoginPlatformService;
import com.zenvatra.corelib.utils.type.ProductUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/MainPlatformNewActivity")
public class MainPlatformNewActivity extends MyBaseRxActivity<NewMainPlatformPresenter> implements IMainPlatformContract.IView, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Built over the same lists instance, so any change to lists shows on screen only after
     * notifyDataSetChanged.
     */
    private NewMainPlatformAdapter adapter;

    private List<MainNewPlatformBean> list;
    /**
     * Read from the launching intent, false when the extra is absent; when true and an app ID is
     * already set, the credential login is skipped.
     */
    private boolean notNeedLogin;
    /**
     * Captured by choosePlat before switching and passed to the presenter login, so the new
     * platform receives the previous base URL and session.
     */
    private String oldUrl;
    private String oldToken;
    /**
     * The row last clicked; the confirm dialog, onCheckSuccess, setSuccessData and
     * onSaveMainPlatform all read it later.
     */
    private MainNewPlatformBean nowBean;
    /**
     * Rows currently shown; expanding, collapsing and searching all rewrite this list in place.
     */
    private ArrayList<MainNewPlatformBean> lists = new ArrayList<>();
    /**
     * Every node of the tree in pre-order at all three levels, including rows hidden from the
     * list; search scans this list.
     */
    private ArrayList<MainNewPlatformBean> requestLists = new ArrayList<>();
    /**
     * Snapshot of the initial visible rows, restored when the search text becomes empty.
     */
    private ArrayList<MainNewPlatformBean> copyLists = new ArrayList<>();

    private Map<String, List<MainNewPlatformBean>> result = new HashMap<>();
    /**
     * Address opened by the add row; taken from the first top-level item and kept as "" when that
     * item has none.
     */
    private String murl = "";
    private ImageView iv_delete;
    private EditText metSearch;
    private MyHandler myHandler;

    @Override
    protected NewMainPlatformPresenter createPresenter() {
        return new NewMainPlatformPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_platform;
    }

    @Override
    protected void initView() {
        metSearch = (EditText) findViewById(R.id.et_search_im);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        // Clearing the text also fires afterTextChanged, but search is called directly here so the
        // full list comes back at once, without waiting for the delayed message.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                metSearch.setText("");
                String trim = metSearch.getText().toString().trim();
                search(trim);
            }
        });
        // Created on the UI thread here, so the default Handler constructor binds it to the main
        // looper and search runs on the UI thread.
        myHandler = new MyHandler();
        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: each edit cancels the pending message and posts a new one 100 ms
                // later, so typing "abc" quickly runs one search for "abc" instead of three.
                if (myHandler.hasMessages(999)) {
                    myHandler.removeMessages(999);
                }
                Message message = new Message();
                message.what = 999;
                message.obj = editable != null ? editable.toString().trim() : "";
                myHandler.sendMessageDelayed(message, 100);
            }
        });
        list = new ArrayList<>();
        TextView tv = (TextView) findViewById(R.id.main_platform_title);
        tv.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The add row is forced visible and opens murl as an H5 page; murl stays "" until the
        // first list arrives.
        RelativeLayout frl = (RelativeLayout) findViewById(R.id.item_add);
        frl.setVisibility(View.VISIBLE);
        frl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(murl));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewMainPlatformAdapter(this, lists);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
        notNeedLogin = getIntent().getBooleanExtra("notNeedLogin", false);
        // The result comes back asynchronously through getMainPlatformList2, which fills the
        // adapter's rows.
        mPresenter.onGetMainPlatformList();
        this.getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                MainPlatformNewActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(MainPlatformNewActivity.this);
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                showProgress();
            }
        });
    }

    @Override
    public void getMainPlatformList(List<MainPlatformBean> list) {

    }

    /**
     * Flattens the tree into display order: each parent, then its children, then grandchildren,
     * all expanded at first. Levels 0, 1 and 2 are stored on the beans, presumably for the
     * adapter.
     */
    @Override
    public void getMainPlatformList2(List<MainNewPlatformBean> list) {
        int i;
        // A null or empty result leaves the current rows untouched instead of blanking the screen.
        if (list != null && list.size() > 0) {
            this.list.clear();
            lists.clear();
            requestLists.clear();
            //取出第一级，如果有第二级或者第三级，就显示
            for ( i = 0; i < list.size(); i++) {
                MainNewPlatformBean mainNewPlatformBean = list.get(i);
                // Only the first top-level item supplies the add-row address.
                if (i == 0) {
                    String addUrl = mainNewPlatformBean.getAddUrl();

                    if (TextUtils.isEmpty(addUrl)) {
                        addUrl = "";
                    }
                    murl = addUrl;
                }
                int level = 0;
                mainNewPlatformBean.setLevel(level);
                // A level-0 or level-1 node whose type equals the literal "xxx" and which has no
                // children is left out of the visible rows but still goes into requestLists, so
                // search can find it.
                if (!(TextUtils.equals("xxx", mainNewPlatformBean.getType()) && (mainNewPlatformBean.getList() == null || mainNewPlatformBean.getList().size() <= 0))) {
                    lists.add(mainNewPlatformBean);
                }
                requestLists.add(mainNewPlatformBean);
                // Parents start expanded because their children are appended right after them;
                // onItemClick relies on this flag to choose collapse or expand.
                if (mainNewPlatformBean.getList() != null && mainNewPlatformBean.getList().size() > 0) {
                    mainNewPlatformBean.setExpanded(true);
                    for (int j = 0; j < mainNewPlatformBean.getList().size(); j++) {
                        MainNewPlatformBean mainNewPlatformBean1 = mainNewPlatformBean.getList().get(j);
                        int secondLevel = 1;
                        mainNewPlatformBean1.setLevel(secondLevel);
                        if (!(TextUtils.equals("xxx", mainNewPlatformBean1.getType()) && (mainNewPlatformBean1.getList() == null || mainNewPlatformBean1.getList().size() <= 0))) {
                            lists.add(mainNewPlatformBean1);
                        }
                        requestLists.add(mainNewPlatformBean1);
                        if (mainNewPlatformBean1.getList() != null && mainNewPlatformBean1.getList().size() > 0) {
                            mainNewPlatformBean1.setExpanded(true);
                            // Third-level nodes are always shown, because the type filter is not
                            // applied at this depth.
                            for (MainNewPlatformBean mainNewPlatformBean2 : mainNewPlatformBean1.getList()) {
                                secondLevel = 2;
                                mainNewPlatformBean2.setLevel(secondLevel);
                                lists.add(mainNewPlatformBean2);
                                requestLists.add(mainNewPlatformBean2);
                            }
                        }
                    }
                }

            }
            // Taken after the whole tree is flattened, so copyLists holds the fully expanded
            // initial view.
            copyLists.addAll(lists);
            adapter.notifyDataSetChanged();

        }

    }

    private void setIsExpandeds(int position, boolean isExpanded) {
    }

    /**
     * Presenter callback: it marks the saved row and then switches using nowBean, so a row must
     * have been clicked before this runs.
     */
    @Override
    public void onSaveMainPlatform(int index) {
        adapter.setSelectPosition(index);
        adapter.notifyDataSetChanged();
        UiUtil.showToast("主平台设置成功");
        goMain(nowBean.getPlatformId(), nowBean.getCode());
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /*主平台切换成功，进入主页*/
    private void goMain(String platId, String appId) {
        // Stores the new IDs globally first, because the check below and the main screen read them
        // through CoreLib.
        CoreLib.setPlatformID(platId);
        CoreLib.setCurrentAppID(appId);
        // The app ID becomes the org code only when the base URL does not end with it and it is
        // not in CoreLib.appidList; the right-key types are then rebuilt for that org.
        if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
        // These preference flags and the bundle's key_reset_base_url and fromLogin tell the main
        // screen to treat this as a fresh login.
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_reset_base_url", true);
        bundle.putBoolean("fromLogin", true);
        ARouterUtils.getMainARouter().goMainActivity(this, bundle);

    }


    /**
     * Push is unbound on the server only when both a user ID and a stored device token exist;
     * otherwise sign-out proceeds locally at once.
     */
    private void exitLogin() {
        String rId = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (!TextUtils.isEmpty(CoreLib.getCurrentUserId()) && !TextUtils.isEmpty(rId)) {
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId())
                    .subscribe(new MySubscribe<BaseModule>() {
                        @Override
                        public void onNext(BaseModule yhUserBean) {
                            onExitAccountSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The toast appears only for errors with an empty message; for other
                            // errors it is left to the base subscriber's onError.
                            if (TextUtils.isEmpty(e.getMessage())) {
                                UiUtil.showToast("退出失败，请重试");
                            }
                        }
                    });
        } else {
            onExitAccountSuccess();
        }
    }


    /*执行退出登录操作*/
    private void onExitAccountSuccess() {
        // Ends the analytics profile, resets the environment version to the release one, returns
        // to login and closes this screen.
        MobclickAgent.onProfileSignOff();
        EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");
        ARouterUtils.getLoginARouter().goLoginActivity();
        finish();
    }

    /**
     * A leaf row starts a platform switch after confirmation; a parent row toggles its children in
     * place. The position indexes lists as currently shown, whether it is expanded, collapsed or
     * filtered.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (lists.get(position) != null && lists.size() > 0) {
            nowBean = lists.get(position);
            if (TextUtils.isEmpty(nowBean.getUrl())) {
                UiUtil.showToast("当前环境暂未部署");
                return;
            }
        } else {
            return;
        }
            // A leaf is a row with a null or empty child list; only leaves can be switched to.
            if (nowBean.getList() == null || nowBean.getList().size() == 0) {
                // The current platform matches only when code, host name and platform ID all equal
                // the live CoreLib values, so the same code on another host still counts as a
                // switch.
                if (TextUtils.equals(nowBean.getCode(), CoreLib.getCurrentAppID())
                        && TextUtils.equals(StringUtils.getHostNameByOrgArc(nowBean.getUrl()), StringUtils.getHostNameByOrgArc(CoreLib.getBaseUrl()))
                        && TextUtils.equals(nowBean.getPlatformId(), CoreLib.getPlatformID())) {
                    UiUtil.showToast("该平台为当前平台，无需切换");
                } else {
                    CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "是否切换为该平台", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A row coded "wz" is opened as a web page titled with its name
                            // instead of switching platform.
                            if (!TextUtils.isEmpty(nowBean.getCode()) && nowBean.getCode().equals("wz")) {
                                if (!TextUtils.isEmpty(nowBean.getUrl())) {
                                    SimpleWebActivity.startActivity(MainPlatformNewActivity.this, CoreLib.getTransferFullUrl(nowBean.getUrl()), nowBean.getName());
                                } else {
                                    UiUtil.showToast("暂未配置链接");
                                }
                            } else {
                                // isDel == 1 blocks the switch before any state changes.
                                if (nowBean.getIsDel() == 1) {
                                    UiUtil.showToast("该用户已禁用，请联系管理员");
                                    return;
                                }
                                // For a URL outside the portal-one host, and only when
                                // CoreLib.isZhiNeng() holds, the service at that address must
                                // answer judgeLogin before switching; otherwise choosePlat runs
                                // directly.
                                if (!TextUtils.isEmpty(nowBean.getUrl()) && (!nowBean.getUrl().startsWith("https://kh.portal-one.example")) && (!nowBean.getUrl().startsWith("http://kh.portal-one.example")) && CoreLib.isZhiNeng()) {
                                    String baseUrl = nowBean.getUrl();
                                    String hostName;
                                    if (baseUrl.endsWith("/")) {
                                        baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
                                        hostName = StringUtils.getHostNameByOrgArc(baseUrl);
                                        LogUtils.i("lmz", "获取到的链接是:$baseUrl");
                                    } else {
                                        hostName = StringUtils.getHostNameByOrgArc(baseUrl);
                                        LogUtils.i("lmz", "获取到的不是以/结尾的链接是:$baseUrl");
                                    }
                                    // Keeps the URL up to and including the first occurrence of
                                    // hostName, dropping any path after it.
                                    String baseHost = nowBean.getUrl().substring(0, nowBean.getUrl().indexOf(hostName)) + hostName;

                                    LoginChangeUtils.judgeLogin(baseHost, new LoginChangeUtils.JudgeLoginListener() {
                                        @Override
                                        public void judgeResult(boolean isLogin) {
                                            if (isLogin) {
                                                choosePlat();
                                            } else {
                                                UiUtil.showToast("当前本地版服务未启动，不能切换");
                                            }
                                        }
                                    });
                                } else {
                                    choosePlat();
                                }
                            }
                        }
                    });

                }
            } else if (nowBean.isExpanded()) {
                // Collapse: grandchildren are removed first, then the direct children. removeAll
                // drops every row matching a child, so rows the user expanded further down also
                // disappear.
                nowBean.setExpanded(false);
                MainNewPlatformBean childrenData = new MainNewPlatformBean();
                for (int j = 0; j < nowBean.getList().size(); j++) {
                    childrenData = nowBean.getList().get(j);
                    if (childrenData.getList() != null && childrenData.getList().size() > 0) {
                        lists.removeAll(childrenData.getList());
                    }


                }
                // The grandchildren already set aside are left expanded, so they come back at once
                // when this parent reopens.
                lists.removeAll(nowBean.getList());

                adapter.notifyDataSetChanged();
            } else {
                //展开层级
                nowBean.setExpanded(true);
                // Expand: direct children go right after the parent. Example: the parent is at
                // position 2 with children A (2 children), B (none) and C (1 child). The children
                // land at 3, 4 and 5.
                lists.addAll(position + 1, nowBean.getList());
                MainNewPlatformBean levelThreeBean = new MainNewPlatformBean();
                /*已插入的第三级数量，用于定位后续第二级的位置*/
                int inserted = 0;
                for (int j = 0; j < nowBean.getList().size(); j++) {
                    levelThreeBean = nowBean.getList().get(j);
                    if (levelThreeBean.getList() != null && levelThreeBean.getList().size() > 0) {
                        levelThreeBean.setExpanded(true);
                        // The slot is the parent index + 1, plus j + 1, plus the grandchildren
                        // already inserted. A's two children go to 4, pushing B to 6 and C to 7;
                        // inserted becomes 2, so C's child goes to 2+1+2+1+2 = 8, right after C.
                        lists.addAll(position + 1 + j + 1 + inserted, levelThreeBean.getList());
                        inserted += levelThreeBean.getList().size();
                    }


                }
                adapter.notifyDataSetChanged();


            }
    }

    private void choosePlat() {
        // Records the current base URL and session before anything changes them, since the later
        // login call needs the old values.
        oldUrl = CoreLib.getBaseUrl();
        oldToken = CoreLib.getSession();
        if (oldUrl.endsWith("/")) {
            oldUrl = oldUrl.substring(0, oldUrl.length() - 1);
        }
        try {
            oldUrl = URLEncoder.encode(oldUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("baseUrl编码异常：" + oldUrl);
        }
        // Posted before the platform changes so socket listeners drop cached state tied to the old
        // platform.
        new UIEvent("event_clear_socket_cache").post();
        getDomainName(nowBean);
    }

    /*使用环境指令方式登录*/
    private void useEnvironmentLoginPlatform(String host, String appId, String pfId, String rUrl) {
        try {
            // Does nothing unless appId, pfId and rUrl are all non-empty.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pfId) && !TextUtils.isEmpty(rUrl)) {
                LoginPlatformService serviceManager = (LoginPlatformService) RouteServiceManager.provide("/app/LoginPlatformServiceUtils");
                // Switches the base URL to rUrl through the routed service, then sets the IDs;
                // initAppIdAndPfid reads CoreLib.getBaseUrl(), so this order matters.
                serviceManager.changePlatform(this, "", "", rUrl);
                initAppIdAndPfid(appId, pfId);
                /*不需要登录指令*/
                if (notNeedLogin) {
                    // With no login required, a set app ID goes straight to MAC binding; if the
                    // app ID is empty it shows a toast and falls through to the credential login
                    // below.
                    if (!TextUtils.isEmpty(CoreLib.getCurrentAppID())) {
                        onLogin();
                        return;
                    }
                    UiUtil.showToast("appId未设置成功，请重试或者切换其他平台");
                }
                LogUtils.i("lmz", "获取系统数据库路径为:" + FileUtils.getDataBaseDirFile());
                String loginHost = CoreLib.getBaseUrl();
                String environmentPassword = loginHost + SharedPreferencesUtil.getInstance().get("username");
                String account = SharedPreferencesUtil.getInstance().get("username");
                String oldPassword = SharedPreferencesUtil.getInstance().get(environmentPassword);
                LogUtils.i("new", "保存的环境信息$environmentHost|||保存的账号密码$account|||$environmentPassword");
                UiUtil.showToast("登录中");
                // Falls back to the general saved password. With neither, it skips the server
                // login and goes to MAC binding via onLogin.
                if (TextUtils.isEmpty(oldPassword)) {
                    /*获取登录用户登录密码*/
                    oldPassword = SharedPreferencesUtil.getInstance().get("password");
                    if (TextUtils.isEmpty(oldPassword)) {
                        onLogin();
                    } else {
                        LogUtils.i("new", "切换之前的登录密码:$oldPassword");
                        mPresenter.loginIntelligentManByHead(account, oldPassword, oldToken, oldUrl);
                    }
                } else {
                    mPresenter.loginIntelligentManByHead(account, oldPassword, oldToken, oldUrl);
                }
            }

        } catch (Exception e) {
            // Any failure during the switch is logged and shown as a retry toast; the screen stays
            // open.
            LogUtils.e("切换平台异常：" + e.getMessage());
            UiUtil.showToast("切换平台失败，请重试");
        }
    }

    /*获取domain_name*/
    private void getDomainName(MainNewPlatformBean bean) {
        // Code, platform ID and URL come from the selected bean; an empty URL sends the user back
        // to the login screen instead of switching.
        String appId = bean.getCode();
        String pfId = bean.getPlatformId();
        String rUrl = bean.getUrl();
        CoreLib.getAdressUrl(rUrl).replace("https:", "").replace("http:", "").replace("/", "");
        if (!TextUtils.isEmpty(rUrl)) {
            if (rUrl.endsWith("/")) {
                StringUtils.getHostNameByOrgArc(rUrl.substring(0, rUrl.length() - 1));
            } else {
                StringUtils.getHostNameByOrgArc(rUrl);
            }
        } else {
            UiUtil.showToast("暂未配置链接");
            ARouterUtils.getLoginARouter().goLoginActivity();
            return;
        }
        try {
            StringUtils.getHostUrl(rUrl);
        } catch (Exception e) {
        }
        // The host argument is passed as "" and the routing uses rUrl.
        useEnvironmentLoginPlatform("", appId, pfId, rUrl);
    }


    /*设置接口的appId和pfId参数*/
    private void initAppIdAndPfid(String appId, String pfId) {
        LogUtils.i("lmz", "获取到的appId为" + CoreLib.getCurrentAppID() + "||获取到的pfId为:" + CoreLib.getPlatformID());
        // On a base URL containing "portal-two", the IDs come from manifest meta-data with the
        // literal prefixes removed; for example, meta "pfId12" becomes "12".
        if (CoreLib.getBaseUrl().contains("portal-two")) {
            String pfId_meta = ProductUtil.getMetaDataString(this, "appPfId");
            String appId_meta = ProductUtil.getMetaDataString(this, "appId");
            pfId_meta = pfId_meta.replace("pfId", "");
            appId_meta = appId_meta.replace("appId", "");
            CoreLib.setPlatformID(pfId_meta);
            CoreLib.setCurrentAppID(appId_meta);
        }

        // Non-empty arguments override the meta-data values, so the meta-data IDs remain only when
        // a caller passes empty IDs.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(pfId)) {
            CoreLib.setPlatformID(pfId);
            CoreLib.setCurrentAppID(appId);
        }
        // Same org-code rule as goMain, except that the stored org code is cleared here when the
        // rule does not apply, so an old org code cannot linger.
        if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())) {
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        } else {
            SharedPreferencesUtil.getInstance().put("key_org_code_id", "");
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
    }

    @Override
    public void onLogin() {
        // Presenter callback after a successful credential login, also called directly when no
        // login is needed; both paths go on to MAC binding.
        MacBindUtils.initBaseId(this);
        registerDifferent();
    }

    private void registerDifferent() {
        /*调用Mac绑定验证*/
        bindMac();
    }

    private void bindMac() {
        // On success the flow continues to onCheckSuccess. If binding requires sign-out, the
        // platform is reset to the default portal chosen by isWuYing() and the login screen opens.
        MacBindUtils.bindMac(this, new OnBindSuccessListener() {
            @Override
            public void bindSuccess() {
                onCheckSuccess();
            }

            @Override
            public void exitLogin() {
                LoginPlatformService serviceManager = (LoginPlatformService) RouteServiceManager.provide("/app/LoginPlatformServiceUtils");
                if (serviceManager != null) {
                    serviceManager.changePlatform(MainPlatformNewActivity.this, "", "", CoreLib.isWuYing() ? "https://portal-two.example" : "https://portal-one.example");
                }
                ARouterUtils.getLoginARouter().goLoginActivity();
            }
        }, "1");
    }

    /*指令方式登录失败*/
    @Override
    public void showError(String msg) {
        // Messages prefixed "登录错误:" lose the prefix, so "登录错误:xyz" is shown as "xyz". Every
        // activity in CoreLib.activityList is then closed and the platform reset before login
        // opens; other errors return to the main screen.
        if (!TextUtils.isEmpty(msg) && msg.startsWith("登录错误:")) {
            msg = msg.substring(msg.indexOf("登录错误:") + "登录错误:".length());
            if (CoreLib.activityList != null && CoreLib.activityList.size() > 0) {
                for (Activity activity : CoreLib.activityList) {
                    activity.finish();
                }
                CoreLib.activityList.clear();
            }
            LoginPlatformService serviceManager = (LoginPlatformService) RouteServiceManager.provide("/app/LoginPlatformServiceUtils");
            if (serviceManager != null) {
                serviceManager.changePlatform(this, "", "", CoreLib.isWuYing() ? "https://portal-two.example" : "https://portal-one.example");
            }
            ARouterUtils.getLoginARouter().goLoginActivity();
        } else {
            ARouterUtils.getMainARouter().goMainActivity(this);
        }
        // Both branches post the exit-account event, show the message through the base class and
        // close this screen.
        new UIEvent("event_exit_account").post();
        super.showError(msg);
        finish();
    }


    /*指令方式登录成功*/
    private void onCheckSuccess() {
        // Without a selected row nothing happens and the progress indicator is not hidden.
        if(nowBean!=null) {
            String appId = nowBean.getCode();
            String pfId = nowBean.getPlatformId();
            hideProgress();
            // Applies the selected row's IDs again after binding, before the success data and main
            // screen read them.
            initAppIdAndPfid(appId, pfId);
            setSuccessData();
        }
    }

    /*指令方式登录成功，设置相关参数*/
    private void setSuccessData() {
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
        UiUtil.showToast(getString(R.string.login_success));
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        // Defaults are written first, so a platform without a creator does not keep the previous
        // platform's creator values.
        SharedPreferencesUtil.getInstance().put("createUserKey", "");
        SharedPreferencesUtil.getInstance().put("isAppIdCreated", "1");
        if (nowBean != null && !TextUtils.isEmpty(nowBean.getCreateUser())) {
            SharedPreferencesUtil.getInstance().put("createUserKey", nowBean.getCreateUser());
            SharedPreferencesUtil.getInstance().put("isAppIdCreated", nowBean.getIsCreate());
        }
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);
        // The same flags as goMain, so the main screen resets its base URL and treats this as a
        // fresh login.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_reset_base_url", true);
        bundle.putBoolean("fromLogin", true);
        ARouterUtils.getMainARouter().goMainActivity(this, bundle);
    }

    /**
     * Runs the debounced search; only message code 999 is handled, and an exception from the base
     * handler is printed so it cannot stop the search.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (msg.what == 999) {
                String obj = (String) msg.obj;
                search(obj);
            }
        }

    }

    private void search(String s) {
        // Rebuilds the visible rows in place, so expand or collapse state from before the search
        // is not kept.
        lists.clear();

        if (TextUtils.isEmpty(s)) {
            // Empty text restores the initial snapshot, meaning the fully expanded tree as first
            // loaded.
            lists.addAll(copyLists);
        } else {
            // Matches any node at any level, hidden ones included, whose name contains the text as
            // a case-sensitive substring; nodes with an empty name never match. Results form a
            // flat list in tree order.
            for (MainNewPlatformBean bean : this.requestLists) {
                if (!TextUtils.isEmpty(bean.getName())) {
                    if (bean.getName().contains(s)) {
                        lists.add(bean);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
