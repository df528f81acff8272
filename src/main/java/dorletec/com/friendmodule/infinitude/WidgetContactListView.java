/*
 * Shows the friend list in a RecyclerView with a letter side bar, a remark list and a footer that
 * shows the contact count. Attaching to a window calls getFriendList, which chains a local
 * database read ahead of a network request whose successful result is also saved to the database.
 * Cached rows therefore arrive first and network rows after, both on the main thread. Each arrival
 * goes to onGetFriendList, which refills items, computes pinyin spellings, sorts in place and
 * refreshes the adapters.
 */
package dorletec.com.friendmodule.infinitude;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.adapter.NewSortAdapter;
import dorletec.com.friendmodule.adapter.RemarkAdapter;
import dorletec.com.friendmodule.db.FriendDbUtils;
import dorletec.com.friendmodule.http.FriendHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.PinYin2Abbreviation;
import com.zenvatra.corelib.utils.PinyinComparator;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.widget.SideBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.just.agentwebX5.LogUtils;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.ixdezo.zjscapp.analyze.AnalyzeEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WidgetContactListView extends LinearLayout{
    private static final String TAG = "WidgetContactListView";

    /**
     * Rows of the main list, handed to NewSortAdapter at construction; cleared and refilled in
     * onGetFriendList rather than reassigned, and sorted in place by sortList.
     */
    private List<FriendListDataBean.StaffBean> items;
    /**
     * Rows of the remark list, handed to RemarkAdapter at construction and cleared on each load;
     * its size decides whether llRemark is shown.
     */
    private List<FriendListDataBean.StaffBean> remarks = new ArrayList<>();
    private Context ctx;
    private LinearLayout llRemark;
    private RecyclerView listView_friend;
    private ViewGroup mRootView;
    private SideBar sideBar;
    private TextView dialog,tvContactNum;
    private NewSortAdapter adapter;
    private RemarkAdapter remarkAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    public WidgetContactListView(Context context) {
        this(context,null);
    }

    public WidgetContactListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WidgetContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        items = new ArrayList<>();
        ctx = context;
        // Inflating with this view as root attaches the layout to it and returns the root, so
        // mRootView is this view itself.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_contact_list, this);
        initView();
    }

    private void initView() {
        listView_friend = (RecyclerView) mRootView.findViewById(R.id.listView_friend);
        listView_friend.setLayoutManager(new LinearLayoutManager(getContext()));
        dialog = (TextView) mRootView.findViewById(R.id.dialog);
        sideBar = (SideBar) mRootView.findViewById(R.id.sideBar);
        // The side bar is stretched to the full screen height, but only when it already has layout
        // params to edit.
        ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.getScreenHeight(getContext());
            sideBar.setLayoutParams(layoutParams);
        }

        llRemark = (LinearLayout) mRootView.findViewById(R.id.ll_remark);
        RecyclerView rvRemark = (RecyclerView) mRootView.findViewById(R.id.rv_remark);
        rvRemark.setLayoutManager(new LinearLayoutManager(ctx));
        remarkAdapter = new RemarkAdapter(ctx,remarks);
        rvRemark.setAdapter(remarkAdapter);
        remarkAdapter.setOnItemContentClickListener(new RemarkAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                // The position indexes remarks, the same list the remark adapter was given.
                ARouterUtils.getFriendARouter().goFriendInfoActivity(remarks.get(position).getUserId());
            }
        });

        // Inflated without a parent, so the footer gets no layout params from the XML; a
        // full-width, wrap-content fallback is set before it is added.
        View view = LayoutInflater.from(ctx).inflate(R.layout.foot_contact, null);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setLayoutParams(lp);
        tvContactNum = (TextView) view.findViewById(R.id.tv_num);

        adapter = new NewSortAdapter(ctx, items);
        // The footer sits after the items, so item positions match those of the inner adapter, and
        // list refreshes must go through this wrapper.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addFootView(view);
        listView_friend.setAdapter(headerAndFooterWrapper);
        initSideBar();
    }

    private void initSideBar() {
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The top arrow and star entries have no section; they jump to the top, but only
                // when there are rows to scroll to.
                if (TextUtils.equals("↑",s) || TextUtils.equals("☆",s)) {
                    if (items.size() > 0) {
                        listView_friend.scrollToPosition(0);
                    }
                    return;
                }
                // Only the first character of the touched entry is looked up; -1 means no row
                // starts with it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView_friend.scrollToPosition(position);
                }
            }
        });
        adapter.setOnItemContentClickListener(new NewSortAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(View view, int position) {
                ARouterUtils.getFriendARouter().goFriendInfoActivity(items.get(position).getUserId());
                AnalyzeEventUtils.postEvent(ctx,"ads_friend_friendDetail");
            }

            @Override
            public void onIcon(View view, String imageUrl) {
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                // The cast needs the view to have been created with an Activity context.
                BigPicScanActivity.startActivity((Activity) ctx, view, list);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG,"onAttachedToWindow");
        // Every attach loads again with an empty keyword, so reattaching refreshes the list.
        getFriendList("");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "onDetachedFromWindow");
    }

    /**
     * Loads friends matching keywords: cached rows first, then network rows, each delivered to
     * onGetFriendList on the main thread.
     */
    public void getFriendList(final String keywords){
        Observable<FriendListDataBean> fromCache = Observable.create(new Observable.OnSubscribe<FriendListDataBean>() {
            @Override
            public void call(Subscriber<? super FriendListDataBean> subscriber) {
                List<FriendListDataBean.StaffBean> friendList = FriendDbUtils.getFriendList();
                // An empty cache emits nothing and just completes, so concat moves straight on to
                // the network request.
                if(friendList.size()>0){
                    FriendListDataBean friendListDataBean = new FriendListDataBean();
                    friendListDataBean.setStaff(friendList);
                    subscriber.onNext(friendListDataBean);
                }
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io());

        Observable<FriendListDataBean> gfromNet = FriendHttpUtils.getFriendList(keywords).observeOn(Schedulers.io())
                .map(new Func1<BaseModule<FriendListDataBean>, FriendListDataBean>() {
                    @Override
                    public FriendListDataBean call(BaseModule<FriendListDataBean> friendListDataBeanBaseModule) {
                        // A failed response or one without data maps to null, which onNext skips;
                        // a good one is written to the database before it is emitted.
                        if(friendListDataBeanBaseModule.isSuccess()&&friendListDataBeanBaseModule.getData()!=null){
                            FriendDbUtils.saveFriendsList(friendListDataBeanBaseModule.getData().getStaff());
                            return friendListDataBeanBaseModule.getData();
                        }
                        return null;
                    }
                });

        Observable<FriendListDataBean> result = getDataWithCache(fromCache, gfromNet);
        result.subscribe(new MySubscribe<FriendListDataBean>() {

            @Override
            public void onNext(FriendListDataBean friendListDataBean) {
                // Skips the null that the network mapping yields on failure, so a failed request
                // leaves the cached list shown.
                if (friendListDataBean != null && friendListDataBean.getStaff() != null) {
                    onGetFriendList(friendListDataBean.getStaff());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Null or empty input is ignored, so the current list, count and remark section stay as they
     * were.
     */
    public void onGetFriendList(List<FriendListDataBean.StaffBean> dataInfo) {

        if (dataInfo != null && dataInfo.size() > 0) {
            items.clear();
            items.addAll(dataInfo);

            remarks.clear();
            int size = dataInfo.size();
            // The count is the number of rows received, e.g. 25 staff gives "25个联系人".
            tvContactNum.setText(size + "个联系人");

            sortList(items);

            if (remarks.size()>0) {
                llRemark.setVisibility(View.VISIBLE);
            } else
                llRemark.setVisibility(View.GONE);
            remarkAdapter.notifyDataSetChanged();
            headerAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * For each row with a non-empty name, allSpelling is the concatenated pinyin of the
     * upper-cased name and memoSpelling ends up as one section key. For "Tom" the characters
     * "T","O","M" give allSpelling "TOM" and key "T"; "3abc" gives "3ABC" and key "#" because "3"
     * is not A–Z. Rows with an empty name keep whatever spellings they had.
     */
    private void sortList(List<FriendListDataBean.StaffBean> items){
        //具体排序逻辑
        for (FriendListDataBean.StaffBean bean : items) {
            StringBuilder builder = new StringBuilder();
            StringBuilder memoBuilder = new StringBuilder();
            String name = bean.getTrueName();
            if (!TextUtils.isEmpty(name)) {
                char[] chars = name.toUpperCase().toCharArray();
                for (int i = 0;i<chars.length;i++) {
                    String string = Pinyin.toPinyin(chars[i]);
                    if (!TextUtils.isEmpty(string)) {
                        builder.append(string);
                        memoBuilder.append(string.charAt(0));
                    }
                }
                // The initials set here are overwritten just below by a single section key.
                bean.setMemoSpelling(memoBuilder.toString());
                bean.setAllSpelling(builder.toString());
                // When no character yields a spelling, both fields fall back to "A".
                if (TextUtils.isEmpty(builder)) {
                    bean.setMemoSpelling("A");
                    bean.setAllSpelling("A");
                } else {
                    String s = builder.substring(0, 1).toUpperCase();
                    if (s.matches("[A-Z]")) {
                        bean.setMemoSpelling(s.toUpperCase());
                    } else {
                        bean.setMemoSpelling("#");
                    }
                }
            }
        }

        // When neither row is keyed "#", rows are ordered by the full pinyin of their names;
        // otherwise by their section keys, so "#" rows are placed against letters by comparing
        // keys alone.
        Collections.sort(items, new PinyinComparator<FriendListDataBean.StaffBean>() {
            @Override
            public int compare(FriendListDataBean.StaffBean u1, FriendListDataBean.StaffBean u2) {
                String py1 = PinYin2Abbreviation.getFullPy(u1.getTrueName());
                String py2 = PinYin2Abbreviation.getFullPy(u2.getTrueName());
                String spelling1 = u1.getMemoSpelling();
                String spelling2 = u2.getMemoSpelling();
                if (!TextUtils.equals(spelling1, "#") && !TextUtils.equals(spelling2,"#"))
                    return super.compare(py1, py2);
                else
                    return super.compare(spelling1, spelling2);
            }
        });
    }

    /**
     * 先发出缓存数据，再发出网络数据，结果在主线程回调
     */
    public <T> Observable<T> getDataWithCache(Observable<T> fromCache, Observable<T> fromNet){
        // concat subscribes to fromNet only after fromCache completes, which keeps
        // cache-then-network order; the work starts on the io scheduler and results are observed
        // on the main thread.
        return Observable.concat(fromCache,fromNet).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
