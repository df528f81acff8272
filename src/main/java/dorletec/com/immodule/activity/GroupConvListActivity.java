/*
 * Hosts a ConversationListFragment for one group type and wires up the title bar. The search field
 * opens the search screen, home and back navigate away, and the right icon opens a one-item menu
 * that closes the screen.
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

@Route(path = "/IMModule/GroupConvListActivity")
public class GroupConvListActivity extends CommonBaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_conv_list;
    }

    @Override
    protected void initView() {
        // Any exception while finding or configuring the title is ignored, so the rest of initView
        // still runs.
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        // The default of 3 applies only when there is no intent or no extras; if extras exist but
        // lack "type", Bundle.getInt returns 0.
        int groupType = 3;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) groupType = bundle.getInt("type");
        }
        ConversationListFragment conversationListFragment = ConversationListFragment.Companion.newFragment(false, groupType);
        // replace removes any fragment already in frameLayout, so the container holds one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, conversationListFragment).commit();
        findViewById(R.id.et_search).setOnClickListener(this);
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
        int i = v.getId();
        if (i == R.id.et_search) {
            // This passes a fixed 3, whatever groupType was used for the list.
            ARouterUtils.getIMARouter().goSearchActivity(3);
        } else if (i == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定").setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String data) {
                    // Only the "确定" entry closes the screen.
                    if (TextUtils.equals(data, "确定")) {
                        finish();
                    }
                }
            });
        }
    }
}
