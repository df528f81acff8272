/*
 * Lets the user pick contacts to add to an existing group. `initView` reads the group id, the
 * starting member ids and the flags from the intent, and shows the friend list at once if ids were
 * passed. `initData` fetches the group's current members through `AllGroupMemberPresenter`;
 * `onGetAllGroupMember` stores them and refreshes the list so they appear preselected. Each
 * selection change rebuilds `chooseMemberList` from picked users who are not yet members. Done
 * either sends an invitation with a typed reason, or adds the users directly through
 * `MemberListPresenter`, whose `success` callback broadcasts a group-update event and closes the
 * screen.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;

import dorletec.com.immodule.R;
import dorletec.com.immodule.fragment.IMFriendListFragment;
import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.contract.MemberListContract;
import dorletec.com.immodule.group.presenter.AllGroupMemberPresenter;
import dorletec.com.immodule.group.presenter.MemberListPresenter;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.widget.InvertGroupDialog;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 添加群成员
 */
@Route(path = "/IMModule/AddGroupMemberActivity")
public class AddGroupMemberActivity extends BaseGroupMemberListActivity implements MemberListContract.IMemberListView, AllGroupMemberContract.IShowAllGroupMemberView {

    private IMFriendListFragment friendListFragment;
    private String groupId;
    /**
     * Ids handed to the list fragment as already selected; filled from the intent, then replaced
     * by the server's member ids.
     */
    private ArrayList<String> members;
    public final static String KEY_GROUP_ID = "key_group_id";
    public final static String KEY_ORIGINAL_MEMBER_LIST = "key_original_member_list";
    /**
     * Picked users who are not current members; rebuilt in `onItemMultiChoose` and sent by
     * `addGroupMember`.
     */
    private List<String> chooseMemberList;
    public final static String KEY_OWNER = "key_owner";
    public final static String KEY_INVITESWITCH = "key_inviteswitch";
    /**
     * True only when the "orgFlag" extra equals "orgGroup"; it routes adding through
     * `onSaveOrDelOrgPeople`.
     */
    private boolean isOrgFlag;
    private boolean addFlag;
    private boolean owner;
    private boolean inviteswitch;
    /**
     * Current member ids from the server, used to exclude existing members from
     * `chooseMemberList`.
     */
    private List<String> choosedMembers = new ArrayList<>();

    private List<String> circleUserIdList=new ArrayList<>();


    @Override
    protected void initView() {
        try{
        CommonTitle listTitle = (CommonTitle) findViewById(R.id.commonTitle);
        listTitle.setLeftIvClickWindow(getSupportFragmentManager());}catch (Exception e){

        }

        // The base setup runs after the title listener is configured.
        super.initView();

        if (getIntent().hasExtra(KEY_ORIGINAL_MEMBER_LIST)) {
            members = getIntent().getStringArrayListExtra(KEY_ORIGINAL_MEMBER_LIST);
        }

        if (getIntent().hasExtra(KEY_GROUP_ID)) {
            groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        }
        try{
            String orgFlag = getIntent().getStringExtra("orgFlag");
            if(TextUtils.equals(orgFlag,"orgGroup")){
                isOrgFlag=true;
            }
        }catch (Exception e){

        }

        try{
            addFlag = getIntent().getBooleanExtra("key_addFlag",false);
        }catch (Exception e){

        }

        // Both default to false, so missing extras lead to a direct add rather than an invitation.
        owner = getIntent().getBooleanExtra(KEY_OWNER,false);
        inviteswitch = getIntent().getBooleanExtra(KEY_INVITESWITCH,false);

        if(members!=null){
            // Shares the same list object as `members`, so the later `clear` and `addAll` on
            // `members` also change `circleUserIdList`.
            circleUserIdList=members;
            replaceFragment();
        }

    }

    @Override
    protected void initData() {
        // Shows progress while the member list loads; the result arrives in `onGetAllGroupMember`.
        showProgress();
        AllGroupMemberPresenter presenter = new AllGroupMemberPresenter();
        presenter.attachView(this);
        presenter.getAllGroupMember(groupId);
    }


    private void replaceFragment(){
        // The fragment is created and committed only on the first call; later calls just update
        // its preselected ids.
        if (friendListFragment == null) {
            friendListFragment = IMFriendListFragment.newFragment(false, true, true, members,true);
            friendListFragment.addFlag=addFlag;
            friendListFragment.circleUserIdList=circleUserIdList;
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, friendListFragment).commit();
            // The listener is attached to this activity so selections come back through
            // `onItemMultiChoose`.
            friendListFragment.setOnItemSingleChooseListener(this);
        }else{
            friendListFragment.setOriginalSelectedList(members);
        }
    }

    @Override
    protected void onDoneClick() {
        addGroupMember();
    }


    @Override
    public void onItemMultiChoose(List<BaseMemberListBean> chooseList) {
        // The base handler runs first. A null or empty list returns early and keeps the previous
        // selection and count.
        super.onItemMultiChoose(chooseList);
        if (chooseList == null) {
            return;
        }
        if (chooseList.size() > 0) {
            chooseMemberList = new ArrayList<>();
            // Only collect users who are not already group members
            for (BaseMemberListBean listBean : chooseList) {
                // Shadows the field; here it means the user is already a group member. Example:
                // picking A, B and C where B is a member gives [A, C] and a count of 2.
                boolean addFlag=false;
                if(choosedMembers.size()>0){
                    for (String id : choosedMembers) {
                        if(TextUtils.equals(listBean.getId(),id)){
                            addFlag=true;
                        }
                    }
                }
                if(!addFlag){
                    chooseMemberList.add(listBean.getId());
                }
            }
            tvTitleRight.setText(getString(R.string.im_choose_at_done_count, chooseMemberList.size()));
        }
    }

    private void addGroupMember() {
        // Nothing happens unless the inherited `memberBeanList` holds at least one entry.
        if(memberBeanList==null||memberBeanList.size()<=0){
            return;
        }
        // The invitation path is used only when invitations are switched on and the current user
        // is not the owner.
        if(inviteswitch&&!owner){
            InvertGroupDialog.Builder builder = new InvertGroupDialog.Builder(AddGroupMemberActivity.this);
            builder.setContentListener(new InvertGroupDialog.Builder.ContentListener() {
                @Override
                public void click(String reason) {
                    StringBuilder toids= new StringBuilder();
                    // Joins the ids with commas, e.g. [A, C] becomes "A,C".
                    for (int i=0;i<chooseMemberList.size();i++){
                        if(i==0){
                            toids.append(chooseMemberList.get(i));
                        }else{
                            toids.append(",").append(chooseMemberList.get(i));
                        }
                    }
                    showProgress();
                    IMHttpUtils.groupSendInvite(groupId,reason,toids.toString()).subscribe(new MySubscribe<BaseModule<Object>>() {
                        @Override
                        public void onNext(BaseModule<Object> o) {
                            hideProgress();
                            // The screen closes only after a successful send; on a failure
                            // response or an error it stays open with a message.
                            if (o.isSuccess()) {
                                showError(getString(R.string.im_send_finish));
                                finish();
                            } else {
                                showError(getString(R.string.ImModule_fail_send));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            showError(getString(R.string.ImModule_fail_send));
                        }
                    });
                }
            });
            builder.create().show();
        }else{
            MemberListPresenter presenter = new MemberListPresenter();
            presenter.attachView(AddGroupMemberActivity.this);
            // Both calls report back through `success()`.
            if(!isOrgFlag){
                presenter.addMember(groupId, chooseMemberList);
            }else{
                presenter.onSaveOrDelOrgPeople(true,groupId, chooseMemberList);
            }
        }
    }

    @Override
    public void createGroupSuccess(String groupId, String users, String groupName) {

    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> groupMemberBeanList) {
        // Clearing first keeps repeated responses from adding duplicates. A null or empty response
        // leaves the set empty and the list unchanged.
        choosedMembers.clear();
        if(groupMemberBeanList==null||groupMemberBeanList.size()==0){
            return;
        }
        for (GroupMemberBean bean : groupMemberBeanList) {
            choosedMembers.add(bean.getUserId());
        }
        if(members==null){
            members = new ArrayList<>();
        }
        // The list is refilled in place, so the fragment preselects exactly the current members.
        members.clear();
        members.addAll(choosedMembers);
        replaceFragment();

    }


    @Override
    public void success() {
        // Posts "event_update_group_info" so other screens can refresh the group, then closes.
        hideProgress();
        new UIEvent("event_update_group_info").post();
        finish();
    }


}
