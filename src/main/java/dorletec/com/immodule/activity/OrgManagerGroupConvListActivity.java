/*
 * Hosts a conversation list for an organization-manager view. It reads a numeric type and an
 * orgManagerType string from the launching Intent, builds a ConversationListFragment from them and
 * places it in the frameLayout container. The search field and the title view get click handling
 * but are then hidden. The right-hand title icon opens a one-item menu whose "确定" entry closes the
 * screen, and the title bar's home and back clicks go to the main screen and to normal back
 * navigation.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.ConversationListFragment;

import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/IMModule/OrgManagerGroupConvListActivity")
public class OrgManagerGroupConvListActivity extends CommonBaseActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_conv_list;
    }

    @Override
    protected void initView() {

        // Any failure finding or wiring the title is swallowed, so the rest of setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        // These defaults apply only when the Intent carries no extras at all. When extras exist
        // but lack a key, Bundle returns 0 for "type" and null for "orgManagerType", so an Intent
        // carrying only orgManagerType gives type 0, not 4.
        int type = 4;
        String orgManagerType = "";
        if (getIntent() != null && getIntent().getExtras()!=null) {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getInt("type");
            orgManagerType = bundle.getString("orgManagerType");
        }
        ConversationListFragment fragment = ConversationListFragment.Companion.newFragment(false, type, orgManagerType);
        
        // replace rather than add, so the container holds just this one list fragment even if
        // another was already there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();

        findViewById(R.id.et_search).setOnClickListener(this);

        findViewById(R.id.commonTitle).setVisibility(View.GONE);
        findViewById(R.id.et_search).setVisibility(View.GONE);

        //滑动返回
        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(this);

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_search) {
            ARouterUtils.getIMARouter().goSearchActivity(3);
        } else if (id == R.id.iv_title_right) {
            // The menu holds the single "确定" entry. Choosing it finishes this activity, and any
            // other item is ignored.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String topItem) {
                            if (TextUtils.equals(topItem, "确定")) {
                                finish();
                            }
                        }
                    });
        }
    }

}
