package intelligent.dorletec.com.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.widget.CommonItem;
import com.github.promeg.pinyinhelper.Pinyin;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.contacts.AddFriendActivity;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.LabelActivity;
import intelligent.dorletec.com.contacts.SearchActivity;
import intelligent.dorletec.com.contacts.adapter.RemarkAdapter;
import intelligent.dorletec.com.contacts.grouplist.GroupListActivity;
import intelligent.dorletec.com.contacts.newsfriend.NewsFriendActivity;
import intelligent.dorletec.com.contacts.newsfriend.NewsFriendBean;
import intelligent.dorletec.com.contacts.newsfriend.NewsFriendPresenter;
import intelligent.dorletec.com.contacts.newsfriend.contract.NewsFriendContract;
import intelligent.dorletec.com.home.adapter.SortAdapter;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.home.contract.FriendListContract;
import intelligent.dorletec.com.home.presenter.FriendListPresenter;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.widget.SideBar;
import intelligent.dorletec.com.widget.indexbar.CharacterParser;
import com.zenvatra.corelib.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Describe：联系人
 */
public class FriendFragment extends MyBaseRxFragment implements View.OnClickListener, NewsFriendContract.INewsFriendView,FriendListContract.IFriendListView {

    @BindView(R.id.listView_friend)
    ListView listView;


    private NewsFriendPresenter newsFriendPresenter;
    private SortAdapter adapter;

    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.iv_title_right)
    ImageView iv_title_right;
    TextView countText;
    CommonItem newFriendItem;
    CommonItem labelItem;


    private List<FriendList> items = new ArrayList<FriendList>();

    private CharacterParser characterParser;
    private LinearLayout ll_remark;
    private RecyclerView rv_remark;
    private RemarkAdapter remarkAdapter;
    private List<FriendList> remarks=new ArrayList<>();

    @Override
    protected BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initView() {
        newsFriendPresenter = new NewsFriendPresenter();
        newsFriendPresenter.attachView(this);

        View friendHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_friend, null);
        TextView etSearch = friendHeaderView.findViewById(R.id.et_search);
        newFriendItem = friendHeaderView.findViewById(R.id.item_newfriend);
        CommonItem itemCircle = friendHeaderView.findViewById(R.id.item_circle);
        etSearch.setOnClickListener(this);

        ll_remark=friendHeaderView.findViewById(R.id.ll_remark);
        rv_remark=friendHeaderView.findViewById(R.id.rv_remark);
        rv_remark.setLayoutManager(new LinearLayoutManager(getActivity()));
        remarkAdapter=new RemarkAdapter(getActivity(),R.layout.item_remark,remarks);
        rv_remark.setAdapter(remarkAdapter);
        remarkAdapter.setOnItemContentClickListener(new RemarkAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View v, int position) {
                Intent intent1=new Intent(getActivity(), FriendInfoActivity.class);
                intent1.putExtra("friend_id",remarks.get(position).getFriendId());
                startActivity(intent1);
            }
        });
        labelItem=friendHeaderView.findViewById(R.id.item_label);
        labelItem.setOnClickListener(this);

        newFriendItem.setOnClickListener(this);
        itemCircle.setOnClickListener(this);

        listView.addHeaderView(friendHeaderView);

        View frendFooterView=LayoutInflater.from(getActivity()).inflate(R.layout.foot_contact,null);
        countText=frendFooterView.findViewById(R.id.tv_num);
        listView.addFooterView(frendFooterView);

        adapter = new SortAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                if (TextUtils.equals("↑",s)||TextUtils.equals("☆",s)){
                    if (items.size()>0){
                    listView.setSelection(0);
                    }
                }else {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
        adapter.setOnItemContentClickListener(new SortAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View v, int position) {
                Intent intent1 = new Intent(getActivity(), FriendInfoActivity.class);
                intent1.putExtra("friend_id", items.get(position).getFriendId());
                startActivity(intent1);
            }

            @Override
            public void onIcon(String imagePath) {
                ArrayList<String> images=new ArrayList<>();
                images.add(imagePath);
                Intent intent1=new Intent(getActivity(), BigPicScanActivity.class);
                intent1.putExtra("from_images",images);
                intent1.putExtra("image_index",0);
                startActivity(intent1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setUnReadCount();
    }

    @Override
    protected void loadData() {
        newsFriendPresenter.getRequsestList();
        ((FriendListPresenter) presenter).getFriendList("");
    }

    @SuppressWarnings("unchecked")
    private void sortList() {
        if (characterParser == null) {
            characterParser = CharacterParser.getInstance();
        }
        for (FriendList item : items) {
            StringBuilder sb = new StringBuilder();
            StringBuilder pySb = new StringBuilder();
            for (char c : item.getMemoName() != null ? item.getMemoName().toCharArray() : new char[0]) {
                String py = Pinyin.toPinyin(c);
                if (!TextUtils.isEmpty(py)) {
                    sb.append(py);
                    pySb.append(py.charAt(0));
                }

            }
            item.setMemoSpelling(pySb.toString());
            item.setAllSpelling(sb.toString());
            if (TextUtils.isEmpty(sb)) {
                item.setMemoSpelling("A");
            } else {
                String substring = sb.substring(0, 1);
                substring = substring.toUpperCase();
                if (substring.matches("[A-Z]")) {
                    item.setMemoSpelling(substring.toUpperCase());
                } else {
                    item.setMemoSpelling("#");
                }
            }

        }
        PinyinComparator pinyinComparator = new PinyinComparator<FriendList>() {
            @Override
            public int compare(FriendList o1, FriendList o2) {
                return compare(o1.getMemoSpelling(), o2.getMemoSpelling());
            }
        };
        Collections.sort(items, pinyinComparator);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                openActivity(SearchActivity.class);
                break;
            case R.id.item_newfriend:
                openActivity(NewsFriendActivity.class);
                break;
            case R.id.item_circle:
                openActivity(GroupListActivity.class);
                break;
            case R.id.item_label:
                openActivity(LabelActivity.class);
                break;
        }
    }

    @OnClick({R.id.iv_title_right})
    public void onTitleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:// 添加朋友
                Intent intent=new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void refresh() {
        loadData();
    }


    @Override
    public void onGetFriendList(List<FriendList> datas) {
        if (datas != null) {
            hideProgress();
            swipeRefreshLayout.setRefreshing(false);
            items.clear();
            items.addAll(datas);
            countText.setText(getString(R.string.friend_count,datas.size()));
            sortList();
            adapter.notifyDataSetChanged();
        }
        if (datas!=null&&datas.size()>0){
            remarks.clear();
            for (FriendList bean:datas) {
                String stared = bean.getStared();
                if (!TextUtils.isEmpty(stared)&&"1".equals(stared)){
                    remarks.add(bean);
                }
            }

            if (remarks.size()>0){
                ll_remark.setVisibility(View.VISIBLE);
                remarkAdapter.notifyDataSetChanged();
            }else {
                ll_remark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void error(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        hideProgress();
    }

    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter();
    }

    @Override
    public void onUIEvent(UIEvent event) {
        super.onUIEvent(event);
        switch (event.getEvent()) {
            case "event_change_friend_memo":
                ((FriendListPresenter) presenter).getFriendList("");
                break;
            case "event_add_friend_request":
            case "event_agree_friend_request":
                DbUtils.setFriendRequestRead(event.getMessage(),event.getBundle()!=null?event.getBundle().getBoolean("isRead",false):false);
                Observable.timer(200, TimeUnit.MILLISECONDS).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                setUnReadCount();
                            }
                        });
                break;
            case "event_accept_request"://同意加好友
                ((FriendListPresenter) presenter).getFriendList("");
                break;
            case "event_friend_list_refresh":
                ((FriendListPresenter) presenter).getFriendList("");
        }
    }

    @Override
    public void requsestSuccess(List<NewsFriendBean.DataBean> list) {
        int unReadCount = 0;
        if (list != null && list.size() > 0) {
            for (NewsFriendBean.DataBean dataBean:list) {
                if (!TextUtils.equals(dataBean.getStatus(),"1")){
                    unReadCount++;
                }
                DbUtils.setFriendRequestRead(dataBean.getId(),TextUtils.equals(dataBean.getStatus(),"1"));
            }
        }
        if (unReadCount==0){
            setUnReadCount();
            DbUtils.setAllFriendRequestRead();
        }else {
            Observable.timer(200, TimeUnit.MILLISECONDS).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setUnReadCount();
                        }
                    });
        }
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void addError() {

    }

    @Override
    public void delSuccess() {

    }

    private void setUnReadCount(){
        if (newFriendItem != null)
            newFriendItem.setUnReadNum(DbUtils.getFriendRequestCount());
        new UIEvent("event_update_main_unread_count").setMessage("1").post();
    }

    public int getUnReadCount(){
        return newFriendItem!=null?newFriendItem.getUnReadNum():0;
    }
}
