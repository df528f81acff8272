/*
 * Shows two pairs of sync-setting check boxes and keeps the two boxes of each pair opposite, so
 * clicking one sets its partner to the reverse state. The confirm text, the title's finish menu
 * and the dialog's "确定" entry all just call finish. No code here saves or returns the box states.
 */
package dorletec.com.immodule.email.activity.config;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import dorletec.com.immodule.R;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

/**
 * 实时邮件设置
 */
public class RealTimeSettingActivity extends CommonBaseActivity implements View.OnClickListener{
    /**
     * Inbox pair: mInboxRemove with mInboxServiceNeverRealtime. The other two fields form the
     * server pair.
     */
    private CheckBox mInboxRemove;
    private CheckBox mInboxServiceNeverRealtime;
    private CheckBox mServiceRemove;
    private CheckBox mServiceNeverRealtime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_time_setting;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // The title is set in code, not taken from an intent extra.
        setTitleCenter("同步设置");
        findViewById(R.id.tv_title_right).setOnClickListener(this);

        // The top-right icon opens a one-entry dialog whose "确定" entry closes the page, the same
        // as the confirm text.
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListDialogFragment dialogFragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
                dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String item) {
                        if(TextUtils.equals(item , "确定")) {
                            finish();
                        }
                    }
                });
            }
        });

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                finish();
            }
        });


        // onClick reads these fields, so they must be assigned before any box click arrives.
        mInboxRemove = (CheckBox) findViewById(R.id.inbox_remove);
        mInboxServiceNeverRealtime = (CheckBox) findViewById(R.id.inbox_service_never_realtime);
        mServiceRemove = (CheckBox) findViewById(R.id.service_remove);
        mServiceNeverRealtime = (CheckBox) findViewById(R.id.service_never_realtime);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            finish();

        } else if (i == R.id.inbox_remove) {
            // A CheckBox toggles itself before its click listener runs, so isChecked is already
            // the new state. Example: checking remove unchecks never-realtime, and unchecking
            // remove checks it, so one box of the pair stays checked after the click.
            if(mInboxRemove.isChecked()) {
                mInboxServiceNeverRealtime.setChecked(false);
            } else {
                mInboxServiceNeverRealtime.setChecked(true);
            }

        } else if (i == R.id.inbox_service_never_realtime) {
            // Mirror of the branch above, with the roles of the two inbox boxes swapped.
            if(mInboxServiceNeverRealtime.isChecked()) {
                mInboxRemove.setChecked(false);
            } else {
                mInboxRemove.setChecked(true);
            }

        } else if (i == R.id.service_remove) {
            // Same rule for the server pair: the partner box is always set to the opposite of the
            // clicked box's new state.
            if(mServiceRemove.isChecked()) {
                mServiceNeverRealtime.setChecked(false);
            } else {
                mServiceNeverRealtime.setChecked(true);
            }

        } else if (i == R.id.service_never_realtime) {
            if(mServiceNeverRealtime.isChecked()) {
                mServiceRemove.setChecked(false);
            } else {
                mServiceRemove.setChecked(true);
            }
        }
    }
}
