/*
 * Lists incoming friend requests and lets the user accept, delete or open each one, with the
 * requests themselves handled by NewsFriendPresenter. initView wires the views and click handlers,
 * and initData asks for page language strings and the request list. The presenter answers through
 * requestSuccess, addSuccess, delSuccess or error. mFriendBeanList is the list the adapter was
 * built with and is updated in place. Accept and delete pass the row position to the presenter,
 * which hands it back in the success callback so that the same index is updated. Pulling to
 * refresh reloads the list through the same presenter call.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.NewsFriendAdapter;
import dorletec.com.friendmodule.bean.NewsFriendBean;
import dorletec.com.friendmodule.contract.NewsFriendContract;
import dorletec.com.friendmodule.presenter.NewsFriendPresenter;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks and handles clicks on the title-right text and the
 * search field.
 */
@Route(path = "/FriendModule/NewsFriendActivity")
public class NewsFriendActivity extends MyBaseRxActivity<NewsFriendPresenter> implements NewsFriendContract.INewsFriendView, View.OnClickListener {


    private RelativeLayout rvNoMsg;
    private TextView etSearch;
    private NewsFriendAdapter adapter;
    /**
     * Backing list for the adapter, and positions from adapter callbacks index into it.
     */
    List<NewsFriendBean> mFriendBeanList;

    /**
     * Confirm-delete prompt text. It starts from a string resource and may be replaced by a
     * language constant.
     */
    private String isDel;
    private String send;


    @Override
    protected NewsFriendPresenter createPresenter() {
        return new NewsFriendPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsfriend;
    }

    @Override
    protected void initView() {
        // Any exception while finding or configuring the common title is ignored, so the rest of
        // the setup still runs.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        isDel = getString(R.string.friend_is_del);
        send = getString(R.string.friend_send_finish);
        RecyclerView recyclerView = findViewById(R.id.friend_recyclerview);
        rvNoMsg = findViewById(R.id.rv_no_msg);
        findViewById(R.id.tv_title_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_title_right).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<TopRightContentBean> dataList = new ArrayList<>();
                dataList.add(new TopRightContentBean(getString(R.string.im_add_friend)));
                // The menu has one entry, and the choice is matched by its displayed text rather
                // than by position.
                TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), dataList, new TopRightListDialogFragment.OnLeftItemClickListener() {
                    @Override
                    public void onLeftItemClick(int position, String showText) {
                        if (TextUtils.equals(showText, getString(R.string.im_add_friend))) {
                            startActivity(new Intent(NewsFriendActivity.this, AddFriendActivity.class));
                        }
                    }
                });
            }
        });
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFriendBeanList = new ArrayList<>();
        adapter = new NewsFriendAdapter(this, mFriendBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setTextOnClick(new NewsFriendAdapter.TextOnClick() {
            @Override
            public void click(int position) {
                // The progress indicator stays up until addSuccess or error hides it.
                showProgress();
                mPresenter.agreeAdd(position
                        , mFriendBeanList.get(position).getId(), true);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String sendId = mFriendBeanList.get(position).getSendId();
                if (!TextUtils.isEmpty(sendId)){
                    ARouterUtils.getFriendARouter().goFriendInfoActivity(sendId);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Deletion only starts after the user confirms. Returning true marks the long
                // press as handled.
                CommonDialogUtils.showConfirmDialog(NewsFriendActivity.this, isDel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.delFriend(position, mFriendBeanList.get(position).getId());
                    }
                });
                return true;
            }
        });
        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        // Fetches the page's language strings, which are delivered later to
        // onGetPageLanguageConstant.
        getLanguageConstant("tongxunlu/xinpengou");
        mPresenter.getRequestList();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> language) {
        super.onGetPageLanguageConstant(language);
        if (language == null) {
            return;
        }
        isDel = getShowText(isDel, "shifouquedingshanchu");
        send = getShowText(send, "yifasong");

        // Each label is replaced only when its key has a non-empty value, so a missing key keeps
        // the resource text.
        if (!TextUtils.isEmpty(language.get("xindepengyou"))) {
            setTitleCenter(language.get("xindepengyou"));
        }
        TextView tvTitleRight = findViewById(R.id.tv_title_right);
        if (!TextUtils.isEmpty(language.get("tianjiapengyou"))) {
            tvTitleRight.setText(language.get("tianjiapengyou"));
        }
        if (!TextUtils.isEmpty(language.get("sousuo"))) {
            etSearch.setText(language.get("sousuo"));
        }
        // The adapter's two button labels are set together, and only when both keys have values.
        if (adapter != null && !TextUtils.isEmpty(language.get("tongyi"))
                && !TextUtils.isEmpty(language.get("yitianjia"))) {
            adapter.setButtonText(language.get("tongyi"), language.get("yitianjia"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_right) {
            startActivity(new Intent(this, AddFriendActivity.class));
        } else if (id == R.id.et_search) {
            ARouterUtils.getIMARouter().goSearchActivity(4);
        }
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Refresh re-runs the same list request, and the spinner is stopped in requestSuccess or
        // error.
        mPresenter.getRequestList();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void requestSuccess(List<NewsFriendBean> beanList) {
        swipeRefresh.setRefreshing(false);
        // A null or empty result only shows the empty view, and rows already in mFriendBeanList
        // stay as they were.
        if (beanList != null && beanList.size() > 0) {
            rvNoMsg.setVisibility(View.GONE);
            mFriendBeanList.clear();
            mFriendBeanList.addAll(beanList);
            adapter.notifyDataSetChanged();
        } else {
            rvNoMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addSuccess(int position, String isAgree) {
        hideProgress();
        // Sets the accepted row's status to "1" and redraws. It then posts a UIEvent named
        // event_friend_list_refresh for any listener.
        mFriendBeanList.get(position).setStatus("1");
        adapter.notifyDataSetChanged();
        UIEvent uiEvent = new UIEvent("event_friend_list_refresh");
        uiEvent.post();
    }

    @Override
    public void delSuccess(int position, String tel) {
        // A negative position skips the removal, but the empty view is still set from the current
        // list size.
        if (position >= 0) {
            mFriendBeanList.remove(position);
            adapter.notifyDataSetChanged();
        }
        if (mFriendBeanList.size() == 0) {
            rvNoMsg.setVisibility(View.VISIBLE);
        } else {
            rvNoMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String error) {
        // Clears both the progress indicator and the pull-to-refresh spinner, since error can
        // follow any presenter request.
        hideProgress();
        swipeRefresh.setRefreshing(false);
        showError(error);
    }

}
