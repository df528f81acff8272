/*
 * Lists scenes 20 to a page and adds the scene the user taps. loadData and onRefresh request a
 * page through the presenter, and the reply arrives in onGetAllScene. Load-more waits 500 ms on a
 * timer before asking for the next page. A tap sends the scene's id, pfId and zpfId to addScene,
 * and a successful result posts "event_add_scene_success" and closes the screen. pageNum and the
 * inherited hasMore flag carry paging state between these calls.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.adapter.AllSceneAdapter;
import intelligent.dorletec.com.work.bean.scene.SceneBean;
import intelligent.dorletec.com.work.contract.AllSceneContract;
import intelligent.dorletec.com.work.presenter.AllScenePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AllSceneActivity extends MyBaseRxActivity<AllScenePresenter> implements AllSceneContract.IAllSceneView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<SceneBean> mDatas;
    private AllSceneAdapter adapter;
    /**
     * Next page to request: 1 after onRefresh, and raised only inside the load-more timer
     * callback.
     */
    private int pageNum = 1;
    private boolean isRefresh = false;
    /**
     * Held so that onDestroy can cancel a load-more timer that has not fired yet.
     */
    private Subscription mLoadMoreSubscription;

    @Override
    protected RxPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_scene;
    }

    @Override
    protected void initViews() {
        mDatas = new ArrayList<>();
        adapter = new AllSceneAdapter(this, mDatas);
        wrapAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mWrapperAdapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mDatas, the list given to the wrapped adapter.
                SceneBean bean = mDatas.get(position);
                mPresenter.addScene(bean.getId(), bean.getPfId(), bean.getZpfId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.getAllSceneList(pageNum);
    }

    @Override
    public void onGetAllScene(List<SceneBean> list) {
        // A page 1 reply replaces the list, even an empty one, and later pages append. An empty or
        // null reply ends paging; a null one keeps the list.
        if(list != null && list.size() > 0){
            if(pageNum == 1) {
                mDatas.clear();
            }
            mDatas.addAll(list);
            mWrapperAdapter.notifyDataSetChanged();
            // A full page of 20 may have more behind it. For example, page 1 with 20 items then
            // page 2 with 7 leaves 27 items and stops paging.
            if(list.size() == 20){
                hasMore = true;
            }else {
                hasMore = false;
            }
        }else {
            if(list != null && pageNum == 1) {
                mDatas.clear();
                mWrapperAdapter.notifyDataSetChanged();
            }
            hasMore = false;
        }
        // This runs after the new items are added, so the footer position it uses lies past the
        // new last item.
        updateLoadState(hasMore, mDatas);
    }

    @Override
    public void onAddSceneResult(boolean success) {
        // The posted event lets other screens react to the add; on failure the list stays open for
        // another tap.
        if(success){
            new UIEvent("event_add_scene_success").post();
            UiUtil.showToast("添加成功");
            finish();
        }else {
            UiUtil.showToast("添加失败，请重试");
        }
    }

    protected AllScenePresenter createPresenter() {
        return new AllScenePresenter();
    }


    @Override
    protected void onRefresh() {
        isRefresh = true;
        // hasMore is set true so load-more can work again; the list itself is cleared only when
        // the page 1 reply arrives.
        hasMore = true;
        pageNum = 1;
        mPresenter.getAllSceneList(pageNum);
    }

    @Override
    public void onLoadMoreRequested() {
        if(hasMore) {
            // The 500 ms wait runs on the io scheduler and the request goes out on the main
            // thread. pageNum rises only when the timer fires, so a timer cancelled in onDestroy
            // leaves it unchanged.
            mLoadMoreSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            isRefresh  = false;
                            pageNum++;
                            mPresenter.getAllSceneList(pageNum);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending load-more from sending a request after the activity is
        // gone.
        if(mLoadMoreSubscription != null && !mLoadMoreSubscription.isUnsubscribed()) {
            mLoadMoreSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
