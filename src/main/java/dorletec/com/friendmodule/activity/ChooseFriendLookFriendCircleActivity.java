/*
 * Routed activity that shows the shared title-and-frame layout with an empty centre title, and
 * adds no fragment or listener of its own.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import dorletec.com.friendmodule.R;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

@Route(path = "/FriendModule/ChooseFriendLookFriendCircleActivity")
public class ChooseFriendLookFriendCircleActivity extends CommonBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        setTitleCenter("");
    }
}
