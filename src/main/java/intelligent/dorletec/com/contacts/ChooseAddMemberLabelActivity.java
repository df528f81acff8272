/*
 * Lets the user pick friends to add to a label, then reopens the label editor with the combined
 * member list. The presenter supplies the friend list. Each friend is turned into a label member,
 * the current user is dropped, the rest are sorted by a pinyin key and shown in a list with a
 * letter side bar. The search box rebuilds the list adapter from rows whose memo name matches the
 * query. Two parallel lists of picked friend ids and avatars survive every rebuild and feed the
 * horizontal strip of picks and the count in the title. The title's right button gathers the
 * label's existing members plus the new picks and hands them to EditLabelActivity.
 */
package intelligent.dorletec.com.contacts;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.contacts.adapter.LabelAddAdapter;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.choosefriend.SelectMemberAdapter;
import intelligent.dorletec.com.contacts.contract.LabelCreateContract;
import intelligent.dorletec.com.contacts.persenter.LabelMemberCreatePresenter;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.widget.SideBar;
import intelligent.dorletec.com.widget.indexbar.CharacterParser;
import com.zenvatra.corelib.utils.PinyinComparator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseAddMemberLabelActivity extends MyBaseRxActivity implements LabelCreateContract.LabelCreateView {
    /**
     * Intent extra keys. The caller passes the label's current member friend ids under MEMBERS.
     * LABEL_ID and LABEL_NAME are read here and passed on unchanged to EditLabelActivity.
     */
    public static final String MEMBERS = "members";
    public static final String LABEL_ID = "label_id";
    public static final String LABEL_NAME = "label_name";
    @BindView(R.id.listView_friend)
    ListView listView;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.select_recyclerview)
    RecyclerView select_recyclerview;
    @BindView(R.id.et_search)
    EditText et_search;
    private LabelAddAdapter mAdapter;
    SelectMemberAdapter selectMemberAdapter;
    @BindView(R.id.common_title)
    CommonTitle mCommonTitle;
    /**
     * Full sorted friend list. The first adapter and every empty-query adapter wrap this same list
     * object, so it is refilled in place rather than replaced.
     */
    private List<Label.DateBean.Members> mData;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    private PinyinComparator<Label.DateBean.Members> pinyinComparator;
    /**
     * Filled only in doFinish and sent on as the label's members.
     */
    private List<Label.DateBean.Members> selected = new ArrayList<>();
    /**
     * selectedAvatars and selectedFriendIds change together on each tap, so the avatar count shown
     * in the title equals the number of picks. The avatar list also backs the strip adapter.
     */
    List<String> selectedAvatars = new ArrayList<>();
    List<String> selectedFriendIds = new ArrayList<>();
    /**
     * Friend ids already in the label, or null when the intent carries none. These rows are shown
     * as selected, and adapters set up by initAdapter ignore taps on them.
     */
    private ArrayList<String> members;

    private String labelId = "";
    private String labelName = "";

    @Override
    protected RxPresenter createPresenter() {
        return buildLabelMemberPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_add_member;
    }

    @Override
    protected void initView() {
        // Created before getData so the friend-list callback in initData has a list to fill.
        mData = new ArrayList<>();
        getData();
        select_recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        selectMemberAdapter = new SelectMemberAdapter(this, selectedAvatars);
        select_recyclerview.setAdapter(selectMemberAdapter);
        characterParser = CharacterParser.getInstance();
        mAdapter = new LabelAddAdapter(this, R.layout.item_friend, mData);
        if (members != null) {
            mAdapter.setSelectedMember(members);
        }
        mAdapter.setOnItemClickListener(new LabelAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mData directly, which works because this adapter wraps
                // mData. Tapping a picked friend removes both its id and its avatar; tapping any
                // other friend adds both.
                String avatar = mData.get(position).getAvatar();
                if (selectedFriendIds.contains(mData.get(position).getFriendId())) {
                    selectedFriendIds.remove(mData.get(position).getFriendId());
                    selectedAvatars.remove(avatar);

                } else {
                    selectedFriendIds.add(mData.get(position).getFriendId());
                    selectedAvatars.add(avatar);
                }
                selectMemberAdapter.notifyDataSetChanged();
                mCommonTitle.setTitleRight("完成(" + selectedAvatars.size() + ")");
            }
        });
        listView.setAdapter(mAdapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection returns -1 when no row has that letter, and then the list
                // stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        // Compares the single-letter sort keys that sortMembersByPinyin stores in jianPin.
        pinyinComparator = new PinyinComparator<Label.DateBean.Members>() {
            @Override
            public int compare(Label.DateBean.Members o1, Label.DateBean.Members o2) {
                return compare(o1.getJianPin(), o2.getJianPin());//对汉字的首字母排序
            }
        };
        // RxBinding emits the current text as soon as it subscribes. So this runs once in initView
        // with an empty box and replaces the adapter built above with one set up by initAdapter.
        // After that it runs on every edit.
        RxTextView.textChanges(et_search).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                if (TextUtils.isEmpty(charSequence)) {
                    mAdapter = new LabelAddAdapter(ChooseAddMemberLabelActivity.this, R.layout.item_friend, mData);
                } else {
                    List<Label.DateBean.Members> list = new ArrayList<>();
                    for (Label.DateBean.Members member : mData) {
                        // Members with no memo name keep memoName empty and are skipped, so they
                        // never match a non-empty query.
                        String memoName = "";
                        if (!TextUtils.isEmpty(member.getMemoName())) {
                            memoName = member.getMemoName();
                        }
                        if (!TextUtils.isEmpty(memoName)) {
                            StringBuilder quanPin = new StringBuilder();
                            StringBuilder jianPin = new StringBuilder();

                            char[] _chars = memoName.toCharArray();
                            for (char _char : _chars) {
                                // Pinyin.toPinyin is used here rather than characterParser, and
                                // its results stay local. The member's stored pinyin fields are
                                // neither read nor changed.
                                String pinyin = Pinyin.toPinyin(_char);
                                if (!TextUtils.isEmpty(pinyin)) {
                                    quanPin.append(pinyin);
                                    jianPin.append(pinyin.charAt(0));
                                }
                            }
                            LogUtils.i("拼音是：" + quanPin + "  简拼是：" + jianPin);
                            // A row matches if the memo name contains the query as typed, or its
                            // full or initial pinyin starts with it. The pinyin and the query are
                            // both lowercased. Example: "张三" gives "zhangsan" and "zs", so "zs"
                            // or "zhang" match.
                            if (memoName.contains(charSequence)) {
                                list.add(member);
                                continue;
                            }
                            if (quanPin.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                list.add(member);
                                continue;
                            }
                            if (jianPin.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                list.add(member);
                                continue;
                            }

                        }
                    }
                    // Each query builds a new adapter over a new filtered list, so positions in
                    // its callbacks refer to that list, not to mData.
                    mAdapter = new LabelAddAdapter(ChooseAddMemberLabelActivity.this, R.layout.item_friend, list);
                }
                // Runs before setAdapter so the new adapter already has the label's members and
                // the current picks when the list first draws it.
                initAdapter();
                listView.setAdapter(mAdapter);
            }
        });
    }

    /**
     * Attaches selection state and the click handler to whatever adapter mAdapter currently holds.
     * Items are read through mAdapter.getItem because, after filtering, the adapter's positions no
     * longer line up with mData. Taps on members already in the label are ignored. Any other tap
     * toggles the friend in both pick lists, then refreshes the strip and the title count.
     */
    private void initAdapter() {
        if (members != null) {
            mAdapter.setSelectedMember(members);
        }
        mAdapter.setOnItemClickListener(new LabelAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String avatar = mAdapter.getItem(position).getAvatar();
                //已在标签中的成员不能取消或重复选择
                if (members != null && members.contains(mAdapter.getItem(position).getFriendId())) {
                    return;
                } else if (selectedFriendIds.contains(mAdapter.getItem(position).getFriendId())) {
                    selectedFriendIds.remove(mAdapter.getItem(position).getFriendId());
                    selectedAvatars.remove(avatar);

                } else {
                    selectedFriendIds.add(mAdapter.getItem(position).getFriendId());
                    selectedAvatars.add(avatar);
                }
                selectMemberAdapter.notifyDataSetChanged();
                mCommonTitle.setTitleRight("完成(" + selectedAvatars.size() + ")");
            }
        });
        mAdapter.setSelectedMembersTemp(selectedFriendIds);
    }

    @OnClick(R.id.tv_title_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Until at least one new friend has been picked, the title button only shows a
                // warning.
                if (selectedAvatars.size() < 1) {
                    UiUtil.showToast("选择不能为空");
                    return;
                }
                doFinish();
                break;
        }
    }

    /**
     * Builds the member list for the label editor. Existing label members come first, then new
     * picks, each group in mData's sorted order. Ids absent from mData, such as the current user,
     * are never included. Example: members [a], picks [c, b] and mData [a, b, c] give selected [a,
     * b, c]. It then finishes every EditLabelActivity held in CoreLib.activityList, starts a new
     * one carrying the list, id and name, and finishes itself.
     */
    private void doFinish() {
        if (selectedFriendIds.size() < 1) {
            finish();
        } else {
            // Cleared so a repeated call does not add the same members twice.
            selected.clear();
            //勾选之前已经存在的label_member
            if (members != null) {
                for (int i = 0; i < mData.size(); i++) {
                    if (members.contains(mData.get(i).getFriendId())) {
                        selected.add(mData.get(i));
                    }
                }
            }
            //勾选的label_member
            for (int i = 0; i < mData.size(); i++) {
                for (int i1 = 0; i1 < selectedFriendIds.size(); i1++) {
                    if (TextUtils.equals(selectedFriendIds.get(i1), mData.get(i).getFriendId())) {
                        selected.add(mData.get(i));
                    }
                }
            }
        }

        //让已打开的编辑标签页面都finish掉
        List<Activity> activityList = CoreLib.activityList;
        for (Activity activity : activityList) {
            if (activity != null) {
                if (activity instanceof EditLabelActivity) {
                    activity.finish();
                }
            }
        }
        Intent intent = new Intent(ChooseAddMemberLabelActivity.this, EditLabelActivity.class);
        // selected is an ArrayList, which is Serializable. The "label_id" and "label_name" keys
        // are the same strings as LABEL_ID and LABEL_NAME.
        intent.putExtra("label_members", (Serializable) selected);
        intent.putExtra("label_id", labelId);
        intent.putExtra("label_name", labelName);
        startActivity(intent);
        finish();
    }

    /**
     * 生成全拼和简拼，去掉自己，并按 getJianPin 字母进行排序
     *
     * @param dateList
     */

    protected void sortMembersByPinyin(List<Label.DateBean.Members> dateList) {
        // For each member with a memo name, quanPin is stored and jianPin is then overwritten with
        // one sort key. The key is the upper-case first pinyin letter, "#" when that first
        // character is not A–Z, or "A" when no character produced pinyin. Example: pinyin
        // "zhangsan" gives key "Z". Members with an empty memo name keep whatever pinyin fields
        // they had.
        Label.DateBean.Members self = null;
        for (Label.DateBean.Members member : dateList) {
            // The current user is only remembered here and removed after the loop, because
            // removing from dateList inside the for-each would break the iteration.
            if (TextUtils.equals(member.getFriendId(), Config.getUserId())) {
                self = member;
            }
            StringBuilder quanPin = new StringBuilder();
            StringBuilder jianPin = new StringBuilder();
            //排序的字段
            String memoName = member.getMemoName();
            if (!TextUtils.isEmpty(memoName)) {
                char[] _chars = memoName.toCharArray();
                for (char _char : _chars) {
                    String pinyin = characterParser.getSelling(String.valueOf(_char));
                    if (!TextUtils.isEmpty(pinyin)) {
                        quanPin.append(pinyin);
                        jianPin.append(pinyin.charAt(0));
                    }
                }
                member.setQuanPin(quanPin.toString());
                member.setJianPin(jianPin.toString());

                if (TextUtils.isEmpty(quanPin)) {
                    member.setJianPin("A");
                } else {
                    // 正则表达式，判断首字母是否是英文字母
                    String sortString = quanPin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        member.setJianPin(sortString.toUpperCase());
                    } else {
                        member.setJianPin("#");
                    }
                }
            }
        }
        if (self != null) {
            dateList.remove(self);
        }
        Collections.sort(dateList, pinyinComparator);
    }

    /**
     * Reads the label's member ids, id and name from the intent, then asks the presenter for
     * friends; the reply arrives through onGetFriendList. The cast requires createPresenter to
     * have returned a LabelMemberCreatePresenter. reloadData calls this again.
     */
    private void getData() {
        refreshLayout.setRefreshing(false);
        Intent intent = getIntent();
        members = intent.getStringArrayListExtra("members");
        labelId = intent.getStringExtra(LABEL_ID);
        labelName = intent.getStringExtra(LABEL_NAME);
        ((LabelMemberCreatePresenter) presenter).getFriendList();
    }

    @Override
    public void onGetFriendList(List<FriendList> dataList) {
        // A null or empty reply leaves the current list untouched.
        if (dataList != null && dataList.size() > 0) {
            initData(dataList);
        }
    }

    /**
     * Copies the memo name, friend id and avatar of each friend into a new label member. It then
     * replaces the contents of mData in place, sorts them and refreshes the current adapter.
     */
    private void initData(List<FriendList> dataList) {
        List<Label.DateBean.Members> membersList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Label.DateBean.Members members = new Label.DateBean.Members();
            members.setMemoName(dataList.get(i).getMemoName());
            members.setFriendId(dataList.get(i).getFriendId());
            members.setAvatar(dataList.get(i).getAvatar());
            membersList.add(members);
        }
        mData.clear();
        mData.addAll(membersList);
        sortMembersByPinyin(mData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Protected factory used by createPresenter. Whatever it returns must be a
     * LabelMemberCreatePresenter, since getData casts to that type.
     */
    protected LabelMemberCreatePresenter buildLabelMemberPresenter() {
        return new LabelMemberCreatePresenter();
    }

    @Override
    protected void reloadData() {
        getData();
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        // The finish event is matched but needs no action beyond the base handling done by super.
        switch (uiEvent.getEvent()) {
            case "event_finish_add_label_activity":
                break;
        }
    }
}
