/*
 * Lists items a user can add to one of several home sections and sends the chosen item to the
 * presenter. The section is a type string "3" to "7" passed in the launch intent. initViews reads
 * the type and wires the grid, and loadData asks the presenter for that type's list. Results come
 * back through onGetAppList and onSaveAppResult, the view callbacks this class implements. Only
 * type "3" pages, at 20 items a page, using pageNum and the inherited hasMore flag; other types
 * load in one request.
 */
package intelligent.dorletec.com.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.DividerGridItemDecoration;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.adapter.AddAppAdapter;
import intelligent.dorletec.com.work.bean.AppBean;
import intelligent.dorletec.com.work.contract.AddAppContract;
import intelligent.dorletec.com.work.presenter.AddAppPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddAppActivity extends MyBaseRxActivity<AddAppPresenter> implements AddAppContract.IAddAppView {

    /**
     * Intent extra key for the page type; startActivity writes it and initViews reads it.
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";

    /**
     * Backing list for the grid; click positions index into it, so it must match what the adapter
     * shows.
     */
    private List<AppBean> mDatas;
    private AddAppAdapter adapter;

    /**
     * Chooses the title, the request in loadData and the save call in onAddClick; per the switch
     * comments, "3" apps, "4" life, "5" pay, "6" recommend, "7" equipment.
     */
    private String currentType = "3";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page requested for type "3": reset to 1 by onRefresh and raised by onLoadMoreRequested; a
     * page 1 reply replaces the list.
     */
    private int pageNum = 1;


    /**
     * Opens this screen for pageType. A value outside "3" to "7" matches no case, so no title is
     * set and loadData and item clicks do nothing.
     */
    public static void startActivity(Activity activity, String pageType){
        Intent intent = new Intent(activity, AddAppActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        activity.startActivity(intent);
    }

    @Override
    protected RxPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_app;
    }

    @Override
    protected void initViews() {
        // Without the extra a toast shows and finish() is called, and the method still goes on to
        // build the list below.
        if(getIntent().hasExtra(PAGE_TYPE)){
            currentType = getIntent().getStringExtra(PAGE_TYPE);
            switch (currentType){

                case "3":
                    setTitle("应用列表");
                    break;

                case "4":
                    setTitle("生活列表");
                    break;

                case "5":
                    setTitle("智付列表");
                    break;

                case "6":
                    setTitle("推荐列表");
                    break;

                case "7":
                    setTitle("设备列表");
                    break;


            }
        }else {
            UiUtil.showToast("参数错误");
            finish();
        }


        // The RecyclerView is given mWrapperAdapter, which wrapAdapter builds around adapter, so
        // change notices go to the wrapper; the grid has 4 columns.
        mDatas = new ArrayList<>();
        adapter = new AddAppAdapter(this, mDatas);
        wrapAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        recyclerView.setAdapter(mWrapperAdapter);
        adapter.setOnItemContentClick(new AddAppAdapter.OnItemContentClick() {
            @Override
            public void onAddClick(int position) {
                // The position indexes mDatas directly.
                AppBean bean = mDatas.get(position);

                switch (currentType){

                    case "3":
                        //应用栏
                        mPresenter.saveMyApp(bean.getId());
                        break;

                    case "4":
                        //生活栏
                        mPresenter.saveMyLife(bean.getId());
                        break;

                    // Types "5" and "6" share one presenter call, told apart by the boolean, and
                    // send the name and logo along with the id; type "7" adds nothing.
                    case "5":
                        //智付
                        mPresenter.addPayOrRecommendAppList(true, bean.getAppName(), bean.getId(), bean.getAppLogo());
                        break;

                    case "6":
                        //推荐
                        mPresenter.addPayOrRecommendAppList(false, bean.getAppName(), bean.getId(), bean.getAppLogo());
                        break;

                    case "7":
                        //设备
                        break;


                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only type "3" passes a page number; the other types fetch their whole list at once.
        switch (currentType){

            // Requests the current page. Later pages come from load-more requests.
            case "3":
                //应用栏
                mPresenter.getAllApp(pageNum);
                break;

            case "4":
                //生活栏
                mPresenter.getAllLife();
                break;

            case "5":
                //智付
                mPresenter.getAllPay();
                break;

            case "6":
                //推荐
                mPresenter.getAllRecommend();
                break;

            case "7":
                //设备
                mPresenter.getAllEquipment();
                break;


        }
    }

    protected AddAppPresenter createPresenter() {
        return new AddAppPresenter();
    }

    @Override
    public void onGetAppList(List<AppBean> list) {
        hideProgress();
        // An empty or null reply leaves mDatas as it was, even on page 1, and only closes paging.
        if(list != null && list.size() > 0){
            if(pageNum == 1){
                mDatas.clear();
            }

            // For type "3", a full page of 20 means more may follow: a reply of 20 keeps the
            // footer, and a reply of 13 removes it. Other types never page.
            if(TextUtils.equals(currentType, "3")){
                if(list.size() == 20){
                    hasMore = true;
                }else {
                    hasMore = false;
                }
                updateLoadState(hasMore, mDatas);
            }else {
                updateLoadState(false, mDatas);
            }

            mDatas.addAll(list);
            mWrapperAdapter.notifyDataSetChanged();
        }else {
            updateLoadState(false, mDatas);
        }
    }

    @Override
    protected void onRefresh() {
        // Back to page 1, so the next reply clears the list before adding.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onSaveAppResult(boolean success) {
        // On success the "event_add_life_message" UI event is posted before the screen closes; on
        // failure the screen stays open for another try.
        hideProgress();
        if(success){
            UiUtil.showToast("添加成功");
            new UIEvent("event_add_life_message").post();
            finish();
        }else {
            UiUtil.showToast("添加失败");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging applies only to type "3", and only after the last reply was a full page.
        if(hasMore && TextUtils.equals(currentType, "3")){
            pageNum++;
            mPresenter.getAllApp(pageNum);
        }
    }

    @Override
    protected void updateLoadState(boolean isLoadOver, List datas) {
        mWrapperAdapter.setLoadOver(isLoadOver);
        hasMore = isLoadOver;
        if(!isLoadOver){
            if(datas != null){
                // Starts just past the items, where the footer sits. With 12 items this is start
                // 12, count 1.
                mWrapperAdapter.notifyItemRangeRemoved(datas.size(), 1);
            }else {
                mWrapperAdapter.notifyItemRangeRemoved(0,1);
            }

        }else {
            mWrapperAdapter.setLoadMoreView(R.layout.layout_load_more_recycler);
        }
    }
}
