/*
 * Lets the user create or edit a friend label. The screen reads an optional label id, name and
 * member list from the launching intent. It sorts the members by pinyin spelling into a list with
 * a side letter bar, and lets the user remove members or add more through a chooser screen whose
 * result is merged back in. Two fields are kept in step: members holds the objects shown by
 * labelMemberAdapter, and memberList holds their friend ids, which are handed to the chooser.
 * Saving joins the ids into memberIds and passes them with the name and id to the presenter; a
 * non-null reply posts a UI event and closes the screen.
 */
package dorletec.com.friendmodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.LabelMemberAdapter;
import dorletec.com.friendmodule.contract.EditLabelContract;
import dorletec.com.friendmodule.presenter.EditLabelPresenter;

import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.zenvatra.coreuimodule.base.widget.filter.MyEmojiEditText;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for EditLabelPresenter and as the click listener for the title, back and
 * add-member controls wired in initView.
 */
public class EditLabelActivity extends MyBaseRxActivity<EditLabelPresenter> implements EditLabelContract.EditLabelView, View.OnClickListener {

    /**
     * Intent extra keys read in initView; LABEL_MEMBERS is cast to a List of Label.Members, so the
     * extra must hold that serializable type or be absent.
     */
    public static final String LABEL_ID = "label_id";
    public static final String LABEL_NAME = "label_name";
    public static final String LABEL_MEMBERS = "label_members";
    /**
     * Matched in onActivityResult to merge members picked in ChooseAddMemberLabelActivity.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 1;
    private ListView rvLabelMembers;
    private TextView tvMember;
    private LabelMemberAdapter labelMemberAdapter;
    private MyEmojiEditText etLabelName;
    /**
     * Backing list shared with labelMemberAdapter. Row positions from the adapter index into it,
     * so each removal or addition is followed by updateListView.
     */
    List<Label.Members> members;
    private String labelId = "";
    /**
     * Name the screen opened with; onClickTopMenuFinish compares the typed name to it to choose
     * the mode sent to the presenter.
     */
    private String labelName = "";
    private TextView tvNameLabel;
    private TextView tvRight;
    private String confirm;
    private String cancel;
    private String exitTitle;
    /**
     * Toast text for an empty name; while null or empty, a string resource is shown instead.
     */
    private String emptyLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_label;
    }

    SideBar sideBar;
    View v_1;
    /**
     * Rebuilt after every change and passed to the chooser, so the chooser receives the ids
     * already in the label.
     */
    ArrayList<String> memberList;
    private String memberIds = "";

    @Override
    protected void initView() {
        sideBar = (SideBar) findViewById(R.id.sideBar);
        v_1 = findViewById(R.id.v_1);

        TextView tvSildIde = (TextView) findViewById(R.id.dialog);
        TextView tvAddMember = (TextView) findViewById(R.id.tv_add_member);
        tvAddMember.setOnClickListener(this);
        etLabelName = (MyEmojiEditText) findViewById(R.id.et_label_name);
        rvLabelMembers = (ListView) findViewById(R.id.listView_friend);

        tvNameLabel = (TextView) findViewById(R.id.tv_name_label);
        tvMember = (TextView) findViewById(R.id.tv_member);

        tvRight = (TextView) findViewById(R.id.tv_title_right);
        tvRight.setOnClickListener(this);

        findViewById(R.id.iv_title_right).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);

        // A null or empty id means a new label is being created. The same test later picks the
        // mode sent on save.
        labelId = getIntent().getStringExtra(LABEL_ID);
        if (TextUtils.isEmpty(labelId)) {
            setTitleCenter(R.string.create_label);
        } else {
            setTitleCenter(R.string.friend_label_edit);
        }
        labelName = getIntent().getStringExtra(LABEL_NAME);
        if (!TextUtils.isEmpty(labelName)) {
            etLabelName.setText(labelName);
            // Puts the cursor after the prefilled name.
            etLabelName.setSelection(labelName.length());
        }
        // Must exist before getAllShowDataList runs, because that method appends each incoming id
        // to it.
        memberList = new ArrayList<>();
        members = (List<Label.Members>) getIntent().getSerializableExtra(LABEL_MEMBERS);
        // Replaces the extra with a new list, empty when the extra is absent. Later adds and
        // removes therefore change this list, not the one taken from the intent.
        members = getAllShowDataList(members);
        // Fills each member's spellings and sorts in place before the adapter first sees the list.
        sortList(members);
        labelMemberAdapter = new LabelMemberAdapter(EditLabelActivity.this, members);
        rvLabelMembers.setAdapter(labelMemberAdapter);
        sideBar.setTextView(tvSildIde);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String value) {
                // The two top symbols jump to the first row. Any other letter asks the adapter for
                // the first row of that section; -1 means no row, so the list stays where it is.
                if (TextUtils.equals("↑", value) || TextUtils.equals("☆", value)) {
                    if (members.size() > 0) {
                        rvLabelMembers.setSelection(0);
                    }
                } else {
                    int position = labelMemberAdapter.getPositionForSection(value.charAt(0));
                    if (position != -1) {
                        rvLabelMembers.setSelection(position);
                    }
                }
            }
        });
        labelMemberAdapter.setOnItemContentClickListener(new LabelMemberAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View layout, int position) {
                String friendId = members.get(position).getFriendId();
                // Only members with a non-empty friend id open the friend profile.
                if (!TextUtils.isEmpty(friendId)) {
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(friendId);
                }
            }

            @Override
            public void del(View layout, int position) {
                String btnLeftName = getShowText(getString(R.string.cancel), "quxiao");
                String btnRightName = getShowText(getString(R.string.del), "shanchu");
                String conetent = getShowText(getString(R.string.is_del), "shifoushanchuchengyuan");
                CommonDialogUtils.showConfirmDialog(EditLabelActivity.this, btnLeftName, btnRightName, conetent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at click time; later rows shift up by one.
                        members.remove(position);
                        memberList.clear();
                        for (Label.Members member : members) {
                            memberList.add(member.getFriendId());
                        }
                        labelMemberAdapter.updateListView(members);
                        if (members != null && members.size() > 0) {
                            sideBar.setVisibility(View.VISIBLE);
                            v_1.setVisibility(View.GONE);
                        } else {
                            sideBar.setVisibility(View.GONE);
                            v_1.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });


        // The side bar is shown only with at least one member; otherwise v_1 is shown instead.
        if (members != null && members.size() > 0) {
            sideBar.setVisibility(View.VISIBLE);
            v_1.setVisibility(View.GONE);
        } else {
            sideBar.setVisibility(View.GONE);
            v_1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns a new list with the given members, treating null as empty. As a side effect it
     * appends each friend id to memberList without clearing it first, so a second call would add
     * every id again.
     */
    private List<Label.Members> getAllShowDataList(List<Label.Members> mDateList) {
        if (mDateList == null) {
            mDateList = new ArrayList<>();
        }
        List<Label.Members> list = new ArrayList<>();
        if (mDateList.size() > 0) {
            list.clear();
            list.addAll(mDateList);
            for (Label.Members member : mDateList) {
                memberList.add(member.getFriendId());
            }
        }
        return list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for this page's language constants; they arrive later in onGetPageLanguageConstant.
        getLanguageConstant("tongxunlu/baocunbiaoqian");

    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Save button and name caption change only when their key has a non-empty value, so
        // missing keys keep the layout text. The dialog strings are stored even when null.
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("baocun"))) {
                tvRight.setText(map.get("baocun"));
            }
            if (!TextUtils.isEmpty(map.get("biaoqianmingzi"))) {
                tvNameLabel.setText(map.get("biaoqianmingzi"));
            }
            emptyLabel = map.get("bqmzbnwk");
            exitTitle = map.get("shifoutuichubianji");
            cancel = map.get("quxiao");
            confirm = map.get("tuichu");
            if (TextUtils.isEmpty(labelId)) {
                setTitleCenter(getShowText(getString(R.string.create_label), "xinjianbiaoqian"));
            } else {
                setTitleCenter(getShowText(getString(R.string.friend_label_edit), "bianjibiaoqian"));
            }
            tvMember.setText(getShowText(getString(R.string.friend_label_member), "biaoqianchengyuan"));
            ((TextView) findViewById(R.id.tv_add_member)).setText(getShowText(getString(R.string.friend_label_member_add), "tianjiachengyuan"));

            etLabelName.setHint(getShowText(getString(R.string.friend_label_hint1), "weishezhibiaoqianmingzi"));

        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        String labelName = etLabelName.getText().toString();
        if (!TextUtils.isEmpty(labelName)) {
            // Joins ids with commas, for example "a", "b", "c" becomes "a,b,c". memberIds is empty
            // when there are no members.
            getMemberId();
            if (!TextUtils.isEmpty(labelId)) {
                // this.labelName is the field; the local of the same name holds the typed text.
                if (labelName.equals(this.labelName)) {
                    mPresenter.createLabel(labelName, labelId, memberIds, "3");
                } else {
                    mPresenter.createLabel(labelName, labelId, memberIds, "2");
                }
            } else {
                mPresenter.createLabel(labelName, labelId, memberIds, "1");
            }
        } else {
            UiUtil.showToast(TextUtils.isEmpty(emptyLabel) ? getString(R.string.friend_label_name_not_empty) : emptyLabel);
        }
        // Runs on both paths, so the keyboard is hidden even when the save is refused.
        ScreenUtils.hideSoftInput(etLabelName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (id == R.id.tv_back) {
            // Both branches close the screen, because onBackPressed here only calls finish.
            if (!TextUtils.isEmpty(etLabelName.getText().toString())) {
                onBackPressed();
            } else {
                finish();
            }
        } else if (id == R.id.tv_add_member) {
            Intent intent = new Intent(this, ChooseAddMemberLabelActivity.class);
            // Hands over the current ids.
            intent.putStringArrayListExtra("members", memberList);
            startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
        } else if (id == R.id.iv_title_right) {
            // Opens a one-item menu; picking that item saves the same way as the title button.
            TopRightListCreator.createCommonRightListDialog(this.getSupportFragmentManager(), "保存")
                    .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                        @Override
                        public void onLeftItemClick(int position, String value) {
                            if (TextUtils.equals(value,"保存")) {
                                onClickTopMenuFinish();
                            }
                        }
                    });
        }

    }

    /**
     * Builds memberIds from members in their current sorted order, with a comma after every id
     * except the last. With no members the buffer stays empty, so memberIds becomes "".
     */
    private void getMemberId() {
        StringBuffer stringBuffer = new StringBuffer();
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.size() - 1 == i) {
                    stringBuffer.append(members.get(i).getFriendId());
                } else {
                    stringBuffer.append(members.get(i).getFriendId()).append(",");
                }
            }
            LogUtils.i(stringBuffer.toString());
        }
        memberIds = stringBuffer.toString();

    }

    @Override
    public void createLabelSuccess(Label item) {
        if (item != null) {
            new UIEvent("event_reflase_label").post();
            finish();
        }

    }

    @Override
    protected EditLabelPresenter createPresenter() {
        return new EditLabelPresenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While any view has focus, a touch reaching the activity hides the keyboard and returns
        // that call's result instead of passing the event to the superclass.
        if (getCurrentFocus() != null) {
            InputMethodManager inputInethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputInethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Picks the memo name, else the nickname, and maps each character through Pinyin.toPinyin into
     * a full spelling and initials. Members with no name keep the spellings they already had. The
     * list is then sorted in place by allSpelling through the compare(String, String) inherited
     * from PinyinComparator.
     */
    private void sortList(List<Label.Members> memberList) {
        for (Label.Members member : memberList) {
            StringBuilder pinyin = new StringBuilder();               //全拼
            StringBuilder firstSpelling = new StringBuilder();    //简拼
            String memName;
            if (!TextUtils.isEmpty(member.getMemoName())) {
                memName = member.getMemoName();
            } else {
                if (!TextUtils.isEmpty(member.getUserNickName())) {
                    memName = member.getUserNickName();
                } else {
                    memName = "";
                }

            }
            //如果是姓名为空的则不处理
            if (!TextUtils.isEmpty(memName)) {
                //将汉字变成对应的字符串保存到StringBuilder中
                char[] chars = memName.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String word = Pinyin.toPinyin(chars[i]);
                    if (!TextUtils.isEmpty(word)) {
                        pinyin.append(word);
                        //姓名首字母的保存操作
                        firstSpelling.append(word.charAt(0));
                    }
                }
                // The initials are stored first but replaced just below, so memoSpelling ends as
                // one index character.
                member.setMemoSpelling(firstSpelling.toString());
                member.setAllSpelling(pinyin.toString());
                // With no pinyin, both spellings become "A". Otherwise the first letter is
                // uppercased: a full spelling "zhangsan" gives "Z", and one starting with a digit
                // gives "#".
                if (TextUtils.isEmpty(pinyin)) {
                    member.setMemoSpelling("A");
                    member.setAllSpelling("A");
                } else {
                    String str = pinyin.substring(0, 1).toUpperCase();
                    if (str.matches("[A-Z]")) {
                        member.setMemoSpelling(str.toUpperCase());
                    } else {
                        member.setMemoSpelling("#");
                    }
                }
            }
        }

        Collections.sort(memberList, new PinyinComparator<Label.Members>() {
            @Override
            public int compare(Label.Members o1, Label.Members o2) {
                return compare(o1.getAllSpelling(), o2.getAllSpelling());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_MEMBER:
                    Bundle b = data.getExtras();
                    ArrayList<Label.Members> member = (ArrayList<Label.Members>) b.getSerializable("data");
                    if (member != null && member.size() > 0) {
                        // New members are appended, then the whole list is re-sorted and
                        // memberList rebuilt, so the adapter shows them in index order.
                        members.addAll(member);
                        memberList.clear();
                        sortList(members);
                        // The loop variable shadows the field members. Inside the loop the name
                        // means one member; after it, the field again.
                        for (Label.Members members : members) {
                            memberList.add(members.getFriendId());
                        }
                        if (members != null && members.size() > 0) {
                            sideBar.setVisibility(View.VISIBLE);
                            v_1.setVisibility(View.GONE);
                        } else {
                            sideBar.setVisibility(View.GONE);
                            v_1.setVisibility(View.VISIBLE);
                        }
                        labelMemberAdapter.updateListView(members);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
