/*
 * Shows one web page described by a CustomBean passed in through the launching Intent.
 * startActivity packs the bean as a serializable extra, and initData reads it back, sets the
 * centered title from it and loads its URL, passed through CoreLib.getTransferFullUrl, into a
 * SimpleWebFragment inside the frame layout. The right title icon opens a list dialog of five
 * entries.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.web.SimpleWebFragment;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;

public class ChildWorkPlatformActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * Written by startActivity and read by initData, so both must use this same key.
     */
    private static final String KEY_CUSTOM_BEAN = "key_custom_bean";
    private CustomBean customBean;

    private TopRightListDialogFragment topRightListDialogFragment;

    /**
     * The bean travels inside the Intent as a Serializable extra, and the given activity is both
     * the launch context and the caller of startActivity.
     */
    public static void startActivity(Activity activity, CustomBean customBean) {
        Intent intent = new Intent(activity, ChildWorkPlatformActivity.class);
        intent.putExtra(KEY_CUSTOM_BEAN, customBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_work_platform;
    }

    @Override
    protected void initView() {
        try {
            // Any exception from finding, casting or configuring the shared title view is caught
            // here, so initView still goes on to wire the right icon.
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent().hasExtra(KEY_CUSTOM_BEAN)){
            customBean = (CustomBean) getIntent().getSerializableExtra(KEY_CUSTOM_BEAN);
        }

        // Without the extra, customBean stays null, so the default title stays and the frame stays
        // empty.
        if(customBean != null){
            setTitleCenter(customBean.getTitle());
            SimpleWebFragment fragment = SimpleWebFragment.newInstance(CoreLib.getTransferFullUrl(customBean.getUrl()));
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // was saved, at the cost that the transaction may not survive a restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_title_right){
            showRightPopupWindow();
        }
    }

    private void showRightPopupWindow(){
        ArrayList<TopRightContentBean> mList = new ArrayList<>();
        mList.add(new TopRightContentBean("平台切换"));
        mList.add(new TopRightContentBean("平台加入"));
        mList.add(new TopRightContentBean("平台选择"));
        mList.add(new TopRightContentBean("看板选择"));
        mList.add(new TopRightContentBean("工作配置"));
        // A new dialog is built on every tap, and the field holds only the latest one.
        topRightListDialogFragment = TopRightListDialogFragment.newFragment(mList,"4");
        topRightListDialogFragment.show(getSupportFragmentManager(),"");
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String title) {

            }
        });
    }
}
