/*
 * Shows a paged feed of friend-circle posts under a header with the user's cover, avatar, name,
 * signature and an unread-message banner, and lets the user praise, comment, reply, delete and
 * open images or locations. Adapter callbacks and the input bar forward each action to
 * IntelligentCirclePresenter. The presenter answers through the IntelligentView callbacks, which
 * mostly patch the shared listBeen list in place and refresh loadMoreAdapter rather than
 * reloading. Paging re-requests every loaded page at once, and the result replaces the list.
 * Event-bus events can trigger a reload or update the unread banner while the screen is open.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.friendcircle.adapter.AdapterListener;
import intelligent.dorletec.com.friendcircle.adapter.MomentsAdapter;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleBackground;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import intelligent.dorletec.com.friendcircle.contact.IntelligentCircleView;
import intelligent.dorletec.com.friendcircle.presenter.IntelligentCirclePresenter;
import intelligent.dorletec.com.home.bean.FriendList;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.DbUtils;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IntelligentCircleActivity extends MyBaseRxActivity implements View.OnClickListener, IntelligentCircleView.IntelligentView {
    private View headerView;
    private ImageView iv_avatar;
    /**
     * Number of 20-item pages loaded so far; each load asks for pageNum * 20 items from offset
     * "0".
     */
    private int pageNum = 1;
    /**
     * Set from the background response's user id.
     */
    private String id = "";
    private RelativeLayout re_unread;
    private ImageView iv_moment_bg;
    private AdapterListener adapterListener;
    private ImageView msg_avatar;
    private TextView tv_count, tv_name, tv_sinature;
    /**
     * True during a pull-to-refresh; an empty result then leaves the load-more state unchanged
     * instead of ending paging.
     */
    private boolean isRefresh = false;
    /**
     * Unread message count: starts from the caller's count and adds one per new-message event
     * received while this screen is open. It is reset to 0 when the banner is tapped.
     */
    private int count = 0;
    /**
     * Image URL of the sender of the latest new-message event.
     */
    private String url = "";
    @BindView(R.id.iv_title_right)
    ImageView iv_right;
    MomentsAdapter momentsAdapter;
    /**
     * Backing list shared with MomentsAdapter and handed out by getList; adapter item positions
     * index into it.
     */
    private List<FriendCircleDomain.DataBean.ListBean> listBeen;
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.lv_circle_list)
    RecyclerView lv_circle_list;
    @BindView(R.id.myChatView)
    MyChatView myChatView;
    /**
     * Latest feed response, stored on each successful load.
     */
    private FriendCircleDomain.DataBean dataBean;

    @Override
    protected RxPresenter createPresenter() {
        // Delegates to the protected factory so a subclass can supply another presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_circle;
    }

    @Override
    protected void initViews() {
        myChatView.initView(this);
        // Hooks the input bar to the pull-to-refresh layout from the base activity.
        myChatView.bindView(refreshLayout);
        ctv_title.setOnTitleClick(new CommonTitle.OnTitleClick() {
            @Override
            public void onLeftIvClick(View view) {

            }

            @Override
            public void onRightTvClick(View view) {

            }

            @Override
            public void onRightIvClick(View view) {
                // Only the right icon of the title bar does anything; it opens the publish screen.
                openActivity(new Intent(IntelligentCircleActivity.this, PublishActivity.class));
            }
        });
        // Inflated without a parent; the wrapper below puts it at adapter position 0, so every
        // post sits one position after its listBeen index.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_friend_circle_header, null, false);
        iv_avatar = headerView.findViewById(R.id.iv_avatar);
        iv_avatar.setOnClickListener(this);
        re_unread = headerView.findViewById(R.id.re_unread);
        msg_avatar = headerView.findViewById(R.id.msg_avatar);
        tv_count = headerView.findViewById(R.id.tv_count);
        re_unread.setOnClickListener(this);
        iv_moment_bg = headerView.findViewById(R.id.iv_moment_bg);
        iv_moment_bg.setOnClickListener(this);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_sinature = headerView.findViewById(R.id.tv_signature);
        listBeen = new ArrayList<>();
        momentsAdapter = new MomentsAdapter(this, listBeen);
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(momentsAdapter);
        wrapper.addHeaderView(headerView);
        // The base activity wraps the header wrapper in loadMoreAdapter, and that outer adapter is
        // the one the list uses and the one that gets notified.
        setupLoadMoreAdapter(wrapper);
        adapterListener = new AdapterListener() {
            @Override
            public void onUserClicked(int position, String memoId) {
                Intent intent = new Intent(IntelligentCircleActivity.this, FriendInfoActivity.class);
                intent.putExtra("friend_id", memoId);
                startActivity(intent);

            }

            @Override
            public void onPraised(int position, String circleId) {
                ((IntelligentCirclePresenter) presenter).setGood(position, circleId);
            }

            @Override
            public void onCommented(int position, String circleId) {
                showInputMenu(position, circleId, "");
            }

            @Override
            public void onCancelPraised(int position, String circleId) {
                ((IntelligentCirclePresenter) presenter).cancelGood(position, circleId);
            }

            // The user that owns a tapped comment decides the action: a comment by the current
            // user asks to be deleted, and anyone else's comment opens a reply to that user.
            @Override
            public void onCommentDelete(final int position, final String commentId, String circleId, String userId) {
                if (userId.equals(Config.getUserId())) {
                    if (myChatView.getChatInputEt() != null) {
                        myChatView.getChatInputEt().clearFocus();
                        // Before the confirm dialog, the keyboard is closed and the input bar is
                        // hidden so they do not sit over it.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(myChatView.getChatInputEt().getWindowToken(), 0);
                    }
                    myChatView.setVisibility(View.GONE);
                    CommonDialogUtils.showConfirmDialog(IntelligentCircleActivity.this, "是否删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((IntelligentCirclePresenter) presenter).deleteComment(position, commentId);
                        }
                    });
                } else {
                    showInputMenu(position,circleId,userId);
                }
            }

            @Override
            public void onDeleted(final int position, final String commentId) {
                // The post is removed only after confirmation and a successful server call
                // (delItemSuccess).
                CommonDialogUtils.showConfirmDialog(IntelligentCircleActivity.this, "确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((IntelligentCirclePresenter) presenter).deleteItem(position, commentId);
                    }
                });
            }

            @Override
            public void onImageClicked(int position, int index, ArrayList<String> list) {
                // A null or empty image list opens nothing.
                if (list == null) {
                    return;
                }
                if (list.size() > 0) {
                    Intent intent = new Intent(IntelligentCircleActivity.this, BigPicScanActivity.class);
                    intent.putExtra("from_images", list);
                    intent.putExtra("image_index", index);
                    startActivity(intent);
                }
            }

            @Override
            public void onLocationClick(String location) {
                // The location arrives as a JSON string; if parsing gives null, no detail screen
                // opens.
                LocationDataBean fromJson = GsonUtils.parseJsonWithGson(location, LocationDataBean.class);
                if (fromJson != null) {
                    LogUtils.i(fromJson.toString());
                    Intent intent = new Intent(IntelligentCircleActivity.this, LocationDeatailsActivity.class);
                    intent.putExtra("location_bean", fromJson);
                    startActivity(intent);

                }

            }
        };
        momentsAdapter.setListener(adapterListener);
        lv_circle_list.setLayoutManager(new LinearLayoutManager(this));
        lv_circle_list.setAdapter(loadMoreAdapter);
        // Any touch on the list closes the keyboard and hides the input bar. Returning false lets
        // the list still scroll and handle clicks.
        lv_circle_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (myChatView.getChatInputEt() != null) {
                    myChatView.getChatInputEt().clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(myChatView.getChatInputEt().getWindowToken(), 0);
                }
                myChatView.setVisibility(View.GONE);
                return false;
            }
        });
        // The caller may pass the unread count and the sender's head image; a count of 0 or no
        // extras keeps the banner hidden.
        if (getIntent().getExtras() != null) {
            String head = getIntent().getStringExtra("url");
            int intCount = getIntent().getIntExtra("count", 0);
            count = intCount;
            LogUtils.i(head + "     " + intCount);
            if (intCount == 0) {
                re_unread.setVisibility(View.GONE);
            } else {
                re_unread.setVisibility(View.VISIBLE);
                String imageUrl = ImageUtils.getImageUrl(head);
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(msg_avatar, imageUrl, R.drawable.bg_moments_header));
                tv_count.setText(intCount + "条未读消息");
            }

        }
    }

    /**
     * Opens the input bar for a comment on the post at position. An empty userId means a plain
     * comment on the post; otherwise the input is a reply to that user, and the hint names them.
     */
    private void showInputMenu(final int position, final String circleId, final String userId) {
        myChatView.setVisibility(View.VISIBLE);
        myChatView.getChatInputEt().setHint("");
        if (myChatView.getChatInputEt() != null) {
            myChatView.getChatInputEt().requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(myChatView.getChatInputEt(), InputMethodManager.SHOW_IMPLICIT);
        }
        // Runs 500 ms after the keyboard is requested. It scrolls so the target post is shown,
        // then scrolls by that item's bottom edge.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(momentsAdapter.getItemView(position).getMeasuredHeight() + "" + position);
                // The + 1 skips the header row at adapter position 0.
                lv_circle_list.scrollToPosition(position + 1);
                final int dHeight = momentsAdapter.getItemView(position).getBottom();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_circle_list.scrollTo(0, dHeight);
                    }
                }, 0);
            }
        }, 500);

        // Takes the display name from the first of the post's comments written by userId. With an
        // empty userId no comment normally matches, so the hint stays empty.
        List<FriendComment> comments = listBeen.get(position).getComments();
        String memo = "";
        if (comments != null && comments.size() > 0) {
            for (FriendComment comment : comments) {
                if (TextUtils.equals(comment.getUserId(), userId)) {
                    memo = comment.getMemoName();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(memo)) {
            myChatView.getChatInputEt().setHint("回复" + memo + ":");
        }
        // Copied into a final local because the anonymous listener below captures it.
        final String finalMemo = memo;
        // Replaces any earlier listener, so Send always targets the post and user from the latest
        // call.
        myChatView.setInputViewListener(new MyChatView.InputViewListener() {
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onSendButtonClicked(String content) {
                ((IntelligentCirclePresenter) presenter).comment(position, circleId, content, userId, finalMemo);
                if (myChatView.getChatInputEt() != null) {
                    myChatView.getChatInputEt().clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(myChatView.getChatInputEt().getWindowToken(), 0);
                }
                myChatView.setVisibility(View.GONE);
                myChatView.getChatInputEt().setHint("");
            }

            @Override
            public void onCardClick() {

            }

            @Override
            public void onAlbumItemClicked() {

            }

            @Override
            public void onPhotoItemClicked() {

            }

            @Override
            public void onEditTextUp() {

            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }

            @Override
            public void onLocationItemClicked() {

            }

            @Override
            public void onVideoItemClicked() {

            }

            @Override
            public void onCallItemClicked() {

            }

            @Override
            public void onFileItemClicked() {

            }

            @Override
            public void showAt() {

            }
        });
    }

    @Override
    protected void loadData() {
        ((IntelligentCirclePresenter) presenter).loadFriendCircleDatas("", "0", pageNum * 20);
        ((IntelligentCirclePresenter) presenter).getBackgroudMoment();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        isRefresh = true;
        // Resets paging to one page, reloads, and posts event_intelligent_refresh for other
        // listeners.
        canLoadMore = true;
        pageNum = 1;
        loadData();
        new UIEvent("event_intelligent_refresh").post();
    }

    @Override
    public void onLoadMoreRequested() {
        if (canLoadMore) {
            // Waits 500 ms on an io-thread timer and then grows the page on the main thread.
            // isRefresh is cleared so an empty result ends paging.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            isRefresh = false;
                            pageNum++;
                            loadData();
                        }
                    });
        }
    }

    /**
     * Adds the praise locally after the server confirms it, without reloading unless the post has
     * no praise list yet. The display name
     * comes from the own entry in the friend database, or else from the cached PersonalInfoBean
     * nickname.
     */
    @Override
    public void goodSuccess(int position, String circleId) {
        // Here position is a listBeen index; the header offset is not applied.
        FriendCircleDomain.DataBean.ListBean listBean = listBeen.get(position);
        List<FriendDianZan> praises = listBean.getPraises();
        // When the post has no praise list, the new entry goes into a fresh list that is not
        // stored on the post, so only the reload below shows the praise.
        if (praises == null) {
            praises = new ArrayList<>();
        }
        FriendList friendInfo = DbUtils.getFriend(Config.getUserId());
        String memoName = "";
        if (friendInfo != null) {
            memoName = friendInfo.getMemoName();
        } else {
            PersonalInfoBean fromJson = SharedPreferencesUtil.getInstance().getFromJson("PersonalInfoBean", PersonalInfoBean.class);
            // Without a database entry for the current user, the nickname comes from the
            // PersonalInfoBean JSON cached in shared preferences.
            memoName = fromJson.getData().getNickName();
        }
        praises.add(new FriendDianZan(null, listBean.getId(), Config.getUserId(), System.currentTimeMillis(), memoName, ""));
        loadMoreAdapter.notifyDataSetChanged();
        if (listBean.getPraises() == null) {
            loadData();
        }
    }

    @Override
    public void cancelGoodSuccess(int position, String circleId) {
        // Removes the first praise by the current user; with no praises or no match, nothing
        // changes.
        List<FriendDianZan> praises = listBeen.get(position).getPraises();
        if (praises == null || praises.size() <= 0) {
            return;
        }
        int index = -1;
        for (int i = 0; i < praises.size(); i++) {
            if (TextUtils.equals(praises.get(i).getUserId(), Config.getUserId())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            listBeen.get(position).getPraises().remove(index);
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public List<FriendCircleDomain.DataBean.ListBean> getList() {
        return listBeen;
    }

    @Override
    public void deleteCommentSuccess(int position, String circleId) {
        // The second argument is matched against each comment's id, and the first matching comment
        // is removed. A missing list, item or comment is ignored.
        if (listBeen == null) {
            return;
        }
        FriendCircleDomain.DataBean.ListBean listBean = listBeen.get(position);
        if (listBean == null || listBean.getComments() == null || listBean.getComments().size() <= 0) {
            return;
        }
        List<FriendComment> comments = listBean.getComments();
        int index = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (TextUtils.equals(comments.get(i).getId(), circleId)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            listBeen.get(position).getComments().remove(index);
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The new comment is added at the end of the item's comment list. If the item has no comment
     * list yet, the feed is reloaded instead.
     */
    @Override
    public void onCommentSuccess(int position, String circleId, FriendComment comment) {
        int comments = 0;
        // Without a comment list there is nothing to append to, so the whole feed reloads.
        if (listBeen.get(position).getComments() == null) {
            loadData();
            return;
        }
        if (listBeen.get(position).getComments() != null) {
            comments = listBeen.get(position).getComments().size();
        }
        listBeen.get(position).getComments().add(comments, comment);
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBackground(FriendCircleBackground.DataBean data) {
        // Shows the cover only when one is set; the user id is stored either way.
        String cover = data.getCover();
        id = data.getUserId();
        if (!TextUtils.isEmpty(cover)) {
            String imageUrl = ImageUtils.getImageUrl(cover);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_moment_bg, imageUrl, R.drawable.bg_moments_header));
        }
    }

    @Override
    public void delItemSuccess(int position, String circleId) {
        // Removes by listBeen index only; the server call has already deleted the post.
        listBeen.remove(position);
        loadMoreAdapter.notifyDataSetChanged();
    }


    @Override
    public void getFriendCircleDate(FriendCircleDomain.DataBean data) {
        this.dataBean = data;
        refreshLayout.setRefreshing(false);
        // The header's name, avatar, cover and signature are refreshed on every load, including
        // load-more.
        tv_name.setText(data.getMemoName());
        String avatar = data.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            String imageUrl = ImageUtils.getImageUrl(avatar);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(iv_avatar, imageUrl));
        }
        String cover = data.getCover();
        if (!TextUtils.isEmpty(cover)) {
            String imageUrl = ImageUtils.getImageUrl(cover);
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_moment_bg, imageUrl, R.drawable.bg_moments_header));
        }
        String sinature = data.getPersonalSignature();
        if (!TextUtils.isEmpty(sinature)) {
            tv_sinature.setVisibility(View.VISIBLE);
            tv_sinature.setText(sinature);
        } else {
            tv_sinature.setVisibility(View.GONE);
        }
        // A non-empty result replaces the whole list because each request covers all pages so far.
        if (data.getList() != null && data.getList().size() > 0) {
            listBeen.clear();
            listBeen.addAll(data.getList());
            loadMoreAdapter.notifyDataSetChanged();
            // A short result means the server has nothing more. For example, with pageNum 2, 35
            // posts < 40 ends paging, while exactly 40 keeps it on.
            if (data.getList().size() < pageNum * 20) {
                canLoadMore = false;
                updateLoadState(false, listBeen);
            } else {
                canLoadMore = true;
                updateLoadState(true, listBeen);
            }
        } else if (!isRefresh) {
            canLoadMore = false;
            updateLoadState(false, listBeen);
        }
    }

    @Override
    public void onGetFriendCircleDateFail() {
        // A failed load stops the refresh spinner and turns off load-more until the next refresh
        // resets canLoadMore.
        refreshLayout.setRefreshing(false);
        canLoadMore = false;
        updateLoadState(false, listBeen);
    }

    @Override
    public void onUploadImage(PortraitBean bean) {
        // The id of the first uploaded image is saved as the new cover and shown at once, without
        // waiting for the server to confirm.
        if (bean != null && bean.getData().size() > 0) {
            ((IntelligentCirclePresenter) presenter).alterBackground(bean.getData().get(0).getId());
            String imageUrl = ImageUtils.getImageUrl(bean.getData().get(0).getId());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_moment_bg, imageUrl, R.drawable.bg_moments_header));
        }
    }

    @Override
    public void onUploadImageFailed() {

    }

    @Override
    public void alterBackgroundFail() {
        ((IntelligentCirclePresenter) presenter).getBackgroudMoment();
    }

    @Override
    protected void onChoosePicResult(String path, Uri uri) {
        ((IntelligentCirclePresenter) presenter).uploadImage(path);
    }

    protected IntelligentCirclePresenter newPresenter() {
        return new IntelligentCirclePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                Intent intent = new Intent(IntelligentCircleActivity.this, FriendCircleListActivity.class);
                intent.putExtra("friend_id", Config.getUserId());
                startActivity(intent);
                break;
            case R.id.re_unread:
                // Tapping the banner zeroes the unread count and stores the zero count and an
                // empty head image under keys suffixed with the user id. It also posts
                // event_look_comment, then opens the comment list.
                count = 0;
                re_unread.setVisibility(View.GONE);
                new UIEvent("event_look_comment").post();
                SharedPreferencesUtil.getInstance().put("unCount" + Config.getUserId(), count);
                SharedPreferencesUtil.getInstance().put("userHeadId" + Config.getUserId(), "");
                Intent intent1 = new Intent(IntelligentCircleActivity.this, FriendCommentListActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_moment_bg:
                // Picking a picture leads to onChoosePicResult, which uploads it as the new cover.
                choosePicture();
                break;
            default:
                break;
        }
    }

    /**
     * event_sub_friend_circle goes back to page 1 and reloads its first 20 items. For
     * event_new_circle_message, a message of "10" leaves the banner as it is; any other message
     * adds one to the count and shows the sender's head image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onUIEvent(UIEvent uiEvent) {
        switch (uiEvent.getEvent()) {
            case "event_sub_friend_circle":
                pageNum = 1;
                ((IntelligentCirclePresenter) presenter).loadFriendCircleDatas("", "0", 20);
                break;
            case "event_new_circle_message":
                if (!uiEvent.getMessage().equals("10")) {
                    Bundle bundle = uiEvent.getBundle();
                    // The sender's head image comes from the event bundle under "userHead".
                    String userHead = bundle.getString("userHead");
                    count++;
                    url = ImageUtils.getImageUrl(userHead);
                    re_unread.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(msg_avatar, url, R.drawable.bg_moments_header));
                    tv_count.setText(count + "条未读消息");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen leaves the foreground; the input bar's visibility is
        // left as it is.
        if (myChatView.getChatInputEt() != null) {
            myChatView.getChatInputEt().clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(myChatView.getChatInputEt().getWindowToken(), 0);
        }
    }

    @Override
    protected void updateLoadState(boolean isHasMoreData, List data) {
        // Keeps canLoadMore in step with what the adapter is told.
        loadMoreAdapter.setLoadOver(isHasMoreData);
        canLoadMore = isHasMoreData;
        if (!isHasMoreData) {
            if (data != null) {
                // When paging ends and the adapter's count differs from the number of posts, the
                // row after the header and all posts, at data.size() + 1, is reported removed.
                if (loadMoreAdapter.getItemCount() != data.size()) {
                    loadMoreAdapter.notifyItemRangeRemoved(data.size() + 1, 1);
                }
            } else {
                // With no list, positions 1 and 2, just after the header, are reported removed.
                loadMoreAdapter.notifyItemRangeRemoved(1, 2);
            }
        } else {
            // More data: the load-more row layout is set again.
            loadMoreAdapter.setLoadMoreView(R.layout.layout_load_more_recycler);
        }
    }
}
