/*
 * Hosts a MessageFragment in R.id.frameLayout and opens FindCircleActivity when the right title
 * text is tapped.
 */
package intelligent.dorletec.com.contacts.grouplist;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.home.MessageFragment;
import intelligent.dorletec.com.mine.FindCircleActivity;

/**
 * @description 群聊聊天记录列表
 */

public class GroupConvListActivity extends CommonBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_conv_list;
    }

    @Override
    protected void initView() {
        // replace() instead of add() keeps a single fragment in the container if initView runs
        // again.
        MessageFragment fragment = MessageFragment.newFragment(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit();
    }

    /**
     * Package-private so the binding class in this package can call it; a rename must be mirrored
     * there.
     */
    @OnClick({R.id.tv_title_right})
    void Click(View view){
        switch (view.getId()){
            case R.id.tv_title_right:
                startActivity(new Intent(this, FindCircleActivity.class));
                break;
        }
    }
}
