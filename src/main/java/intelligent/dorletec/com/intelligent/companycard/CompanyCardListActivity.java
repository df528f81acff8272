/*
 * Shows a paged list of company cards in a RecyclerView. initView builds the adapter over the
 * shared mData list, and loadData asks the presenter for page pageNum. The presenter's answer
 * arrives in onGetCompanyCardList, which replaces mData on page 1 and appends on later pages.
 * Pull-to-refresh and some UI events reset pageNum to 1 and reload, load-more advances it, and
 * collect or evaluate events patch counters in place without reloading.
 */
package intelligent.dorletec.com.intelligent.companycard;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.CardListActivity;
import intelligent.dorletec.com.intelligent.adapter.CompanyCardListAdapter;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.companycard.presenter.CompanyCardListPresenter;
import intelligent.dorletec.com.intelligent.companycard.view.ICompanyCardListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyCardListActivity extends MyBaseRxActivity implements ICompanyCardListView{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CompanyCardListAdapter mAdapter;
    private List<CardInfoDB> mData;
    /**
     * Page requested next; page 1 means the result replaces mData instead of extending it.
     */
    private int pageNum = 1;
    @Override
    protected RxPresenter createPresenter() {
        // loadData casts presenter to CompanyCardListPresenter, so any override of newPresenter
        // must return that type or a subclass.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_card_list;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.title_company_card);
        mData = new ArrayList<>();
        // The adapter receives mData, which the handlers below mutate and then notify.
        mAdapter = new CompanyCardListAdapter(this, R.layout.layout_company_card_common_head, mData);
        initAdapter(mAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The base class's recyclerAdapter is attached, not mAdapter, and every notify call below
        // goes through it.
        recyclerView.setAdapter(recyclerAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                Intent intent=new Intent(CompanyCardListActivity.this,CompanyCardInfoActivity.class);
                // Position i indexes mData directly, and the card id is also sent as its own
                // extra.
                intent.putExtra("data",(Serializable)mData.get(i));
                intent.putExtra("card_id",mData.get(i).getId());
                openActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        updateFooter(false, mData);
        ((CompanyCardListPresenter)presenter).getCompanyCardList(pageNum);
    }

    @Override
    public void onGetCompanyCardList(List<CardInfoDB> list) {
        refreshLayout.setRefreshing(false);
        updateFooter(false,mData);
        // A null or empty result leaves mData unchanged, with the footer already turned off above.
        if(list != null && list.size() > 0){
            // a full page means more items may follow
            if(list.size() == 20){
                // Example: page 2 returning 20 items turns the footer back on and appends them; 15
                // items leave it off.
                updateFooter(true,mData);
            }
            if(pageNum == 1){
                mData.clear();
            }
            mData.addAll(list);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    protected CompanyCardListPresenter newPresenter() {
        return new CompanyCardListPresenter();
    }


    @Override
    protected void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum advances only while the base class's hasMore is true.
        if(hasMore){
            pageNum++;
            loadData();
        }
    }

    @OnClick(R.id.tv_add_new)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_add_new:
                // Reuses the generic card list screen, passing the type argument "3".
                CardListActivity.startActivity(this, "3");
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_edit_company_success":
                    onRefresh();
                break;
            case "event_collect_card_success":
                // Adds one to the collect count of the first card whose id equals the event
                // message, then redraws the whole list even if none matched.
                for (CardInfoDB cardInfoDB : mData) {
                    if(TextUtils.equals(event.getMessage(),cardInfoDB.getId())){
                        cardInfoDB.setCollectCount(cardInfoDB.getCollectCount()+1);
                        break;
                    }
                }
                recyclerAdapter.notifyDataSetChanged();
                break;
            case "event_light_card_success":
                // Same effect as onRefresh: restart from page 1 so the reload replaces mData.
                pageNum = 1;
                loadData();
                break;
            case "event_add_evaluate":
                if(mData!=null && mData.size()>0){
                    // An indexed loop lets only the matched row be redrawn through
                    // notifyItemChanged(i).
                    for (int i=0;i<mData.size();i++){
                        CardInfoDB cardInfoDB=mData.get(i);
                        if(TextUtils.equals(event.getMessage(),cardInfoDB.getId())){
                            cardInfoDB.setEvolutionary(cardInfoDB.getEvolutionary()+1);
                            recyclerAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

}
