/*
 * Lists every member of a group with a search box, and offers add and remove actions from the
 * title menu. Members either arrive in the intent or are fetched in two steps. GroupInfoPresenter
 * returns group info to onGetGroupInfo, which sets ownership and asks the activity's presenter for
 * all members, delivered to onGetAllGroupMember. Each change of the search text rebuilds the
 * adapter over the full list or a filtered copy. Menu actions first check a routed permission
 * service, then open the add screen with the collected member ids or the remove screen.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupMemberListAdapter;
import dorletec.com.immodule.group.contract.AllGroupMemberContract;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.presenter.AllGroupMemberPresenter;
import dorletec.com.immodule.group.presenter.GroupInfoPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/AllGroupMemberActivity")
public class AllGroupMemberActivity extends MyBaseRxActivity<AllGroupMemberPresenter> implements AllGroupMemberContract.IShowAllGroupMemberView
        , GroupInfoContract.IGroupInfoView, View.OnClickListener, GroupMemberListAdapter.OnItemClick, MultiItemTypeAdapter.OnItemClickListener {

    private RecyclerView rv_group_member;
    /**
     * Empty means no group was passed; initView shows an error toast and finishes in that case.
     */
    private String groupId = "";
    public static final String GROUP_ID = "group_id";

    /**
     * Starts from the intent and is later replaced by the server's answer in onGetGroupInfo.
     */
    boolean owner = false;

    public static final String IS_OWNER = "is_owner";

    GroupMemberListAdapter adapter;
    /**
     * Backs the adapter for the unfiltered view; it is refilled in place so adapters built over it
     * see new members.
     */
    List<GroupMemberBean> list = new ArrayList<>();

    private boolean inviteSwitch;
    public static final String GROUP_MEMBERS = "group_members";
    public static final String KEY_INVITESWITCH = "key_inviteswitch";
    private boolean isAllMember;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_group_member;
    }

    @Override
    protected void initView() {
        rv_group_member = findViewById(R.id.rv_group_member);
        EditText et_search = findViewById(R.id.et_search);
        findViewById(R.id.iv_title_right).setOnClickListener(this);

        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });


        et_search.setVisibility(View.VISIBLE);
        // Extras are read only when present, so absent ones keep the field defaults above.
        if(getIntent().hasExtra(GROUP_ID)){
            groupId = getIntent().getStringExtra(GROUP_ID);
        }
        if(getIntent().hasExtra(IS_OWNER)){
            owner = getIntent().getBooleanExtra(IS_OWNER,false);
        }
        inviteSwitch = getIntent().getBooleanExtra(KEY_INVITESWITCH,false);
        if(TextUtils.isEmpty(groupId)){
            UiUtil.showToast(getString(R.string.ui_param_error_tip));
            finish();
        }
        adapter = new GroupMemberListAdapter(this, list, groupId);
        adapter.setInviteSwitch(inviteSwitch);
        adapter.setOwner(owner);
        rv_group_member.setLayoutManager(new LinearLayoutManager(this));
        rv_group_member.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Members passed in the intent fill the list at once; initData then sees a non-empty list
        // and skips the network fetch.
        if(getIntent().hasExtra(GROUP_MEMBERS)){
            List<GroupMemberBean> members = (List<GroupMemberBean>) getIntent().getSerializableExtra(GROUP_MEMBERS);
            if(members != null && members.size() > 0){
                onGetAllGroupMember(members);
            }
        }

        //搜索过滤
        RxTextView.textChanges(et_search)
                .subscribe(new MySubscribe<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        List<GroupMemberBean> listTemp;
                        // Empty text shows the whole list; this is the only branch using the
                        // constructor that takes isAllMember.
                        if(TextUtils.isEmpty(charSequence)){//搜索框为空,搜索全部
                            adapter = new GroupMemberListAdapter(AllGroupMemberActivity.this, list, groupId, isAllMember);
                            adapter.setInviteSwitch(inviteSwitch);
                            adapter.setOwner(owner);
                        } else {//不为空,模糊匹配
                            listTemp = new ArrayList<>();
                            // Members with no nickname can never match and are left out of search
                            // results.
                            for(GroupMemberBean groupMemberBean : list){//过滤用，联系人按首个字符
                                String userNick = groupMemberBean.getUserNick();
                                if(TextUtils.isEmpty(userNick)) continue;
                                StringBuilder stringBuilder = new StringBuilder();
                                StringBuilder stringBuilder1 = new StringBuilder();
                                // Converts the nickname character by character, skipping
                                // characters with no pinyin result. For a two-character name read
                                // "chong" and "qing", the full string is "chongqing" and the
                                // initials are "cq".
                                for (char c : userNick.toCharArray()) {
                                    String toPinyin = Pinyin.toPinyin(c);
                                    if (TextUtils.isEmpty(toPinyin)) continue;
                                    stringBuilder.append(toPinyin);//指示重庆这种发音
                                    stringBuilder1.append(toPinyin.charAt(0));//表示cq
                                }
                                // A member matches if the raw nickname contains the text
                                // (case-sensitive), or the full pinyin or initials start with it,
                                // ignoring case; so "cq", "chong" and "Chongqing" all match that
                                // example.
                                if(userNick.contains(charSequence)
                                        || stringBuilder.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                        || stringBuilder1.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())){
                                    listTemp.add(groupMemberBean);
                                }
                            }

                            // The field now points at an adapter over the filtered copy, rebuilt
                            // with the same invite and owner settings.
                            adapter = new GroupMemberListAdapter(AllGroupMemberActivity.this, listTemp, groupId);
                            adapter.setInviteSwitch(inviteSwitch);
                            adapter.setOwner(owner);

                        }

                        // The adapter is swapped on every text change rather than updated.
                        rv_group_member.setAdapter(adapter);
                    }

                });
        setSwipeBackEnable(true);
    }

    @Override
    public void onGetAllGroupMember(List<GroupMemberBean> members) {
        hideProgress();
        if(members != null && members.size() > 0) {
            // The title shows the member count; an empty or null result leaves the title and list
            // as they were.
            getCommonTitle().setTitleCenter(getString(R.string.group_info_with_member_count, members.size()));
            list.clear();
            list.addAll(members);
            for (GroupMemberBean temp : members) {
                // Collects member ids for the add screen, which receives them as its original
                // member list.
                memberList.add(temp.getUserId());
            }
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onPersonDetailsClick(int position) {

    }

    @Override
    public void onGetGroupSetting(GroupInfo groupInfo) {

    }

    @Override
    public void onGetLocalGroupSetting(GroupSettingTable groupSettingByUser) {

    }

    @Override
    public void onGetMemberList(List<GroupMemberBean> memberBeans) {

    }

    @Override
    public void exitGroupSuccess() {

    }

    @Override
    protected AllGroupMemberPresenter createPresenter() {
        return new AllGroupMemberPresenter();
    }

    private GroupInfoPresenter groupInfoPresenter;
    @Override
    protected void initData() {
        super.initData();
        // Skips the fetch when the intent already supplied members, so the list is not filled
        // twice.
        if(list.size() > 0) return;//防止填充2次数据 （中间可能有获取全部成员的请求）
        showProgress();
        // This presenter is attached here and detached in onDestroy.
        groupInfoPresenter = new GroupInfoPresenter();
        groupInfoPresenter.attachView(this);
        groupInfoPresenter.getGroupInfo(groupId);

    }

    @Override
    public void onGetGroupInfo(GroupInfo.GroupInfoBean info, GroupMemberBean myMemberInfo, boolean isOwner, String mRole) {
        // The server's ownership answer overrides the intent value and is pushed to the adapter
        // before members are fetched.
        this.owner = isOwner;
        adapter.setOwner(isOwner);
        // Second step of the fetch; the result comes back through onGetAllGroupMember.
        mPresenter.getAllGroupMember(groupId);
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only when initData went on to fetch, hence the null check.
        if(groupInfoPresenter != null){
            groupInfoPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_title_right){
            showRightPopupWindow(v, getSupportFragmentManager());
        }
    }


    private void showRightPopupWindow(View locationView, FragmentManager fm) {
        ArrayList<TopRightContentBean> leftArrayList = new ArrayList<>();
        leftArrayList.add(new TopRightContentBean("成员添加"));
        leftArrayList.add(new TopRightContentBean("成员移除"));


        // Entries are identified by their label text, which the switch below matches exactly, so a
        // renamed label must change in both places.
        TopRightListDialogFragment topRightListDialogFragment = TopRightListDialogFragment.newFragment(leftArrayList,"11");
        topRightListDialogFragment.show(fm,"");
        topRightListDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String type) {
                // Looked up by route path each click; if no service is found, neither action does
                // anything.
                IPermissionService iPermissionService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
                switch ((type)){
                    case "成员添加":
                        if(iPermissionService!=null){
                            showProgress();
                            // Both actions ask the service about the same four tags for this
                            // group, and the answer arrives asynchronously in the callback.
                            List<String> permissionTag = new ArrayList<>();
                            permissionTag.add("6");
                            permissionTag.add("5");
                            permissionTag.add("4");
                            permissionTag.add("3");
                            iPermissionService.getGroupConfigRollPermission(groupId,permissionTag,new IPermissionService.IPermissionCallBack(){

                                @Override
                                public void isRollPermission(boolean is) {
                                    hideProgress();
                                    // When allowed, the add screen gets the group id, invite
                                    // switch, ownership and the collected member ids; otherwise a
                                    // permission error is shown.
                                    if(is){
                                        Intent intent = new Intent(AllGroupMemberActivity.this, AddGroupMemberActivity.class);
                                        intent.putExtra("key_group_id", groupId);
                                        intent.putExtra(KEY_INVITESWITCH,inviteSwitch);
                                        intent.putExtra("key_owner",owner);
                                        intent.putExtra("key_original_member_list",memberList);
                                        startActivity(intent);
                                    }else {
                                        showError(getString(R.string.alter_group_permission_error));
                                    }
                                }
                            });
                        }
                        break;
                    case "成员移除":
                        if(iPermissionService!=null){
                            showProgress();
                            List<String> permissionTag = new ArrayList<>();
                            permissionTag.add("6");
                            permissionTag.add("5");
                            permissionTag.add("4");
                            permissionTag.add("3");
                            iPermissionService.getGroupConfigRollPermission(groupId,permissionTag,new IPermissionService.IPermissionCallBack() {
                                @Override
                                public void isRollPermission(boolean is) {
                                    hideProgress();
                                    if(is){
                                        Intent intent = new Intent(AllGroupMemberActivity.this, RemoveGroupMemberActivity.class);
                                        // The remove screen is given the group id under the
                                        // "groupId" key, unlike the "key_group_id" key used for
                                        // adding.
                                        intent.putExtra("groupId",groupId);
                                        startActivity(intent);
                                    }else {
                                        showError(getString(R.string.alter_group_permission_error));
                                    }

                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * Created with the activity, so it exists before onGetAllGroupMember adds to it and before the
     * add action sends it.
     */
    private ArrayList<String> memberList = new ArrayList<>();

}
