/*
 * Shows a FriendListFragment in which one friend can be picked. Choosing a friend posts an
 * "event_choose_friend_look_circle" UIEvent carrying that friend's id and closes the activity, so
 * the result reaches event listeners rather than the caller through setResult. The title comes
 * from a string resource and is replaced by the page language constant when that value is
 * non-empty.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.fragment.FriendListFragment;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;
import java.util.Map;

@Route(path = "/FriendModule/ChooseFriendActivity")
public class ChooseFriendActivity extends CommonBaseActivity implements BaseMemberListFragment.OnItemSingleChooseListener {


    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        // Failures in setLeftIvClickWindow are ignored so that the rest of initView still runs.
        try{
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        setTitleCenter(R.string.choose_friend);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });

        FriendListFragment friendListFragment = FriendListFragment.newFragment(true, true, false);
        // The listener is attached before the transaction is committed, so it is in place before
        // the fragment can report a choice.
        friendListFragment.setOnItemSingleChooseListener(this);
        FragmentManager fragmentlManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentlManager.beginTransaction();
        transaction.replace(R.id.frameLayout, friendListFragment).commit();
    }
    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("chuanmei/xuanzehaoyou");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if(map!=null && !TextUtils.isEmpty(map.get("xuanzehaoyou"))){
            setTitleCenter(map.get("xuanzehaoyou"));
        }
    }

    /**
     * The first tap finishes the activity. Multi-choice callbacks are ignored because only a
     * single choice is acted on.
     */
    @Override
    public void onItemSingleChoose(BaseMemberListBean memberBean) {
        UIEvent uiEvent = new UIEvent("event_choose_friend_look_circle");
        uiEvent.setMessage(memberBean.getId());
        uiEvent.post();
        finish();
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> memberBeanList) {

    }
}
