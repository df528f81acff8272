/*
 * Lists city cards page by page through CityCardListPresenter, which answers in onGetCityCardList.
 * pageNum and the base class's load-more flag decide whether a response replaces mData or extends
 * it. A tap opens CityCardInfoActivity with the tapped card. Events from other screens either
 * patch a card in place or reload from the first page.
 */
package intelligent.dorletec.com.intelligent.citycard;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.adapter.CityCardListAdapter;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.citycard.presenter.CityCardListPresenter;
import intelligent.dorletec.com.intelligent.citycard.view.ICityCardListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityCardListActivity extends MyBaseRxActivity<CityCardListPresenter> implements ICityCardListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CityCardListAdapter mAdapter;
    private List<CardInfoDB> mData;


    /**
     * 1-based page to request next; reset to 1 on refresh or after a light event, raised only by
     * onLoadMoreRequested.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_card_list;
    }

    @Override
    protected void initView() {
        setTitleText(R.string.title_city_card);
        mData = new ArrayList<>();
        mAdapter = new CityCardListAdapter(this, R.layout.layout_city_card_common_head, mData);
        setupAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list shows wrapperAdapter, set up by setupAdapter from mAdapter, so change notices
        // go to the wrapper.
        recyclerView.setAdapter(wrapperAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                Intent intent = new Intent(CityCardListActivity.this, CityCardInfoActivity.class);
                // Both card and id are sent; CityCardInfoActivity renders the card and reads the
                // id only when no card comes with the intent.
                intent.putExtra("data", (Serializable) mData.get(i));
                intent.putExtra("card_id", mData.get(i).getId());
                openActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // Load-more stays off while a request is pending, so scrolling can't raise pageNum again
        // before the response arrives.
        setLoadMoreEnable(false, mData);
        ((CityCardListPresenter) mPresenter).getCityCardList(pageNum, "4");
    }

    @Override
    public void onGetCityCardList(List<CardInfoDB> cardInfoDBList) {
        swipeRefreshLayout.setRefreshing(false);
        // Exactly 20 items means more may follow, so load-more is turned on again; fewer, or a
        // null or empty list, leaves it off. An empty result leaves mData as it was, even on page
        // 1.
        setLoadMoreEnable(false, mData);
        if (null != cardInfoDBList && cardInfoDBList.size() > 0) {
            if (cardInfoDBList.size() == 20) {
                setLoadMoreEnable(true, mData);
            }
            if (pageNum == 1) {
                mData.clear();
            }
            mData.addAll(cardInfoDBList);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected CityCardListPresenter createPresenter() {
        return new CityCardListPresenter();
    }

    @Override
    protected void reloadData() {
        // Turned on here, but loadData turns it off again until the first page returns.
        setLoadMoreEnable(true, mData);
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (canLoadMore) {
            pageNum++;
            loadData();
        }
    }


    @OnClick({R.id.tv_add_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new:
                Intent intent = new Intent(this, EditCityCardActivity.class);
                openActivity(intent);
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_edit_city_success":
                reloadData();
                break;
            case "event_collect_card_success":
                // Only the first card whose id matches is incremented, yet the whole list is
                // redrawn even when none matches.
                for (CardInfoDB cardInfo : mData) {
                    if (TextUtils.equals(event.getMessage(), cardInfo.getId())) {
                        cardInfo.setCollectCount(cardInfo.getCollectCount() + 1);
                        break;
                    }
                }
                wrapperAdapter.notifyDataSetChanged();
                break;
            case "event_light_card_success":
                // The first page is fetched again and replaces mData, so any later pages already
                // loaded are dropped.
                pageNum = 1;
                loadData();
                break;
            case "event_add_evaluate":
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        CardInfoDB infoDB = mData.get(i);
                        if (TextUtils.equals(event.getMessage(), infoDB.getId())) {
                            infoDB.setEvolutionary(infoDB.getEvolutionary() + 1);
                            // Only the matching row is redrawn after its evolutionary value goes
                            // up by one.
                            wrapperAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

}
