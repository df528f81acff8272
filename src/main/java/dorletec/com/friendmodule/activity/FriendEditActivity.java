/*
 * Shows the user's friends as a pinyin-grouped, alphabetically sorted list with a letter side bar,
 * a search box and sticky group headers, and acts on a tapped friend according to the launch
 * extras. FriendListPresenter delivers friends to onGetFriendList. That method drops entries
 * without a name or with a repeated user id, counts the rest into itemsTemp, sorts them with
 * sortList and copies them into items, the list the adapter draws. search rebuilds items from
 * itemsTemp, so it does nothing until a list has loaded. FriendSettingPresenter sends deletions;
 * its star and delete success callbacks set editFlag and reload, and finish then posts
 * event_friend_list_refresh.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.ArrowSortAdapter;
import dorletec.com.friendmodule.adapter.NewRemarkAdapter;
import dorletec.com.friendmodule.contract.FriendListContract;
import dorletec.com.friendmodule.friendinfo.contract.FriendSettingContacts;
import dorletec.com.friendmodule.friendinfo.presenter.FriendSettingPresenter;
import dorletec.com.friendmodule.presenter.FriendListPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.FriendListDataBean.StaffBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 编辑好友页面
 */
@Route(path = "/FriendModule/FriendEditActivity")
public class FriendEditActivity extends MyBaseRxActivity<FriendListPresenter> implements FriendListContract.IFriendListView, FriendSettingContacts.FriendSettingView {
    /**
     * Filled for every fromType. The header click mapping, the sticky group names and the
     * sidebar jumps all index into this list.
     */
    private RecyclerView rlv;
    /**
     * Letter index beside the list; sortList replaces its letters with the groups actually
     * present.
     */
    private SideBar sideBar;
    /**
     * Second presenter, attached to this view in initView, that sends deletions and reports back
     * through setFriendStarSuccess and delSuccess.
     */
    private FriendSettingPresenter friendSettingPresenter;
    /**
     * Wraps ArrowSortAdapter so a header (normal mode) or a footer (fromType 1, 2 or 3) can be
     * added. RecyclerView positions include that header, which is why getGroupName and the item
     * click subtract it.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Deduplicated, sorted master list of friends; search filters from it, so it keeps every
     * friend while items may hold only matches.
     */
    private List<StaffBean> itemsTemp;
    /**
     * The list handed to ArrowSortAdapter and read by the sticky group names and item clicks; it
     * is only cleared and refilled, never replaced.
     */
    private List<StaffBean> items;
    private List<FriendList> remarks;
    private NewRemarkAdapter remarkAdapter;
    private RecyclerView rvRemark;
    private EditText et_search;
    /**
     * Header shown only when fromType is not 1, 2 or 3.
     */
    private View headerView;
    /**
     * Launch extra read in initData and used only when fromType is 1; it becomes null if the extra
     * is absent, which TextUtils.isEmpty tolerates.
     */
    private String jumpUrl = "";
    /**
     * Launch extra choosing the tap action (star, del, contact, nikeName) when fromType is neither
     * 1 nor 2.
     */
    private String type;
    private String errorTip;
    /**
     * Launch mode from the intent, 0 when missing; 1, 2 and 3 switch to a footer with a contact
     * count and to the plain top-right menu.
     */
    private int fromType;

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friendstar;
    }

    @Override
    protected void initView() {
        try {
            ((CommonTitle) findViewById(R.id.commonTitle))
                    .setLeftIvClickWindow(getSupportFragmentManager());
            // The listener reads fromType, which is set further down in initView; this works
            // because clicks can only arrive after initView returns.
            findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fromType == 1 || fromType == 2 || fromType == 3) {
                        TopRightListCreator
                                .getCommonRightListDialog(getSupportFragmentManager());
                    } else {
                        // In normal mode the top-right menu offers a single 确定 entry that closes
                        // the screen, which lets finish post the refresh event if something was
                        // edited.
                        TopRightListCreator
                                .createCommonRightListDialog(getSupportFragmentManager(), "确定")
                                .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                                    @Override
                                    public void onLeftItemClick(int left, String leftText) {
                                        if (TextUtils.equals(leftText, "确定")) {
                                            finish();
                                        }
                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
        }


        items = new ArrayList<>();
        itemsTemp = new ArrayList<>();
        remarks = new ArrayList<>();
        // Confirmation text for deleting a friend, taken from getShowText with the string resource
        // and a page key.
        errorTip = getShowText(getString(R.string.friend_is_del), "shifouquedingshanchu");
        et_search = (EditText) findViewById(R.id.et_search);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_friend_star, null);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers filtering; other editor actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(FriendEditActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The query is trimmed, so a query of only spaces shows the full list again.
                    String strQue = et_search.getText().toString().trim();
                    search(strQue);

                    return true;
                }

                return false;
            }
        });

        sideBar = (SideBar) findViewById(R.id.sideBar);


        TextView dialog = (TextView) findViewById(R.id.dialog);
        friendSettingPresenter = new FriendSettingPresenter();
        friendSettingPresenter.attachView(this);
        // Declared final so the side bar listener below can call getPositionForSection on it.
        final ArrowSortAdapter adapter = new ArrowSortAdapter(this, items);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);

        //默认值是0表示普通的权限
        fromType = getIntent().getIntExtra("fromType", 0);
        // Modes 1 to 3 get a footer as wide as the screen holding the contact count; every other
        // mode gets the header view instead.
        if (fromType == 2 || fromType == 1 || fromType == 3) {
            View view = LayoutInflater.from(this).inflate(R.layout.foot_contact, null);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                // A view inflated with a null parent can have no layout params, so default ones
                // are created before the width is forced.
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = ScreenUtils.getScreenWidth(CoreLib.getContext());
            view.setLayoutParams(layoutParams);
            headerAndFooterWrapper.addFootView(view);
            tvContactNum = (TextView) view.findViewById(R.id.tv_num);
        } else {
            headerAndFooterWrapper.addHeaderView(headerView);
        }
        StickyDecoration decoration = StickyDecoration.Builder
                .init(new GroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        // Converts a wrapper position to an items index; header and footer
                        // positions fall outside items and return null, so no group bar is drawn
                        // for them.
                        int index = position - headerAndFooterWrapper.getHeadersCount();
                        if (index < 0 || index >= items.size()) {
                            return null;
                        }
                        return items.get(index).getMemoSpelling();
                    }
                })
                .setGroupBackground(getResources().getColor(R.color.view)) //背景色
                .setGroupHeight(SizeUtils.dp2px(this, 23))//高度
                .setGroupTextSize(SizeUtils.dp2px(this, 12 + SharedPreferencesUtil.getInstance().get(APP_TEXT_SIZE, 1) * 2))//字体
                .setGroupTextColor(getResources().getColor(R.color.global_text_333))//字体颜色
                .setTextSideMargin(SizeUtils.dp2px(this, 10))//左边距离
                .build();
        rlv = (RecyclerView) findViewById(R.id.listView_friend);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.addItemDecoration(decoration);
        rlv.setAdapter(headerAndFooterWrapper);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                LogUtils.i("aishijie", "当前文本：" + s);
                // The arrow and star entries jump to the top; any other letter scrolls to the
                // first item of that group, and -1 means no such group, so nothing moves.
                if (TextUtils.equals("↑", s) || TextUtils.equals("☆", s)) {
                    if (items.size() > 0) {
                        rlv.scrollToPosition(0);
                    }
                } else {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    LogUtils.i("aishijie", "要滚动到的位置：" + position);
                    if (position != -1) {
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });


        adapter.setOnItemContentClickListener(new ArrowSortAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                LogUtils.i("lmz", "当前Position: " + position);
                // Positions above 0 map to items index position - 1 when a header view is shown;
                // otherwise the position is used as is. Position 0 always maps to index 0.
                if (position > 0 && headerAndFooterWrapper.getHeadersCount() > 0) {
                    position = position - 1;
                }
                LogUtils.i("lmz", "当前Position11: " + position);
                StaffBean friendListDataBean = items.get(position);
                final String friendId = friendListDataBean.getUserId();
                List<Label> labels = new ArrayList<>();
                List<Label> labels1 = friendListDataBean.getLables();
                if (labels1 != null && labels1.size() > 0) {
                    // 加载老的 labels数据
                    labels.addAll(labels1);
                }
                // Mode 1 opens a web page built from jumpUrl by filling its placeholders; e.g.
                // with friend id 42 and current user 7, a?f=#friendId&u=#userId&r=#relateId
                // becomes a?f=42&u=7&r=42.
                if (fromType == 1) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        CoreLib.needRefreshIM = true;

                        String url = jumpUrl.replace("#friendId", friendId).replace("#userId", CoreLib.getCurrentUserId()).replace("#relateId", friendId);
                        ARouterUtils.getCoreUIARouterUtils().goSupportH5WebActivity(CoreLib.getTransferFullUrl(url));
                    }
                } else if (fromType == 2) {
                    // Mode 2 opens the friend's info page; mode 3 and normal mode fall through to
                    // the type checks below.
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(friendId);
                } else if (TextUtils.equals(type, "star")) {
                    ARouterUtils.getIMARouter().goTitleAndCheakBoxActivity(friendId, "星标好友", "txl_xbhy", friendListDataBean.getUserName());
                } else if (TextUtils.equals(type, "del")) {
                    // Deletion is sent only after the user confirms; the result arrives in
                    // delSuccess, which reloads the list.
                    CommonDialogUtils.showConfirmDialog(FriendEditActivity.this, errorTip,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    friendSettingPresenter.setDelFriend(friendId, "0");
                                }
                            });
                } else if (TextUtils.equals(type, "contact")) {

                } else if (TextUtils.equals(type, "nikeName")) {
                    ARouterUtils.getPersonalARouterUtils().goPersonalInfoEditActivity(friendId, friendListDataBean.getUserName());
                }
            }

            @Override
            public void onIcon(View view, String img) {
                // Tapping the avatar opens the full-screen viewer with that single image.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(img);
                BigPicScanActivity.startActivity(FriendEditActivity.this, view, arrayList);
            }
        });
    }

    @Override
    protected void initData() {
        // The request's result comes back through onGetFriendList; type and jumpUrl are read
        // afterwards but are needed only once an item is tapped.
        mPresenter.getFriendList("");
        type = getIntent().getStringExtra("type");
        jumpUrl = getIntent().getStringExtra("jumpUrl");
    }

    @Override
    public void onGetConvHeadData(List<MyTopMenuBean> list) {

    }

    /**
     * Count label inside the footer; it stays null unless fromType is 1, 2 or 3, so
     * onGetFriendList checks for null.
     */
    private TextView tvContactNum;

    @Override
    public void onGetFriendList(List<StaffBean> list) {
        // A null or empty result leaves the previous lists and display untouched.
        if (list != null && list.size() > 0) {
            itemsTemp.clear();
            items.clear();
            remarks.clear();
            for (StaffBean staffBean : list) {
                // Entries with this fixed user id are left out of the list.
                if (TextUtils.equals(staffBean.getUserId(), "100110110001110002")) {
                    continue;
                }
                // The display name is trueName, falling back to platformName; friends with neither
                // are skipped, the same rule that sortList and search apply.
                String name = staffBean.getTrueName();
                if (TextUtils.isEmpty(name)) {
                    name = staffBean.getPlatformName();
                }
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // A friend whose user id is already in itemsTemp is dropped, so the first
                // occurrence wins; e.g. ids 5, 8, 5 give 5, 8.
                if (itemsTemp.size() > 0) {
                    boolean flag = false;
                    for (int i = 0; i < itemsTemp.size(); i++) {
                        if (TextUtils.equals(itemsTemp.get(i).getUserId(), staffBean.getUserId())) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        itemsTemp.add(staffBean);
                    }
                } else {
                    itemsTemp.add(staffBean);
                }
            }

            if (tvContactNum != null) {
                tvContactNum.setVisibility(View.VISIBLE);
                // The count is of unique named friends, e.g. 12人 for twelve.
                tvContactNum.setText(itemsTemp.size() + "人");
            }

            //排序
            sortList(itemsTemp);
            // sortList has sorted itemsTemp in place and set each friend's group, so items is
            // refilled in sorted order; any search text still in the box is not reapplied.
            for (StaffBean newFriend : itemsTemp) {
                if (TextUtils.equals(newFriend.getUserId(), "100110110001110002")) {
                    continue;
                }
                items.add(newFriend);
            }
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            // Reloads on the shared refresh event, the same one finish posts after an edit.
            case "event_friend_list_refresh":
                mPresenter.getFriendList("");
                break;
        }
    }

    /**
     * Gives each named friend a one-character group, loads the groups found into the side bar,
     * then sorts data in place by full pinyin.
     */
    private void sortList(List<StaffBean> data) {
        List<String> memoSpellings = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            StringBuilder pinyinStr = new StringBuilder();
            StringBuilder abbrStr = new StringBuilder();
            String trueName = data.get(i).getTrueName();
            if (TextUtils.isEmpty(trueName)) {
                trueName = data.get(i).getPlatformName();
            }
            if (TextUtils.isEmpty(trueName)) {
                continue;
            }

            // The name is uppercased and converted one character at a time; only non-empty results
            // are appended to the full spelling and their first letters to the abbreviation.
            char[] chars = trueName.toUpperCase().toCharArray();
            for (char aChar : chars) {
                String pinyinAlone = Pinyin.toPinyin(aChar);
                if (!TextUtils.isEmpty(pinyinAlone)) {
                    pinyinStr.append(pinyinAlone);
                    abbrStr.append(pinyinAlone.charAt(0));
                }
            }
            //名字首字母
            data.get(i).setMemoSpelling(abbrStr.toString());
            //名字全拼
            data.get(i).setAllSpelling(pinyinStr.toString());
            // When no character produced pinyin text, the friend is grouped under A, and this case
            // adds nothing to the side bar letters.
            if (TextUtils.isEmpty(pinyinStr)) {
                data.get(i).setMemoSpelling("A");
                data.get(i).setAllSpelling("A");
                continue;
            }
            // Only the first pinyin character decides the group: A to Z gives that letter, any
            // other character gives #.
            String first = pinyinStr.substring(0, 1).toUpperCase();
            if (first.matches("[A-Z]")) {  //英文
                data.get(i).setMemoSpelling(first.toUpperCase());
                if (!memoSpellings.contains(first)) {
                    memoSpellings.add(first);
                }
            } else {//其他
                if (!memoSpellings.contains("#")) {
                    memoSpellings.add("#");
                }
                data.get(i).setMemoSpelling("#");
            }

        }
        // When no friend got a group, the side bar keeps its previous letters.
        if (memoSpellings.size() > 0) {
            //重新排序首字母，A~Z，#放在最后
            Collections.sort(memoSpellings, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Empty strings also sort last; e.g. Z, #, A becomes A, Z, #.
                    if (TextUtils.isEmpty(o1)) {
                        return 1;
                    }
                    if (TextUtils.isEmpty(o2)) {
                        return -1;
                    }
                    if (o1.equals("#")) {
                        return 1;
                    }
                    if (o2.equals("#")) {
                        return -1;
                    }
                    return o1.toUpperCase().compareTo(o2.toUpperCase());

                }
            });
            sideBar.setB(memoSpellings.toArray(new String[0]));
            sideBar.invalidate();
        }

        //排序用户
        Collections.sort(data, new PinyinComparator<StaffBean>() {
            @Override
            public int compare(StaffBean o1, StaffBean o2) {
                // Names use the same trueName/platformName fallback and are turned into full
                // pinyin. If either group is #, the two group strings are compared instead of the
                // names; both cases go through the compare overload that takes two strings.
                String name1 = o1.getTrueName();
                if (TextUtils.isEmpty(name1)) {
                    name1 = o1.getPlatformName();
                }
                String name2 = o2.getTrueName();
                if (TextUtils.isEmpty(name2)) {
                    name2 = o2.getPlatformName();
                }

                name1 = PinYin2Abbreviation.getFullPy(name1);
                name2 = PinYin2Abbreviation.getFullPy(name2);
                String spelling1 = o1.getMemoSpelling();
                String spelling2 = o2.getMemoSpelling();
                if (TextUtils.equals(spelling1, "#") || TextUtils.equals(spelling2, "#")) {
                    return compare(spelling1, spelling2);
                } else {
                    return compare(name1, name2);
                }
            }
        });
    }


    /**
     * Filters itemsTemp into items by a case-sensitive substring match on the display name; an
     * empty query restores everything, and results keep the sorted order of itemsTemp.
     */
    private void search(String s) {
        if (itemsTemp != null && itemsTemp.size() > 0) {
            items.clear();
            if (TextUtils.isEmpty(s)) {
                items.addAll(itemsTemp);
            } else {
                List<StaffBean> filterList = new ArrayList<>();
                for (StaffBean staffBean : itemsTemp) {
                    String name = staffBean.getTrueName();
                    if (TextUtils.isEmpty(name)) {
                        name = staffBean.getPlatformName();
                    }
                    if (name != null && name.contains(s)) {
                        filterList.add(staffBean);
                    }
                }
                items.addAll(filterList);
            }
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Set once a star or delete succeeds; finish then posts the refresh event.
     */
    private boolean editFlag;

    @Override
    public void setFriendStarSuccess(FriendList data) {
        editFlag = true;
        mPresenter.getFriendList("");
        // The toast text depends on the star state returned in data.
        UiUtil.showToast(data.getStared() ? "设置星标好友成功" : "取消星标好友成功");
    }

    @Override
    public void delSuccess() {
        editFlag = true;
        mPresenter.getFriendList("");
        UiUtil.showToast("删除好友成功");
    }

    @Override
    public void requestSuccess(int requestType) {
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted only when a change was made on this screen, so other listeners
        // reload only then.
        if (editFlag) {
            new UIEvent("event_friend_list_refresh").post();
        }
    }
}
