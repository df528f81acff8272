/*
 * Hosts a FriendListFragment for choosing contacts to add to a label, and returns the chosen
 * people to the calling activity. The string list in the MEMBERS extra is handed to the fragment
 * when it is created. Each multi-choice callback replaces memberBeanList and updates the Finish
 * button's enabled state and count. Tapping Finish, or the confirm entry of the top-right menu,
 * calls done, which converts the stored beans to Label.Members and finishes with RESULT_OK.
 */
package dorletec.com.friendmodule.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.fragment.FriendListFragment;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseAddMemberLabelActivity extends CommonBaseActivity implements View.OnClickListener, BaseMemberListFragment.OnItemSingleChooseListener {
    /**
     * Intent extra key for the string list that initView passes to the fragment.
     */
    public static final String MEMBERS = "members";
    private TextView tvTitleRight;
    /**
     * Latest selection reported by the fragment. It stays null until the first callback, and done
     * does nothing while it is null or empty.
     */
    protected List<BaseMemberListBean> memberBeanList;
    private CommonTitle commonTitle;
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
        commonTitle = findViewById(R.id.commonTitle);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        visible(tvTitleRight);
        // Finish starts disabled because nothing is selected yet. onItemMultiChoose enables it
        // once the selection is non-empty.
        tvTitleRight.setEnabled(false);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        commonTitle.setTitleCenter(R.string.label_choosecontract);
        tvTitleRight.setText(getString(R.string.finish));
        setSwipeBackEnable(true);

        FriendListFragment friendListFragment = FriendListFragment.newFragment(false,false,true,getIntent().getStringArrayListExtra(MEMBERS));
        FragmentManager fragmentlManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentlManager.beginTransaction();
        transaction.replace(R.id.frameLayout,friendListFragment).commit();
        friendListFragment.setOnItemSingleChooseListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("qunliao/baseGroupMemberList");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if(map!=null){
            commonTitle.setTitleCenter(getShowText(getString(R.string.label_choosecontract),"xuanzelianxiren"));
            tvTitleRight.setText(StringUtils.getShowText(getString(R.string.finish),"wancheng", CoreConstant.commonLanguageMap));
        }
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean memberBean) {

    }

    /**
     * A null list is ignored and the previous selection is kept. Example: choosing three people
     * enables the button and labels it "finish(3)"; clearing every choice gives "(0)" and disables
     * it. The finish text comes from the common language map, with the string resource as
     * fallback.
     */
    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> memberBeanList) {
        if(memberBeanList ==null){
            return;
        }

        this.memberBeanList = memberBeanList;
        int size  = this.memberBeanList.size();
        if(size>0){
            tvTitleRight.setEnabled(true);
        }else{
            tvTitleRight.setEnabled(false);
        }

        String showText = StringUtils.getShowText(getString(R.string.finish),"wancheng", CoreConstant.commonLanguageMap);
        tvTitleRight.setText(showText+"("+size+")");
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            done();

        } else if (i == R.id.iv_title_right) {
            // The chosen dialog entry is compared with the same literal passed in here, so only
            // that entry triggers onClickTopMenuFinish.
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String text) {
                            if (TextUtils.equals(text, "确定")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        done();
    }

    /**
     * Each bean's name fills both the memo name and the nickname, its id becomes friendId and its
     * portrait becomes the avatar. The ArrayList is passed under the "data" extra.
     */
    private void done() {
        if(memberBeanList ==null || memberBeanList.size()<=0){
            return;
        }
        List<Label.Members> list = new ArrayList<>();
        for (BaseMemberListBean memberBean : memberBeanList) {
            Label.Members m = new Label.Members();
            m.setMemoName(memberBean.getName());
            m.setFriendId(memberBean.getId());
            m.setAvatar(memberBean.getPortrait());
            m.setUserNickName(memberBean.getName());
            list.add(m);
        }

        Intent intent = new Intent();
        intent.putExtra("data", (Serializable) list);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }


}
