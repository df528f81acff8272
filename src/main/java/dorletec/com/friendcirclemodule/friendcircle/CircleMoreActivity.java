/*
 * Menu screen that routes each of four tapped views to a destination: a personal post composer, an
 * enterprise push-message editor, a platform switch reached through the work router, or the shared
 * right-hand list dialog.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.content.Intent;
import android.view.View;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.cloud.activity.PushMsgAddActivity;

import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class CircleMoreActivity extends CommonBaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_more;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        findViewById(R.id.item_send_personal_blog).setOnClickListener(this);
        findViewById(R.id.item_send_entp_blog).setOnClickListener(this);
        findViewById(R.id.item_switch_tools_kanban).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are told apart only by view id, so any view wired in initView without a branch
        // below does nothing here.
        int id = v.getId();
        // 个人
        if(id == R.id.item_send_personal_blog){
            commonStartActivity(new Intent(this, PublishActivity.class));
        // 企业
        }else if(id == R.id.item_send_entp_blog){
            commonStartActivity(new Intent(this, PushMsgAddActivity.class));
        // 工作平台
        }else if(id == R.id.item_switch_tools_kanban){
            //去切换工具看板界面
            ARouterUtils.getWorkARouter().goGroupPlatformActivity();
        }else if(id == R.id.iv_title_right){
            //显示右弹窗
            TopRightListCreator.createEmptyRightListDialog(getSupportFragmentManager());
        }
    }
}
