/*
 * Lets the user pick a friend from an alphabetically sectioned, searchable list, fetches that
 * friend's card, and returns the card to the caller. onGetFriendList refills the shared items
 * list, computes the spellings and section letters in sortList, sorts, and refreshes the adapter.
 * Touching a side-bar letter jumps to that letter's section. Search text swaps in an adapter over
 * a filtered copy, so the click handler is reattached each time. A click calls getFriendCardInfo,
 * which returns the card under CARD_RESULT and the friend's name under FRIEND_NAME with RESULT_OK,
 * or shows an error and stays open.
 */
package intelligent.dorletec.com.chat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.github.promeg.pinyinhelper.Pinyin;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.home.adapter.SortAdapter;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.home.contract.FriendListContract;
import intelligent.dorletec.com.home.presenter.FriendListPresenter;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.intelligent.bean.FriendCardBean;
import intelligent.dorletec.com.widget.SideBar;
import intelligent.dorletec.com.widget.indexbar.CharacterParser;
import com.zenvatra.corelib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCardActivity extends MyBaseRxActivity implements FriendListContract.IFriendListView {

    @BindView(R.id.et_search) EditText et_search;
    @BindView(R.id.listView_friend) ListView listView;
    @BindView(R.id.dialog) TextView dialog;
    @BindView(R.id.sideBar) SideBar sideBar;

    public static final String CARD_RESULT = "card_result";
    public static final String FRIEND_NAME = "friend_name";

    /**
     * The first adapter wraps this same list instance. That is why onGetFriendList refills it in
     * place and only needs notifyDataSetChanged. Search adapters wrap copies instead.
     */
    private List<FriendList> items = new ArrayList<>();

    private SortAdapter adapter;

    private CharacterParser characterParser;

    private String currentCardType = "1";

    public static void startActivity(Fragment fragment,int requestCode){
        Intent intent = new Intent(fragment.getActivity(),ChooseCardActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_card;
    }

    @Override
    protected void initView() {
        adapter = new SortAdapter(this, items);
        listView.setAdapter(adapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The result is -1 when no entry has that section letter, and the list then stays
                // where it is.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
        setAdapterItemClick();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence)){
                    adapter = new SortAdapter(ChooseCardActivity.this,items);
                }else{
                    List<FriendList> searchList = new ArrayList<>();
                    for(FriendList friend : items){
                        String name = "";
                        if(!TextUtils.isEmpty(friend.getMemoName())){
                            name = friend.getMemoName();
                        }
                        // Only friends with a non-empty memo name can match. After sortList, memo
                        // spelling holds just the one-character section letter. Typing a single
                        // letter like "Z" therefore matches every friend in the Z section, while
                        // longer input matches against the name or the full spelling.
                        if(!TextUtils.isEmpty(name) && (name.contains(charSequence) || friend.getMemoSpelling().contains(charSequence) || friend.getAllSpelling().contains(charSequence))){
                            searchList.add(friend);
                        }
                    }
                    adapter = new SortAdapter(ChooseCardActivity.this,searchList);
                }
                // A new adapter starts without a listener, so the handler is reattached before the
                // adapter is shown.
                setAdapterItemClick();
                listView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Click positions are passed on unchanged, so they index into whichever adapter is current.
     */
    private void setAdapterItemClick() {
        adapter.setOnItemContentClickListener(new SortAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View v, int position) {
                getFriendCardInfo(position);
            }

            @Override
            public void onIcon(String icon) {

            }
        });
    }

    @Override
    protected void initData() {
        ((FriendListPresenter) presenter).getFriendList("");
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    public void onGetFriendList(List<FriendList> DataBeanList) {
        if(DataBeanList != null){
            hideProgress();
            // The list is cleared and refilled rather than replaced, so the adapter that wraps
            // items sees the new data.
            items.clear();
            items.addAll(DataBeanList);
            sortList();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String message) {
        hideProgress();
    }

    /**
     * For each friend, this builds the full spelling and the initials of the memo name. It stores
     * both, then overwrites memo spelling with a section letter: "A" if no spelling was produced,
     * the uppercased first letter if it is A to Z, and "#" otherwise. It then sorts items by that
     * letter.
     */
    private void sortList(){
        if(characterParser == null){
            characterParser = CharacterParser.getInstance();
        }
        for(FriendList friend : items){
            StringBuilder sb = new StringBuilder();
            StringBuilder hqsb = new StringBuilder();
            // A null memo name gives an empty spelling and ends up in section "A".
            char[] chars = friend.getMemoName() != null ? friend.getMemoName().toCharArray() : new char[0];
            for(char c : chars){
                final String pinyin = Pinyin.toPinyin(c);
                // Characters that give an empty spelling add nothing to either builder.
                if(!TextUtils.isEmpty(pinyin)){
                    sb.append(pinyin);
                    hqsb.append(pinyin.charAt(0));
                }
            }
            // The initials stored here are always replaced by the section letter a few lines
            // below.
            friend.setMemoSpelling(hqsb.toString());
            friend.setAllSpelling(sb.toString());
            if(TextUtils.isEmpty(sb)){
                friend.setMemoSpelling("A");
            }else{
                // Example: a spelling that begins "li" gives "L", which matches [A-Z]. A spelling
                // that begins with a digit gives "#".
                String sortString = sb.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    friend.setMemoSpelling(sortString.toUpperCase());
                } else {
                    friend.setMemoSpelling("#");
                }
            }
        }
        // Only the section letters are compared. Collections.sort is stable, so friends within one
        // section keep the order they arrived in.
        PinyinComparator pinyinComparator = new PinyinComparator<FriendList>() {
            @Override
            public int compare(FriendList o1, FriendList o2) {
                return compare(o1.getMemoSpelling(),o2.getMemoSpelling());
            }
        };

        Collections.sort(items,pinyinComparator);
    }

    private void getFriendCardInfo(int position) {
        // The item comes from the current adapter, so during a search the position refers to the
        // filtered list.
        FriendList item = adapter.getItem(position);
        showProgress();
        HttpUtils.getFriendCard(item.getFriendId())
                 .subscribe(new MySubscribe<FriendCardBean>() {
                     @Override
                     public void onNext(FriendCardBean bean) {
                         LogUtils.e("Intelligent",bean.toString());
                         hideProgress();
                         CardDetailModel detail = new CardDetailModel();
                         // State 1 means success. An expert card takes precedence over a personal
                         // card. If the result has neither, the activity still finishes, returning
                         // a detail object with no data set. A friend with an empty memo name is
                         // returned as "".
                         if (bean.getState() == 1) {
                             if (bean.getData() != null) {
                                 if (bean.getData().getExpertsCard() != null) {
                                     detail.setData(CardInfoDB.transfer(bean.getData().getExpertsCard()));
                                 } else if (bean.getData().getPersonalCard() != null) {
                                     detail.setData(CardInfoDB.transfer(bean.getData().getPersonalCard()));
                                 }
                             }
                             Intent intent = new Intent();
                             intent.putExtra(CARD_RESULT,detail);
                             intent.putExtra(FRIEND_NAME,!TextUtils.isEmpty(item.getMemoName()) ? item.getMemoName() : "");
                             setResult(RESULT_OK,intent);
                             finish();
                         } else {
                             // For any other state, the server message is shown and the activity
                             // stays open so the user can try again.
                             showError(bean.getMessage());
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         // The base handling runs first, then the progress indicator is hidden
                         // before the error text is shown.
                         super.onError(e);
                         hideProgress();
                         showError(e.getMessage());
                     }

                 });
    }
}
