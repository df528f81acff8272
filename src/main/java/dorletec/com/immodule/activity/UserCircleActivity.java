/*
 * Lists the current user's circles. initView binds an empty list to a RecyclerView adapter,
 * initData asks the presenter for "orgCircle" circles, and the result arrives in
 * getUserCircleList, which fills the list and refreshes the adapter.
 */
package dorletec.com.immodule.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.adapter.UserCircleAdapter;
import dorletec.com.immodule.contract.IUserCircleContract;
import dorletec.com.immodule.presenter.UserCirclePresenter;

import com.zenvatra.corelib.bean.UserCircleBean;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserCircleActivity extends MyBaseRxActivity<UserCirclePresenter> implements IUserCircleContract.IView {


    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private List<UserCircleBean> userCircleBeans;

    private UserCircleAdapter adapter;

    @Override
    protected UserCirclePresenter createPresenter() {
        return new UserCirclePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_title_and_recycleview;
    }

    @Override
    protected void initView() {
        userCircleBeans = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        adapter = new UserCircleAdapter(this, userCircleBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getCircleFromUser("orgCircle","","");
    }


    @Override
    public void getUserCircleList(List<UserCircleBean> circleBeans) {
        // A null or empty result keeps the previous rows, but the adapter is refreshed either way.
        if (circleBeans != null&&circleBeans.size()>0){
            userCircleBeans.clear();
            userCircleBeans.addAll(circleBeans);
        }
        adapter.notifyDataSetChanged();
    }
}
