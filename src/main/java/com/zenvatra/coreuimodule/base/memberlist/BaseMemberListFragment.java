/*
 * Shows a member list sorted by pinyin, with a letter side bar, a search box and single- or
 * multi-choice selection. Subclasses load members in getPageData and deliver them through
 * onGetBaseMemberList, which refills mData in place. Each change of the search text replaces
 * mAdapter with a new adapter over all members or over the matches. The new adapter is configured
 * by setAdapterBaseData and initAdapter, then set on the list again. Chosen members live in
 * selectedMemberList, which is shared with every adapter and reported through
 * OnItemSingleChooseListener.
 */
package com.zenvatra.coreuimodule.base.memberlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.memberlist.adapter.NewBaseMemberListAdapter;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.common.coreuimodule.R;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseMemberListFragment extends MyBaseRxFragment implements View.OnClickListener {
    /**
     * Returns the adapter currently on the list. Every search change replaces it, so a held
     * reference goes stale.
     */
    public NewBaseMemberListAdapter getmAdapter() {
        return mAdapter;
    }

    //控件
    protected EditText etSearch;
    private ListView listView;
    private LinearLayout ll_no;
    private SideBar sideBar;
    //数据源
    private List<BaseMemberListBean> mData;
    //多选模式下选中的成员
    protected List<BaseMemberListBean> selectedMemberList = new ArrayList<>();
    /**
     * Member ids chosen before this screen opened, taken from the arguments or from
     * setOriginalSelectedList. setAllChoose compares them against each member's getId.
     */
    protected List<String> originalSelectedList;
    protected boolean isSingleChoose = false;//现在是单选还是多选，默认是多选，手动可切
    /**
     * Passed to every new adapter. After setAllChoose sets it to true, adapters built by later
     * searches also receive true.
     */
    protected boolean isDefaultChoose = false;//默认是否全选
    protected boolean isUseOriginalList = false;//是否使用原列表，默认不使用
    /**
     * When true, onGetBaseMemberList inserts an "everyone" entry.
     */
    protected boolean isAddAll = false;//是否群内@带"所有人"，默认不添加
    protected NewBaseMemberListAdapter mAdapter;
    //输入框内人员数量
    protected TextView tv_num;
    private CheckBox cbCheckAll;
    /**
     * These two flags are copied onto the adapter in setAdapterBaseData and onGetBaseMemberList. A
     * change takes effect only at the next of those calls.
     */
    public boolean fromAtActivity = false;
    public boolean fromFilter = false;

    public static final String KEY_SINGLE_CHOOSE = "key_single_choose"; // 标记是否为单选
    public static final String KEY_ORIGINAL_SELECTED_LIST = "key_original_selected_list"; // 原来选定的成员 id 列表

    public static final String KEY_IS_USE_ORIGINAL_LIST = "key_is_use_original_list"; // 标记是否使用原始列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_list;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        listView = (ListView) rootView.findViewById(R.id.listView_friend);
        ll_no = (LinearLayout) rootView.findViewById(R.id.ll_no);
        sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
        TextView dialog = (TextView) rootView.findViewById(R.id.dialog);
        disableRefresh();
        rootView.findViewById(R.id.ll_check_all).setOnClickListener(this);
        cbCheckAll = (CheckBox) rootView.findViewById(R.id.cb_check_all);

        // Arguments are read before the adapter is built. Without a bundle the list stays in
        // multi-choice mode with no original selection.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSingleChoose = bundle.getBoolean(KEY_SINGLE_CHOOSE, false);
            originalSelectedList = bundle.getStringArrayList(KEY_ORIGINAL_SELECTED_LIST);
        }

        // The first adapter wraps mData itself, so refilling mData and calling
        // notifyDataSetChanged updates the rows it shows.
        mData = new ArrayList<>();
        mAdapter = new NewBaseMemberListAdapter(getActivity(), mData, isDefaultChoose);
        initAdapter();
        listView.setAdapter(mAdapter);

        sideBar.setTextView(dialog);
        //sideBar监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // The adapter returns -1 when no row belongs to the touched letter. In that case
                // the list does not scroll.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        RxTextView.textChanges(etSearch).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                // Empty text restores an adapter over the full mData. Any other text builds a
                // filtered copy from mData.
                if (TextUtils.isEmpty(charSequence)) {
                    mAdapter = new NewBaseMemberListAdapter(getActivity(), mData, isDefaultChoose);
                    setAdapterBaseData();
                } else {
                    List<BaseMemberListBean> mySearchData = new ArrayList<>();
                    for (BaseMemberListBean baseMemberListBean : mData) {
                        String name;
                        if (!TextUtils.isEmpty(baseMemberListBean.getName())) {
                            name = baseMemberListBean.getName();
                        } else {
                            name = "";
                        }
                        // A member with an empty name never matches, because the spelling and
                        // contains checks run only for non-empty names.
                        if (!TextUtils.isEmpty(name)) {
                            StringBuilder pinyinSb = new StringBuilder();
                            StringBuilder pyInitial = new StringBuilder();
                            char[] arr = name.toCharArray();
                            for (char ch : arr) {
                                String p = Pinyin.toPinyin(ch);
                                // A character for which Pinyin returns an empty result adds
                                // nothing. For any other character, its full spelling and first
                                // letter are appended.
                                if (!TextUtils.isEmpty(p)) {
                                    pinyinSb.append(p);
                                    pyInitial.append(p.charAt(0));
                                }
                            }
                            // A member matches if its name contains the query, or if its
                            // lower-cased full pinyin or initials start with the query. For 张三,
                            // "zhangsan" and "zs" both match. The query is lower-cased too.
                            if (name.contains(charSequence) || pinyinSb.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                    || pyInitial.toString().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                mySearchData.add(baseMemberListBean);
                            }
                        }
                    }
                    // Matches keep mData's sorted order, and an "everyone" entry at the top can
                    // match too.
                    mAdapter = new NewBaseMemberListAdapter(getActivity(), mySearchData, isDefaultChoose);
                    setAdapterBaseData();
                }
                // The rebuilt adapter gets the click listener and the shared selectedMemberList
                // before it is set on the list. This keeps earlier selections marked after a
                // search.
                initAdapter();
                listView.setAdapter(mAdapter);
            }
        });
    }

    @Override
    protected void initData() {
        // The subclass is asked for data first, then the adapter settings are applied. A subclass
        // that answers synchronously reaches onGetBaseMemberList before setAdapterBaseData runs.
        getPageData();
        mAdapter.setUserOriginalList(isUseOriginalList);
        setAdapterBaseData();
        etSearch.setHint(StringUtils.getShowText(getString(R.string.search), "sousuo", CoreConstant.commonLanguageMap));
    }

    /**
     * Copies this fragment's flags onto the current mAdapter so each new adapter behaves like the
     * last one. The original selection is passed only when it is non-empty.
     */
    private void setAdapterBaseData() {
        mAdapter.fromAtActivity = this.fromAtActivity;
        mAdapter.fromFilter = this.fromFilter;
        mAdapter.setUserOriginalList(isUseOriginalList);
        mAdapter.setSingleChooseState(isSingleChoose);
        if (originalSelectedList != null && originalSelectedList.size() > 0) {
            mAdapter.setOriginalSelectedList(originalSelectedList);
        }
    }

    /**
     * 设置原来选定的成员，并同步到适配器
     *
     * @param originalSelectedList
     */
    public void setOriginalSelectedList(List<String> originalSelectedList) {
        // Storing the ids lets adapters built by later searches get them through
        // setAdapterBaseData. mAdapter must already exist, so this must be called after initView.
        this.originalSelectedList = originalSelectedList;
        mAdapter.setOriginalSelectedList(originalSelectedList);
    }

    /**
     * Subclasses start loading here and hand the result to onGetBaseMemberList. It is called from
     * initData and on every layout refresh.
     */
    protected abstract void getPageData();

    /**
     * 请求数据回调
     *
     * @param data
     */
    public void onGetBaseMemberList(List<BaseMemberListBean> data) {
        //将值传递给适配器
        mAdapter.fromAtActivity = this.fromAtActivity;
        mAdapter.fromFilter = this.fromFilter;
        // A null or empty result keeps mData and the old rows as they were. It only shows the
        // empty view and hides the side bar.
        if (data != null && data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            // Sorting runs before the "everyone" entry is added, so that entry is not sorted and
            // stays at index 0.
            sortList(mData);
            if (isAddAll) {
                mData.add(0, new BaseMemberListBean("at_all_member", "所有人", "at_bottom_everyone"));
            }
            // This updates the visible rows only while mAdapter wraps mData. During a search, the
            // new members appear once the search text changes.
            mAdapter.notifyDataSetChanged();
            ll_no.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);
        } else {
            ll_no.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);
        }
    }

    /**
     * With no original ids, every member in mData is selected. Otherwise only members whose id is
     * in originalSelectedList are selected. In both cases the listener hears the new selection
     * through onItemMultiChoose.
     */
    protected void setAllChoose() {
        isDefaultChoose = true;
        if (mAdapter != null) {
            mAdapter.setOriginalCanClick(true);
        }
        if (originalSelectedList == null || originalSelectedList.size() == 0) {
            selectedMemberList.clear();
            selectedMemberList.addAll(mData);
            mAdapter.setSelectedMemberList(selectedMemberList);
            mAdapter.notifyDataSetChanged();
            if (onItemSingleChooseListener != null) {

                onItemSingleChooseListener.onItemMultiChoose(selectedMemberList);
            }
        } else {
            selectedMemberList.clear();
            for (BaseMemberListBean baseMemberListBean : mData) {
                if (originalSelectedList.contains(baseMemberListBean.getId())) {
                    selectedMemberList.add(baseMemberListBean);
                }
            }
            if (mAdapter != null) {
                mAdapter.setSelectedMemberList(selectedMemberList);
                mAdapter.notifyDataSetChanged();
            }
            if (onItemSingleChooseListener != null) {
                onItemSingleChooseListener.onItemMultiChoose(selectedMemberList);
            }

        }
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        hideRefresh();
        getPageData();
    }


    private void initAdapter() {
        // Positions refer to whichever adapter is current, so a click during a search picks from
        // the filtered rows.
        mAdapter.setOnItemClickListener(new NewBaseMemberListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // In single choice, a click only reports the item. In multi choice it toggles the
                // item in selectedMemberList. Clicking the same member twice adds then removes it,
                // and each click reports the whole list.
                if (isSingleChoose) {
                    if (onItemSingleChooseListener != null) {
                        onItemSingleChooseListener.onItemSingleChoose(mAdapter.getItem(position));
                    }
                } else {
                    if (selectedMemberList.contains(mAdapter.getItem(position))) {
                        selectedMemberList.remove(mAdapter.getItem(position));
                    } else {
                        selectedMemberList.add(mAdapter.getItem(position));
                    }
                    if (onItemSingleChooseListener != null) {
                        onItemSingleChooseListener.onItemMultiChoose(selectedMemberList);
                    }
                }
                return true;
            }
        });
        mAdapter.setSelectedMemberList(selectedMemberList);
    }

    //排序
    private void sortList(List<BaseMemberListBean> lsitGroup) {
        // For each named member, the full pinyin becomes nameSpelling, and simpleSpelling is then
        // set to one section letter. A spelling starting with 'z' gives section 'Z', one starting
        // with '1' gives '#', and a name with no spelling gets "A" for both fields.
        for (BaseMemberListBean baseMemberListBean : lsitGroup) {
            StringBuilder pinyinSb = new StringBuilder();
            StringBuilder pyInitial = new StringBuilder();
            String str;
            if (!TextUtils.isEmpty(baseMemberListBean.getName())) {
                str = baseMemberListBean.getName();
            } else {
                str = "";
            }
            if (TextUtils.isEmpty(str)) {
                str = "";
            }

            // Members without a name skip this step and keep whatever spelling fields they already
            // had.
            if (!TextUtils.isEmpty(str)) {
                char[] arr = str.toCharArray();
                for (char ch : arr) {
                    String p = Pinyin.toPinyin(ch);
                    if (!TextUtils.isEmpty(p)) {
                        pinyinSb.append(p);
                        pyInitial.append(p.charAt(0));
                    }
                }
                baseMemberListBean.setSimpleSpelling(pyInitial.toString());
                baseMemberListBean.setNameSpelling(pinyinSb.toString());
                if (TextUtils.isEmpty(pinyinSb)) {
                    baseMemberListBean.setSimpleSpelling("A");
                    baseMemberListBean.setNameSpelling("A");
                } else {
                    String subStr = pinyinSb.substring(0, 1).toUpperCase();
                    if (subStr.matches("[A-Z]")) {
                        baseMemberListBean.setSimpleSpelling(subStr.toUpperCase());
                    } else {
                        baseMemberListBean.setSimpleSpelling("#");
                    }
                }
            }
        }
        // compare(String, String) comes from PinyinComparator. The full spellings are first passed
        // through PinYin2Abbreviation.getFullPy.
        Collections.sort(lsitGroup, new PinyinComparator<BaseMemberListBean>() {
            @Override
            public int compare(BaseMemberListBean o1, BaseMemberListBean o2) {
                String cPy1 = o1.getNameSpelling();
                String cPy2 = o2.getNameSpelling();
                String cPyAbb1 = PinYin2Abbreviation.getFullPy(cPy1);
                String cPyAbb2 = PinYin2Abbreviation.getFullPy(cPy2);
                String cStr1 = o1.getSimpleSpelling();
                String cStr2 = o2.getSimpleSpelling();
                // 有一方首字母为“#”时按首字母比较，否则按全拼比较
                if (TextUtils.equals(cStr1, "#") || TextUtils.equals(cStr2, "#")) {
                    return compare(cStr1, cStr2);
                } else {
                    return compare(cPyAbb1, cPyAbb2);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_check_all) {// 全选
            switchCheckAllState();
        }
    }

    private void switchCheckAllState() {
        // The checkbox is flipped in code because the whole row is the click target. Checking it
        // selects every member in mData, including rows hidden by a search, while unchecking
        // clears all. Unlike setAllChoose, it does not call the listener.
        cbCheckAll.setChecked(!cbCheckAll.isChecked());
        if (cbCheckAll.isChecked()) {
            selectedMemberList.clear();
            selectedMemberList.addAll(mData);
        } else {
            selectedMemberList.clear();
        }
        mAdapter.setSelectedMemberList(selectedMemberList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Only the mode changes. selectedMemberList keeps its members, and adapters built later get
     * the new mode through setAdapterBaseData.
     */
    public void switchMultiChooseStatus() {
        //切换单选和多选的标识
        isSingleChoose = !isSingleChoose;
        //刷新
        mAdapter.setSingleChooseState(isSingleChoose);
    }

    /**
     * May be null. Every call site checks it before use.
     */
    private OnItemSingleChooseListener onItemSingleChooseListener;

    public void setOnItemSingleChooseListener(OnItemSingleChooseListener onItemSingleChooseListener) {
        this.onItemSingleChooseListener = onItemSingleChooseListener;
    }

    /**
     * onItemMultiChoose receives the fragment's own selectedMemberList, not a copy, so the list
     * keeps changing with later clicks.
     */
    public interface OnItemSingleChooseListener {
        /**
         * 单选的时候选中列表某一项
         *
         * @param baseMemberListBean
         */
        void onItemSingleChoose(BaseMemberListBean baseMemberListBean);

        /**
         * 多选的时候选中按钮改变时
         *
         * @param mySelectedMemberList
         */
        void onItemMultiChoose(List<BaseMemberListBean> mySelectedMemberList);
    }
}
