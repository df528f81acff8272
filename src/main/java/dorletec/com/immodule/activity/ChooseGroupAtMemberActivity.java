/*
 * Lets the user pick members of the group given by the "groupid" extra, from a
 * GroupMemberFragment, in one of two modes. Normally, a single tap or a confirmed multi-selection
 * is returned to the caller as RESULT_OK with a "data" list. With "onlyMember", taps toggle a
 * selection kept in memberBeanList. When "multipleChoice" is also set, confirming sends the picked
 * ids to the server through chatScreen instead of returning them. The fragment reports choices
 * back through onItemSingleChoose and onItemMultiChoose, which keep memberBeanList and
 * chooseMemberCount current for the title buttons.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.GroupMemberFragment;

import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.memberlist.BaseMemberListFragment;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/IMModule/ChooseGroupAtMemberActivity")
public class ChooseGroupAtMemberActivity extends CommonBaseActivity implements BaseMemberListFragment.OnItemSingleChooseListener,View.OnClickListener {

    private TextView tvTitleRight;
    //是否为多选，默认为false
    private boolean multipleChoice = false;
    //是否仅支持成员群
    private boolean onlyMember;

    private GroupMemberFragment groupMemberFragment;
    private String groupId;
    //多选已选择的数量
    private int chooseMemberCount = 0;
    /**
     * The current selection, shared by the tap callbacks, the title buttons and chatScreen. It
     * stays null until the first choice is made.
     */
    private List<BaseMemberListBean> memberBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_and_framlayout;
    }

    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupid");
        onlyMember = getIntent().getBooleanExtra("onlyMember",false);
        multipleChoice = getIntent().getBooleanExtra("multipleChoice",false);
        // Without a group id, an error is shown and none of the title or fragment setup runs.
        if(TextUtils.isEmpty(groupId)){
            showError(getString(R.string.ui_param_error_tip));
            return;
        }

        CommonTitle commonTitle = (CommonTitle)findViewById(R.id.commonTitle);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        visible(tvTitleRight);
        tvTitleRight.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        commonTitle.setTitleCenter(R.string.choose_at_member);
        commonTitle.setSimpleMenuItemClickListener(new SimpleMenuItemClickListener(){
            @Override
            public void onBackClick() {
                super.onBackClick();
                ChooseGroupAtMemberActivity.this.onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // The finish action mirrors the "确定" menu item: it sends the request in
                // "onlyMember" multi mode and returns the selection otherwise.
                if(onlyMember && multipleChoice){
                    //确定按钮，对数据进行操作
                    chatScreen();
                }else {

                    setResult(memberBeanList);
                }
            }
        });

        tvTitleRight.setText(getString(R.string.multiple_choose));
        groupMemberFragment = GroupMemberFragment.newFragment(groupId,true);
        // The fragment's fromAtActivity flag and its add-all option are both turned off in
        // "onlyMember" mode.
        groupMemberFragment.fromAtActivity = true;
        if(onlyMember){
            groupMemberFragment.fromAtActivity = false;
        }
        //添加所有
        groupMemberFragment.setAddAll(!onlyMember);
        // commit is asynchronous, so the listener below is set before the fragment is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,groupMemberFragment).commit();
        groupMemberFragment.setOnItemSingleChooseListener(this);
        setSwipeBackEnable(true);
    }

    @Override
    public void onItemSingleChoose(BaseMemberListBean baseMemberListBean) {
        // Holds just the tapped member. It becomes the whole selection in single mode, or the
        // result in the default mode.
        List<BaseMemberListBean> memberList = new ArrayList<>();
        memberList.add(baseMemberListBean);

        if(onlyMember){
            //为仅选成员设置
            if(memberBeanList == null){
                memberBeanList = new ArrayList<>();
            }
            if(memberBeanList.contains(baseMemberListBean)){
                memberList.remove(baseMemberListBean);
                memberBeanList.remove(baseMemberListBean);

            }else {
                if(multipleChoice)
                    memberBeanList.add(baseMemberListBean);
            }

            // Single mode example: with A selected, tapping B makes the selection [B], and tapping
            // A again leaves it empty because A was just removed from memberList.
            if(!multipleChoice){
                memberBeanList = memberList;
            }

            // The adapter is handed the selection so it can highlight the chosen members after
            // each tap.
            groupMemberFragment.getmAdapter().setSelectedMemberList(memberBeanList);

        }else {
            setResult(memberList);
        }
    }

    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> list) {
        // Example: with three members checked, the title reads as the done-with-count text for 3,
        // and an empty list switches it back to the single-choose label.
        if(list == null){
            return;
        }
        memberBeanList = list;
        chooseMemberCount = list.size();

        if(list.size() > 0){
            tvTitleRight.setText(getString(R.string.im_choose_at_done_count,chooseMemberCount));
        }else {
            tvTitleRight.setText(R.string.single_choose);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            // chooseMemberCount only changes in onItemMultiChoose, so this button confirms only
            // selections made in the fragment's multi-choose mode.
            if(chooseMemberCount>0){
                //选择完成，确定按钮
                setResult(memberBeanList);
            }else {
                //切换多选状态
                groupMemberFragment.switchMultiChooseStatus();
            }
        } else if (id == R.id.iv_title_right) {
            TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    // The dialog offers only "确定", and the title is compared so that other entries
                    // do nothing.
                    if(TextUtils.equals(title,"确定")){
                        if(onlyMember && multipleChoice){
                            //确定按钮，对数据进行操作
                            chatScreen();
                        }else {
                            setResult(memberBeanList);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置返回结果
     */
    private void setResult(List<BaseMemberListBean> result){
        // A null or empty result finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        if(result!=null && result.size()>0){
            Intent intent = new Intent();
            // The list is copied into an ArrayList so it can be stored as a Serializable extra.
            intent.putExtra("data",new ArrayList<>(result));
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    private void chatScreen(){
        // With nothing selected, no request is sent and the activity stays open.
        if(memberBeanList!=null && memberBeanList.size()>0) {
            try {
                JSONArray ids = new JSONArray();

                for (BaseMemberListBean bean : memberBeanList) {
                    JSONObject object = new JSONObject();
                    object.put("userId", bean.getId());
                    object.put("userType", "5remote");
                    ids.put(object);
                }
                LogUtils.e(ids.toString());
                // The activity closes when the request succeeds. A failure shows a message and
                // keeps it open. A JSON error only logs and keeps it open.
                CommonHttpUtils.chatScreen(groupId, ids.toString()).subscribe(new MySubscribe<BaseModule<CustomZdhBean>>() {
                    @Override
                    public void onNext(BaseModule<CustomZdhBean> zdhModuleBaseModule) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                        Toast.makeText(ChooseGroupAtMemberActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            } catch (JSONException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

}
