/*
 * Shows one user's friend-circle posts as a paged list under a header with name, avatar, cover
 * image and signature, and lets the owner replace the cover. initView reads the friend id from the
 * intent and builds the adapter over listBeen. It wraps that adapter with a header and a load-more
 * footer and sends row clicks to detail screens. initData asks the presenter for 20 posts, with an
 * empty cursor on page 1 and minTime afterwards. The reply comes back through dynamicListSuccess
 * or onGetDynamicListFail, which update the cursors, header, listBeen and load-more state using
 * the pageNum and isRefresh that reloadData or onLoadMoreRequested set before the request.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.adapter.DynamicListAdapter;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircles;
import intelligent.dorletec.com.friendcircle.contact.FriendCircleListView;
import intelligent.dorletec.com.friendcircle.presenter.FriendCircleListPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FriendCircleListActivity extends MyBaseRxActivity implements View.OnClickListener, FriendCircleListView.CircleListView {
    @BindView(R.id.lv_circle_list)
    RecyclerView lv_circle_list;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    /**
     * Page counter starting at 1. At 1 initData sends no cursor and the next reply replaces
     * listBeen; higher values append.
     */
    private int pageNum = 1;
    /**
     * Largest maxTimeStamp seen so far, kept as a decimal string and compared after parsing to
     * long. It starts at "0", so the first positive value wins.
     */
    private String maxTime = "0";
    private String minTime = "0";
    /**
     * The same list instance handed to DynamicListAdapter, so it is only cleared and appended to,
     * never reassigned. A new list here would leave the adapter showing the old one.
     */
    private List<SingleFriendCircles.DataBean.ListBean> listBeen;
    private TextView tv_sinature;
    private ImageView iv_avatar;
    private ImageView iv_moment_bg;
    private TextView tv_name;
    /**
     * Last successful reply. initData checks it for null before sending minTime as a cursor.
     */
    private SingleFriendCircles.DataBean dataBean;
    /**
     * Stays "" when the intent carries no FRIEND_ID extra. The own-list checks compare it with
     * Config.getUserId().
     */
    String friendId = "";
    /**
     * True after a pull-to-refresh until the next load-more, so that an empty reply does not
     * switch paging off.
     */
    private boolean isRefresh = false;

    @Override
    protected RxPresenter createRxPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle_list;
    }
    public static final String FRIEND_ID = "friend_id";

    @Override
    protected void initView() {
        if (getIntent().hasExtra(FRIEND_ID)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
        }
        // The right title icon is shown only when friendId is the current user id, the same
        // equals check as the cover click.
        if (!friendId.equals(Config.getUserId())) {
            //他人动态
            ctv_title.showIv_right(false);
        } else {
            ctv_title.showIv_right(true);
        }
        listBeen = new ArrayList<>();
        DynamicListAdapter adapter = new DynamicListAdapter(this, listBeen);
        // click and contentClick both open SingleFriendCircleDetailsActivity with the post id
        // under "friend_circle_id". ivClick opens SingleFreindCircleActivity with its id under
        // "contentid".
        adapter.setClickListener(new DynamicListAdapter.ClickListener() {
            @Override
            public void click(int position, String friendCircleId) {
                Intent intent = new Intent(FriendCircleListActivity.this, SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id", friendCircleId);
                startActivity(intent);

            }

            @Override
            public void ivClick(int position, String contentId) {
                Intent intent = new Intent(FriendCircleListActivity.this, SingleFreindCircleActivity.class);
                intent.putExtra("contentid", contentId);
                startActivity(intent);

            }

            @Override
            public void contentClick(int position, String friendCircleId) {
                Intent intent = new Intent(FriendCircleListActivity.this, SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id", friendCircleId);
                startActivity(intent);

            }
        });
        // Inflated without a parent because HeaderAndFooterWrapper adds it as the header row at
        // position 0, which puts the posts from position 1 on.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_friend_circle_header, null);
        tv_sinature = (TextView) view.findViewById(R.id.tv_signature);
        iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        // The avatar also gets this listener, but onClick only acts on the cover view.
        iv_avatar.setOnClickListener(this);
        iv_moment_bg = (ImageView) view.findViewById(R.id.iv_moment_bg);
        iv_moment_bg.setOnClickListener(this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);

        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(view);
        // The header wrapper goes into initLoadMore, and the RecyclerView then gets
        // loadMoreWrapper, so rows run: header, posts, then the load-more footer.
        initLoadMore(headerAndFooterWrapper);
        lv_circle_list.setLayoutManager(new LinearLayoutManager(this));
        lv_circle_list.setAdapter(loadMoreWrapper);
        ctv_title.setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onLeftIvClick(View view) {

            }

            @Override
            public void onRightTvClick(View view) {

            }

            // Only the right icon does anything, and initView shows it only on the user's own
            // list.
            @Override
            public void onRightIvClick(View view) {
                Intent intent = new Intent(FriendCircleListActivity.this, FriendCommentListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Page 1 sends an empty cursor. Later pages send minTime, the oldest timestamp seen, but
        // only once a reply has arrived; before that a later page also sends "". The page size 20
        // matches the size check in dynamicListSuccess.
        String timeStamp = "";
        if (pageNum != 1) {
            if (dataBean != null) {
                timeStamp = minTime;
            }
        } else {
            timeStamp = "";
        }
        ((FriendCircleListPresenter) presenter).getDynamicList(timeStamp, friendId, 20);
    }

    @Override
    protected void reloadData() {
        // Goes back to page 1 and marks a refresh. canLoadMore is turned back on so a list whose
        // paging had ended can page again.
        super.reloadData();
        canLoadMore = true;
        isRefresh = true;
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // canLoadMore is checked when the request arrives, not when the timer fires. After 500 ms
        // the callback runs on the main thread, clears isRefresh and advances pageNum before
        // initData, so that request sends minTime as its cursor.
        if (canLoadMore) {
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    isRefresh = false;
                    pageNum++;
                    initData();
                }
            });

        }
    }

    protected FriendCircleListPresenter createPresenter() {
        return new FriendCircleListPresenter();
    }

    @Override
    public void dynamicListSuccess(SingleFriendCircles.DataBean dataBean) {
        // Stored first because initData later checks dataBean. maxTime only grows: with "0" held
        // and a reply of "1500", 0 < 1500, so it becomes "1500". A non-numeric timestamp makes
        // Long.parseLong throw NumberFormatException.
        this.dataBean = dataBean;
        if (!TextUtils.isEmpty(dataBean.getMaxTimeStamp())) {
            if (Long.parseLong(maxTime) < Long.parseLong(dataBean.getMaxTimeStamp())) {
                maxTime = dataBean.getMaxTimeStamp();
            }
        }
        if (!TextUtils.isEmpty(dataBean.getMinTimeStamp())) {
            // minTime only shrinks, except that a first page or "0" or a negative value always
            // replaces it. For example, "0", then "1500", then "1200" gives "1200". It becomes the
            // cursor for the next page.
            if (pageNum == 1 || Long.valueOf(minTime) <= 0 || Long.valueOf(minTime) > Long.valueOf(dataBean.getMinTimeStamp())) {
                minTime = dataBean.getMinTimeStamp();
            }
        }
        // Stops the pull-to-refresh spinner on every successful reply, load-mores included.
        swipeRefreshLayout.setRefreshing(false);
        // The header is rewritten from each page's reply. An empty avatar or cover keeps the
        // current image, while an empty signature hides the signature line.
        tv_name.setText(dataBean.getMemoName());
        String avatar = dataBean.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            String avatarUrl = ImageUtils.getImageUrl(avatar);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_avatar, avatarUrl));
        }
        String cover = dataBean.getCover();
        if (!TextUtils.isEmpty(cover)) {
            String coverUrl = ImageUtils.getImageUrl(cover);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_moment_bg, coverUrl, R.drawable.bg_moments_header));
        }
        String personalSignature = dataBean.getPersonalSignature();
        if (!TextUtils.isEmpty(personalSignature)) {
            tv_sinature.setVisibility(View.VISIBLE);
            tv_sinature.setText(personalSignature);
        } else {
            tv_sinature.setVisibility(View.GONE);
        }
        // A full page of 20 leaves paging on. Fewer, say 15, means the end was reached, so the
        // footer is turned off. Page 1 clears listBeen before adding, so a refresh replaces posts
        // rather than duplicating them.
        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
            if (dataBean.getList().size() < 20) {
                canLoadMore = false;
                setLoadMoreState(false, listBeen);
            } else {
                canLoadMore = true;
                setLoadMoreState(true, listBeen);
            }
            if (pageNum == 1) {
                listBeen.clear();
            }
            listBeen.addAll(dataBean.getList());
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // An empty first page empties the list. An empty page ends paging after a load-more,
            // but not after a refresh.
            if (pageNum == 1) {
                listBeen.clear();
                loadMoreWrapper.notifyDataSetChanged();
            }
            if (!isRefresh) {
                canLoadMore = false;
                setLoadMoreState(false, listBeen);
            }
        }
    }

    @Override
    protected void setLoadMoreState(boolean loadMore, List list) {
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadOver(loadMore);
            this.canLoadMore = loadMore;
            if (!loadMore) {
                if (list != null) {
                    loadMoreWrapper.notifyItemRangeRemoved(list.size() + 1, 1);
                } else {
                    loadMoreWrapper.notifyItemRangeRemoved(1, 2);
                }
            }
        }
    }

    @Override
    public void onGetDynamicListFail() {
        // A failed load hides progress, stops the spinner and turns paging off until reloadData
        // turns it back on.
        hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        canLoadMore = false;
        setLoadMoreState(false, listBeen);
    }

    @Override
    public void error() {
        hideProgress();
    }

    @Override
    public void onUploadImage(PortraitBean portraitBean) {
        // Uses only the first uploaded item. It posts the "event_sub_friend_circle" UI event, asks
        // the presenter to make that id the background, and shows the image in the cover at once
        // without waiting for that call.
        if (portraitBean != null && portraitBean.getData() != null && portraitBean.getData().size() > 0) {
            new UIEvent("event_sub_friend_circle").post();
            ((FriendCircleListPresenter) presenter).alterBackground(portraitBean.getData().get(0).getId());
            String avatarUrl = ImageUtils.getImageUrl(portraitBean.getData().get(0).getId());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_moment_bg, avatarUrl, R.drawable.bg_moments_header));

        }
    }

    @Override
    public void onUploadImageFailed() {
    }

    @Override
    public void alterBackgroundFail() {
        // Repeats the last list request with the current pageNum and cursor. Its success redraws
        // the header, restoring the server's cover when the reply has one.
        initData();
    }

    /**
     * Passes only the picked file path to the presenter's upload.
     */
    @Override
    protected void onChoosePicResult(String photo, Uri uri) {
        ((FriendCircleListPresenter) presenter).uploadImage(photo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_moment_bg:
                // A new cover can be picked only on the user's own list, the same check that shows
                // the title's right icon.
                if (friendId.equals(Config.getUserId())) {
                    choosePicture();
                }
                break;
            default:
                break;
        }
    }

}
