/*
 * Group tab of the forward screen. It lists the user's groups through GroupListPresenter, filters
 * them by a search term, and forwards the message from its arguments to a tapped group once the
 * user confirms. initData loads the prompt strings and requests the full list. onGetGroupList
 * replaces the list contents, updates the count label and empty-state view, and stores non-empty
 * results through ChatDbManager. The host activity may call setLanguageMap to translate the texts.
 * Pull-to-refresh and an "event_quit_group" UI event both reload through initData.
 */
package dorletec.com.immodule.forward.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.group.adapter.GroupListAdapter;
import dorletec.com.immodule.group.contract.GroupListContract;
import dorletec.com.immodule.group.presenter.GroupListPresenter;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListFragment extends MyBaseRxFragment<GroupListPresenter> implements GroupListContract.IGroupListView {
    public static final String KEY_MESSAGE_BEAN = "key_message_bean";
    private ChatMessageBean messageBean;
    /**
     * Shared with the adapter and only changed in place with clear and addAll. Assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<GroupInfo.GroupInfoBean> list;
    private GroupListAdapter adapter;
    private EditText etSearch;
    /**
     * Last submitted search term, trimmed. An empty term requests every group.
     */
    private String searchContent = "";
    private TextView tvGroupNum;
    private RelativeLayout rlRootMsg;
    private android.support.v4.widget.SwipeRefreshLayout swipe_refresh;
    /**
     * Prefix for the confirm dialog text, with the group name appended in showConfirmDialog.
     */
    private String confirmSendTip;
    private String groupCountTip;
    /**
     * Stays null until the host calls setLanguageMap. onGetGroupList passes it to getShowText in
     * either case.
     */
    private Map<String, String> languageMap;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = rootView.findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getActivity().getSupportFragmentManager());
        } catch (Exception e) {
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // May be null when the host found nothing to forward in its intent.
            messageBean = (ChatMessageBean) bundle.getSerializable(KEY_MESSAGE_BEAN);
            // a received message type is switched to its sending counterpart before forwarding
            if (messageBean != null && messageBean.getType() == 194) {
                messageBean.setType(193);
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.group_recyclerview);
        rlRootMsg = rootView.findViewById(R.id.rl_root_msg);
        tvGroupNum = rootView.findViewById(R.id.tv_group_num);
        etSearch = rootView.findViewById(R.id.et_search);
        swipe_refresh = rootView.findViewById(R.id.swipe_refresh);

        list = new ArrayList<>();
        adapter = new GroupListAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes list directly, which lines up with the adapter because both
                // use the same list object.
                GroupInfo.GroupInfoBean groupInfoBean = list.get(position);
                showConfirmDialog(groupInfoBean);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ScreenUtils.hideSoftInput(etSearch);
                    // Trimming means a whitespace-only entry counts as empty and reloads every
                    // group.
                    searchContent = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContent)) {
                        mPresenter.getGroupList(searchContent);
                    } else {
                        mPresenter.getGroupList("");
                    }
                    // Returning true consumes the search action. Any other action returns false,
                    // so the default handling still applies.
                    return true;
                }
                return false;
            }
        });
    }

    private void showConfirmDialog(final GroupInfo.GroupInfoBean groupInfoBean) {
        String showTip = confirmSendTip + groupInfoBean.getName();
        CommonDialogUtils.showConfirmDialog(getActivity(), showTip, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new presenter is built for each confirmation and bound to the tapped group's
                // id, so the send goes only to that group.
                ChatFragmentPresenter chatFragmentPresenter = new ChatFragmentPresenter(true, groupInfoBean.getId());
                chatFragmentPresenter.forwardMessage(messageBean);
                showError(StringUtils.getShowText(getString(R.string.im_send_finish), "yifasong",
                        CoreConstant.commonLanguageMap));
                // The fragment may already be detached when the click arrives, so the host
                // activity is finished only if it is still available.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Pull-to-refresh runs the same path as the first load, so it ignores the current search
        // term.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Passing "" fills the string's format placeholder with nothing, leaving a prefix to which
        // the group name is appended later.
        confirmSendTip = getString(R.string.im_confirm_send_to_, "");
        groupCountTip = getString(R.string.im_friend_circle_num);
        mPresenter.getGroupList("");
    }

    public void setLanguageMap(Map<String, String> languageMap) {
        this.languageMap = languageMap;
        if (languageMap != null) {
            confirmSendTip = StringUtils.getShowText(getString(R.string.im_confirm_send_to_, ""), "qrzfd", languageMap);
            groupCountTip = StringUtils.getShowText(getString(R.string.im_friend_circle_num), "geshangquan", languageMap);
            // If the map arrives after the groups have loaded, the count label is relabelled now.
            // Otherwise onGetGroupList sets it on the next load.
            if (list.size() > 0) {
                tvGroupNum.setVisibility(View.VISIBLE);
                // With three groups the label reads groupCountTip followed by a full-width colon
                // and 3.
                tvGroupNum.setText(groupCountTip + "：" + list.size());
            }
        }
    }

    @Override
    public void onGetGroupList(List<GroupInfo.GroupInfoBean> groupInfoBeanList) {
        swipe_refresh.setRefreshing(false);
        // A null result hides the empty-state view and leaves the current list as it was.
        if (groupInfoBeanList == null) {
            rlRootMsg.setVisibility(View.GONE);
            return;
        }
        // An empty result clears the list, hides the count and shows the empty-state view.
        if (groupInfoBeanList.size() == 0) {
            list.clear();
            adapter.notifyDataSetChanged();
            tvGroupNum.setVisibility(View.GONE);
            rlRootMsg.setVisibility(View.VISIBLE);
        } else {
            tvGroupNum.setVisibility(View.VISIBLE);
            groupCountTip = StringUtils.getShowText(getString(R.string.im_friend_circle_num), "geshangquan", languageMap);
            tvGroupNum.setText(groupCountTip + "：" + groupInfoBeanList.size());
            list.clear();
            list.addAll(groupInfoBeanList);
            adapter.notifyDataSetChanged();
            // Every non-empty result is saved through ChatDbManager, including a filtered search
            // result.
            ChatDbManager.saveGroupList(groupInfoBeanList);
        }
    }

    @Override
    public void hideRefresh() {
        // Stops the spinner when the presenter ends a load without calling onGetGroupList.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIEvent(UIEvent event) {
        // Quitting a group reloads the full list through initData, dropping any active search
        // filter.
        if (TextUtils.equals("event_quit_group", event.getEvent())) {
            initData();
        }
    }
}
