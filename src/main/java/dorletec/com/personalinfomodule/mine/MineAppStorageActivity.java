/*
 * Shows storage figures for one app named in the launching intent and lets an admin clear them.
 * initData fills the header, then requestStorage loads a ProductStorageBean whose total, tx, pt
 * and yw values become right-hand text on four rows. The delete button is enabled only when total
 * holds a positive number. clickDeleteStorage debounces the tap, hasPermission checks admin rights
 * through the routed permission service, and requestDeleteStorage clears storage for appId. On
 * success it calls requestStorage again, so the figures and button state refresh.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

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
import com.zenvatra.corelib.bean.ProductStorageBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的应用-应用存储
 */
@Route(path = "/PersonalInfoModule/MineAppStorageActivity")
public class MineAppStorageActivity extends CommonBaseActivity {
    private ImageView mine_app_head;
    private TextView mine_app_name;
    private TextView mine_app_version;
    private TextView mine_app_storage_delete;
    private CommonItem mine_app_setting_notify;
    private CommonItem mine_app_setting_storage;
    private CommonItem mine_app_setting_encryption;
    private CommonItem mine_app_detail;

    private String appName;
    private String appId;
    private String version;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_app_storage;
    }

    @Override
    protected void initView() {
        mine_app_head = findViewById(R.id.mine_app_head);
        mine_app_name = findViewById(R.id.mine_app_name);
        mine_app_version = findViewById(R.id.mine_app_version);
        mine_app_storage_delete = findViewById(R.id.mine_app_storage_delete);
        mine_app_setting_notify = findViewById(R.id.mine_app_setting_notify);
        mine_app_setting_storage = findViewById(R.id.mine_app_setting_storage);
        mine_app_setting_encryption = findViewById(R.id.mine_app_setting_encryption);
        mine_app_detail = findViewById(R.id.mine_app_detail);
        // Starts disabled so deletion cannot be used until a storage response shows there is
        // something to delete.
        mine_app_storage_delete.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        appName = getIntent().getStringExtra("appName");
        appId = getIntent().getStringExtra("appId");
        version = getIntent().getStringExtra("version");

        mine_app_name.setText(appName);
        // Unlike the details screen, the version is not passed through getNoEmptyText, so a
        // missing extra is concatenated as the text null after the label.
        mine_app_version.setText("版本：" + version);

        BaseImageUtils.setScaleViewSize(60, mine_app_head);
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(SizeUtils.dp2px(this, 5)));
        options.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(this, 5)));
        Glide.with(this).load(R.drawable.product_head_default).apply(options).into(mine_app_head);

        requestStorage();
    }

    /**
     * Called from initData and again after each successful delete. A failed response shows its
     * non-empty message, and a success with null data leaves the rows and button as they were.
     */
    private void requestStorage() {
        CommonHttpUtils.productStorageInfo(appId).subscribe(new MySubscribe<BaseModule<ProductStorageBean>>() {
            @Override
            public void onNext(BaseModule<ProductStorageBean> productStorageBeanBaseModule) {
                if (productStorageBeanBaseModule.isSuccess()) {
                    ProductStorageBean bean = productStorageBeanBaseModule.getData();
                    if (bean != null) {
                        // Despite their names, these four rows show total, tx, pt and yw, in that
                        // order.
                        mine_app_setting_notify.setRightText(StringUtils.getNoEmptyText(bean.getTotal()));
                        mine_app_setting_storage.setRightText(StringUtils.getNoEmptyText(bean.getTx()));
                        mine_app_setting_encryption.setRightText(StringUtils.getNoEmptyText(bean.getPt()));
                        mine_app_detail.setRightText(StringUtils.getNoEmptyText(bean.getYw()));

                        boolean isContainNum = false;

                        // Deletion is enabled when any run of digits in the total text parses
                        // above zero. Example: "12.5MB" finds 12, so it is enabled; "0KB" finds
                        // only 0, so it is disabled; "0.5MB" finds 0 then 5, so it is enabled.
                        // Text with no digits keeps it disabled. A digit run beyond int range
                        // makes parseInt throw NumberFormatException.
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher m = pattern.matcher(StringUtils.getNoEmptyText(bean.getTotal()));
                        while (m.find()) {
                            int lineNumber = Integer.parseInt(m.group());
                            if (lineNumber > 0) {
                                isContainNum = true;
                                break;
                            }
                        }

                        if (isContainNum) {
                            // The enabled state uses the shopping_car_state color and the disabled
                            // state uses the hint color, so color and clickability always change
                            // together.
                            mine_app_storage_delete.setTextColor(getResources().getColor(R.color.shopping_car_state));
                            mine_app_storage_delete.setEnabled(true);
                        } else {
                            mine_app_storage_delete.setTextColor(getResources().getColor(R.color.global_text_color_hint));
                            mine_app_storage_delete.setEnabled(false);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(productStorageBeanBaseModule.getMessage())) {
                        UiUtil.showToast(productStorageBeanBaseModule.getMessage());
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
     * Disables the tapped view for 500 ms to swallow repeat taps. It is re-enabled after that
     * delay whatever the permission check or delete request has done by then.
     */
    public void clickDeleteStorage(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);

        hasPermission();
    }

    /**
     * 判断用户是否有应用权限
     */
    private void hasPermission() {
        IPermissionService permissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (permissionService != null) {
            // Permission is looked up for CoreLib.getCurrentAppID(), not this screen's appId. A
            // null service means the tap does nothing and shows no message.
            permissionService.getUserRollPermission(CoreLib.getCurrentAppID(), new IPermissionService.IPermissionCallBack() {
                @Override
                public void isRollPermission(boolean isRoll) {
                    if (isRoll) {
                        requestDeleteStorage();
                    } else {
                        UiUtil.showToast("您不是管理员，暂无法操作");
                    }
                }
            });
        }
    }

    /**
     * 删除存储
     */
    private void requestDeleteStorage() {
        CommonHttpUtils.productDeleteStorage(appId).subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
                if (objectBaseModule.isSuccess()) {
                    // Reloads storage so the rows and delete button reflect the cleared state. No
                    // toast is shown on success.
                    requestStorage();
                } else {
                    if (!TextUtils.isEmpty(objectBaseModule.getMessage())) {
                        UiUtil.showToast(objectBaseModule.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // The error goes to MySubscribe first, then becomes a toast only when it has a
                // message. The rows keep their previous values.
                super.onError(ex);
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    UiUtil.showToast(ex.getMessage());
                }
            }
        });
    }
}
