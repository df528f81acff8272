/*
 * Binds a third-party sign-in identity to a phone number, then signs the user in and picks the
 * platform they work on. The screen reads the third-party identity from the launch intent, sends a
 * "bind" verification code and submits the bind through its own presenter. A second presenter
 * handles login by code and server when the bind returns several servers. After a successful bind,
 * onLogin may record a device identifier and then, if no app or platform is set, fetches the
 * platform list and chooses one. It then checks server reachability where needed, switches the app
 * onto that platform and finally confirms membership before opening the main screen.
 */
package com.dorletec.intelligent.loginmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MacBindUtils;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.LoginChangeUtils;
import com.zenvatra.coreuimodule.base.widget.InputItemView;
import com.zenvatra.coreuimodule.base.widget.SendVerifyCodeView;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.contract.BindQuickLoginContract;
import com.dorletec.intelligent.loginmodule.contract.LoginContract;
import com.dorletec.intelligent.loginmodule.model.ServerUrlBean;
import com.dorletec.intelligent.loginmodule.presenter.BindQuickLoginPresenter;
import com.dorletec.intelligent.loginmodule.presenter.LoginPresenter;
import com.dorletec.intelligent.loginmodule.utils.LoginPlatformService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the view for two presenters: mPresenter (created by createPresenter) handles
 * verification codes and binding, while loginPresenter, built in initData, reports server lists
 * and login results through the LoginView callbacks implemented here.
 */
public class BindQuickLoginActivity extends MyBaseRxActivity<BindQuickLoginPresenter> implements BindQuickLoginContract.IBindQuickLoginView, View.OnClickListener, LoginContract.LoginView {

    private final int REQUEST_CODE_CHOOSE_URL = 1;
    private final int REQUEST_CODE_CHOOSE_PLATFORM = 2;

    public static final String OPEN_ID = "openId";
    public static final String OPEN_TYPE = "openType";
    public static final String NICK_NAME = "nickName";
    public static final String PORTRAIT = "portrait";
    public static final String KEY_CLIENT_ID = "key_client_id";

    /**
     * Third-party identity fields default to "" so that bindQuickLogin receives empty strings, not
     * null, when the launch intent omits an extra; clientId has no default and stays null if
     * absent.
     */
    private String openId = "";
    private String openType = "";
    private String nickName = "";
    private String portrait = "";
    private String clientId;

    InputItemView inputPhone;
    InputItemView inputVerifyCode;
    SendVerifyCodeView tvSendVerifyCode;
    TextView tvBind;

    /**
     * Login code remembered by onGetServerList so onActivityResult can pair it with the server the
     * user picks.
     */
    private String code;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_quick_login;
    }

    @Override
    protected void initView() {
        inputPhone = findViewById(R.id.input_phone);
        inputVerifyCode = findViewById(R.id.input_verify_code);
        tvSendVerifyCode = findViewById(R.id.tv_send_verify_code);
        tvBind = findViewById(R.id.tv_bind);

        tvSendVerifyCode.setOnClickListener(this);
        tvBind.setOnClickListener(this);

        // Links the send-code widget to the phone field so its check() in verifyAndStartCountDown
        // can validate that number before a request is sent.
        tvSendVerifyCode.bindEditText(inputPhone.getEditInput());

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(OPEN_ID)) {
                openId = intent.getStringExtra(OPEN_ID);
            }
            if (intent.hasExtra(OPEN_TYPE)) {
                openType = intent.getStringExtra(OPEN_TYPE);
            }
            if (intent.hasExtra(NICK_NAME)) {
                nickName = intent.getStringExtra(NICK_NAME);
            }
            if (intent.hasExtra(PORTRAIT)) {
                portrait = intent.getStringExtra(PORTRAIT);
            }
            // Read without hasExtra, so clientId is null when the extra is missing; it is passed
            // to both the login presenter and the bind request.
            clientId = intent.getStringExtra(KEY_CLIENT_ID);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A separate LoginPresenter is attached to this activity so the server-selection login
        // path can report back through the LoginView callbacks; setClientId must run after
        // construction and before any loginByCodeAndServerId call.
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        loginPresenter.setClientId(clientId);
    }

    @Override
    protected BindQuickLoginPresenter createPresenter() {
        return new BindQuickLoginPresenter();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_verify_code) {
            verifyAndStartCountDown();
        } else if (view.getId() == R.id.tv_bind) {
            doBind();
        }
    }

    /**
     * 检测后开始倒计时
     */
    private void verifyAndStartCountDown() {
        // Only when the bound phone number passes the widget check is the code requested with the
        // "bind" purpose and the widget switched to its sending state.
        if (tvSendVerifyCode.check()) {
            mPresenter.getVerifyCode(inputPhone.getEditTextString(), "bind");
            tvSendVerifyCode.onSending();
        }
    }

    private void doBind() {
        String phone = inputPhone.getEditTextString();
        String verifyCode = inputVerifyCode.getEditTextString();

        // Both inputs are validated locally first; on failure a toast is shown and no request is
        // made.
        if (!RegularUtils.isMobileSimple(phone)) {
            UiUtil.showToast(getString(R.string.please_input_right_phone));
            return;
        }
        if (!RegularUtils.isVerifyCode(verifyCode)) {
            UiUtil.showToast(getString(R.string.please_input_verification_code));
            return;
        }
        // Sends the phone, code and every identity field read in initView; the presenter answers
        // through onBindResult or onGetBindServerList.
        mPresenter.bindQuickLogin(phone, verifyCode, openType, nickName, openId, portrait, clientId);
    }

    @Override
    public void onGetVerifyCodeResult(String message) {
        UiUtil.showToast(R.string.get_success);
        // Lets the send-code widget leave its sending state; onGetVerifyCodeFailed instead calls
        // onSendFail so the user can request again.
        tvSendVerifyCode.onSendSuccess();
    }

    @Override
    public void onGetVerifyCodeFailed(String message) {
        hideProgress();
        UiUtil.showToast(R.string.get_fail);
        tvSendVerifyCode.onSendFail();
    }

    @Override
    public void onBindResult(boolean success, String message) {
        hideProgress();
        // Hides the keyboard using the phone field's window token before either continuing the
        // login chain or showing the failure toast.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            IBinder token = inputPhone.getEditInput().getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
        if (success) {
            onLogin();
        } else {
            UiUtil.showToast(R.string.login_failed);
        }
    }

    @Override
    public void onGetBindServerList(String code, ArrayList<ServerUrlBean> list) {
        // With exactly one server the login goes straight through loginPresenter; with any other
        // count the list goes to onGetServerList, which opens the chooser only when the list is
        // not empty.
        if (list.size() == 1) {
            loginPresenter.loginByCodeAndServerId(code, list.get(0));
        } else {
            onGetServerList(code, list);
        }
    }

    @Override
    public void onLogin() {
        // The prompt appears only when no local id is stored for the current user. Confirming
        // stores a device id and continues; cancelling continues without storing one, so
        // afterLogin runs on both paths.
        if (TextUtils.isEmpty(MacBindUtils.getLocalId(CoreLib.getCurrentUserId()))) {
            CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "需要读取手机状态权限获取手机识别码，用于设备绑定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String android_id = CommonUtils.getAndroid_ID(BindQuickLoginActivity.this);
                    if (TextUtils.isEmpty(android_id)) {
                        android_id = CommonUtils.getMac();
                    }
                    // Fallback order for the stored id: Android ID, then the MAC value, then a
                    // random UUID, so a non-empty value is always saved.
                    android_id = TextUtils.isEmpty(android_id) ? UUID.randomUUID().toString() : android_id;
                    SharedPreferencesUtil.getInstance().put("KEY_MAIN_DEVICEID", android_id);
                    afterLogin();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterLogin();
                }
            });
        } else {
            afterLogin();
        }
    }

    /**
     * Candidate platforms built by getDefaultPlatform: first those created by the current user,
     * replaced by the default platforms when any exist.
     */
    private ArrayList<MainNewPlatformBean> selectListOne = new ArrayList<>();

    private void afterLogin() {
        // If either the app ID or the platform ID is empty, a platform must be chosen first.
        // Otherwise the current one is kept and only the membership check runs.
        if (TextUtils.isEmpty(CoreLib.getCurrentAppID()) || TextUtils.isEmpty(CoreLib.getPlatformID())) {
            getDefaultPlatform();
        } else {
            //选平台回来的
            MacBindUtils.initBaseId(this);
            //检查唯一账号
            registerDifferent();
        }
    }

    private void getDefaultPlatform() {
        CommonHttpUtils.getLoginMainPlatformData(false, "dl").subscribe(new MySubscribe<BaseModule<List<MainNewPlatformBean>>>() {
            @Override
            public void onNext(BaseModule<List<MainNewPlatformBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    List<MainNewPlatformBean> data = listBaseModule.getData();
                    //默认平台列表
                    ArrayList<MainNewPlatformBean> selectList3 = new ArrayList<>();
                    //第一个有效的平台
                    MainNewPlatformBean selectPlat = null;
                    if (data != null && data.size() > 0) {
                        for (MainNewPlatformBean item : data) {
                            // A top-level entry with no children gets a JSON-round-tripped copy of
                            // itself as its only child, so flat entries and grouped entries go
                            // through the same inner loop.
                            if (item.getList() == null || item.getList().isEmpty()) {
                                List<MainNewPlatformBean> arrayList = new ArrayList<>();
                                arrayList.add(GsonUtils.parseJsonWithGson(GsonUtils.parseClassToJson(item), MainNewPlatformBean.class));
                                item.setList(arrayList);
                            }

                            if (item.getList() != null && item.getList().size() > 0) {
                                for (MainNewPlatformBean secondItem : item.getList()) {
                                    // Children missing a code or platform ID are ignored. Among
                                    // the rest, the first seen becomes the fallback, entries
                                    // created by the current user go to selectListOne and entries
                                    // with isDefault 1 go to selectList3.
                                    if (!TextUtils.isEmpty(secondItem.getCode()) && !TextUtils.isEmpty(secondItem.getPlatformId())) {
                                        //有内容后进行处理
                                        if (selectPlat == null) {
                                            selectPlat = secondItem;
                                        }
                                        if (TextUtils.equals(secondItem.getCreateUser(), CoreLib.getCurrentUserId())) {
                                            //用户自建数据
                                            selectListOne.add(secondItem);
                                        }
                                        if (secondItem.getIsDefault() == 1) {
                                            selectList3.add(secondItem);
                                        }
                                    }
                                }
                            }
                        }
                        //保存用户自建的平台
                        SharedPreferencesUtil.getInstance().saveJson("KEY_SANBAO_LIST", selectListOne);
                        // The user-created list is saved before this swap, so the stored list
                        // never holds the defaults. The defaults win whenever at least one exists.
                        if (selectList3.size() > 0) {
                            selectListOne = selectList3;
                        }
                        selectPlat2(selectListOne, selectPlat);
                    } else {
                        //没有平台数据
                        selectPlat3(new ArrayList<>());
                    }
                } else {
                    //请求失败
                    selectPlat3(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * The parameter selectPlat shadows the field; writes through this.selectPlat set the platform
     * selectPlat3 will use. Example: candidates [A(default), B, C(default)] give temp [A, C], and
     * selectPlat3 then takes A if no platform is set yet.
     */
    private void selectPlat2(ArrayList<MainNewPlatformBean> selectList2, MainNewPlatformBean selectPlat) {
        ArrayList<MainNewPlatformBean> temp = new ArrayList<>();
        if (selectList2.size() > 1) {
            for (MainNewPlatformBean err : selectList2) {
                if (err.getIsDefault() == 1) {
                    temp.add(err);
                }
            }
            //多个平台时优先使用默认的平台
            if (temp.size() > 1) {
                selectPlat3(temp);
            } else if (temp.size() == 1) {
                //只有一个默认平台，直接使用
                this.selectPlat = temp.get(0);
                selectPlat3(new ArrayList<>());
            } else {
                selectPlat3(selectList2);
            }
        } else {
            // With one candidate it is used directly. With none, the first valid platform found in
            // the list, which may be null, becomes the choice.
            if (selectList2.size() == 1) {
                this.selectPlat = selectList2.get(0);
            } else {
                this.selectPlat = selectPlat;
            }
            selectPlat3(new ArrayList<>());
        }
    }

    private String nowSelectAppId, nowSelectPfId, nowSelectUrl, selectAppId, selectPfId, selectUrl;
    private MainNewPlatformBean selectPlat;
    private String title;

    private void selectPlat3(ArrayList<MainNewPlatformBean> arrayList) {
        //选择默认平台继续登录
        if (selectPlat == null && arrayList.size() > 0) {
            selectPlat = arrayList.get(0);
        }

        if (selectPlat == null) {
            UiUtil.showToast("正在初始化数据，请稍后重试");
            initPlatform();
        } else {
            nowSelectAppId = selectPlat.getCode();
            nowSelectPfId = selectPlat.getPlatformId();
            nowSelectUrl = selectPlat.getUrl();

            // The check reads the current base URL, not the chosen platform's URL. Only on the
            // branch build with a base URL outside the fixed branch host is the platform address
            // probed first.
            selectUrl = CoreLib.getBaseUrl();

            if (CoreLib.isZhiNeng()) {
                if (selectUrl.startsWith("https://branch.service.example") || selectUrl.startsWith("http://branch.service.example")) {
                    continueLogin(nowSelectAppId, nowSelectPfId, nowSelectUrl);
                } else {
                    //判断平台地址后再继续登录
                    judgeServer();
                }
            } else {
                continueLogin(nowSelectAppId, nowSelectPfId, nowSelectUrl);
            }
        }
    }

    /**
     * 根据 judgeLogin 的结果，使用所选平台的地址或者默认地址继续登录
     */
    private void judgeServer() {
        String baseHost = "";
        if (nowSelectUrl.endsWith("/")) {
            baseHost = StringUtils.getHostNameByOrgArc(nowSelectUrl.substring(0, nowSelectUrl.length() - 1));

            LogUtils.i("devlog", "获取到的链接是:" + nowSelectUrl);
        } else {
            baseHost = StringUtils.getHostNameByOrgArc(nowSelectUrl);
            LogUtils.i("devlog", "获取到的不是以/结尾的链接是:" + nowSelectUrl);
        }

        LoginChangeUtils.judgeLogin(nowSelectUrl.substring(0, nowSelectUrl.indexOf(baseHost)) + baseHost, new LoginChangeUtils.JudgeLoginListener() {
            @Override
            public void judgeResult(boolean isOk) {
                // A reachable platform keeps its own URL. Otherwise the chosen platform is saved
                // under KEY_CHANGE_URL and login continues with the same IDs on the fixed branch
                // address.
                if (isOk) {
                    continueLogin(nowSelectAppId, nowSelectPfId, nowSelectUrl);
                } else {
                    //保存平台数据到SP，改用默认地址
                    MainNewPlatformBean target = new MainNewPlatformBean();
                    target.setCode(nowSelectAppId);
                    target.setPlatformId(nowSelectPfId);
                    target.setUrl(nowSelectUrl);
                    SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", target);
                    continueLogin(nowSelectAppId, nowSelectPfId, "https://branch.service.example");
                }
            }
        });
    }

    private void selectRetry() {
        //重试的时候读取以前保存的平台列表
        String selectSanBaoArray = SharedPreferencesUtil.getInstance().get("KEY_SANBAO_LIST");
        if (!TextUtils.isEmpty(selectSanBaoArray)) {
            List<MainNewPlatformBean> list = GsonUtils.parseJsonArrayWithGson(selectSanBaoArray, MainNewPlatformBean.class);
            if (list != null && list.size() > 0) {
                ArrayList<MainNewPlatformBean> noCreateListxxx = new ArrayList<>();
                ArrayList<MainNewPlatformBean> noCreateListyyy = new ArrayList<>();
                for (MainNewPlatformBean err : list) {
                    if (TextUtils.equals(err.getCode(), nowSelectAppId)) {
                        //记录当前选择的平台数据
                        SharedPreferencesUtil.getInstance().saveJson("KEY_CHANGE_URL", err);
                    } else {
                        if (err.getIsMain() == 0) {
                            noCreateListxxx.add(err);
                        } else {
                            noCreateListyyy.add(err);
                        }
                    }
                }
                selectPlat = null;
                if (noCreateListyyy != null && noCreateListyyy.size() > 0) {
                    selectPlat = noCreateListyyy.get(0);
                } else {
                    if (noCreateListxxx != null && noCreateListxxx.size() > 0) {
                        selectPlat = noCreateListxxx.get(0);
                    }
                }
            }
        }

        if (selectPlat == null) {
            UiUtil.showToast("正在初始化数据，请稍后重试");
            initPlatform();
        } else {
            nowSelectAppId = selectPlat.getCode();
            nowSelectPfId = selectPlat.getPlatformId();
            nowSelectUrl = selectPlat.getUrl();

            continueLogin(nowSelectAppId, nowSelectPfId, nowSelectUrl);
        }
    }

    private void continueLogin(String platID, String pfID, String url) {
        // The IDs are set first because the org-code check below reads getCurrentAppID.
        CoreLib.setPlatformID(pfID);
        CoreLib.setCurrentAppID(platID);
        // When the base URL already ends with the app ID or is listed in appidList, the stored org
        // code is cleared. Otherwise the app ID becomes the org code. Right-key types are rebuilt
        // on both branches.
        if (CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) || CoreLib.appidList.contains(CoreLib.getBaseUrl())) {
            SharedPreferencesUtil.getInstance().put("key_org_code_id", "");
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        } else {
            //如果url地址不包含appid，则改变默认的组织code
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
        // The platform switch goes through a router-provided service. The title stored under
        // domainName is whatever initPlatform last assigned.
        LoginPlatformService changeService = (LoginPlatformService) RouteServiceManager.provide("/app/LoginNewPlatformServiceUtils");
        changeService.changePlatform(this, platID, pfID, url);
        SharedPreferencesUtil.getInstance().put("domainName", title);
        // Device base IDs are set up for the new platform before the membership check, which ends
        // in onCheckSuccess or an error.
        MacBindUtils.initBaseId(this);
        //检查唯一账号
        registerDifferent();
    }

    /**
     * 没有可用平台时，初始化为默认平台数据
     */
    private void initPlatform() {
        // Resets to the default address with empty app and platform IDs and switches to it. The
        // chain stops here, so login must be retried, as the preceding toast asks.
        selectPfId = "";
        selectAppId = "";
        selectUrl = "https://service.example";
        CoreLib.setCurrentAppID("");
        CoreLib.setPlatformID("");
        title = "service.example";
        LoginPlatformService changeService = (LoginPlatformService) RouteServiceManager.provide("/app/LoginNewPlatformServiceUtils");
        changeService.changePlatform(this, selectAppId, selectPfId, selectUrl);
    }

    private void registerDifferent() {
        CommonHttpUtils.registerDifferent().subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> registerDifferentBeanBaseModule) {
                // A null response or null data counts as not being a member of the platform and
                // shows an error. Any non-null data completes login.
                if (registerDifferentBeanBaseModule == null || registerDifferentBeanBaseModule.getData() == null) {
                    showError("未加入该平台");
                } else {
                    onCheckSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the message, then leaves error handling to the base subscriber.
                LogUtils.e(e.getMessage());
                super.onError(e);
            }
        });
    }

    @Override
    public void onGetServerList(String code, ArrayList<ServerUrlBean> list) {
        this.code = code;
        // An empty list opens nothing, so the login waits with the stored code.
        if (list.size() > 0) {
            Intent intent = new Intent(this, ChooseServerUrlActivity.class);
            intent.putExtra("key_from_list", list);
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_URL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the server chooser. The chosen ServerUrlBean
        // arrives under the "data" extra and is logged in with the code kept by onGetServerList.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_URL) {
            ServerUrlBean server = (ServerUrlBean) data.getSerializableExtra("data");
            loginPresenter.loginByCodeAndServerId(code, server);
        }
    }

    @Override
    public void onCheckSuccess() {
        hideProgress();
        // Records the sign-in for analytics, flags the conversation list and device-id check for
        // loading, and asks the main screen to reset its base URL.
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
        UiUtil.showToast(R.string.login_success);
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_reset_base_url", true);
        ARouterUtils.getMainARouter().goMainActivity(this, bundle);
    }

    @Override
    public void onCheckFail(String message) {
        hideProgress();
        // Follows the same route to the main screen as onCheckSuccess, but clears the platform ID
        // first, so the app later sees no platform chosen.
        CoreLib.setPlatformID("");
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());
        UiUtil.showToast(R.string.login_success);
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_reset_base_url", true);
        ARouterUtils.getMainARouter().goMainActivity(this, bundle);
    }

    @Override
    public void onGetVerifyCodeSuccess() {

    }
}
