/*
 * Shows one friend-circle post in detail: avatar, nickname, emoji-rendered text, time, picture
 * grid, a grid of likers and a comment list. It also lets the user like or unlike the post,
 * comment on it, reply to a comment, and delete their own post or comment. initData reads the post
 * id from the intent and asks the presenter for the post; getDataSuccess then fills every view
 * from the returned bean. After a like, unlike or comment change succeeds, the whole post is
 * fetched again through getData rather than edited locally. The reply target lives in friendId,
 * which is shared by the comment-tap handler, the send handler and the popup's comment action.
 */
package intelligent.dorletec.com.friendcircle;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.emojimodule.emojicon.Emojicon;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.friendcircle.adapter.CommentAdapter;
import intelligent.dorletec.com.friendcircle.adapter.GoodAdapter;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.friendcircle.contact.SingleFriendCircleDetailsContact;
import intelligent.dorletec.com.friendcircle.presenter.SingleFriendCircleDetailsPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 单个朋友圈 的详情
 */

public class SingleFriendCircleDetailsActivity extends MyBaseRxActivity<SingleFriendCircleDetailsPresenter> implements SingleFriendCircleDetailsContact.SingleFriendCircleDetailsView {
    /**
     * Intent extra key holding the post id; if the extra is absent, the id stays empty.
     */
    public static final String FRIEND_CIRCLE_ID = "friend_circle_id";
    @BindView(R.id.iv_pop)
    ImageView iv_pop;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    //点赞图片
    @BindView(R.id.rlv_good_images)
    RecyclerView rlv_good_images;
    //评论列表
    @BindView(R.id.rlv_comments)
    RecyclerView rlv_comments;
    @BindView(R.id.ll_good)
    LinearLayout ll_good;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_time)
    TextView tv_time;
    //聊天框
    @BindView(R.id.myChatView)
    MyChatView myChatView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    //点赞和评论 整体
    @BindView(R.id.ll_good_and_comment)
    LinearLayout ll_good_and_comment;
    @BindView(R.id.ll_foot)
    RelativeLayout ll_foot;
    /**
     * Post id passed to every fetch and comment call; it stays empty until initData reads the
     * extra.
     */
    private String friendCricleId = "";
    //点赞列表
    private List<SingleFriendCircleBean.DataBean.PraisesBean> goods;
    //评论列表
    private List<SingleFriendCircleBean.DataBean.CommentsBean> comments;
    private GoodAdapter goodAdapter;
    private CommentAdapter commentAdapter;
    /**
     * User id of the commenter being replied to; an empty value sends a top-level comment. A
     * comment tap sets it, and both sending and the popup's comment action clear it.
     */
    private String friendId = "";

    //弹出菜单
    private PopupWindow mMorePopupWindow;
    /**
     * Natural size of the popup content, measured once when the popup is first built and used to
     * place it beside the anchor icon.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Popup content, created once and reused; the like row's listener is replaced on every show.
     */
    private View conentView;
    /**
     * Label of the like row, switched between the like and cancel strings before each show.
     */
    private TextView tvPopGood;


    protected SingleFriendCircleDetailsPresenter createPresenter() {
        return new SingleFriendCircleDetailsPresenter();
    }

    @Override
    protected RxPresenter initPresenter() {
        // Delegates to createPresenter, so both return a fresh SingleFriendCircleDetailsPresenter.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_friend_circle_info;
    }

    @Override
    protected void initView() {
        myChatView.initView(this);
        myChatView.bindView(scrollView);

        // These list instances are created once and shared with the adapters; later refreshes
        // clear and refill the same lists, so the adapters see the new data after
        // notifyDataSetChanged.
        goods = new ArrayList<>();
        goodAdapter = new GoodAdapter(this, R.layout.item_good, goods);
        // Likers' avatars are laid out six per row.
        rlv_good_images.setLayoutManager(new GridLayoutManager(this, 6));
        rlv_good_images.setAdapter(goodAdapter);

        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, R.layout.item_comment, comments);
        rlv_comments.setLayoutManager(new LinearLayoutManager(this));
        rlv_comments.setAdapter(commentAdapter);

        myChatView.setInputViewListener(new MyChatView.InputViewListener() {
            @Override
            public void onSendButtonClicked(String text) {
                // Sends with whatever friendId holds at this moment, then clears the reply target
                // so the next comment is top-level unless a reply is chosen again.
                mPresenter.comment(friendCricleId, text, friendId);
                friendId = "";
                myChatView.getChatInputEt().setHint("");
                myChatView.setCurrentState(0);
            }

            @Override
            public void onPhotoItemClicked() {

            }

            @Override
            public void onCardClick() {

            }

            @Override
            public void onFileItemClicked() {

            }

            @Override
            public void onVideoItemClicked() {

            }

            @Override
            public void onCallItemClicked() {

            }

            @Override
            public void onLocationItemClicked() {

            }

            @Override
            public void onAlbumItemClicked() {

            }

            @Override
            public void showAt() {

            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onEditTextUp() {

            }
        });

        // Tapping the footer puts the chat view in state 0, the same state set after sending and
        // before the delete dialog.
        ll_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myChatView.setCurrentState(0);
            }
        });

        commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Own comments offer deletion; any other comment switches the input to reply mode
                // for that commenter.
                if (TextUtils.equals(comments.get(position).getUserId(), Config.getUserId())) {
                    myChatView.setCurrentState(0);
                    // The position is captured when the comment is tapped, and the comment id is
                    // read from the list only once the dialog is confirmed.
                    CommonDialogUtils.showConfirmDialog(SingleFriendCircleDetailsActivity.this, "是否删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.deleteComment(comments.get(position).getId());
                        }
                    });
                } else {
                    // The hint shows which commenter the next message answers, and state 2 is the
                    // state also used when the input is tapped.
                    myChatView.getChatInputEt().setHint("回复" + comments.get(position).getMemoName());
                    myChatView.setCurrentState(2);
                    // The next send passes this id to the presenter as the reply target.
                    friendId = comments.get(position).getUserId();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Guards against the chat view not yet having an input field before attaching the tap
        // handler.
        if (myChatView.getChatInputEt() != null) {
            //聊天输入框监听
            myChatView.getChatInputEt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myChatView.setCurrentState(2);
                }
            });
        }

    }


    @Override
    public void getDataSuccess(SingleFriendCircleBean.DataBean bean) {
        // Captured as final so the delete and popup listeners created below can use it after this
        // method returns.
        final String circleId = bean.getId();
        //设置头像
        String avatar = bean.getAvatar();
        // The stored avatar value is turned into a loadable URL first; the default square photo
        // shows while loading or on failure.
        avatar = ImageUtils.getImageUrl(avatar);
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_avatar, avatar, R.drawable.icon_chat_default_photo_square));
        //昵称
        String nick = bean.getMemoName();
        tv_nick.setText(TextUtils.isEmpty(nick) ? "" : nick);

        //内容
        String time = bean.getContentText();
        // The local named time actually holds the post text, which SmileUtils converts to emoji
        // spans; SPANNABLE keeps them intact. A null or empty text shows as an empty string.
        tv_content.setText(TextUtils.isEmpty(time) ? "" : SmileUtils.getSmiledText(getApplicationContext(), time), TextView.BufferType.SPANNABLE);

        //时间
        long timeL = bean.getCreateTime();
        tv_time.setText(FormatUtils.getDuration(this, timeL));

        //图片列表
        String idS = bean.getContentPic();
        // Starts empty so a post without a picture field still reaches initPic, which then hides
        // the picture area.
        List<String> imageIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(idS)) {
            imageIdList = ImageUtils.getImageIdList(idS);
        }
        initPic(imageIdList);


        String userId = bean.getUserId();
        // Only the post's author sees the delete action. The click listener is set again on each
        // refresh with the latest circleId.
        if (Config.getUserId().equals(userId)) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonDialogUtils.showConfirmDialog(SingleFriendCircleDetailsActivity.this, "是否删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            delFriendCircle(circleId);
                        }
                    });
                }
            });
        } else {
            tv_delete.setVisibility(View.GONE);
        }


        //弹框
        ininPop(iv_pop, circleId);

        //点赞列表和评论列表
        initGood(bean.getPraises());
        // Called on every refresh, so both lists reflect the server's current state after each
        // like or comment change.
        initComment(bean.getComments(), circleId);
    }


    private void initComment(List<SingleFriendCircleBean.DataBean.CommentsBean> commentsBeanS, final String circleId) {
        // A null list leaves the previously shown comments in place.
        if (commentsBeanS != null) {
            comments.clear();
            comments.addAll(commentsBeanS);
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void initGood(List<SingleFriendCircleBean.DataBean.PraisesBean> goodsS) {
        // A null list keeps the old likers in the list, but the check below still hides the likes
        // row.
        if (goodsS != null) {
            goods.clear();
            goods.addAll(goodsS);
            goodAdapter.notifyDataSetChanged();
        }
        // Visibility follows the incoming list rather than goods, so null or empty data hides the
        // row either way.
        if (goodsS == null || goodsS.size() == 0) {
            ll_good.setVisibility(View.GONE);
        } else {
            ll_good.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除朋友圈
     */
    private void delFriendCircle(String circleId) {
        mPresenter.deleteItem(circleId);
    }

    /**
     * 弹框
     */
    private void ininPop(final ImageView pop, final String circleId) {
        // The listener is replaced on each refresh, so the popup always opens with the current
        // post id.
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMorePop(pop, circleId);
            }
        });
    }


    /**
     * 显示 图片
     */
    private void initPic(List<String> imageIdList) {
        // An empty list hides the container. Otherwise old children are removed first, so a
        // refresh does not stack a second copy of the pictures.
        if (imageIdList == null || imageIdList.size() <= 0) {
            linearlayout.setVisibility(View.GONE);
        } else {
            linearlayout.setVisibility(View.VISIBLE);
            linearlayout.removeAllViews();
            initImgaesView(imageIdList, linearlayout);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the extra, the presenter is asked for the post with an empty id.
        if (getIntent().hasExtra(FRIEND_CIRCLE_ID)) {
            friendCricleId = getIntent().getStringExtra(FRIEND_CIRCLE_ID);
        }
        mPresenter.getData(friendCricleId);
    }

    @Override
    public void error() {
        // Any error reported by the presenter is shown as the post having been deleted, and the
        // screen closes.
        UiUtil.showToast("此动态已删除");
        finish();
    }

    @Override
    public void goodSuccess(String body) {
        // A successful like fetches the post again so the likers grid and the popup's like/cancel
        // choice update.
        mPresenter.getData(friendCricleId);
    }

    @Override
    public void updateCommentView() {
        // Comment additions and deletions are shown by fetching the whole post again.
        mPresenter.getData(friendCricleId);
    }

    @Override
    public void cancelGoodSuccess(String body) {
        // Unliking also refreshes from the server; the list is not edited locally.
        mPresenter.getData(friendCricleId);
    }

    @Override
    public void delItemSuccess(String body) {
        // The UI event is posted before MainActivity is started; this activity is not finished
        // here.
        new UIEvent("event_sub_friend_circle").post();
        startActivity(new Intent(SingleFriendCircleDetailsActivity.this, MainActivity.class));
    }


    /**
     * 显示图片的方法
     */
    public void initImgaesView(List<String> imageIds, LinearLayout layout) {

        // A single picture gets its own layout. Two or more use the grid, which is built only on
        // API 19 and above, so on older versions the container stays visible but empty. initPic
        // never passes an empty list here.
        switch (imageIds.size()) {
            case 1:
                initSingle(imageIds.get(0), layout);
                break;
            default:
                if (Build.VERSION.SDK_INT >= 19) {
                    initFour(imageIds, layout);
                }
                break;
        }
    }

    private void initSingle(String imageId, LinearLayout layout) {
        final String imageUrl = ImageUtils.getImageUrl(imageId);
        LayoutInflater layoutinflater = LayoutInflater.from(this);
        View view = layoutinflater.inflate(R.layout.item_moments_sigle_image, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_single);
        //点击图片 查看大图
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-element list opened at index 0.
                ArrayList<String> images = new ArrayList<>();
                images.add(imageUrl);
                Intent intent = new Intent(SingleFriendCircleDetailsActivity.this, BigPicScanActivity.class);
                intent.putExtra("from_images", images);
                intent.putExtra("image_index", 0);
                startActivity(intent);
            }
        });
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(img, imageUrl, R.drawable.default_image2));
        layout.addView(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initFour(List<String> imageIds, LinearLayout layout) {
        //里面包含了所有的url
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (String id : imageIds) {
            imageUrls.add(ImageUtils.getImageUrl(id));
        }

        // Three tiles per row, except that exactly four pictures form a 2x2 grid.
        int count = 3;
        if (imageUrls.size() == 4) {
            count = 2;
        }
        int yu = imageUrls.size() % count;
        int jj = imageUrls.size() / count;
        // Row count is the ceiling of pictures divided by columns. For example, 5 pictures give
        // count 3, yu 2 and jj 1, so 2 rows of 3 and 2; 4 pictures give 2 rows of 2.
        int size = yu == 0 ? jj : jj + 1;
        for (int i = 0; i < size; i++) {
            LinearLayout layout1 = new LinearLayout(this);
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout1.setLayoutParams(p1);
            layout1.setOrientation(LinearLayout.HORIZONTAL);
            // Each tile has weight 1 out of 3, so a tile is always a third of the width. In the
            // 2x2 case the last third of each row stays empty.
            layout1.setWeightSum(3);
            // j walks this row's slots, and the bound check below skips the empty slots of a short
            // last row.
            for (int j = i * count; j < (i + 1) * count; j++) {
                if (j < imageUrls.size()) {
                    SquareImageView image = new SquareImageView(this);
                    // Top and right padding of 20 px leaves gaps between neighbouring tiles and
                    // rows.
                    image.setPadding(0, 20, 20, 0);
                    // A final copy of j lets the click listener open the viewer at this tile's
                    // index.
                    final int imageIndex = j;
                    String axQQBean = imageUrls.get(j);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    layout1.addView(image, p);
                    ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(image, axQQBean, R.drawable.default_image2));
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SingleFriendCircleDetailsActivity.this, BigPicScanActivity.class);
                            intent.putExtra("from_images", imageUrls);
                            intent.putExtra("image_index", imageIndex);
                            startActivity(intent);
                        }
                    });
                }
            }
            layout.addView(layout1);
        }
    }


    //----------------->点赞和评论的方法<-----------------------//

    /**
     * 显示 点赞有评论弹框
     */
    private void showMorePop(ImageView view, final String circleId) {
        view.setTag(getString(R.string.good));
        // A one-element array because the flag is assigned in the loop after its declaration but
        // must be read by the listener created below.
        final boolean[] isPrise = {false};
        // If the current user is already among the likers, the like row acts as unlike.
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getUserId().equals(Config.getUserId())) {
                //自己点过赞,也就是取消点赞
                isPrise[0] = true;
                break;
            }
        }
        // Built only on the first call; the comment row's listener registered here keeps the
        // circleId of that first call.
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new PopupWindow(this);
            conentView = LayoutInflater.from(this).inflate(R.layout.popwindow_moments, null);
            mMorePopupWindow.setContentView(conentView);
            mMorePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setFocusable(true);
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.update();
            // A non-null transparent background is set together with outside-touchable so that
            // taps outside the popup dismiss it.
            ColorDrawable drawable = new ColorDrawable(0x00000000);
            mMorePopupWindow.setBackgroundDrawable(drawable);
            mMorePopupWindow.setAnimationStyle(R.style.AnimationPreview);
            // Measuring with unspecified specs yields the content's natural size before the popup
            // is ever shown.
            conentView.measure(0, 0);
            mShowMorePopupWindowWidth = conentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = conentView.getMeasuredHeight();
            tvPopGood = (TextView) conentView.findViewById(R.id.tv_good);
            conentView.findViewById(R.id.ll_pl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMorePopupWindow.dismiss();
                    onCommentIconClicked(circleId);
                }
            });
        }

        // Registered again on every call so it reads this call's like state and circleId.
        conentView.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePopupWindow.dismiss();
                if (isPrise[0] && circleId != null) {
                    onCancelGoodClicked(circleId);
                } else {
                    onGoodIconClicked(circleId);
                }
            }
        });

        // Tapping the icon while the popup is open just closes it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            if (isPrise[0]) {
                tvPopGood.setText(getString(R.string.cancel));
            } else {
                tvPopGood.setText(getString(R.string.good));
            }

            int viewHeight = view.getHeight();
            // An x offset of minus the popup width puts the popup's right edge at the icon's left
            // edge. The y offset centres the popup on the icon: with an icon 60 high and a popup
            // 40 high, the offset is -50, so the popup spans from 10 below the icon's top to 10
            // above its bottom.
            mMorePopupWindow.showAsDropDown(view, -mShowMorePopupWindowWidth, -(viewHeight + mShowMorePopupWindowHeight) / 2);
        }
    }


    // ---------------------->回复评论<----------------------------

    /**
     * 请求聊天界面
     */
    private void onCommentIconClicked(String id) {
        // Clearing the reply target makes the comment opened from the popup a top-level comment on
        // the post.
        friendId = "";
        // Focus and state 2 are applied after a 200 ms delay, and the callback runs on the main
        // thread because of observeOn.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                myChatView.getChatInputEt().requestFocus();
                myChatView.setCurrentState(2);
            }
        });
    }


    /**
     * 取消点赞
     */
    private void onCancelGoodClicked(String id) {
        // On success, cancelGoodSuccess fetches the post again.
        mPresenter.cancelGood(id);
    }

    /**
     * 点赞
     */
    private void onGoodIconClicked(String id) {
        // On success, goodSuccess fetches the post again, which updates the likers grid.
        mPresenter.setGood(id);
    }

}
