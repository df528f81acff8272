/*
 * Displays favorited cards of type code "2" with the item_favorites_expert row layout, fetched by
 * FavoritesExpertPresenter for page 1 with size 10. Fetches come from loadData, from the keyboard
 * search action or from a collect card event. favoritesExpertSuccess replaces the rows, refreshes
 * the adapter and saves them through DbUtils. Unlike the city and enterprise screens, it hides the
 * create button and reacts to only one event.
 */
package intelligent.dorletec.com.intelligent.favorite.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.CardDetailActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.favorite.adapter.FavoritesExpertAdapter;
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesExpertModule;
import intelligent.dorletec.com.intelligent.favorite.presenter.FavoritesExpertPresenter;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * <p>专家收藏Fragment
 *
 */

public class ExpertFavoritesFragment extends MyBaseRxFragment implements FavoritesExpertModule {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_create_card)
    TextView tv_create_card;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Filled in place by favoritesExpertSuccess; row clicks read ids from it by position.
     */
    private List<CardInfoDB> list;
    /**
     * Only ever 1 in this class.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set by the debounced watcher and by the search action; the event refresh sends it as is.
     */
    private String seachContent = "";
    private FavoritesExpertAdapter favoritesAdapter;

    public ExpertFavoritesFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_favorites;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // The returned object must be a FavoritesExpertPresenter for the casts in each request.
        return createFavoritesPresenter();
    }

    @Override
    protected void initView() {

        // This class has no click handler for the button, so it is hidden.
        tv_create_card.setVisibility(View.GONE);

        list = new ArrayList<>();
        // Uses its own row layout; the list handed in here is the one refilled later.
        favoritesAdapter = new FavoritesExpertAdapter(getActivity(), R.layout.item_favorites_expert, list);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(favoritesAdapter);
        favoritesAdapter.notifyDataSetChanged();
        favoritesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("FROM_TYPE", 0);
                intent.putExtra("cardid", list.get(position).getId());
                // 2 is the code also used for fetching and saving here.
                intent.putExtra("cardtype", 2);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //搜索
        RxTextView.textChanges(et_search).debounce(800, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence charSequence) {
                // No fetch here; the input is stored only after 800 ms without a change.
                seachContent = charSequence.toString();
            }
        });

        //监听搜索按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Takes the box's current text, so a fast search press does not send the stale
                    // debounced value.
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        seachContent = "";
                    } else {
                        seachContent = v.getText().toString();
                    }

                    // Search always starts at page 1.
                    pageNum = 1;
                    ((FavoritesExpertPresenter) presenter).getFavoritesType("2", seachContent, pageNum, pageSize);
                    return true;
                }
                // Other actions are not consumed.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // The first request sends empty search text even if seachContent is set.
        super.loadData();
        ((FavoritesExpertPresenter) presenter).getFavoritesType("2" +
                "", "", pageNum, pageSize);
    }

    /**
     * An override must still return a FavoritesExpertPresenter.
     */
    protected FavoritesExpertPresenter createFavoritesPresenter() {

        return new FavoritesExpertPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent uiEvent) {
        switch (uiEvent.getEvent()) {
            case "event_collect_card_success"://收藏名片
                ((FavoritesExpertPresenter) presenter).getFavoritesType("2", seachContent, pageNum, pageSize);
                break;

        }
    }

    @Override
    public void favoritesExpertSuccess(List<CardInfoDB> list) {
        // A null list is ignored, leaving the rows and the saved data unchanged.
        if (list != null) {
            // Each response replaces all rows.
            this.list.clear();
            this.list.addAll(list);
            favoritesAdapter.notifyDataSetChanged();

            // Persists the rows currently shown with "2" and "0", after the adapter is notified.
            DbUtils.saveCardList("2","0",this.list);
        }
    }
}
