/*
 * Searches friends by typed text. Every edit of the search box goes to HandlerSearchUtils, whose
 * success callback asks the presenter for page 1 with 20 rows matching the trimmed text. The
 * results replace the shared list the adapter renders, and a cancel callback empties it. Tapping a
 * row opens the friend-verification screen.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.SystemFriendAdapter;
import dorletec.com.friendmodule.bean.SystemFriends;
import dorletec.com.friendmodule.contract.SystemFriendContract;
import dorletec.com.friendmodule.presenter.SystemFriendPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.HandlerSearchUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/FriendModule/SearchFriendActivity")
public class SearchFriendActivity extends MyBaseRxActivity<SystemFriendPresenter> implements SystemFriendContract.IView {
    /**
     * 好友列表的视图
     */
    private RecyclerView friend_recyclerview;
    /**
     * 设定参数，页码，条目，搜索方式
     */
    private int pageNum=1 , pageSize =20;
    /**
     * content holds the latest trimmed query sent to the search helper and the presenter.
     */
    private String sourceType="" ,content = "";
    private EditText et_search;
    /**
     * The adapter keeps this same instance, so results must be copied into it rather than
     * assigned.
     */
    private List<SystemFriends.ListBean> list;
    private SystemFriendAdapter systemFriendAdapter;
    /**
     * 搜索工具类
     */
    private HandlerSearchUtils handlerSearchUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_friends;
    }


    @Override
    protected void initView() {

        try {
            CommonTitle comment = (CommonTitle) findViewById(R.id.commonTitle);
            comment.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ignored) {

        }
        et_search=findViewById(R.id.et_search);
        friend_recyclerview=findViewById(R.id.friend_recyclerview);

        list=new ArrayList<>();
        systemFriendAdapter=new SystemFriendAdapter(this,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        friend_recyclerview.setLayoutManager(linearLayoutManager);
        friend_recyclerview.setAdapter(systemFriendAdapter);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });

        // onSucess receives the text from the helper and queries with the fixed pageNum and
        // pageSize; onCancel only empties the visible results.
        handlerSearchUtils = new HandlerSearchUtils(new HandlerSearchUtils.HandlerListener() {
            @Override
            public void onSucess(String obj) {
                content = obj.trim();
                mPresenter.getSearchFriend(pageNum,pageSize,content);
            }

            @Override
            public void onCancel() {
                list.clear();
                systemFriendAdapter.notifyDataSetChanged();
            }
        });
        /**
         * edittext搜索框
         */
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A null Editable is treated as an empty query, so the helper sees every change,
                // including clearing the box.
                if (s != null) {
                    content = s.toString().trim();
                    handlerSearchUtils.searchData(content);
                } else {
                    content = "";
                    handlerSearchUtils.searchData(content);
                }




            }

        });


        systemFriendAdapter.setTextOnClick(new SystemFriendAdapter.TextOnClick() {
            @Override
            public void click(int position) {
                // Passes the row's creating user id as the friend id, and the current user's name
                // as the default verification text.
                Intent intent=new Intent(SearchFriendActivity.this,VerificationFriendActivity.class);
                intent.putExtra("friendid",list.get(position).getCreateUserId());
                intent.putExtra("content", CoreLib.getCurrentUserName());
                startActivity(intent);
            }
        });

        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> result) {
        super.onGetPageLanguageConstant(result);

    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
    }



    @Override
    public void SystemFriendData(List<SystemFriends.ListBean> list) {

    }

    @Override
    public void SearchFriendData(List<SystemFriends.ListBean> list) {
        swipeRefresh.setRefreshing(false);
        // Clearing and refilling keeps the adapter's list reference valid; each response fully
        // replaces the previous one.
        this.list.clear();
        this.list.addAll(list);
        systemFriendAdapter.notifyDataSetChanged();
    }

    @Override
    protected SystemFriendPresenter createPresenter() {


        return new SystemFriendPresenter();
    }
}
