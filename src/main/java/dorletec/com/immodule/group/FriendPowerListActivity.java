/*
 * Shows a searchable friend list tied to one permission list, chosen by fromType, and lets the
 * user edit that list. The intent's type picks the mode. Modes 1 and 2 browse the current list,
 * open friend details, or relaunch this screen in mode 3 (add) or mode 4 (remove) with the current
 * IDs; mode 3 shows all friends with the current ones pre-checked, and mode 4 shows the current
 * list, where checked friends are dropped. Data flows from FriendPowerListViewModel's
 * powerListData into onGetMemberList, which refills the full list, the shown list and the per-row
 * initials that search and the side bar use. saveData writes the resulting comma-joined IDs
 * through the view model, sets result 100 and closes; a 100/100 activity result or a group-info UI
 * event reloads the list.
 */
package dorletec.com.immodule.group;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.FriendPowerListAdapter;
import dorletec.com.immodule.viewmodel.FriendPowerListViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.bean.work.FrameWorkListUtils;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.HandlerSearchUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/FriendPowerListActivity")
public class FriendPowerListActivity extends CommonBaseActivity implements View.OnClickListener, FriendPowerListAdapter.OnItemClick {
    /**
     * Filled from the "groupId" intent extra by the ARouter injection in initView.
     */
    public String groupId;

    /**
     * Screen mode from the "type" extra, 1 by default and read in initData: 1 and 2 browse, 3 adds
     * friends, 4 removes them.
     */
    private int type;
    private RecyclerView mMemberRecyclerView;
    private FriendPowerListAdapter groupMemberListAdapter;
    /**
     * Rows currently shown: either every member or the search result, kept in the same order as
     * mAllMemberList.
     */
    private ArrayList<GroupMemberBean> mGroupMemberList;
    /**
     * Every member from the last load, kept unfiltered so searches and the add/remove menu work on
     * the full list.
     */
    private ArrayList<GroupMemberBean> mAllMemberList;
    private List<RightHandButtonBean> rightKeyList;

    private ArrayList<String> members;
    /**
     * IDs the user has checked in modes 3 and 4; in mode 3 it starts with the contents of
     * lastSelectMembers.
     */
    private ArrayList<String> selectMembers;
    /**
     * IDs passed in the "selectFriends" extra, that is, the list as it stood when this screen
     * opened in mode 3 or 4.
     */
    private ArrayList<String> lastSelectMembers;

    private HandlerSearchUtils handlerSearchUtils;
    private String selectFriends = "";
    /**
     * One upper-case initial per row of mGroupMemberList, index for index, so the first index of a
     * letter is the row to scroll to.
     */
    private ArrayList<String> firstNameList = new ArrayList<>();
    private SideBar sideBar;
    private FriendPowerListViewModel listViewModel;
    /**
     * Which permission list to load and save, from the "fromType" extra, 1 by default; sent to the
     * view model as a string.
     */
    private int fromType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_members_list;
    }

    @Override
    protected void initView() {
        // A failure while wiring the title's left button is ignored so the rest of the screen
        // still sets up.
        try {
            ((CommonTitle) findViewById(R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        // Fills groupId from the intent before the rest of the setup runs.
        ARouter.getInstance().inject(this);
        mMemberRecyclerView = (RecyclerView) findViewById(R.id.member_recyclerview);
        // With no change animation, toggling a check through notifyItemChanged redraws the row at
        // once.
        mMemberRecyclerView.getItemAnimator().setChangeDuration(0);
        visible(mMemberRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMemberRecyclerView.setLayoutManager(linearLayoutManager);
        mGroupMemberList = new ArrayList<>();
        mAllMemberList = new ArrayList<>();
        members = new ArrayList<>();
        selectMembers = new ArrayList<>();
        lastSelectMembers = new ArrayList<>();
        // Later code refills the list fields in place and then notifies the adapter, instead of
        // handing it new lists.
        groupMemberListAdapter = new FriendPowerListAdapter(this, mGroupMemberList, type);
        groupMemberListAdapter.setFirstNameList(firstNameList);
        mMemberRecyclerView.setAdapter(groupMemberListAdapter);
        groupMemberListAdapter.setOnItemClick(this);
        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_left).setOnClickListener(this);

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

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                saveData();
            }
        });
        EditText editText = (EditText) findViewById(R.id.et_search_im);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so leading or trailing spaces do not affect matching.
                if (s != null) {
                    String keyword = s.toString().trim();
                    handlerSearchUtils.searchData(keyword);
                } else {
                    handlerSearchUtils.searchData("");
                }
            }
        });
        // Search results come back through this listener: onSucess filters by the keyword and
        // onCancel restores every member.
        handlerSearchUtils = new HandlerSearchUtils(new HandlerSearchUtils.HandlerListener() {
            @Override
            public void onSucess(String s) {
                search(s);
            }

            @Override
            public void onCancel() {
                search("");
            }
        });
        initSideBar();
    }

    private void initSideBar() {
        TextView dialog_letter = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sideBar.setTextView(dialog_letter);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            LogUtils.i("aishijie", "当前文本：" + s);
            // The two top symbols jump to the first row, but only when the list has rows.
            if (TextUtils.equals("↑", s) || TextUtils.equals("☆", s)) {
                if (firstNameList.size() > 0) {
                    mMemberRecyclerView.scrollToPosition(0);
                }
            } else {
                // indexOf gives the first row with that initial. For example, with initials [A, A,
                // B, C], touching B scrolls to row 2; a letter that no row has leaves the list
                // where it is.
                int position = firstNameList.indexOf(String.valueOf(s.charAt(0)));
                LogUtils.i("aishijie", "要滚动到的位置：" + position);
                if (position != -1) {
                    mMemberRecyclerView.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * Filters mAllMemberList into mGroupMemberList by a case-sensitive substring match on the
     * nickname, skipping null members and null nicknames; an empty keyword shows everyone. For
     * example, nicknames Tom, Tina and Al with keyword "T" leave Tom and Tina.
     */
    private void search(String s) {
        mGroupMemberList.clear();
        if (TextUtils.isEmpty(s)) {
            mGroupMemberList.addAll(mAllMemberList);
        } else {
            for (GroupMemberBean item : mAllMemberList) {
                if (item != null && item.getUserNick() != null && item.getUserNick().contains(s)) {
                    mGroupMemberList.add(item);
                }
            }
        }
        // Initials are rebuilt from the filtered rows so side bar positions match what is shown.
        firstNameList.clear();
        for (GroupMemberBean item : mGroupMemberList) {
            firstNameList.add(PinYin2Abbreviation.getFirstPy(item.getUserNick().substring(0, 1)).toUpperCase());
        }
        groupMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);
        fromType = intent.getIntExtra("fromType", 1);
        // Only modes 3 and 4 read the comma-separated ID list; for example, "u1,u2" becomes
        // lastSelectMembers [u1, u2].
        if (type == 3 || type == 4) {
            selectFriends = intent.getStringExtra("selectFriends");
            String[] split = selectFriends.split(",");
            for (String s : split) {
                lastSelectMembers.add(s);
            }
        }
        // Passes the mode read from the intent on to the adapter.
        groupMemberListAdapter.setType(type);
        rightKeyList = new ArrayList<>();
        getPageData();
    }

    /**
     * Creates the view model straight from the factory rather than through a ViewModelProvider
     * store, so each call, including reloads from onUiEvent, gets a fresh instance with its own
     * observer; results arrive in onGetMemberList.
     */
    private void getPageData() {
        listViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FriendPowerListViewModel.class);
        listViewModel.powerListData.observe(this, new Observer<List<GroupMemberBean>>() {
            @Override
            public void onChanged(List<GroupMemberBean> groupMemberBeans) {
                onGetMemberList(groupMemberBeans);
            }
        });
        // Mode 3 lists every friend to choose from; all other modes list only those already in the
        // fromType permission list.
        if (type == 3) {
            //选择好友
            listViewModel.queryAllFirendListData();
        } else {
            //获取权限好友
            listViewModel.queryPowerListData(String.valueOf(fromType));
        }
    }


    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // GroupAssignmentActivity posts this event after a successful owner transfer, and here it
        // triggers a full reload.
        if (event.getEvent().equals("event_update_group_info")) {
            getPageData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            showProgress();
            rightKeyList.clear();
            showRightPopupWindow(v, getSupportFragmentManager());
        }
    }

    /**
     * Builds the top-right menu: the add and remove entries in modes 1 and 2, a single "完成" entry
     * otherwise, followed by the entries from FrameWorkListUtils.
     */
    private void showRightPopupWindow(View v, FragmentManager fragmentManager) {
        ArrayList<TopRightContentBean> contentBeans = new ArrayList<>();
        if (type == 1 || type == 2) {
            contentBeans.add(new TopRightContentBean("成员添加"));
            contentBeans.add(new TopRightContentBean("成员移除"));
        } else {
            contentBeans.add(new TopRightContentBean("完成"));
        }
        contentBeans.addAll(new FrameWorkListUtils().initFrameworkListListNone());
        TopRightListDialogFragment dialogFragment = TopRightListDialogFragment.newFragment(contentBeans, "11");
        dialogFragment.useCurrent = 1;
        dialogFragment.show(fragmentManager, "");
        dialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
            @Override
            public void onLeftItemClick(int position, String title) {
                StringBuffer buffer = new StringBuffer();
                // In modes 1 and 2, the IDs of all members, ignoring any search filter, are joined
                // with commas; for example, u1 and u2 give "u1,u2". The new screen receives them
                // as selectFriends. In other modes the string stays empty.
                if (type == 1 || type == 2) {
                    for (GroupMemberBean item : mAllMemberList) {
                        if (buffer.length() > 0) {
                            buffer.append(",");
                        }
                        buffer.append(item.getUserId());
                    }
                }
                if (TextUtils.equals("成员添加", title)) {
                    // Opens this screen again in mode 3 (add) or mode 4 (remove) for the same
                    // fromType.
                    ARouterUtils.getIMARouter().goFriendPowerListActivity(FriendPowerListActivity.this, 3, fromType, buffer.toString());
                } else if (TextUtils.equals("成员移除", title)) {
                    ARouterUtils.getIMARouter().goFriendPowerListActivity(FriendPowerListActivity.this, 4, fromType, buffer.toString());
                } else if (TextUtils.equals("完成", title)) {
                    saveData();
                }
            }
        });
    }

    /**
     * Receives each powerListData update. It replaces both member lists with the response, and a
     * null or empty response clears them. It then pre-checks rows in mode 3 and rebuilds the
     * initials before refreshing the adapter.
     */
    public void onGetMemberList(List<GroupMemberBean> response) {
        mGroupMemberList.clear();
        mAllMemberList.clear();
        if (response != null && response.size() > 0) {
            List<GroupMemberBean> memberBeanList = new ArrayList<>();
            memberBeanList.addAll(response);
            mGroupMemberList.addAll(memberBeanList);
            mAllMemberList.addAll(memberBeanList);
        }
        for (GroupMemberBean item : mGroupMemberList) {
            // In mode 3, friends whose IDs came in selectFriends start checked, so the current
            // list is the starting selection.
            if (type == 3) {
                for (String selectId: lastSelectMembers){
                    if(TextUtils.equals(selectId,item.getUserId())){
                        item.setCheck(true);
                    }
                }
            }
            members.add(item.getUserId());
        }
        if (type == 3) {
            // Calling removeAll before addAll keeps selectMembers from holding those IDs twice
            // when data loads again.
            selectMembers.removeAll(lastSelectMembers);
            selectMembers.addAll(lastSelectMembers);
        }
        firstNameList.clear();
        // Each initial is the first character of the nickname, run through
        // PinYin2Abbreviation.getFirstPy and upper-cased, one per row in display order.
        for (GroupMemberBean item : mGroupMemberList) {
            firstNameList.add(PinYin2Abbreviation.getFirstPy(item.getUserNick().substring(0, 1)).toUpperCase());
        }
        groupMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * position indexes the shown, possibly filtered, rows. In modes 3 and 4 a tap toggles the
     * row's check and adds or removes its ID in selectMembers; other modes open the friend's
     * detail screen.
     */
    @Override
    public void onPersonDetailsClick(int position) {
        if (type == 3 || type == 4) {
            GroupMemberBean item = mGroupMemberList.get(position);
            boolean check = item.isCheck();
            item.setCheck(!check);
            groupMemberListAdapter.notifyItemChanged(position);
            if (!check) {
                selectMembers.add(item.getUserId());
            } else {
                selectMembers.remove(item.getUserId());
            }
        } else {
            String member = mGroupMemberList.get(position).getUserId();
            ARouterUtils.getFriendARouter().goFriendInfoActivity(member);
        }
    }

    /**
     * Mode 3 saves the checked IDs, and mode 4 saves the passed-in IDs minus the checked ones.
     * Both set result 100 before closing; other modes just close.
     */
    private void saveData() {
        if (type == 3 || type == 4) {
            if (type == 3) {
                StringBuffer buffer = new StringBuffer();
                // Joins IDs in selection order; for example, passed [a, b], then a unchecked and c
                // checked, gives "b,c".
                for (String item : selectMembers) {
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(item);
                }
                listViewModel.savePowerListData(String.valueOf(fromType), buffer.toString());
            } else {
                // Walks backwards so that removing by index does not shift an entry still to be
                // checked; for example, passed [a, b, c] with b checked leaves "a,c" to save.
                for (int i = lastSelectMembers.size() - 1; i >= 0; i--) {
                    String friendId = lastSelectMembers.get(i);
                    if (selectMembers.contains(friendId)) {
                        lastSelectMembers.remove(i);
                    }
                }
                StringBuffer buffer = new StringBuffer();
                for (String item : lastSelectMembers) {
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(item);
                }
                listViewModel.savePowerListData(String.valueOf(fromType), buffer.toString());
            }
            // 100 is the code onActivityResult checks before reloading.
            setResult(100);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the permission list only when both the request code and the result code are 100,
        // the result that saveData sets.
        if (requestCode == resultCode && resultCode == 100) {
            //重新获取数据
            listViewModel.queryPowerListData(String.valueOf(fromType));
        }
    }
}
