/*
 * Shows a searchable list of favorited cards fetched through FavoritesPresenter with type code
 * "4", page 1 and size 10. Requests come from loadData, from the keyboard search action and from
 * two card events in onUiEvent. Each non-null result replaces the rows in success, refreshes the
 * adapter and is saved through DbUtils. Tapping a row opens CardDetailActivity for that card.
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
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.CardDetailActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.citycard.EditCityCardActivity;
import intelligent.dorletec.com.intelligent.favorite.adapter.FavoritesCityAdapter;
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesMoudle;
import intelligent.dorletec.com.intelligent.favorite.presenter.FavoritesPresenter;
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
 * <p> 城市收藏的fragment
 *
 */

public class CityFavoritesFragment extends MyBaseRxFragment implements FavoritesMoudle.FavoritesView {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_create_card)
    TextView tv_create_card;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Created in initView; success and row clicks assume that has already run.
     */
    private List<CardInfoDB> list;
    /**
     * Never advanced here; search only resets it, so every request asks for page 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Search text reused by event refreshes; updated by the debounced watcher and by the search
     * action.
     */
    private String seachContent = "";
    private FavoritesCityAdapter favoritesAdapter;

    public CityFavoritesFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_favorites;
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Every request casts presenter to FavoritesPresenter, so this must return one.
        return createFavoritesPresenter();
    }

    @Override
    protected void initView() {
        // The layout is shared; this screen shows the create button, while the expert screen hides
        // it.
        tv_create_card.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        // success refills this same list object in place and then notifies the adapter.
        favoritesAdapter = new FavoritesCityAdapter(getActivity(), R.layout.item_favorites, list);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(favoritesAdapter);
        favoritesAdapter.notifyDataSetChanged();
        favoritesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("FROM_TYPE", 0);
                // cardtype 4 matches the code this class fetches and saves with.
                intent.putExtra("cardid", list.get(position).getId());
                intent.putExtra("cardtype", 4);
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
                // Records the text only and makes no request: typing "tea" quickly gives one
                // update, "tea", after an 800 ms pause.
                seachContent = charSequence.toString();
            }
        });

        //监听搜索按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other IME actions return false so the editor's default handling continues.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the box directly, so a search pressed within 800 ms of the last
                    // keystroke still sends the full text.
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        seachContent = "";
                    } else {
                        seachContent = v.getText().toString();
                    }

                    pageNum = 1;
                    ((FavoritesPresenter) presenter).getFavoritesType("4", seachContent, pageNum, pageSize);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_create_card})
    void onCLick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_create_card:
                intent = new Intent(getActivity(), EditCityCardActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // "4" + "" is just "4"; the first request always sends empty search text.
        super.loadData();
        ((FavoritesPresenter) presenter).getFavoritesType("4" +
                "", "", pageNum, pageSize);
    }

    protected FavoritesPresenter createFavoritesPresenter() {
        return new FavoritesPresenter();
    }

    @Override
    public void success(List<CardInfoDB> list) {
        // A null result leaves the rows and the saved cards as they were; an empty list clears the
        // rows and is still saved.
        if (list != null) {
            // Replaces rather than appends, so each response shows only that page.
            this.list.clear();
            this.list.addAll(list);
            favoritesAdapter.notifyDataSetChanged();
            // Saves what is now shown under type "4" with second argument "0".
            DbUtils.saveCardList("4","0",this.list);
        }
    }

    @Override
    public void fail() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent uiEvent) {
        switch (uiEvent.getEvent()) {
            case "event_light_card_success"://点亮名片
                ((FavoritesPresenter) presenter).getFavoritesType("4", seachContent, pageNum, pageSize);
                LogUtils.i("点亮");
                break;

            case "event_collect_card_success"://收藏名片
                ((FavoritesPresenter) presenter).getFavoritesType("4", seachContent, pageNum, pageSize);
                LogUtils.i("点亮");
                break;

        }
    }

}
