/*
 * Shows one user's posts as a paged list below a header with their name, avatar, cover and
 * signature, and lets the owner replace the cover. initView builds the adapter chain: the posts
 * adapter, wrapped by a header wrapper, wrapped again by the base class's load-more wrapper. It
 * also sets the title actions. initData asks the presenter for a page, and dynamicListSuccess or
 * onGetDynamicListFail then update the header, the shared listBeen and the paging flags. Refresh
 * and load-more each set pageNum and isRefresh before calling initData, which picks the timestamp
 * to send. When the owner taps the cover, a picture chooser opens, the location is fetched before
 * upload, and onUploadImage passes the new image id to the presenter and shows it.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.DynamicListAdapter;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.contact.FriendCircleListView;
import dorletec.com.friendcirclemodule.friendcircle.presenter.FriendCircleListPresenter;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.bean.LocationResultBean;
import com.zenvatra.corelib.utils.router.provider.ILocationModuleService;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.inter.EnvironmentConfig;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.image.UploadImageContract;
import com.zenvatra.coreuimodule.base.utils.image.UploadImagePresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Route(path = "/FriendCircleModule/FriendCircleListActivity")
public class FriendCircleListActivity extends MyBaseRxActivity<FriendCircleListPresenter> implements FriendCircleListView.CircleListView, View.OnClickListener, UploadImageContract.IUploadImageView {

    /**
     * Intent extra key read in initView for the profile's user id; without it friendId stays
     * empty.
     */
    public static final String FRIEND_ID = "friend_id";
    /**
     * Sent to the presenter as the page size and compared with each reply's size: a page with
     * fewer than 20 posts ends paging.
     */
    public static final int pageSize = 20;

    RecyclerView lv_circle_list;
    /**
     * 1-based page counter; while it is 1, the next reply replaces the list instead of appending
     * to it.
     */
    private int pageNum = 1;

    /**
     * Timestamps are kept as decimal strings so they can go through Long.parseLong; "0" means none
     * seen yet. maxTime is not reset on refresh; minTime is replaced by a first-page reply.
     */
    private String maxTime = "0";
    private String minTime = "0";

    /**
     * Last reply received; while it is null, initData requests with an empty timestamp whatever
     * the page number.
     */
    private FriendCircleDomain dataBean;
    /**
     * Backing list shared with DynamicListAdapter; it is cleared and appended in place, and
     * changes show after notifying loadMoreWrapper.
     */
    private List<FriendCircleDomain.ListBean> listBeen;

    private TextView tv_sinature;
    private ImageView iv_avatar;
    private ImageView iv_moment_bg;
    private TextView tv_name;
    /**
     * Gate for onLoadMoreRequested: set true on refresh or a full page, false on a short page, an
     * empty load-more page or a failure.
     */
    protected boolean canLoadMore = false;
    String friendId = "";

    /**
     * True from a pull-to-refresh until load-more runs; it keeps an empty refresh reply from
     * turning paging off.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle_list;
    }

    @Override
    protected void initView() {
        // A failure to find or set up the common title is swallowed so the rest of the screen
        // still builds.
        try {
            CommonTitle commonTitle = (CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        lv_circle_list = (RecyclerView) findViewById(R.id.lv_circle_list);
        if (getIntent().hasExtra(FRIEND_ID)) {
            friendId = getIntent().getStringExtra(FRIEND_ID);
        }

        // Ownership here is decided by an exact id match, as in onClick for the cover. When
        // friendId is empty, the right icon keeps its layout default.
        if (!TextUtils.isEmpty(friendId)) {
            if (!friendId.equals(CoreLib.getCurrentUserId())) {
                getCommonTitle().showIv_right(false);
            } else {
                getCommonTitle().showIv_right(true);
            }
        }

        // The adapter keeps this list instance, so it is created first and only ever mutated,
        // never reassigned.
        listBeen = new ArrayList<>();
        DynamicListAdapter dynamicListAdapter = new DynamicListAdapter(this, listBeen);
        // Post clicks and content clicks both open the detail screen with the post id under
        // "friend_circle_id"; an avatar click opens the single-friend screen with the user id
        // under "contentid".
        dynamicListAdapter.setClickListener(new DynamicListAdapter.ClickListener() {
            @Override
            public void click(int pos, String circleId) {
                Intent intent = new Intent(FriendCircleListActivity.this, SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id", circleId);
                startActivity(intent);
            }

            @Override
            public void ivClick(int position, String userId) {

                Intent intent = new Intent(FriendCircleListActivity.this, SingleFreindCircleActivity.class);
                intent.putExtra("contentid", userId);
                startActivity(intent);

            }

            @Override
            public void contentClick(int position, String circleId) {
                Intent intent = new Intent(FriendCircleListActivity.this, SingleFriendCircleDetailsActivity.class);
                intent.putExtra("friend_circle_id", circleId);
                startActivity(intent);
            }
        });
        // The header is inflated without a parent and added to the wrapper so it sits above the
        // posts; its widgets stay blank until dynamicListSuccess fills them.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_friend_circle_header, null);
        tv_sinature = headerView.findViewById(R.id.tv_signature);
        iv_avatar = headerView.findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(this);
        iv_moment_bg = headerView.findViewById(R.id.iv_moment_bg);
        iv_moment_bg.setOnClickListener(this);
        tv_name = headerView.findViewById(R.id.tv_name);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(dynamicListAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);

        // The base class wraps the header wrapper into loadMoreWrapper, which is the adapter
        // attached below and the one notified on every data change.
        initLoadMoreWrapper(headerAndFooterWrapper);


        lv_circle_list.setLayoutManager(new LinearLayoutManager(this));
        lv_circle_list.setAdapter(loadMoreWrapper);

        getCommonTitle().setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onLeftIvClick(View view) {

            }

            @Override
            public void onRightIvClick(View view) {
                // In a release environment the owner gets a one-item menu leading to the comment
                // list and other users get the common menu; outside release the comment list opens
                // directly.
                if (EnvironmentConfig.Companion.getInstance().isReleaseVersion()) {
                    ArrayList<TopRightContentBean> list = new ArrayList<TopRightContentBean>();
                    if (friendId.equals(CoreLib.getCurrentUserId())) {
                        list.add(new TopRightContentBean("消息"));
                        TopRightListCreator.createCustomRightListDialog(getSupportFragmentManager(), list, new TopRightListDialogFragment.OnLeftItemClickListener() {
                            @Override
                            public void onLeftItemClick(int position, String txt) {
                                if (TextUtils.equals(txt, "消息")) {
                                    Intent intent = new Intent(FriendCircleListActivity.this, FriendCommentListActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
                    }
                } else {
                    Intent intent = new Intent(FriendCircleListActivity.this, FriendCommentListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onRightTvClick(View view) {

            }
        });

        setSwipeBackEnable(true);
    }

    @Override
    protected void initData() {
        // A new upload presenter is created and attached on each initData call, including refresh,
        // load-more and a failed background change.
        uploadImagePresenter = new UploadImagePresenter();
        uploadImagePresenter.attachView(this);
        String timeStamp = "";
        // The first page, or any request before a reply has arrived, sends an empty timestamp;
        // later pages send minTime, the oldest timestamp received so far.
        if (pageNum == 1 || dataBean == null) {
            timeStamp = "";
        } else {
            timeStamp = minTime;
        }
        mPresenter.getDynamicList(timeStamp, friendId, pageSize);
        // Requests this page's localized strings, which arrive in onGetPageLanguageConstant.
        getLanguageConstant("chuanmei/xiangce");
    }

    @Override
    protected void onLayoutRefresh() {
        super.onLayoutRefresh();
        // Refresh turns paging back on and resets to page 1, so its reply clears and refills the
        // list.
        canLoadMore = true;
        isRefresh = true;
        pageNum = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        if (canLoadMore) {
            // The next page is requested after a 500 ms timer whose result is observed on the main
            // thread, where pageNum and initData are touched.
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

    @Override
    protected FriendCircleListPresenter createPresenter() {
        return new FriendCircleListPresenter();
    }

    @Override
    public void dynamicListSuccess(FriendCircleDomain dataBean) {
        this.dataBean = dataBean;
        swipeRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(dataBean.getMaxTimeStamp())) {
            // maxTime only moves forward: from "0", a reply of "700" sets it to "700" and a later
            // "600" leaves it. A non-numeric stamp makes Long.parseLong throw.
            if (Long.parseLong(maxTime) < Long.parseLong(dataBean.getMaxTimeStamp())) {
                maxTime = dataBean.getMaxTimeStamp();
            }
        }
        if (!TextUtils.isEmpty(dataBean.getMinTimeStamp())) {
            // Replaced on the first page, or when unset or older. Example: "0" with reply "500"
            // gives "500", then "400" gives "400", and a later "450" keeps "400".
            if (pageNum == 1 || Long.valueOf(minTime) <= 0 || Long.valueOf(minTime) > Long.valueOf(dataBean.getMinTimeStamp())) {
                minTime = dataBean.getMinTimeStamp();
            }
        }
        // Header fields are rewritten from every reply, load-more pages included.
        tv_name.setText(dataBean.getMemoName());
        String iconStr = dataBean.getAvatar();
        if (!TextUtils.isEmpty(iconStr)) {
            String url = BaseImageUtils.getImageUrl(iconStr, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv_avatar, url));
        } else {
            // Without an avatar, a bundled default drawable is shown, chosen by
            // CoreLib.isWuYing().
            Glide.with(this).load((CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default)).into(iv_avatar);
        }
        String coverStr = dataBean.getCover();
        // With no cover in the reply, the header image keeps whatever it showed before.
        if (!TextUtils.isEmpty(coverStr)) {
            String url = BaseImageUtils.getImageUrl(coverStr, 2);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_moment_bg, url, R.drawable.bg_moments_header));
        }

        String signatureStr = dataBean.getPersonalSignature();
        if (!TextUtils.isEmpty(signatureStr)) {
            tv_sinature.setVisibility(View.VISIBLE);
            tv_sinature.setText(signatureStr);
        } else {
            tv_sinature.setVisibility(View.GONE);
        }

        if (dataBean.getList() != null && dataBean.getList().size() > 0) {
            // A non-empty page shorter than pageSize is taken as the last: 12 posts with pageSize
            // 20 disables load-more, exactly 20 keeps it on. hasMore is told before the list
            // itself changes.
            if (dataBean.getList().size() < pageSize) {
                canLoadMore = false;
                hasMore(false, listBeen, true);
            } else {
                canLoadMore = true;
                hasMore(true, listBeen, true);
            }
            // Page 1 replaces the list; later pages append to it.
            if (pageNum == 1) {
                listBeen.clear();
            }
            listBeen.addAll(dataBean.getList());
            loadMoreWrapper.notifyDataSetChanged();
        } else {
            // An empty first page empties the list. An empty reply while loading more ends
            // paging; during a refresh, paging stays as it is.
            if (pageNum == 1) {
                listBeen.clear();
                loadMoreWrapper.notifyDataSetChanged();
            }
            if (!isRefresh) {
                canLoadMore = false;
                hasMore(false, listBeen, true);
            }
        }
    }

    @Override
    public void onGetDynamicListFail() {
        // Any load failure turns paging off until the next refresh turns it on again.
        hideProgress();
        swipeRefresh.setRefreshing(false);
        canLoadMore = false;
        hasMore(false, listBeen, true);
    }

    @Override
    public void onUploadImage(ImageBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            // Only the first returned image is used, and a null or empty reply does nothing. The
            // event is posted and the presenter asked to store the id as background, while the
            // header shows the new image at once without waiting for that call.
            UIEvent uiEvent = new UIEvent("event_sub_friend_circle");
            uiEvent.post();
            mPresenter.alterBackground(bean.getData().get(0).getId());
            String iconStr = bean.getData().get(0).getId();
            String url = BaseImageUtils.getImageUrl(iconStr);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_moment_bg, url, R.drawable.bg_moments_header));
        }
    }

    @Override
    public void onUploadImageFailed() {

    }

    @Override
    public void alterBackgroundFail() {
        // A failed background change requests again with pageNum unchanged, so the last requested
        // page is fetched once more.
        initData();
    }

    private UploadImagePresenter uploadImagePresenter;

    /**
     * Localized labels for the picture chooser, set in onGetPageLanguageConstant; onClick falls
     * back to string resources while they are empty.
     */
    String congxiangcexuanze, paizhao, quxiao;

    @Override
    protected void onChoosePicResult(final String finalPath, Uri uri) {

        // The location service is looked up by route path, and the upload runs only in its
        // callback, sending "longitude,latitude", the chosen file path and a fixed code.
        ILocationModuleService iLocationModuleService = (ILocationModuleService) RouteServiceManager.provide("/MapModule/LocationModuleService");
        iLocationModuleService.getLocation(this, new ILocationModuleService.ILocationCallBack() {
            @Override
            public void onGetLocation(LocationResultBean bean) {
                String location = bean.getLongitude() + "," + bean.getLatitude();
                uploadImagePresenter.uploadImage(location, finalPath, "500002");
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the owner, whose friendId equals the current user id, gets the chooser; avatar taps
        // also arrive here but do nothing.
        if (id == R.id.iv_moment_bg) {
            if (friendId.equals(CoreLib.getCurrentUserId()))
                showChosePicDialog(TextUtils.isEmpty(congxiangcexuanze) ? getString(R.string.pic_tack_from_album) : congxiangcexuanze, TextUtils.isEmpty(paizhao) ? getString(R.string.pic_tack_camera) : paizhao, TextUtils.isEmpty(quxiao) ? getString(R.string.cancel) : quxiao);
        }
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            // Each key replaces its label only when non-empty, so missing keys keep the previous
            // or default text.
            if (!TextUtils.isEmpty(map.get("xiangce"))) {
                setTitleCenter(map.get("xiangce"));
            }
            if (!TextUtils.isEmpty(map.get("congxiangcexuanqu"))) {
                congxiangcexuanze = map.get("congxiangcexuanqu");
            }
            if (!TextUtils.isEmpty(map.get("paizhao"))) {
                paizhao = map.get("paizhao");
            }
            if (!TextUtils.isEmpty(map.get("quxiao"))) {
                quxiao = map.get("quxiao");
            }
        }
    }
}
