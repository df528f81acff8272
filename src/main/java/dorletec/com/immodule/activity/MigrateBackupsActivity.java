/*
 * Shows a two-level migrate and backup menu and routes its choices. The first level lists the
 * options; tapping migrate hides it, shows the second level and sets isback, and both the hardware
 * back key and the title bar's back action undo that before doing anything else. initView sets the
 * shared CoreLib.ismigrate flag to true. When CoreLib.istype88 is set, leaving through back or
 * home clears that flag and posts the "event_account_login_in_other_phone" event instead of the
 * normal back or home behaviour.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dorletec.com.immodule.R;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/IMModule/MigrateBackupsActivity")
public class MigrateBackupsActivity extends MyBaseRxActivity<EmailApplyPresenter> implements View.OnClickListener   {
    private ImageView iv_backups;
    private ImageView iv_migrate;

    private ImageView iv_migrate2;
    private ImageView iv_backups2;

    private LinearLayout ll_item_migrate_backups;
    private LinearLayout ll_migrate_title;
    /**
     * True while the second level is showing; back actions read it to return to the first level
     * rather than leave.
     */
    private boolean isback = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_migrate_backups;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {

        }
        ll_item_migrate_backups = findViewById(R.id. ll_item_migrate_backups);
        ll_migrate_title = findViewById(R.id.ll_migrate_title);
         iv_backups = findViewById(R.id. iv_backups);
         iv_migrate = findViewById(R.id. iv_migrate);
         iv_migrate2 = findViewById(R.id. iv_migrate2);
         iv_backups2 = findViewById(R.id. iv_backups2);
        findViewById(R.id.rl_migrate).setOnClickListener(this);
        findViewById(R.id.rl_backups).setOnClickListener(this);
        findViewById(R.id.rl_go_pc).setOnClickListener(this);
        findViewById(R.id.rl_go_app).setOnClickListener(this);
        BaseImageUtils.setScaleViewSize(15,iv_backups);
        BaseImageUtils.setScaleViewSize(15,iv_migrate);
        BaseImageUtils.setScaleViewSize(10,iv_migrate2);
        BaseImageUtils.setScaleViewSize(10,iv_backups2);
        // Stays true until a back or home action in the istype88 branch sets it to false; the
        // other exits leave it set.
        CoreLib.ismigrate=true;

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();

                  // Mirrors onBackPressed below. The last branch calls onBackPressed, which then
                  // finds both checks false and falls through to the default back handling.
                  if (isback){
                      isback=false;
                      ll_item_migrate_backups.setVisibility(View.VISIBLE);
                      ll_migrate_title.setVisibility(View.GONE);
                  }else if (CoreLib.istype88){
                      CoreLib.ismigrate = false;
                      new UIEvent("event_account_login_in_other_phone").post();
                      MigrateBackupsActivity.this.finish();
                  }else {
                      MigrateBackupsActivity.this.onBackPressed();
                  }
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                // In the istype88 case home behaves like leaving through back: clear the flag,
                // post the event, finish; otherwise it goes to the main screen.
                if (CoreLib.istype88) {
                    CoreLib.ismigrate = false;
                    new UIEvent("event_account_login_in_other_phone").post();
                    MigrateBackupsActivity.this.finish();
                } else {
                    goMainActivity();

                }
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // The finish action is routed to this listener's own back handling, so it follows
                // the same three cases.
                onBackClick();
            }
        });


    }
    @Override
    public void onBackPressed() {
        // The first back from the second level only restores the first level, so leaving takes a
        // second back.
        if (isback){
            isback=false;
            ll_item_migrate_backups.setVisibility(View.VISIBLE);
            ll_migrate_title.setVisibility(View.GONE);
        }else if (CoreLib.istype88){
            CoreLib.ismigrate = false;
            new UIEvent("event_account_login_in_other_phone").post();
            MigrateBackupsActivity.this.finish();
        }else {
            super.onBackPressed();
        }

    }
    @Override
    protected void initData() {
        super.initData();

    }


    @Override
    public void onClick(View v) {
        // Each tappable row is matched by view id; the two sender rows open the same file-sender
        // screen with a different mode string.
        int i = v.getId();
        if (i == R.id.rl_migrate) {
            //点击迁移备份
             isback=true;
            ll_item_migrate_backups.setVisibility(View.GONE);
            ll_migrate_title.setVisibility(View.VISIBLE);

        } else if (i == R.id.rl_backups) {
            UiUtil.showToast("开发中");
        } else if (i == R.id.rl_go_pc) {
            ARouterUtils.getIMARouter().goFileSenderActivity("go_pc");
        } else if (i == R.id.rl_go_app) {
            ARouterUtils.getIMARouter().goFileSenderActivity("go_app");
        }
    }

    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }

}
