/*
 * Shows a paged list of expert cards in a RecyclerView and opens a card's detail screen or the
 * card editor on tap. initData builds the adapter over the shared mData list and wraps it for
 * load-more. reloadData resets pageNum to 1 and calls loadData, while onLoadMoreRequested advances
 * pageNum before calling loadData. UI events raised elsewhere either reload the list after an edit
 * or raise one card's collect count in place.
 */
package intelligent.dorletec.com.intelligent.professor;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.adapter.ProfessorCardListAdapter;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取专家的名片列表
 */
public class ProfessorCardListActivity extends CommonBaseActivity {

    private ProfessorCardListAdapter mAdapter;
    private List<CardInfoDB> mData;
    /**
     * 专家
     */
    public static final String TYPE_EXPERT = "4";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_new)
    TextView tv_add_new;

    /**
     * Page counter: it starts at 1, reloadData resets it to 1, and each accepted load-more request
     * raises it by one.
     */
    private int pageNum = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_card_list;
    }

    @Override
    protected void initData() {
        setTitleText(R.string.title_professor_card);

        mData = new ArrayList<>();

        mAdapter = new ProfessorCardListAdapter(this, R.layout.layout_professor_card_common_head, mData);
        setLoadMoreAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The recycler is given loadMoreWrapper rather than mAdapter, so list changes must be
        // announced through the wrapper, as onUiEvent does.
        recyclerView.setAdapter(loadMoreWrapper);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ProfessorCardListActivity.this, ProfessorCardInfoActivity.class);
                // The clicked position is used as an index into mData, and that card's id goes to
                // the detail screen as the "card_id" extra.
                intent.putExtra("card_id", mData.get(position).getId());
                launchActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    protected void loadData() {
        setRefreshState(false, mData);

        showProgress();
    }

    @Override
    protected void reloadData() {
        setRefreshState(true, mData);
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // canLoadMore, kept by the base class, stops the page increment when no further page may
        // be loaded.
        if (canLoadMore) {
            pageNum++;
            loadData();
        }
    }

    @OnClick({
            R.id.tv_add_new,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new:
                launchActivity(new Intent(this, EditProfessorCardActivity.class));
                break;
        }
    }

    @Override
    public void onUiEvent(UIEvent uiEvent) {
        super.onUiEvent(uiEvent);
        switch (uiEvent.getEvent()) {
            case "event_edit_expert_success":
                reloadData();
                break;
            case "event_collect_card_success":
                // The event message carries a card id. Only the first matching card gets its
                // collect count raised by one, e.g. 3 becomes 4. With no match nothing changes,
                // but the list is still redrawn.
                for (CardInfoDB infoDB : mData) {
                    if (TextUtils.equals(uiEvent.getMessage(), infoDB.getId())) {
                        infoDB.setCollectCount(infoDB.getCollectCount() + 1);
                        break;
                    }
                }
                loadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }
}
