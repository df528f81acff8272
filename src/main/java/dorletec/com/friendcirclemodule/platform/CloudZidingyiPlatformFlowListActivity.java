/*
 * Shows a searchable list of flows, each row with a checkbox, and lets the user open a row to list
 * its sub-flows under it. The presenter supplies data through three callbacks: onGetFlowList
 * delivers top-level flows, onGetSubFlowList delivers the children of one row, and
 * onGetChooseFlowList delivers the current selection as chooseList. Two lists hold the same bean
 * objects: mDatas is the displayed row order given to the adapter, and mAllData collects every
 * loaded node for adapter.setAllNodes. A checkbox toggle edits chooseList, then refreshData sets
 * state 1 on every row whose flowId is in chooseList. Saving turns chooseList into
 * PersonalSaveBean items tagged with groupKey, or shows an error when nothing is chosen.
 */
package dorletec.com.friendcirclemodule.platform;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.bean.PersonalSaveBean;
import dorletec.com.friendcirclemodule.platform.adapter.ZidingyiFlowListAdapter;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;
import dorletec.com.friendcirclemodule.platform.contract.ICloudZidingyiPlatformPlatformFlowContract;
import dorletec.com.friendcirclemodule.platform.listener.ZidingyiViewItemClickListener;
import dorletec.com.friendcirclemodule.platform.presenter.CloudZidingyiPlatformFlowPresenter;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

public class CloudZidingyiPlatformFlowListActivity extends MyBaseRxActivity<CloudZidingyiPlatformFlowPresenter> implements ICloudZidingyiPlatformPlatformFlowContract.IView,
        View.OnClickListener,
        ZidingyiViewItemClickListener.OnNoChildItemClickListener,
        ZidingyiFlowListAdapter.OnCheckChangeListener {
    private RecyclerView recyclerView;
    private ZidingyiFlowListAdapter adapter;
    /**
     * mDatas holds the rows in display order, with expanded children placed right after their
     * parent. mAllData collects every top-level and child node that has been loaded.
     */
    private ArrayList<ZidingyiPlatformFlowBean.ListBean> mDatas, mAllData;

    /**
     * Set back to 1 by search, so the next onGetFlowList result replaces both lists instead of
     * being appended to them.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * The search text passed to the presenter. It starts empty, and search() replaces it.
     */
    private String flowName = "";
    private EditText et_search_im;
    /**
     * A raw id string from the intent. containsId matches each flowId as a whole token inside it.
     */
    private String flowIds;
    public static final String KEY_CHOOSE_FLOWIDS = "key_choose_flowids";
    /**
     * Passed to the presenter on every main-list request and copied into each saved item.
     */
    private String groupKey;
    public static final String KEY_GROUP_KEY = "key_group_key";
    public static final String KEY_TITLE = "key_title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview_and_search;
    }

    @Override
    protected CloudZidingyiPlatformFlowPresenter createPresenter() {
        return new CloudZidingyiPlatformFlowPresenter();
    }


    @Override
    protected void initView() {
        // If the title bar cannot be found or set up, the exception is swallowed so the rest of
        // initView still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }

        // This default title is replaced in initData when the KEY_TITLE extra is non-empty.
        setTitleCenter("自定义");
        TextView right_tv = findViewById(R.id.tv_title_right);
        right_tv.setText(R.string.ensure);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);


        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // Both lists are created before the adapter, which is given mDatas as its row list.
        mAllData = new ArrayList<>();
        mDatas = new ArrayList<>();

        adapter = new ZidingyiFlowListAdapter(this, mDatas);
        adapter.setOnItemClickListener(new ZidingyiViewItemClickListener(adapter, this));
        adapter.setOnCheckChangeListener(this);
        recyclerView.setAdapter(adapter);

        et_search_im = findViewById(R.id.et_search_im);
        et_search_im.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true consumes
                // it. Other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = et_search_im.getText().toString().trim();
                    search(searchStr);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The page is reset to 1 so that the result of this request replaces the current rows instead
     * of adding to them.
     */
    private void search(String itemKey) {
        flowName = itemKey;
        pageNum = 1;
        getMainFlowList();
    }
    @Override
    public void onCheckChange(int position, boolean checked) {
        ZidingyiPlatformFlowBean.ListBean clickNode = mDatas.get(position);
        mDatas.get(position).setState(checked ? 1 : 0);
        // Until the presenter has delivered chooseList, a toggle only changes the row's own state.
        if (chooseList != null) {
            if (!checked) {
                int pos = -1;
                for (int i = 0; i < chooseList.size(); i++) {
                    if (TextUtils.equals(chooseList.get(i).getFlowId(), clickNode.getFlowId())) {
                        pos = i;
                        break;
                    }
                }
                if (pos >= 0) {
                    chooseList.remove(pos);
                }
            } else {
                CustomOutSideAddBean item = new CustomOutSideAddBean();
                item.setFlowId(clickNode.getFlowId());
                item.setTitle(clickNode.getFlowName());
                chooseList.add(item);
            }
        }
        refreshData();
    }

    @Override
    protected void initData() {
        super.initData();
        // The extras are read before getMainFlowList because groupKey goes into the request and
        // flowIds is needed when the result arrives.
        if (getIntent().hasExtra(KEY_CHOOSE_FLOWIDS)) {
            flowIds = getIntent().getStringExtra(KEY_CHOOSE_FLOWIDS);
        }
        if (getIntent().hasExtra(KEY_GROUP_KEY)) {
            groupKey = getIntent().getStringExtra(KEY_GROUP_KEY);
        }
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitleCenter(title);
        }
        getMainFlowList();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
    }

    @Override
    public void onNoChildItemClick(int position) {
        ZidingyiPlatformFlowBean.ListBean data = mDatas.get(position);
        // The position goes to the presenter and returns in onGetSubFlowList, which inserts the
        // children right after this row.
        mPresenter.getSubFlowList(position, data.getFlowId());
    }

    @Override
    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            save();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    /**
     * The parent's finish handling runs first, then the selection is processed by save.
     */
    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        save();
    }

    private void save() {
        // At least one chosen item is required. Each one becomes a PersonalSaveBean made from its
        // flowId, its title and groupKey.
        if (chooseList != null && chooseList.size() > 0) {
            List<PersonalSaveBean> itemsSave = new ArrayList<>();
            for (CustomOutSideAddBean item : chooseList) {
                itemsSave.add(new PersonalSaveBean(item.getFlowId(), item.getTitle(), groupKey));
            }
        } else {
            showError("至少选择一个进行保存");
        }
    }

    private void getMainFlowList() {
        mPresenter.getMainFlowList(groupKey, flowName);
    }

    @Override
    public void onGetFlowList(List<ZidingyiPlatformFlowBean.ListBean> datas) {
        // A first page clears both lists before the new items are added.
        if (pageNum == 1) {
            mDatas.clear();
            mAllData.clear();
        }
        // A non-empty batch keeps paging on and advances pageNum, so later batches are appended.
        // An empty batch turns paging off and leaves the lists unchanged.
        if (datas != null && datas.size() > 0) {
            hasMore(true);
            pageNum++;
            for (int i = 0; i < datas.size(); i++) {
                // Marks the node as top level: parent "-1" and level 0. The adapter shows a
                // divider and blue text for level 0.
                datas.get(i).setParentId("-1");
                datas.get(i).setLevel(0);
                refreshData();
                // The preselection matches each flowId as a whole token within the raw flowIds string.
                // When flowIds is empty, the state that came with the data is kept.
                if (!TextUtils.isEmpty(flowIds)) {
                    if (containsId(flowIds, datas.get(i).getFlowId())) {
                        datas.get(i).setState(1);
                    } else {
                        datas.get(i).setState(0);
                    }
                }
            }
            // Both lists receive the same bean objects, so a state change made through either list
            // shows in the other.
            mAllData.addAll(datas);
            mDatas.addAll(datas);
            refreshData();
            adapter.setAllNodes(mAllData);
        } else {
            hasMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ever sets state to 1, for rows whose flowId is in chooseList, in both lists. It never
     * clears a state to 0; unchecking is recorded only by onCheckChange.
     */
    private void refreshData() {
        if (chooseList != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                for (CustomOutSideAddBean info : chooseList) {
                    if (TextUtils.equals(info.getFlowId(), mDatas.get(i).getFlowId())) {
                        mDatas.get(i).setState(1);
                    }
                }
            }
            for (int i = 0; i < mAllData.size(); i++) {
                for (CustomOutSideAddBean info : chooseList) {
                    if (TextUtils.equals(info.getFlowId(), mAllData.get(i).getFlowId())) {
                        mAllData.get(i).setState(1);
                    }
                }
            }
        }
    }

    /**
     * Example with ids "12,123": the id "12" is found at index 0 and followed by ',', so the
     * result is true. The id "23" is found at index 4, but the preceding '1' is an id character,
     * and the next search from index 5 finds nothing, so the result is false. An empty id always
     * gives false.
     */
    private static boolean containsId(String ids, String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        int idx = ids.indexOf(id);
        while (idx >= 0) {
            int end = idx + id.length();
            boolean startOk = idx == 0 || !isIdChar(ids.charAt(idx - 1));
            boolean endOk = end == ids.length() || !isIdChar(ids.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // The search moves forward by one character, so overlapping occurrences are also
            // checked.
            idx = ids.indexOf(id, idx + 1);
        }
        return false;
    }

    /**
     * Any other character, such as a comma, a space or a bracket, counts as a separator between
     * ids.
     */
    private static boolean isIdChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '-';
    }

    /**
     * Stays null until the presenter calls onGetChooseFlowList. Every use checks for null, and the
     * list object it was given is edited directly.
     */
    private List<CustomOutSideAddBean> chooseList;

    @Override
    public void onGetChooseFlowList(List<CustomOutSideAddBean> datas) {
        chooseList = datas;
    }

    @Override
    public void onGetSubFlowList(int position, String parentId, List<ZidingyiPlatformFlowBean.ListBean> data) {
        if (data != null && data.size() > 0) {
            ZidingyiPlatformFlowBean.ListBean temp = mDatas.get(position);
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setParentId(temp.getFlowId());
                // Each child is one level deeper than its parent and is marked checked when its
                // flowId is in chooseList.
                data.get(i).setLevel(temp.getLevel() + 1);
                if (chooseList != null) {
                    for (CustomOutSideAddBean info : chooseList) {
                        if (TextUtils.equals(info.getFlowId(), data.get(i).getFlowId())) {
                            data.get(i).setState(1);
                        }
                    }
                }
            }
            mDatas.addAll(position + 1, data);
            mDatas.get(position).setHasChildren(true);
            mDatas.get(position).setExpanded(true);
            int indexOfALL = 0;
            // mAllData is searched for the parent by flowId because its order differs from the
            // displayed positions in mDatas.
            for (int j = 0; j < mAllData.size(); j++) {
                if (TextUtils.equals(mAllData.get(j).getFlowId(),
                        parentId)) {
                    indexOfALL = j;
                    break;
                }
            }
            mAllData.get(indexOfALL).setHasChildren(true);
            mAllData.get(indexOfALL).setExpanded(true);
            mAllData.addAll(indexOfALL + 1, data);
            refreshData();
            adapter.setAllNodes(mAllData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveSuccess() {
        // The update event is posted before the screen closes.
        new UIEvent("event_update_cloud_zidingyi_platform").post();
        finish();
    }
}
