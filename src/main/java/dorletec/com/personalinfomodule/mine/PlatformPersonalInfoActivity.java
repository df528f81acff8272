/*
 * Hosts PersonalInfoFragment, created with argument 1, in the common frame layout under a fixed
 * title. The title bar's left icon and the top-right button open the shared side window and menu
 * dialog.
 */
package dorletec.com.personalinfomodule.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.minefragment.PersonalInfoFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

@Route(path = "/PersonalInfoModule/PlatformPersonalInfoActivity")
public class PlatformPersonalInfoActivity extends CommonBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_frame;
    }

    @Override
    protected void initView() {
        //侧边栏设置失败时忽略
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        setTitleCenter("平台身份配置");
        //右上角
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        // Looking the fragment up by tag first means that, when the activity is recreated and its
        // fragment manager restores the old fragment, no second copy is added.
        if (getSupportFragmentManager().findFragmentByTag(PersonalInfoFragment.class.getName()) == null) {
            // commitAllowingStateLoss lets the add go ahead even if the activity state was already
            // saved, instead of throwing.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frameLayout, PersonalInfoFragment.Companion.newInstance(1), PersonalInfoFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
