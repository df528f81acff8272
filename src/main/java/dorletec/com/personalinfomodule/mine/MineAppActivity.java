/*
 * Shows one installed app's name and version from the launching intent and turns each settings row
 * tap into either a direct navigation or a permission-gated action. onClick maps rows to action
 * codes 1–7. hasPermission asks the routed permission service about appId, and only when the
 * callback reports true does it dispatch the code to an uninstall or update request or to an H5
 * page built from CoreLib's base URL. Updating chains two requests: productUpdate, then
 * requestUpdateProcess, which re-polls progress every second until the app reaches 100 percent.
 * Every branch reads the fields initData fills from the intent.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.ProductProcessBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import java.util.List;

/**
 * 我的应用-应用详情
 */
@Route(path = "/PersonalInfoModule/MineAppActivity")
public class MineAppActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView mine_app_head;
    private TextView mine_app_name;
    private TextView mine_app_version;
    private CommonItem mine_app_uninstall;
    private CommonItem mine_app_update;
    private CommonItem mine_app_setting_scene;
    private CommonItem mine_app_setting_assistant;
    private CommonItem mine_app_setting_notify;
    private CommonItem mine_app_setting_storage;
    private CommonItem mine_app_setting_encryption;
    private CommonItem mine_app_setting_decrypt;
    private CommonItem mine_app_setting_update;
    private CommonItem mine_app_detail;

    /**
     * Filled once in initData from intent extras. appId keys every request, permission check and
     * built URL, update decides whether action 2 sends a request, and url is the detail page
     * address.
     */
    private String appName;
    private String appId;
    private String version;
    private String url;
    private boolean update;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_app;
    }

    @Override
    protected void initView() {
        mine_app_head = findViewById(R.id.mine_app_head);
        mine_app_name = findViewById(R.id.mine_app_name);
        mine_app_version = findViewById(R.id.mine_app_version);
        mine_app_uninstall = findViewById(R.id.mine_app_uninstall);
        mine_app_update = findViewById(R.id.mine_app_update);
        mine_app_setting_scene = findViewById(R.id.mine_app_setting_scene);
        mine_app_setting_assistant = findViewById(R.id.mine_app_setting_assistant);
        mine_app_setting_notify = findViewById(R.id.mine_app_setting_notify);
        mine_app_setting_storage = findViewById(R.id.mine_app_setting_storage);
        mine_app_setting_encryption = findViewById(R.id.mine_app_setting_encryption);
        mine_app_setting_decrypt = findViewById(R.id.mine_app_setting_decrypt);
        mine_app_setting_update = findViewById(R.id.mine_app_setting_update);
        mine_app_detail = findViewById(R.id.mine_app_detail);

        mine_app_setting_encryption.setVisibility(View.GONE);

        mine_app_uninstall.setOnClickListener(this);
        mine_app_update.setOnClickListener(this);
        mine_app_setting_scene.setOnClickListener(this);
        mine_app_setting_assistant.setOnClickListener(this);
        mine_app_setting_notify.setOnClickListener(this);
        mine_app_setting_storage.setOnClickListener(this);
        mine_app_setting_encryption.setOnClickListener(this);
        mine_app_setting_decrypt.setOnClickListener(this);
        mine_app_setting_update.setOnClickListener(this);
        mine_app_detail.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Missing extras leave these strings null and update false. A null name makes setText show
        // empty text.
        appName = getIntent().getStringExtra("appName");
        appId = getIntent().getStringExtra("appId");
        version = getIntent().getStringExtra("version");
        url = getIntent().getStringExtra("url");
        update = getIntent().getBooleanExtra("update", false);

        mine_app_name.setText(appName);
        mine_app_version.setText("版本：" + StringUtils.getNoEmptyText(version));

        // The header always loads the bundled default drawable, never an app-specific image,
        // whatever extras were passed.
        BaseImageUtils.setScaleViewSize(60, mine_app_head);
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(SizeUtils.dp2px(this, 5)));
        // This second transform call replaces the single rounded-corner transform set on the line
        // above, so the effective chain is center-crop then corners rounded by 5 dp converted to
        // pixels.
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(this, 5)));
        Glide.with(this).load(R.drawable.product_head_default).apply(options).into(mine_app_head);
    }

    @Override
    public void onClick(View v) {
        // Rows that change the app pass a numeric code to hasPermission. Notify and storage
        // navigate directly with no admin check, and detail opens only when a url extra was given.
        if (v.getId() == R.id.mine_app_uninstall) {
            //卸载应用
            hasPermission(1);
        } else if (v.getId() == R.id.mine_app_update) {
            //更新应用
            hasPermission(2);
        } else if (v.getId() == R.id.mine_app_setting_scene) {
            //应用的使用场景
            hasPermission(7);
        } else if (v.getId() == R.id.mine_app_setting_assistant) {
            //我的通讯助手
            hasPermission(6);
        } else if (v.getId() == R.id.mine_app_setting_notify) {
            //应用通知
            String url = CoreLib.getBaseUrl() + "/esbserver/search/noticesetfriends/platformlist?pfId=" + CoreLib.getPlatformID() + "&appId=" + appId;
            // This local url shadows the field of the same name, so the detail branch below still
            // reads the intent's url. The built address carries the platform ID and appId and is
            // passed through getTransferFullUrl before the H5 page opens it.
            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
        } else if (v.getId() == R.id.mine_app_setting_storage) {
            //应用存储
            ARouterUtils.getPersonalARouterUtils().goMineFloorAppStorageActivity(appName, appId, version);
        } else if (v.getId() == R.id.mine_app_setting_encryption) {
            //我的加密器设置
            hasPermission(4);
        } else if (v.getId() == R.id.mine_app_setting_decrypt) {
            //解密器的设置
            hasPermission(3);
        } else if (v.getId() == R.id.mine_app_setting_update) {
            //更新设置
            hasPermission(5);
        } else if (v.getId() == R.id.mine_app_detail) {
            //应用详情
            if (!TextUtils.isEmpty(url)) {
                // Nothing happens when the intent carried no url or an empty one.
                ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
            }
        }
    }

    /**
     * 判断用户是否有应用权限
     */
    private void hasPermission(final int action) {
        // When this lookup yields null the tap does nothing at all, with no message shown.
        IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (permissionService != null) {
            // The answer comes back through the callback, so the chosen action runs only after it
            // is called. action is final so the anonymous class can read it.
            permissionService.getUserRollPermission(appId, new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRoll) {
                    if (isRoll) {
                        // Codes map as 1 uninstall, 2 update, 3 decrypt settings, 4 encryption
                        // settings, 5 update settings, 6 communication assistant and 7 usage
                        // scenes. Any other code falls through and does nothing.
                        if (action == 1) {
                            //卸载应用
                            requestUnInstall();
                        } else if (action == 2) {
                            //更新应用
                            if (update) {
                                requestUpdate();
                            } else {
                                UiUtil.showToast(getResources().getString(R.string.no_new_version));
                            }
                        } else if (action == 3) {
                            //我的解密器设置
                            String url = CoreLib.getBaseUrl() + "/acnid-project-approve/app/renewal/set/listweb?pageType=2&appId=" + appId;
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        } else if (action == 4) {
                            //我的加密器设置
                            String url = CoreLib.getBaseUrl() + "/acnid-project-approve/app/renewal/set/listweb?=" + appId;
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        } else if (action == 5) {
                            //更新设置
                            String url = CoreLib.getBaseUrl() + "/zciid-deliverable/update/config/updateConfig?appId=" + appId;
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        } else if (action == 6) {
                            //我的通讯助手
                            String url = CoreLib.getBaseUrl() + "/acnid-project-approve/circleuser/meetingList?concernType=meetingPlatform&isVertical=true&appId=" + appId + "&pfId=" + CoreLib.getPlatformID();
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        } else if (action == 7) {
                            //我的场景
                            String url = CoreLib.getBaseUrl() + "/zciid-deliverable//quote/block/platform/scenario?appId=" + appId;
                            ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                        }
                    } else {
                        UiUtil.showToast("您不是管理员，暂无法操作");
                    }
                }
            });
        }
    }

    /**
     * 卸载应用
     */
    private void requestUnInstall() {
        // A failed response shows its message only when that message is non-empty, and the screen
        // stays open.
        CommonHttpUtils.productUninstall(appId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()) {
                    // The shared flag tells other screens to reload their product list. The screen
                    // closes because the app it describes has been removed.
                    CoreLib.productListNeedRefresh = true;
                    MineAppActivity.this.finish();
                } else {
                    if (!TextUtils.isEmpty(objectBaseModule.getMessage())) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // The error goes to MySubscribe's own handling first, then is surfaced as a toast
                // only if it carries a message.
                super.onError(ex);
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    UiUtil.showToast(ex.getMessage());
                }
            }
        });
    }

    /**
     * 更新应用
     */
    private void requestUpdate() {
        CommonHttpUtils.productUpdate(appId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()) {
                    // Sets the same refresh flag as uninstall but keeps the screen open and starts
                    // progress polling instead of closing.
                    CoreLib.productListNeedRefresh = true;
                    requestUpdateProcess();
                } else {
                    if (!TextUtils.isEmpty(objectBaseModule.getMessage())) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    UiUtil.showToast(ex.getMessage());
                }
            }
        });
    }

    /**
     * Polls update progress for appId by scanning the returned list for the bean with a matching
     * appId. At 100 or more it reports completion and stops; below that it shows the percent and
     * requests again after 1000 ms. Example: a first reply of 40 shows "更新中40%" and polls again,
     * and a later reply of 100 ends the loop. Null data counts as finished, and a list with no
     * matching bean ends polling with no message.
     */
    private void requestUpdateProcess() {
        CommonHttpUtils.productUpdateStatus(appId).subscribe(new MySubscribe<BaseModule<List<ProductProcessBean>>>() {
            @Override
            public void onNext(BaseModule<List<ProductProcessBean>> listBaseModule) {
                if (listBaseModule.isSuccess()) {
                    if (listBaseModule.getData() == null) {
                        UiUtil.showToast("更新完成");
                        return;
                    }
                    if (listBaseModule.getData() instanceof List) {
                        for (ProductProcessBean bean : listBaseModule.getData()) {
                            // TextUtils.equals treats two nulls as equal, so a bean without an
                            // appId matches when this screen's appId is null too. Each matching
                            // bean below 100 schedules its own re-poll.
                            if (TextUtils.equals(bean.getAppId(), appId)) {
                                if (bean.getPercent() >= 100) {
                                    UiUtil.showToast("更新完成");
                                } else {
                                    UiUtil.showToast("更新中" + bean.getPercent() + "%");

                                    // The Handler binds to the looper of the thread running
                                    // onNext, and the delayed poll runs on that same thread.
                                    Handler handler = new Handler();

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestUpdateProcess();
                                        }
                                    }, 1 * 1000);
                                }
                            }
                        }
                    } else {
                        UiUtil.showToast("更新完成");
                    }
                } else {
                    // A failed response ends polling after showing its non-empty message; no
                    // further poll is scheduled.
                    if (!TextUtils.isEmpty(listBaseModule.getMessage())) {
                        UiUtil.showToast(listBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // A request error also ends polling, since only the success path reschedules.
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    UiUtil.showToast(ex.getMessage());
                }
            }
        });
    }
}
