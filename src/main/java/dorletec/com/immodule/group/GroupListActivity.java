/*
 * Lists the user's groups under section titles and opens a group's conversation when a row is
 * tapped. initData requests the page labels and the full group list from the presenter. The search
 * box requests a filtered list, and a layout refresh or an event_quit_group UI event reloads.
 * onGetGroupList sorts the returned groups and rebuilds the shared row list as title rows, each
 * followed by the groups whose source type name matches it; it then notifies the adapter and saves
 * the groups to the chat database. The counter text combines groupNum from the list callback with
 * totalGroup from the label callback, which may arrive in either order.
 */
package dorletec.com.immodule.group;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.group.adapter.GroupListAdapter;
import dorletec.com.immodule.group.contract.GroupListContract;
import dorletec.com.immodule.group.presenter.GroupListPresenter;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.ConversationListUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GroupListActivity extends MyBaseRxActivity<GroupListPresenter>
        implements GroupListContract.IGroupListView, View.OnClickListener {

    /**
     * Backing list shared with the adapter. It is only mutated in place and then followed by
     * notifyDataSetChanged, so the adapter keeps seeing the same instance.
     */
    private List<GroupInfo.GroupInfoBean> list;
    private GroupListAdapter adapter;
    private RelativeLayout rl_root_msg;
    private TextView tv_group_num;
    /**
     * Label suffix taken from the page language map. While it is empty, onGetGroupList uses a
     * string resource instead.
     */
    private String totalGroup;
    /**
     * Size of the last non-empty result, or 0 after an empty one. onGetPageLanguageConstant reads
     * it if the label arrives after the list.
     */
    private int groupNum = 0;
    private EditText et_search;
    private String searchContent = "";

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplist;
    }

    /**
     * A layout refresh repeats the initial load of labels and groups.
     */
    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        initData();
    }

    @Override
    protected void initView() {
        try{
            CommonTitle commonTitle = ((CommonTitle) findViewById(R.id.commonTitle));
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){
        }
        setTitleCenter("组织架构商圈");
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

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.group_recyclerview);
        rl_root_msg = (RelativeLayout) findViewById(R.id.rl_root_msg);
        tv_group_num = (TextView) findViewById(R.id.tv_group_num);
        et_search = (EditText) findViewById(R.id.et_search);
        list = new ArrayList<>();
        adapter = new GroupListAdapter(GroupListActivity.this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(GroupListActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows whose data type is "1" open nothing. Group rows are marked "2" in
                // onGetGroupList.
                if (TextUtils.equals(list.get(position).getDataType(), "1")) {
                    return;
                }
                String sessionId = list.get(position).getId();
                String sessionName = list.get(position).getName();
                ARouterUtils.getIMARouter().goConversationActivity("5",sessionId,sessionName);
            }
        });
	    et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
	    {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		    {
			    // Only the search action is consumed. Other editor actions return false, so their
			    // default handling continues.
			    if (actionId == EditorInfo.IME_ACTION_SEARCH)
			    {//点了回车
				    InputMethodManager imManager = (InputMethodManager) et_search.getContext().getSystemService(
						    Context.INPUT_METHOD_SERVICE);
				    imManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//收起键盘输入法
				    // The trimmed text is the query. Blank input sends the same empty query that
				    // initData uses.
				    searchContent = et_search.getText().toString().trim();
				    if (!TextUtils.isEmpty(searchContent))
				    {
					    mPresenter.getGroupList(searchContent);
				    }
				    else
				    {
					    mPresenter.getGroupList("");
				    }
				    return true;
			    }
			    return false;
		    }
	    });

        setSwipeBackEnable(true);
    }

    @Override
    public void onUiEvent(UIEvent uiEvent)
    {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_quit_group":
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
	    // The label request and the group list request are independent, so their callbacks can
	    // come back in either order.
	    getLanguageConstant("tongxunlu/shangquan");
        mPresenter.getGroupList("");
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map)
    {
	    super.onGetPageLanguageConstant(map);
	    if (map != null)
	    {
		    if (!TextUtils.isEmpty(map.get("shangquan")))
		    {
			    setTitleCenter(map.get("shangquan"));
		    }
		    if (!TextUtils.isEmpty(map.get("geshangquan")))
		    {
			    totalGroup= map.get("geshangquan");
			    // Example: with groupNum 5 the counter reads 5 followed by the label; with 0 it
			    // stays hidden.
			    if(groupNum>0){
				    tv_group_num.setVisibility(View.VISIBLE);
				    tv_group_num.setText(groupNum + totalGroup);
			    }else{
				    tv_group_num.setVisibility(View.GONE);
			    }
		    }
		    if (!TextUtils.isEmpty(map.get("sousuo")))
		    {
			    et_search.setHint(map.get("sousuo"));
		    }
	    }
    }

    @Override
    public void onGetGroupList(List<GroupInfo.GroupInfoBean> list) {
        // Every result, including null, stops the refresh spinner.
        swipeRefresh.setRefreshing(false);
        // A null result hides the empty-state view and leaves the rows unchanged. An empty result
        // clears the rows and shows it. A non-empty result hides it.
        if(list!=null){
            if(list.size() == 0){
	            this.list.clear();
	            adapter.notifyDataSetChanged();
	            groupNum=0;
                tv_group_num.setVisibility(View.GONE);
                rl_root_msg.setVisibility(View.VISIBLE);
            }else{
                groupNum = list.size();
                tv_group_num.setVisibility(View.VISIBLE);
                rl_root_msg.setVisibility(View.GONE);
                // Example: 7 groups with no label yet show 7 followed by the im_friend_circle_num
                // string. The number is the size of the server list, so it can differ from the
                // number of grouped rows shown.
                tv_group_num.setText(list.size() + (TextUtils.isEmpty(totalGroup) ? getString(R.string.im_friend_circle_num) : totalGroup));
                // Collections.sort is stable, so groups of the eight known source types come first
                // and the rest follow, each part keeping server order. That order carries into
                // each title section below.
                Collections.sort(list, new Comparator<GroupInfo.GroupInfoBean>() {
                    @Override
                    public int compare(GroupInfo.GroupInfoBean o1, GroupInfo.GroupInfoBean o2) {
                        return sourceTypeRank(o1.getSourceType()) - sourceTypeRank(o2.getSourceType());
                    }
                });
                List<GroupInfo.GroupInfoBean> groupTypeList = new ArrayList<>();
                // Each entry returned by getZuzhijiagouList becomes a title row, in the order
                // returned.
                List<TopRightContentBean> zuzhijiagouList = ConversationListUtils.getZuzhijiagouList("");
                if (zuzhijiagouList != null && zuzhijiagouList.size() > 0) {
                    for (TopRightContentBean topRightContentBean : zuzhijiagouList) {
                        groupTypeList.add(GroupInfo.GroupInfoBean.getTitleBean(topRightContentBean.getName()));
                    }
                }

                // Example: titles A and B with groups g1(A), g2(B), g3(A) give the rows A, g1, g3,
                // B, g2. A group whose source type name matches no title gets no row, and with no
                // titles the rows end up empty.
                List<GroupInfo.GroupInfoBean> groupInfoList = new ArrayList<>();
                for (GroupInfo.GroupInfoBean typeInfo : groupTypeList) {
                    groupInfoList.add(typeInfo);
                    for (GroupInfo.GroupInfoBean infoBean : list) {
                        if (TextUtils.equals(infoBean.getGroupSourceTypeName(), typeInfo.getName())) {
                            infoBean.setDataType("2");
                            groupInfoList.add(infoBean);
                        }
                    }
                }

                this.list.clear();
                this.list.addAll(groupInfoList);
                adapter.notifyDataSetChanged();
                // Saves the sorted list passed in, not the grouped rows with their titles.
                ChatDbManager.saveGroupList(list);
            }
        }else{
            rl_root_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefresh() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns 0 for the eight listed source types and 1 for anything else, including null, so
     * unlisted types sort last.
     */
    private static int sourceTypeRank(String dataType1) {
        if (TextUtils.equals(dataType1, "city")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "industry")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "circle")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "circleorg")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "com")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "comorg")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "group")) {
            return 0;
        } else if (TextUtils.equals(dataType1, "usergroup")) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onClick(final View v) {
        // The top-right dialog closes the page only when its confirm item is picked.
        if(v.getId() == R.id.iv_title_right){
	        TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定")
			        .setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener()
			        {
				        @Override
				        public void onLeftItemClick(int position, String content)
				        {
					        if (TextUtils.equals(content, "确定"))
					        {
						        finish();
					        }
				        }
			        });
        }
    }

    /**
     * The top menu's finish action closes the page.
     */
    @Override
    protected void onClickTopMenuFinish()
    {
        super.onClickTopMenuFinish();
        finish();
    }
}
