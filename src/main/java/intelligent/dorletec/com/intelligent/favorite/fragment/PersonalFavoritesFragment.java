/*
 * Shows the user's personal favourite cards in a list with a search box, and opens a card's detail
 * screen on tap. loadData asks the presenter for the unfiltered list. The keyboard's search action
 * asks again with the box text and the page reset to 1. A collect-success UI event reloads the
 * unfiltered list. The presenter answers through favoritesPersonalSuccess, which refills the
 * shared list in place, refreshes the adapter and stores the list under the same keys the
 * presenter reads when offline. initView must create the list and adapter before any presenter
 * callback arrives.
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
import intelligent.dorletec.com.intelligent.favorite.adapter.FavoritesPersonalAdapter;
import intelligent.dorletec.com.intelligent.favorite.contract.FavoritesPersonalMoudle;
import intelligent.dorletec.com.intelligent.favorite.presenter.FavoritesPersonalPresenter;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PersonalFavoritesFragment extends MyBaseRxFragment implements FavoritesPersonalMoudle {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_create_card)
    TextView tv_create_card;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled rather than
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<CardInfoDB> list;
    private FavoritesPersonalAdapter favoritesAdapter;
    /**
     * Last search text, written by the debounced watcher and by the search action.
     */
    private String searchContent = "";
    private int pageNum = 1, pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_favorites;
    }

    @Override
    protected void initView() {
        tv_create_card.setVisibility(View.GONE);
        list = new ArrayList<>();
        favoritesAdapter = new FavoritesPersonalAdapter(getActivity(), R.layout.item_favorites_presonal, list);
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(favoritesAdapter);
        favoritesAdapter.notifyDataSetChanged();
        favoritesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CardDetailActivity.class);
                intent.putExtra("FROM_TYPE", 0);
                // position indexes list directly, which matches the row because the adapter was
                // built on this same list.
                intent.putExtra("cardid", list.get(position).getId());
                intent.putExtra("cardtype", 1);
                openActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        //记录搜索框输入的内容
        RxTextView.textChanges(et_search)
                .debounce(800, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Runs only after 800 ms without a change, and only records the text;
                        // typing never starts a search by itself.
                        searchContent = charSequence.toString();
                    }
                });
        //搜索框确定按钮
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the box directly rather than the debounced value, so a search fired
                    // within 800 ms of typing still uses the newest text; empty text becomes "".
                    if (TextUtils.isEmpty(textView.getText().toString()))
                        searchContent = "";
                    else
                        searchContent = textView.getText().toString();
                    // A new query always starts again from the first page.
                    pageNum = 1;
                    ((FavoritesPersonalPresenter) presenter).getFavoritesType("1", searchContent, pageNum, pageSize);
                    flag = true;
                }
                // true consumes only the search action; any other IME action returns false and
                // keeps its default handling.
                return flag;
            }
        });
    }

    @Override
    protected void loadData() {
        // The initial load always sends "" as the search text, whatever the box holds.
        super.loadData();
        ((FavoritesPersonalPresenter) presenter).getFavoritesType("1", "", pageNum, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvent(UIEvent e) {
        switch (e.getEvent()) {
            // Reloads with "" rather than searchContent, so a filtered list goes back to showing
            // every card after a card is collected.
            case "event_collect_card_success":
                ((FavoritesPersonalPresenter) presenter).getFavoritesType("1", "", pageNum, pageSize);
                break;
        }
    }

    @Override
    protected BaseContract.BasePresenter createPresenter() {
        // Goes through the protected factory so a subclass can supply its own presenter; other
        // methods cast presenter to FavoritesPersonalPresenter, so an override must return that
        // type.
        return this.createFavoritesPresenter();
    }

    protected FavoritesPersonalPresenter createFavoritesPresenter() {
        return new FavoritesPersonalPresenter();
    }


    @Override
    public void favoritesPersonalSuccess(List<CardInfoDB> favoritesListBean) {
        // A null result leaves both the shown list and the stored copy unchanged.
        if (favoritesListBean != null) {
            list.clear();
            list.addAll(favoritesListBean);
            favoritesAdapter.notifyDataSetChanged();
            // Writes under "1","0", the keys FavoritesPersonalPresenter reads offline, so the
            // offline list is whatever the last load showed, even a search-filtered one.
            DbUtils.saveCardList("1", "0", list);
        }
    }
}
