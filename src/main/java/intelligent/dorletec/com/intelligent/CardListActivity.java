/*
 * Lists saved cards of one type, given as a string "1" to "4" in the CARD_TYPE extra. initData
 * asks the presenter for page 1, and onGetCardList shows the returned items or an empty view.
 * After the first non-empty result, each change in the search box repeats the query with the typed
 * text. Tapping an item opens the type's edit screen with that item, while the create and
 * title-right buttons open it with no item. The activity finishes when an expert or company edit
 * reports success.
 */
package intelligent.dorletec.com.intelligent;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.adapter.CardListAdapter;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.intelligent.citycard.EditCityCardActivity;
import intelligent.dorletec.com.intelligent.companycard.EditCompanyCardActivity;
import intelligent.dorletec.com.intelligent.contract.CardListContract;
import intelligent.dorletec.com.intelligent.presenter.CardListPresenter;
import intelligent.dorletec.com.intelligent.professor.EditProfessorCardActivity;

import java.util.ArrayList;
import java.util.List;

public class CardListActivity extends MyBaseRxActivity<CardListPresenter> implements CardListContract.ICardListView {
    public static final String CARD_TYPE = "card_type";
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Turns true on the first non-empty result and is never reset, so typing only triggers
     * requests once some cards have been shown.
     */
    private boolean isSearch = false;
    /**
     * Nothing here advances this value, so each request asks for page 1.
     */
    private int pageNum = 1;
    private String searchText = "";
    private String cardType;
    private CardListAdapter adapter;
    private List<CardListItemBean.DataBean.ListBean> cardList;

    /**
     * Puts cardType under CARD_TYPE, which initView reads back.
     */
    public static void startActivity(Activity context, String cardType) {
        Intent intent = new Intent(context, CardListActivity.class);
        intent.putExtra(CARD_TYPE, cardType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    protected void initView() {
        cardType = getIntent().getStringExtra(CARD_TYPE);
        initTitleCenter();
        cardList = new ArrayList<>();
        adapter = new CardListAdapter(this, cardList);
        initItemClick();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // RxTextView.textChanges also emits the current text at subscription, which only sets
        // searchText here because isSearch is still false.
        RxTextView.textChanges(et_search).subscribe(new MySubscribe<CharSequence>() {
            @Override
            public void onNext(CharSequence charSequence) {
                LogUtils.i("内容变化：" + charSequence);
                if (!TextUtils.isEmpty(charSequence)) {
                    searchText = charSequence.toString();
                } else {
                    searchText = "";
                }
                if (isSearch) {
                    presenter.getTitleList(cardType, searchText, pageNum);
                }
            }
        });
    }

    @Override
    protected void initData() {
        String type;
        // cardType must be non-null, since a switch on a null String throws NullPointerException;
        // known types pass through unchanged and anything else is sent as "1".
        switch (cardType) {
            case "1":
                type = "1";
                break;
            case "3":
                type = "3";
                break;
            case "4":
                type = "4";
                break;
            case "2":
                type = "2";
                break;
            default:
                type = "1";
                break;
        }
        presenter.getTitleList(type, searchText, pageNum);
    }


    private void initItemClick() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                goCreateCard(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onGetCardList(List<CardListItemBean.DataBean.ListBean> list) {
        refreshLayout.setRefreshing(false);
        // A non-empty list replaces the whole adapter content rather than appending; a null or
        // empty list shows the empty view but keeps the previous items and isSearch as they were.
        if (list != null && list.size() > 0) {
            isSearch = true;
            showViews(refreshLayout);
            hideViews(ll_empty);
            cardList.clear();
            cardList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            showViews(ll_empty);
            hideViews(refreshLayout);
        }
    }

    @Override
    protected void reloadData() {
        pageNum = 1;
        initData();
    }

    private void initTitleCenter() {
        // An unknown type sets no center title, unlike initData, which falls back to "1".
        switch (cardType) {
            case "1":
                setCenterTitle(R.string.title_card_personal);
                break;
            case "3":
                setCenterTitle(R.string.title_card_company);
                break;
            case "4":
                setCenterTitle(R.string.title_card_city);
                break;
            case "2":
                setCenterTitle(R.string.title_card_expert);
                break;
        }
    }

    @OnClick({R.id.btn_create_now, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
            case R.id.btn_create_now:
                // -1 tells goCreateCard to open the edit screen without an existing card.
                goCreateCard(-1);
                break;
        }
    }

    private void goCreateCard(int pos) {
        Intent intent = new Intent();
        // A position of 0 or more passes the clicked card under the "cardList" extra; -1 starts a
        // new card.
        if (pos >= 0) {
            intent.putExtra("cardList", cardList.get(pos));
        }
        switch (cardType) {
            case "1":
                intent.setClass(this, EditMineCardActivity.class);
                break;
            case "3":
                intent.setClass(this, EditCompanyCardActivity.class);
                break;
            case "4":
                intent.setClass(this, EditCityCardActivity.class);
                break;
            case "2":
                intent.setClass(this, EditProfessorCardActivity.class);
                break;
        }
        jumpTo(intent);
    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        // Only the expert and company edit-success events close this list; other events go only to
        // the base handler.
        switch (event.getEvent()) {
            case "event_edit_expert_success":
            case "event_edit_company_success":
                finish();
                break;
        }
    }
}
