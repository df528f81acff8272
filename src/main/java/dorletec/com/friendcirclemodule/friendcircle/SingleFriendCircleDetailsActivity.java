/*
 * Shows one friend-circle post and lets the user like it, comment on it, reply to comments, delete
 * their own comments, or delete the post if they wrote it. initData reads the post id from the
 * intent and asks the presenter for the post, and getDataSuccess rebuilds the whole screen from
 * the returned bean. Each successful like, like cancel or comment change calls getData again, so
 * the screen always shows server data rather than local edits. The goods and comments lists are
 * shared with their adapters and refilled in place. The friendId field carries the chosen reply
 * target from a comment tap to the send callback.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.CommentAdapter;
import dorletec.com.friendcirclemodule.friendcircle.adapter.GoodAdapter;
import dorletec.com.friendcirclemodule.friendcircle.contact.SingleFriendCircleDetailsContact;
import dorletec.com.friendcirclemodule.friendcircle.presenter.SingleFriendCircleDetailsPresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.TextCommon;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;
import com.zenvatra.coreuimodule.base.utils.listener.GoodAndCommentListener;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.morepic.FriendCirclePicView;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 朋友圈信息详情
 */
public class SingleFriendCircleDetailsActivity extends MyBaseRxActivity<SingleFriendCircleDetailsPresenter> implements SingleFriendCircleDetailsContact.SingleFriendCircleDetailsView {
    /**
     * Intent extra key for the post id. If the extra is absent, friendCricleId stays "" and
     * getData is still called with that empty id.
     */
    public static final String FRIEND_CIRCLE_ID = "friend_circle_id";
    private ScrollView scrollView;
    /**
     * 头像
     */
    private ImageView iv_avatar;
    /**
     * 昵称
     */
    private TextView tv_nick;
    /**
     * 内容
     */
    private QDQQFaceView tv_content;
    /**
     * 图片
     */
    private FriendCirclePicView fcp_pic;
    /**
     * 时间
     */
    private TextView tv_time;
    /**
     * 删除
     */
    private TextView tv_delete;
    /**
     * 点赞评论弹出按钮
     */
    private ImageView iv_pop;
    /**
     * 点赞评论区域
     */
    private LinearLayout ll_good_and_comment;
    /**
     * 点赞图标
     */
    private RecyclerView rlv_good_images;
    /**
     * 评论区域
     */
    private RecyclerView rlv_comments;
    /**
     * 脚布局区域
     */
    private RelativeLayout ll_foot;
    /**
     * 表情评论区域
     */
    private MyChatView myChatView;
    private GoodAdapter goodAdapter;
    /**
     * The adapters hold these same list objects, so every refresh uses clear and addAll on them
     * instead of assigning new lists.
     */
    private List<FriendDianZan> goods;
    private CommentAdapter commentAdapter;
    private List<SingleFriendCircleBean.CommentsBean> comments;

    private LinearLayout ll_good;

    /**
     * Set once in initData. It is reused by every refresh in the success callbacks and by every
     * comment sent from the input bar.
     */
    private String friendCricleId = "";
    /**
     * 被回复人
     */
    private String friendId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle_info;
    }

    @Override
    protected void initView() {
        // Any exception while setting up the title is ignored, so the views below are still bound.
        try {
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        scrollView = findViewById(R.id.scrollView);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_nick = findViewById(R.id.tv_nick);
        tv_content = findViewById(R.id.tv_content);
        fcp_pic = findViewById(R.id.fcp_pic);
        tv_time = findViewById(R.id.tv_time);
        tv_delete = findViewById(R.id.tv_delete);
        iv_pop = findViewById(R.id.iv_pop);
        ll_good_and_comment = findViewById(R.id.ll_good_and_comment);
        rlv_good_images = findViewById(R.id.rlv_good_images);
        rlv_comments = findViewById(R.id.rlv_comments);
        myChatView = findViewById(R.id.myChatView);

        ll_good = findViewById(R.id.ll_good);
        ll_foot = findViewById(R.id.ll_foot);


        // Hands the activity and the scroll view to the chat widget before any listeners are
        // attached to it.
        myChatView.initView(this);
        myChatView.bindView(scrollView);

        goods = new ArrayList<>();
        goodAdapter = new GoodAdapter(this, goods);
        // Liker avatars fill a grid eight cells wide, so ten likes take two rows of eight and two.
        rlv_good_images.setLayoutManager(new GridLayoutManager(this, 8));
        rlv_good_images.setAdapter(goodAdapter);

        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, comments);
        rlv_comments.setLayoutManager(new LinearLayoutManager(this));
        rlv_comments.setAdapter(commentAdapter);

        // Sending passes the text together with the current friendId, so a chosen reply target is
        // used exactly once.
        myChatView.setInputViewListener(new MyChatView.InputViewListenerWrapper() {
            @Override
            public void onSendButtonClicked(String text) {
                // friendId is the user picked by tapping someone else's comment, or "" for a plain
                // comment on the post. It is cleared after sending, so the next comment goes to the
                // post unless a reply is chosen again.
                mPresenter.comment(friendCricleId, text,friendId);
                friendId = "";
                myChatView.getChatInputEt().setHint("");
                myChatView.setCurrentState(0);
            }
        });
        // A tap on the footer puts the chat view back into state 0, the same state used after
        // sending.
        ll_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myChatView.setCurrentState(0);
            }
        });

        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A negative position would make comments.get throw, so such a click is ignored.
                if (position < 0) return;
                // Tapping your own comment deletes it at once, with no confirmation. Tapping
                // someone else's comment sets the reply hint, switches to state 2 and stores that
                // user as friendId.
                if (TextUtils.equals(comments.get(position).getUserId(), CoreLib.getCurrentUserId())) {
                    myChatView.setCurrentState(0);
                    mPresenter.deleteComment(comments.get(position).getId());
                } else {
                    myChatView.getChatInputEt().setHint(getString(R.string.reply)
                            + comments.get(position).getMemoName());
                    myChatView.setCurrentState(2);
                    friendId = comments.get(position).getUserId();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Tapping the input field also switches to state 2. The null check skips this if the
        // widget exposes no EditText.
        if (myChatView.getChatInputEt() != null) {
            myChatView.getChatInputEt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myChatView.setCurrentState(2);
                }
            });
        }

        setSwipeBackEnable(true);

        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Without the extra, friendCricleId keeps its default "".
        if (getIntent().hasExtra(FRIEND_CIRCLE_ID)) {
            friendCricleId = getIntent().getStringExtra(FRIEND_CIRCLE_ID);
        }
        // The progress indicator is hidden in getDataSuccess or in error, whichever the presenter
        // calls.
        showProgress();

        mPresenter.getData(friendCricleId);

        // Until the page's localized strings arrive through onGetPageLanguageConstant, each label
        // falls back to its string resource.
        getLanguageConstant("chuanmei/singledetails");
    }

    /**
     * Runs for the first load and after every like, like cancel or comment change, and redraws
     * every part of the post from the bean.
     */
    @Override
    public void getDataSuccess(SingleFriendCircleBean singleFriendCircleBean) {
        hideProgress();
        // Captured as final so the delete confirmation and the pop button act on this bean's own
        // id.
        final String id = singleFriendCircleBean.getId();
        //头像
        String avatar = singleFriendCircleBean.getAvatar();
        String avatarUrl = BaseImageUtils.getImageUrl(avatar, 1);
        BaseImageOptions baseImageOptions = BaseImageOptions
                .getCommonOption(iv_avatar, avatarUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue:R.drawable.znr_default);
        ImageLoaderManager.getInstance().showImage(baseImageOptions);
        //昵称
        String memoName = singleFriendCircleBean.getMemoName();
        tv_nick.setText(TextUtils.isEmpty(memoName) ? "" : memoName);

        //内容
        String contentText = singleFriendCircleBean.getContentText();
        // The text is converted with TextCommon.getAndroidText before display, and a null or empty
        // result is shown as "".
        contentText = TextCommon.getAndroidText(contentText);
        tv_content.setText(TextUtils.isEmpty(contentText) ? "" : contentText);
        //时间
        long createTime = singleFriendCircleBean.getCreateTime();
        tv_time.setText(FormatUtils.getDuration(this, createTime));
        //图片
        String contentPic = singleFriendCircleBean.getContentPic();
        List<String> imageIdList = new ArrayList<>();
        // A null or empty contentPic leaves an empty list, so initPic clears any pictures from an
        // earlier load.
        if (!TextUtils.isEmpty(contentPic)) {
            imageIdList = BaseImageUtils.getImageIdList(contentPic);
        }
        initPic(imageIdList);

        // The delete action is only shown when the post's author is the current user. Otherwise
        // the view is removed from layout.
        if (TextUtils.equals(singleFriendCircleBean.getUserId(), CoreLib.getCurrentUserId())) {
            tv_delete.setVisibility(View.VISIBLE);
            // Each label uses the localized string if one arrived, and otherwise the resource.
            tv_delete.setText(TextUtils.isEmpty(shanchu)?getString(R.string.del):shanchu);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogUtils.showConfirmDialog(SingleFriendCircleDetailsActivity.this, TextUtils.isEmpty(quxiao)?getString(R.string.cancel):quxiao, TextUtils.isEmpty(queren)?getString(R.string.finish):queren,
                            TextUtils.isEmpty(shifoushanchu)?getString(R.string.friendCircleModule_is_Del):shifoushanchu, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delFriendCircle(id);
                                }
                            });
                }
            });
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        // The pop button is rebound on every load so it always carries the current post id.
        initPop(iv_pop, id);

        //点赞列表
        initGood(singleFriendCircleBean.getPraises());
        //评论列表
        initComment(singleFriendCircleBean.getComments(), id);

    }

    /**
     * Turns each image id into a URL and hands the list to the picture view. With no ids, an empty
     * list is passed. Tapping a picture opens BigPicScanActivity with the URL list the picture
     * view reports.
     */
    private void initPic(List<String> imageIdList) {
        ArrayList<String> pics = new ArrayList<>();
        if (null != imageIdList && imageIdList.size() > 0) {

            for (int i = 0; i < imageIdList.size(); i++) {
                pics.add(BaseImageUtils.getImageUrl(imageIdList.get(i)));

            }
        }
        fcp_pic.setImageUrls(pics);
        fcp_pic.setPicClickListener(new FriendCirclePicView.PicClickListener() {
            @Override
            public void picClick(View view, int position, ArrayList<String> imageIdList) {
                BigPicScanActivity.startActivity(SingleFriendCircleDetailsActivity.this, view, imageIdList);
            }
        });
    }

    private void delFriendCircle(String friendCircleId) {
        mPresenter.deleteItem(friendCircleId);
    }

    /**
     * The listener keeps the button and the id, and opens the like/comment dialog anchored on that
     * button.
     */
    private void initPop(final ImageView pop, final String fristCircleId) {

        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePop(pop, fristCircleId);
            }
        });
    }

    /**
     * A null list leaves the previous likers in the adapter but still hides the like row. An empty
     * list clears them and hides the row.
     */
    private void initGood(List<FriendDianZan> num) {
        if (null != num) {
            goods.clear();
            goods.addAll(num);
            goodAdapter.notifyDataSetChanged();

        }
        if (null == num || num.size() == 0) {
            ll_good.setVisibility(View.GONE);
        } else {
            ll_good.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list keeps the comments already shown. A non-null list replaces them, and the adapter
     * is notified.
     */
    private void initComment(List<SingleFriendCircleBean.CommentsBean> numComment, String friendCircleId) {
        if (numComment != null) {
            comments.clear();
            comments.addAll(numComment);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes the live goods list and the post id to the shared dialog helper, with localized
     * labels or their resource fallbacks. The dialog's three callbacks lead to setGood,
     * cancelGood, or opening the input bar.
     */
    private void showMorePop(final ImageView pop, final String friendCircleId) {

        CommonDialogUtils.showGoodAndComment(this, pop, goods, friendCircleId, TextUtils.isEmpty(zan)?getString(R.string.good):zan, TextUtils.isEmpty(quxiao)?getString(R.string.cancel):quxiao,
                TextUtils.isEmpty(pinglun)?getString(R.string.comment):pinglun, new GoodAndCommentListener() {
                    @Override
                    public void good(String friendCicleId) {
                        onGoodIconClicked(friendCicleId);
                    }

                    @Override
                    public void cancelGood(String friendCicleId) {
                        onCancelGoodClicked(friendCicleId);

                    }

                    @Override
                    public void comment(String friendCicleId) {
                        onCommentIconClicked(friendCicleId);
                    }
                });

    }

    /**
     * Clears friendId so a comment started from the dialog goes to the post, not to a reply target
     * left over from an earlier comment tap.
     */
    private void onCommentIconClicked(String friendCicleId) {
        friendId = "";
        // Waits 200 ms, then focuses the input and switches to state 2 on the main thread, because
        // views may only be touched there.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                myChatView.getChatInputEt().requestFocus();
                myChatView.setCurrentState(2);
            }
        });
    }

    private void onCancelGoodClicked(String friendCicleId) {
        mPresenter.cancelGood(friendCicleId);
    }

    private void onGoodIconClicked(String friendCicleId) {
        mPresenter.setGood(friendCicleId);
    }

    /**
     * Used when the post cannot be loaded. It hides progress, shows the "deleted" message
     * (localized or resource) and closes the screen.
     */
    @Override
    public void error() {
        hideProgress();
        UiUtil.showToast(TextUtils.isEmpty(cidongtaiyishanchu)?getString(R.string.friendCircleModule_comment_del):cidongtaiyishanchu);
        finish();
    }

    @Override
    protected SingleFriendCircleDetailsPresenter createPresenter() {
        return new SingleFriendCircleDetailsPresenter();
    }

    /**
     * Hides the soft keyboard when the screen pauses, but only if both the chat view and its input
     * exist.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (myChatView != null) {
            EditText chatInputEt = myChatView.getChatInputEt();
            if (chatInputEt != null) {
                ScreenUtils.hideSoftInput(chatInputEt);
            }
        }
    }

    /**
     * Re-fetches the whole post by friendCricleId instead of patching the goods list locally.
     */
    @Override
    public void goodSuccess(String id) {
        mPresenter.getData(friendCricleId);
    }

    /**
     * Called after a comment is added or deleted, and reloads the post so the comment list matches
     * the server.
     */
    @Override
    public void updateCommentView() {
        mPresenter.getData(friendCricleId);

    }

    /**
     * Like a successful like, a cancelled like reloads the full post.
     */
    @Override
    public void cancelGoodSuccess(String id) {
        mPresenter.getData(friendCricleId);
    }

    /**
     * Posts the event_sub_friend_circle event first. It then finishes every open
     * SingleFreindCircleActivity and FriendCircleListActivity in CoreLib.activityList, opens the
     * friend-circle list for the current user, and finally closes this screen.
     */
    @Override
    public void delItemSuccess(String id) {
        new UIEvent("event_sub_friend_circle").post();
        CoreLib.activityList.contains(SingleFreindCircleActivity.class);

        for (Activity activity : CoreLib.activityList) {
            if (activity != null && activity instanceof SingleFreindCircleActivity) {
                activity.finish();
            }
            if (activity != null && activity instanceof FriendCircleListActivity) {
                activity.finish();
            }
        }
        ARouterUtils.getFriendCircleARouterUtils().goFriendCircleListActivity(CoreLib.getCurrentUserId());
        finish();
    }
    /**
     * Localized labels. Each stays null until onGetPageLanguageConstant receives a non-empty value
     * for its key, and until then callers fall back to string resources.
     */
    private String cidongtaiyishanchu;
    private String shanchu;
    private String quxiao;
    private String queren;
    private String shifoushanchu;
    private String fasong;
    private String zan;
    private String pinglun;

    @Override
    public void onGetPageLanguageConstant(Map<String, String> languageSourceMap) {
        super.onGetPageLanguageConstant(languageSourceMap);
        // A missing or empty entry never overwrites a label set earlier, and a null map changes
        // nothing.
        if(languageSourceMap != null){
            if(!TextUtils.isEmpty(languageSourceMap.get("xiangqing"))){
                // The title is applied directly because no other code here sets it.
                setTitleCenter(languageSourceMap.get("xiangqing"));
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("cidongtaiyishanchu"))){
                cidongtaiyishanchu = languageSourceMap.get("cidongtaiyishanchu");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("shanchu"))){
                shanchu = languageSourceMap.get("shanchu");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("quxiao"))){
                quxiao = languageSourceMap.get("quxiao");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("queren"))){
                queren = languageSourceMap.get("queren");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("shifoushanchu"))){
                shifoushanchu = languageSourceMap.get("shifoushanchu");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("fasong"))){
                fasong = languageSourceMap.get("fasong");
                // The send text is pushed to the button at once, since no later code reads fasong
                // again.
                myChatView.setSendButtonText(fasong);
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("zan"))){
                zan = languageSourceMap.get("zan");
            }
            if(!TextUtils.isEmpty(languageSourceMap.get("pinglun"))){
                pinglun = languageSourceMap.get("pinglun");
            }
        }
    }
}
