/*
 * Lets the user pick friends or group members from a pinyin-sorted, letter-indexed list, then
 * create a group, add members or remove members, depending on the TYPE extra. getData reads the
 * intent extras and asks the presenter for either the friend list (create and add) or the group's
 * member list (remove). The answer arrives in onGetFriendList or onGetMemberList, which fill
 * mData, work out spellings and sort it. Row taps toggle entries in selectedMemberIds and
 * selectedAvatars, lists shared with the list adapter and the horizontal avatar strip. The title's
 * right button then runs doFinish, and createGroupSuccess, success or an invite UI event closes
 * the screen.
 */
package intelligent.dorletec.com.contacts.choosefriend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;
import com.zenvatra.corelib.db.GroupSettingTable;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.dialog.CustomDialog;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.activity.ConversationActivity;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.widget.SideBar;
import intelligent.dorletec.com.widget.dialog.InvertGroupDialog;
import intelligent.dorletec.com.widget.indexbar.CharacterParser;
import com.zenvatra.corelib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberListActivity extends MyBaseRxActivity implements MemberListContract.IMemberListView {

    /**
     * 成员数据
     */
    public static final String MEMBERS = "members";
    public static final String SELECT_RESULT = "select_result";
    public static final String TYPE_CREATE_GROUP = "create";
    public static final String TYPE_ADD_GROUP_MEMBER = "add";
    public static final String TYPE_REMOVE_GROUP_MEMBER = "remove";
    public static final String INVITE_SWITCH = "invite_switch";
    public static final String GROUP_ID = "groupid";
    /**
     * Intent extra key whose value should be one of the three TYPE_ constants; it chooses both
     * which list getData loads and what doFinish does with the selection.
     */
    public static final String TYPE = "type";
    /**
     * Intent boolean extra, false when absent; when true, adding members goes straight to the
     * presenter without checking the group's invite-confirm setting.
     */
    public static final String ISOWNER = "isowner";
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.listView_friend)
    ListView listView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.select_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_title)
    CommonTitle mCommonTitle;

    /**
     * Built on selectedAvatars itself, so after a tap toggles that list only notifyDataSetChanged
     * is needed to refresh the strip.
     */
    SelectMemberAdapter selectAdapter;
    /**
     * The full, unfiltered member list; search builds a new adapter over a filtered copy and
     * leaves this list untouched.
     */
    private List<MemberInfo.DataBean> mData;
    private CharacterParser characterParser;
    private intelligent.dorletec.com.contacts.choosefriend.MemberListAdapter mAdapter;
    private PinyinComparator<MemberInfo.DataBean> pinyinComparator;
    /**
     * reloadData sets this back to 1, and at 1 onGetMemberList clears mData before adding, so a
     * reload replaces the rows instead of appending to them.
     */
    private int pageNum = 1;
    private String exceptIds = "";
    private String searchName = "";
    private String type = "";

    private String groupId;
    private boolean isOwner;

    /**
     * Ids of people already in the group, from the MEMBERS extra, and null when the extra is
     * missing; these rows are drawn checked and ignore taps.
     */
    private ArrayList<String> members;

    @Override
    protected RxPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    /**
     * mData must exist before getData runs, because the presenter callbacks add to it.
     * selectedAvatars is a field initializer, so it is already set when selectAdapter is built
     * here.
     */
    @Override
    protected void initView() {
        mData = new ArrayList<>();
        getData();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectAdapter = new SelectMemberAdapter(this, selectedAvatars);
        mRecyclerView.setAdapter(selectAdapter);

        characterParser = CharacterParser.getInstance();
        mAdapter = new intelligent.dorletec.com.contacts.choosefriend.MemberListAdapter(this, R.layout.item_friend, mData);
        initAdapter();
        listView.setAdapter(mAdapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter's sections are the upper-cased first character of simpleSpell, so
                // the touched letter maps to the first row whose simpleSpell starts with it. -1
                // means there is no such row, and the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // Orders members by simpleSpell through the base class's string compare. For members with
        // a nickname, sortMembers has cut that value to one letter or '#', so equal initials end
        // up next to each other, which the adapter's first-of-section header check depends on.
        pinyinComparator = new PinyinComparator<MemberInfo.DataBean>() {
            @Override
            public int compare(MemberInfo.DataBean a, MemberInfo.DataBean b) {
                return compare(a.getSimpleSpell(), b.getSimpleSpell());
            }
        };
        // Every text change builds a new adapter. An empty keyword shows all of mData; otherwise a
        // member matches if the nickname contains the keyword, or the lowercased full or initial
        // pinyin starts with the lowercased keyword, e.g. "张三" gives "zhangsan" and "zs". Members without a nickname
        // never match.
        RxTextView.textChanges(et_search).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence keyword) {
                List<MemberInfo.DataBean> filterDataList = new ArrayList<>();
                if (TextUtils.isEmpty(keyword)) {
                    mAdapter = new intelligent.dorletec.com.contacts.choosefriend.MemberListAdapter(MemberListActivity.this, R.layout.item_friend, mData);
                } else {
                    filterDataList.clear();
                    for (MemberInfo.DataBean sortModel : mData) {
                        String name = "";
                        if (!TextUtils.isEmpty(sortModel.getNickName())) {
                            name = sortModel.getNickName();
                        }

                        if (TextUtils.isEmpty(name)) {
                            continue;
                        }
                        StringBuilder pinyin = new StringBuilder();
                        StringBuilder firstLetter = new StringBuilder();
                        char[] arr = name.toCharArray();
                        for (char aArr : arr) {
                            String temp = Pinyin.toPinyin(aArr);
                            if (!TextUtils.isEmpty(temp)) {
                                pinyin.append(temp);
                                firstLetter.append(temp.charAt(0));
                            }
                        }
                        LogUtils.i("拼音是：" + pinyin + "  简拼是：" + firstLetter);
                        if (name.contains(keyword) || pinyin.toString().toLowerCase().startsWith(keyword.toString().toLowerCase()) || firstLetter.toString().toLowerCase().startsWith(keyword.toString().toLowerCase()))
                        {
                            filterDataList.add(sortModel);
                        }
                    }
                    mAdapter = new intelligent.dorletec.com.contacts.choosefriend.MemberListAdapter(MemberListActivity.this, R.layout.item_friend, filterDataList);
                }
                // Each new adapter has to go through initAdapter, which attaches the shared
                // selection lists and the click listener, so checked state survives filtering and
                // clearing the search.
                initAdapter();
                listView.setAdapter(mAdapter);
            }
        });
    }

    /**
     * Connects the current mAdapter to the shared selection state. The click position indexes the
     * adapter's own list, which may be a filtered subset, so the item is read through mAdapter and
     * not through mData.
     */
    private void initAdapter() {
        if (members != null)
        {
            mAdapter.setSelectedMember(members);
        }
        mAdapter.setOnItemClickListener(new MemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String avatar = mAdapter.getItem(position).getAvatar();
                // Rows whose id is in members are locked. Other rows toggle their id and avatar
                // together, and the title count comes from selectedAvatars.size(). For example,
                // picking two friends shows 完成(2) and unpicking one shows 完成(1).
                if (members == null || !members.contains(mAdapter.getItem(position).getMemberId()))
                {
                    if (selectedMemberIds.contains(mAdapter.getItem(position).getMemberId()))
                    {
                        selectedMemberIds.remove(mAdapter.getItem(position).getMemberId());
                        selectedAvatars.remove(avatar);
                    } else
                    {
                        selectedMemberIds.add(mAdapter.getItem(position).getMemberId());
                        selectedAvatars.add(avatar);
                    }
                    selectAdapter.notifyDataSetChanged();
                    mCommonTitle.setTitleRight("完成(" + selectedAvatars.size() + ")");
                }
            }
        });
        // Passes the same list object rather than a copy, so toggles made above are seen by the
        // adapter the next time it draws a row.
        mAdapter.setSelectedMembers(selectedMemberIds);
    }

    @OnClick({R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // The button does nothing until at least one avatar is selected.
                if (selectedAvatars.size() >= 1) {
                    doFinish();
                }
                break;
        }
    }

    /**
     * Sends the chosen ids to the action that matches type. Create and remove go straight to the
     * presenter. Add goes straight there for the owner; for anyone else it depends on the group
     * setting kept by CmeIM. A null setting or one without invite confirmation adds directly, and
     * otherwise a dialog collects a memo and sendRequest posts an invite.
     */
    private void doFinish() {
        if (selectedMemberIds.size() < 1)
        {
            finish();
        }
        // The request gets a separate copy of the ids, so taps made while it is in flight cannot
        // change what was sent.
        final List<String> memberIds = new ArrayList<>();
        for (String memberId : selectedMemberIds) {
            memberIds.add(memberId);
        }

        if (type.equals(TYPE_CREATE_GROUP))
        {
            showProgress();
            ((MemberListPresenter) presenter).createGroup(memberIds);
        } else if (type.equals(TYPE_REMOVE_GROUP_MEMBER))
        {
            showProgress();
            ((MemberListPresenter) presenter).removeMember(groupId, memberIds);
        } else if (type.equals(TYPE_ADD_GROUP_MEMBER))
        {
            if (isOwner)
            {
                showProgress();
                ((MemberListPresenter) presenter).addMember(groupId, memberIds);
            } else
            {
                // 群开启了邀请确认时，先填写验证信息再发送邀请
                GroupSettingTable table = CmeIM.getGroupSetting(groupId);
                if (table != null && table.getIsInviteConfirm())
                {
                    InvertGroupDialog.Builder builder = new InvertGroupDialog.Builder(this);
                    builder.setContentListener(new InvertGroupDialog.Builder.ContentListener() {
                        @Override
                        public void click(String content) {
                            showProgressWithText("发送中...");
                            sendRequest(content, memberIds);
                        }
                    });
                    // Tapping outside does not close the dialog, but the back key does; after a
                    // back-key dismissal click never runs and nothing is sent.
                    CustomDialog dialog = builder.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    dialog.show();
                } else
                {
                    showProgress();
                    ((MemberListPresenter) presenter).addMember(groupId, memberIds);
                }
            }
        }
    }

    /**
     * Builds a comma-separated id string by stripping the brackets and spaces from List.toString,
     * e.g. [12, 34] becomes 12,34.
     */
    private void sendRequest(String memo, List<String> ids) {
        String userIds = ids.toString().replace("[", "")
                .replace("]", "")
                .replaceAll(" ", "");
        LogUtils.i(userIds);
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // first response closes the screen.
        HttpUtils.groupSendInvite(groupId, memo, userIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onNext(BaseModule baseModule) {
                        finish();
                    }
                });
    }

    /**
     * Sets spell and simpleSpell for every member that has a nickname, drops the entry whose id
     * equals Config.getUserId(), and sorts by simpleSpell. simpleSpell ends as the upper-cased
     * first letter when the spelling starts with A–Z, as '#' when it starts with anything else,
     * and as 'A' when no character yields a spelling. For example, a spelling starting with "z"
     * gives "Z". Members without a nickname keep whatever simpleSpell they already had.
     */
    protected void sortMembers(List<MemberInfo.DataBean> memberList) {
        MemberInfo.DataBean owner = null;
        for (MemberInfo.DataBean dataBean : memberList) {
            if (TextUtils.equals(dataBean.getMemberId(), Config.getUserId()))
            {
                owner = dataBean;
            }
            StringBuilder pinyin = new StringBuilder();
            StringBuilder firstLetter = new StringBuilder();
            String name = dataBean.getNickName();
            if (TextUtils.isEmpty(name))
            {
                continue;
            }
            char[] arr = name.toCharArray();
            for (char aArr : arr) {
                String temp = characterParser.getSelling(String.valueOf(aArr));
                if (!TextUtils.isEmpty(temp))
                {
                    pinyin.append(temp);
                    firstLetter.append(temp.charAt(0));
                }
            }
            dataBean.setSpell(pinyin.toString());
            // The initials string is only kept for a moment: each path below overwrites it with a
            // single character.
            dataBean.setSimpleSpell(firstLetter.toString());
            if (TextUtils.isEmpty(pinyin))
            {
                dataBean.setSimpleSpell("A");
                continue;
            }
            String catelog = pinyin.substring(0, 1).toUpperCase();
            if (catelog.matches("[A-Z]"))
            {
                dataBean.setSimpleSpell(catelog.toUpperCase());
            } else
            {
                dataBean.setSimpleSpell("#");
            }
        }
        // The current user is removed after the loop, because removing inside the for-each would
        // throw ConcurrentModificationException.
        if (owner != null)
        {
            memberList.remove(owner);
        }
        Collections.sort(memberList, pinyinComparator);//对list进行排序
    }

    /**
     * All intent extras are read before a request is chosen, so type, groupId, isOwner and members
     * are set before any presenter callback uses them. An empty or unrecognised type sends no
     * request.
     */
    private void getData() {
        showProgress();
        refreshLayout.setRefreshing(false);
        type = getIntent().getStringExtra(TYPE);
        groupId = getIntent().getStringExtra(GROUP_ID);
        isOwner = getIntent().getBooleanExtra(ISOWNER, false);
        members = getIntent().getStringArrayListExtra(MEMBERS);
        if (!TextUtils.isEmpty(type))
        {
            if (type.equals(TYPE_CREATE_GROUP) || type.equals(TYPE_ADD_GROUP_MEMBER))
            {
                ((MemberListPresenter) presenter).getFriendList();
            } else if (type.equals(TYPE_REMOVE_GROUP_MEMBER))
            {
                ((MemberListPresenter) presenter).getMemberList(groupId);
            }
        }
    }

    /**
     * Both load paths end here. Sorting runs inside an Observable that subscribes and observes on
     * the main thread, and onNext refreshes the adapter afterwards. A null or empty list only
     * shows the 没有数据 toast and leaves mData as it was.
     */
    @Override
    public void onGetMemberList(final List<MemberInfo.DataBean> list) {
        hideProgress();
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                mData.clear();
            }
            mData.addAll(list);
            Observable.create(new Observable.OnSubscribe<List<MemberInfo.DataBean>>() {
                @Override
                public void call(Subscriber<? super List<MemberInfo.DataBean>> subscriber) {
                    // sortMembers reorders mData in place, so the list emitted is the same object
                    // the unfiltered adapter holds, and notifyDataSetChanged is enough to redraw
                    // it.
                    sortMembers(mData);
                    subscriber.onNext(mData);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<MemberInfo.DataBean>>() {
                        @Override
                        public void onCompleted() {
                            hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            e.printStackTrace();
                            LogUtils.i("抛异常了：" + e.getMessage());
                        }

                        @Override
                        public void onNext(List<MemberInfo.DataBean> memberInfos) {
                            mData = memberInfos;
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            UiUtil.showToast("没有数据");
        }



    }

    /**
     * Opens the new group's conversation using the id, name and avatar passed back, then closes
     * this screen.
     */
    @Override
    public void createGroupSuccess(String groupId, String groupName, String groupAvatar) {
        hideProgress();
        ConversationActivity.startConversation(this, "5", groupId, groupName, groupAvatar);
        finish();
    }

    /**
     * Turns each friend into a member bean, with the memo name as nickname and the memo spelling
     * as simpleSpell, then reuses onGetMemberList. sortMembers later recomputes simpleSpell for
     * friends that have a memo name, so the memo spelling stays only for friends without one.
     */
    @Override
    public void onGetFriendList(List<FriendList> list) {
        hideProgress();
        List<MemberInfo.DataBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MemberInfo.DataBean bean = new MemberInfo.DataBean();
            bean.setSimpleSpell(list.get(i).getMemoSpelling());
            bean.setNickName(list.get(i).getMemoName());
            bean.setMemberId(list.get(i).getFriendId());
            bean.setAvatar(list.get(i).getAvatar());
            dataList.add(bean);
        }
        onGetMemberList(dataList);
    }

    /**
     * Posts event_update_group_info to any listeners, then closes this screen.
     */
    @Override
    public void success() {
        hideProgress();
        new UIEvent("event_update_group_info").post();
        finish();
    }

    protected MemberListPresenter createPresenter() {
        return new MemberListPresenter();
    }


    /**
     * Resetting pageNum makes the fresh response replace mData instead of adding to it.
     */
    @Override
    protected void reloadData() {
        pageNum = 1;
        getData();
    }

    /**
     * Avatar URLs of the chosen rows, in tap order. selectAdapter shares this list, and its size
     * drives both the title count and whether the finish button acts.
     */
    List<String> selectedAvatars = new ArrayList<>();

    /**
     * Ids of the chosen rows. Every MemberListAdapter built by initAdapter shares this list by
     * reference; doFinish sends a copy of it.
     */
    List<String> selectedMemberIds = new ArrayList<>();

    /**
     * The invite flow's completion arrives here as an event: it hides progress, shows a toast and
     * closes the screen. Other events are only passed to the base class.
     */
    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent())
        {
            case "event_send_invite_join_group_success":
                hideProgress();
                UiUtil.showToast("发送成功");
                finish();
                break;
        }
    }

    /**
     * Handles touches that no child view consumed. When a view has focus, the event counts as
     * handled only if hideSoftInputFromWindow reports the keyboard was hidden; otherwise default
     * handling applies.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白区域  自动隐藏软键盘
        InputMethodManager inputMethodManager = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
        return getCurrentFocus() != null ? inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0) : super.onTouchEvent(event);
    }
}
