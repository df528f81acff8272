/*
 * Lists platforms and lets the user make one the main platform, then switches the app to it.
 * initView binds the adapter to list, and initData asks the presenter for platforms, which arrive
 * through getMainPlatformList. Tapping a row shows a confirm dialog; confirming sends the id and
 * position to the presenter, and onSaveMainPlatform highlights that row and calls goMain. goMain
 * rewrites the global CoreLib platform state, stores preference flags and opens the main screen.
 * exitLogin unbinds the push token when needed and returns to login.
 */
package dorletec.com.workmodule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MainPlatformAdapter;
import dorletec.com.workmodule.contract.IMainPlatformContract;
import dorletec.com.workmodule.presenter.MainPlatformPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MainNewPlatformBean;
import com.zenvatra.corelib.bean.MainPlatformBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.DomainNameUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/WorkModule/MainPlatformActivity")
public class MainPlatformActivity extends MyBaseRxActivity<MainPlatformPresenter> implements IMainPlatformContract.IView, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Shared with the adapter; getMainPlatformList appends to it, and positions from clicks index
     * into it.
     */
    private List<MainPlatformBean> list;
    private MainPlatformAdapter adapter;

    @Override
    protected MainPlatformPresenter createPresenter() {
        return new MainPlatformPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_platform;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainPlatformAdapter(this, list);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.onGetMainPlatformList();
    }

    @Override
    public void getMainPlatformList(List<MainPlatformBean> mainPlatforms) {
        // A null or empty reply adds nothing, but the adapter is still refreshed.
        if (mainPlatforms != null && mainPlatforms.size() > 0) {
            list.addAll(mainPlatforms);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMainPlatformList2(List<MainNewPlatformBean> mainPlatforms) {
        Log.d("TAG", "getMainPlatformList2: ");
    }

    @Override
    public void onSaveMainPlatform(int index) {
        adapter.setSelectPosition(index);
        adapter.notifyDataSetChanged();
        UiUtil.showToast("主平台设置成功");
        goMain(list.get(index).getId(),list.get(index).getCode());
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    /**
     * Sets the platform id and the current app id from the item, so every later CoreLib read sees
     * the new platform.
     */
    private void goMain(String curId,String curCode) {
        CoreLib.setPlatformID(curId);
        CoreLib.setCurrentAppID(curCode);
        // The org code is reset and the right key types rebuilt only when the base URL does not
        // end with the new app id and is not in appidList.
        if (!CoreLib.getBaseUrl().endsWith(CoreLib.getCurrentAppID()) && !CoreLib.appidList.contains(CoreLib.getBaseUrl())) {
            CoreLib.setOrgCode(CoreLib.getCurrentAppID());
            //重新生成号码_org相关的类型
            CoreConstant.RightKeyTypes.initRightKeyTypes();
        }
        // The domain name is resolved asynchronously and stored under "domainName" only when the
        // callback fires.
        DomainNameUtils.getDomainName(curCode, "api.platform.example", "api.platform.example", curId, new DomainNameUtils.domainNameClickListener() {
            @Override
            public void setDomainName(String clickDomainName) {
                SharedPreferencesUtil.getInstance().put("domainName", clickDomainName);
            }
        });

        // Signs the analytics profile in with the current user id.
        MobclickAgent.onProfileSignIn(CoreLib.getCurrentUserId());

        //通知一下消息列表请求一下网络
        SharedPreferencesUtil.getInstance().put("should_load_conversation_list", true);
        //设置检测设备登录的开关为true
        SharedPreferencesUtil.getInstance().put("key_check_device_id", true);


        // Both flags are passed to the main screen as true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_reset_base_url", true);
        bundle.putBoolean("fromLogin", true);
        ARouterUtils.getMainARouter().goMainActivity(this, bundle);
    }

    /**
     * 退出登陆，调用友盟删除推送信息的接口
     */
    private void exitLogin() {
        String umengToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        if (TextUtils.isEmpty(CoreLib.getCurrentUserId()) || TextUtils.isEmpty(umengToken)) {

            onExitAccountSuccess();
        } else {
            //在友盟注册推送消息绑定的设备token，解绑
            CommonHttpUtils.unBindUmengPush(CoreLib.getCurrentUserId()).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onNext(BaseModule baseModule) {
                    onExitAccountSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    // On error a toast appears only when the message is empty, and in every error
                    // case the exit does not run.
                    super.onError(e);
                    if (TextUtils.isEmpty(e.getMessage())) {
                        UiUtil.showToast("退出失败，请重试");
                        return;
                    }

                }
            });
        }
    }


    /**
     * Signs the analytics profile off, sets the environment to "version_release", opens login and
     * closes this screen.
     */
    private void onExitAccountSuccess() {
        MobclickAgent.onProfileSignOff();

        //修改后台url地址
        EnvironmentConfig.Companion.getInstance().setCurrentVersion("version_release");

        ARouterUtils.getLoginARouter().goLoginActivity();
        finish();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The id is read on tap and captured for the confirm button; the cancel button does
        // nothing.
        String item = list.get(position).getId();
        CommonDialogUtils.showConfirmDialog(this, "取消", "确定", "将该平台设置为主平台",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPresenter.onSetMainPlatform(item, position);
                    }
                });

    }

    /**
     * Returning false leaves long presses unhandled.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLogin() {

    }
}
