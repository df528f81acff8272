/*
 * Lets the user search for an application by keyword, then loads that application's people as an
 * expandable tree and tracks which people are checked. Pressing the keyboard's search action with
 * text sends the keyword to SearchInfinitudeViewModel, whose LiveData refills searchList and shows
 * the matches in a pop-up card through showSearchUpWindow. Picking a match hides the card and asks
 * the presenter for that app's people, which arrive in onGetPeople and fill mPeopleAllNodes and
 * mPeopleTopNodes. Each check change updates the mPeopleChooseNodes selection and copies the
 * checked flag onto matching nodes in the full list. The title's right icon opens a one-item menu
 * whose confirm entry closes the screen.
 */
package dorletec.com.workmodule.newman;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.adapter.MoveDesktopPeopleV2Adapter;
import dorletec.com.workmodule.adapter.PopWindowRvAdapter;
import dorletec.com.workmodule.adapter.listener.PeopleTreeViewItemClickListener;
import dorletec.com.workmodule.contract.IMoveDesktopSelectV2Contract;
import dorletec.com.workmodule.newman.presenter.MoveDesktopSelectV2Presenter;
import dorletec.com.workmodule.viewmodel.SearchInfinitudeViewModel;

import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.SearchUserPlatformData;
import com.zenvatra.corelib.bean.work.InfinitudeBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * instead of by class.
 */
@Route(path = "/WorkModule/SearchRoleUserInfoListActivity")
public class SearchRoleUserInfoListActivity extends MyBaseRxActivity<MoveDesktopSelectV2Presenter> implements IMoveDesktopSelectV2Contract.IView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private MoveDesktopPeopleV2Adapter mPeopleAdapter;
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleAllNodes;//完整的树结构
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleTopNodes;//第一层实体
    /**
     * People the user has checked. A userId appears here at most once, because the add in
     * onCheckChange is skipped whenever that userId is already present.
     */
    private ArrayList<MoveDesktopPeopleBean.UserInfo> mPeopleChooseNodes;
    private SearchInfinitudeViewModel searchViewModel;
    private EditText et_search;
    private CardView cv_searchinfinitude;
    private RecyclerView rv_upwindow;
    private PopWindowRvAdapter popWindowRvAdapter;
    /**
     * Search results shown in the pop-up card. The list is cleared and refilled in place on each
     * result rather than replaced.
     */
    private ArrayList<SearchUserPlatformData> searchList = new ArrayList<>();
    public static final String KEY_APPID = "key_appId";
    /**
     * App id of the last search result picked, which is passed to the presenter to load that app's
     * people.
     */
    private String CaaSappId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchinfinitude_list;
    }

    @Override
    protected void initView() {
        // Any exception from finding or wiring the title is swallowed, so the rest of the screen
        // still builds.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        // Sets up the search box, the results observer and the pop-up card before the people list.
        initPeopleListSearch();
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mPeopleTopNodes = new ArrayList<>();
        mPeopleAllNodes = new ArrayList<>();
        mPeopleChooseNodes = new ArrayList<>();
        // onCheckChange reads mPeopleTopNodes by adapter position, so this list and the adapter's
        // rows are expected to line up.
        mPeopleAdapter = new MoveDesktopPeopleV2Adapter(this, mPeopleTopNodes);
        mPeopleAdapter.fromSearch = true;
        //点击item展开子节点
        mPeopleAdapter.setOnItemClickListener(new PeopleTreeViewItemClickListener(mPeopleAdapter, new PeopleTreeViewItemClickListener.OnNoChildItemClickListener() {
            @Override
            public void onNoChildItemClick(int position) {
                //do nothing
            }
        }));
        mPeopleAdapter.setOnCheckChangeListener(new MoveDesktopPeopleV2Adapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position, boolean isChecked) {
                // The clicked row is looked up by the adapter position in mPeopleTopNodes.
                MoveDesktopPeopleBean.UserInfo nodeV2 = mPeopleTopNodes.get(position);
                boolean isAlreadyHave = false;
                // The duplicate check compares userId only, with no parentId. So checking the same
                // person under a second parent is refused with a message, and the row is reset to
                // unchecked.
                for (MoveDesktopPeopleBean.UserInfo people : mPeopleChooseNodes) {
                    if (TextUtils.equals(nodeV2.getUserId(), people.getUserId())) {
                        if (isChecked) {
                            nodeV2.setChecked(false);
                            mPeopleAdapter.notifyItemChanged(position);//刷新该节点，防止刷新的时候出现选中或取消选中的情况
                            showError("已选择该人员");
                            isAlreadyHave = true;
                        }
                        // Stops at the first matching userId. On an uncheck nothing is flagged, so
                        // control falls through to the removal below.
                        break;
                    }
                }
                if (!isAlreadyHave) {
                    nodeV2.setChecked(isChecked);
                    mPeopleAdapter.notifyItemChanged(position);//刷新该节点，防止刷新的时候出现选中或取消选中的情况
                    if (isChecked) {
                        mPeopleChooseNodes.add(nodeV2);
                    } else {
                        // Removal needs both userId and parentId to match, and only the first such
                        // entry is taken out.
                        if (mPeopleChooseNodes != null) {
                            for (int i = 0; i < mPeopleChooseNodes.size(); i++) {
                                MoveDesktopPeopleBean.UserInfo nodeV2Choose = mPeopleChooseNodes.get(i);
                                if (TextUtils.equals(nodeV2.getUserId(), nodeV2Choose.getUserId()) && TextUtils.equals(nodeV2.getParentId(), nodeV2Choose.getParentId())) {
                                    mPeopleChooseNodes.remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // Copies the new state to every node in the full list with the same userId and
                    // parentId, so the flag holds when rows are rebuilt from that list.
                    if (mPeopleAllNodes != null) {
                        for (int i = 0; i < mPeopleAllNodes.size(); i++) {
                            MoveDesktopPeopleBean.UserInfo node = mPeopleAllNodes.get(i);
                            if (TextUtils.equals(nodeV2.getUserId(), node.getUserId()) && TextUtils.equals(nodeV2.getParentId(), node.getParentId()))
                                node.setChecked(isChecked);
                        }
                    }
                }
            }
        });
    }

    private void initPeopleListSearch() {//init搜索和弹窗效果

        // The observer below is bound to this activity's lifecycle, so results are delivered only
        // while the activity is at least started.
        searchViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(SearchInfinitudeViewModel.class);
        searchViewModel.getUserDataList().observe(this, new Observer<ArrayList<SearchUserPlatformData>>() {
            @Override
            public void onChanged(ArrayList<SearchUserPlatformData> SearchUserPlatformData) {
                // Results are copied into searchList before the card is refreshed, so the card
                // always shows the latest result set.
                searchList.clear();
                searchList.addAll(SearchUserPlatformData);
                showSearchUpWindow();
            }
        });
        et_search = findViewById(com.common.coreuimodule.R.id.et_search);
        cv_searchinfinitude = findViewById(com.common.coreuimodule.R.id.cv_searchinfinitude);
        rv_upwindow = findViewById(com.common.coreuimodule.R.id.rv_upwindow);
        et_search.setVisibility(View.VISIBLE);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and empty text sends nothing.
                // The action is consumed either way. Any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Editable keyCode = et_search.getText();
                    if (!TextUtils.isEmpty(keyCode)) {
                        searchViewModel.queryUserData(keyCode.toString());

                    }
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the results card. The stored results stay until the next
                // query replaces them.
                if (s == null || TextUtils.isEmpty(s)) {
                    cv_searchinfinitude.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showSearchUpWindow() {
        String keyCode = et_search.getText().toString();
        // On the first result, the list, its adapter and the click handler are created once. Later
        // calls only refresh the existing adapter.
        if (popWindowRvAdapter == null) {
            RecyclerView rv_upwindow = findViewById(R.id.rv_upwindow);
            rv_upwindow.setLayoutManager(new LinearLayoutManager(this));
            popWindowRvAdapter = new PopWindowRvAdapter(this, searchList);
            // The current keyword is passed to the adapter only when non-empty. An empty box
            // leaves the previous key string in place.
            if (!TextUtils.isEmpty(keyCode)) {
                popWindowRvAdapter.setKeyString(keyCode);
            }
            popWindowRvAdapter.setListener(new PopWindowRvAdapter.PopWindowRvListener() {
                @Override
                public void itemClick(int position, SearchUserPlatformData platformData) {
                    // Picking a result hides the card and loads that app's people through the
                    // presenter, which replies in onGetPeople.
                    cv_searchinfinitude.setVisibility(View.GONE);
                    CaaSappId = platformData.getAppId();
                    mPresenter.getMoveDesktopPeople(CaaSappId);

                }
            });
            rv_upwindow.setAdapter(popWindowRvAdapter);
        } else {
            if (!TextUtils.isEmpty(keyCode)) {
                popWindowRvAdapter.setKeyString(keyCode);
            }
            popWindowRvAdapter.notifyDataSetChanged();
        }
        // Makes the card visible again after an earlier clear or pick hid it.
        if (cv_searchinfinitude.getVisibility() == View.GONE) {
            cv_searchinfinitude.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An empty key restores the full list, and any other key filters it.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            restorePeople();
        } else {
            filterPeople(key);
        }
    }

    private void restorePeople() {
        mPeopleTopNodes.clear();
        mPeopleTopNodes.addAll(mPeopleAllNodes);
        mPeopleAdapter.notifyDataSetChanged();
    }

    /**
     * Root nodes (empty parentId) are always kept. Other nodes are kept only when trueName
     * contains the key, with a case-sensitive match. For example, the key "Li" keeps every root
     * plus "Li Wei" but drops "li na".
     */
    private void filterPeople(String key) {
        mPeopleTopNodes.clear();
        for (MoveDesktopPeopleBean.UserInfo info : mPeopleAllNodes) {
            if (TextUtils.isEmpty(info.getParentId())) {
                mPeopleTopNodes.add(info);
            } else {
                if (!TextUtils.isEmpty(info.getTrueName()) && info.getTrueName().contains(key)) {
                    mPeopleTopNodes.add(info);
                }
            }
        }
        mPeopleAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter was created in initView, so it can only be attached here after that method
        // has run.
        mRecyclerView.setAdapter(mPeopleAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected MoveDesktopSelectV2Presenter createPresenter() {
        return new MoveDesktopSelectV2Presenter();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_right) {
            // Opens a menu with the single entry "确定", and picking that entry closes the screen.
            TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        finish();
    }

    /**
     * Part of the presenter contract. This screen ignores framework lists, so both overloads do
     * nothing.
     */
    @Override
    public void onGetList(List<FrameworkContentBean> frameworkContentBeans, String type) {

    }

    @Override
    public void onGetList(String parentId, List<InfinitudeBean> infinitudeBeans, List<InfinitudeBean> localBeans) {

    }

    /**
     * 比较两个人员是否是一个（用于判断是否出现重名的情况）
     * 判断标准：两个需要userId和parentId相同
     */
    private boolean checkPerson(MoveDesktopPeopleBean.UserInfo node1, MoveDesktopPeopleBean.UserInfo node2) {
        return TextUtils.equals(node1.getUserId(), node2.getUserId()) && TextUtils.equals(node1.getParentId(), node2.getParentId());
    }

    @Override
    public void onGetPeople(List<MoveDesktopPeopleBean.UserInfo> userInfoList) {
        // Both lists are cleared first, so a null or empty reply leaves an empty tree.
        mPeopleAllNodes.clear();
        mPeopleTopNodes.clear();
        if (userInfoList != null && userInfoList.size() > 0) {
            for (MoveDesktopPeopleBean.UserInfo node : userInfoList) {
                if (TextUtils.isEmpty(node.getParentId())) {
                    // Roots start expanded, so their children can show as soon as the tree is
                    // drawn.
                    node.setExpanded(true);
                }
                // Every node goes into mPeopleTopNodes, not only the roots. mPeopleAllNodes gets
                // the same objects, so a flag set through one list is seen through the other.
                mPeopleTopNodes.add(node);
            }
            mPeopleAllNodes.addAll(userInfoList);
        }
        // Gives the adapter the full node list so it can resolve children when rows are expanded.
        mPeopleAdapter.setAllNodes(mPeopleAllNodes);
        mPeopleAdapter.notifyDataSetChanged();
    }
}
