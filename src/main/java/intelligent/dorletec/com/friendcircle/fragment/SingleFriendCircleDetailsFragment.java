/*
 * Shows one moment in detail: the poster's avatar, nick, text, time, an image grid, and a popup
 * menu for likes and comments. initView prepares the chat input and asks the presenter for the
 * moment, whose result returns through the SingleFriendCircleDetailsView callbacks. init fills the
 * header from a FriendCircleData and keeps its like and comment lists. showMorePop later reads the
 * like list to choose between good and cancel. Tapping any image opens BigPicScanActivity with the
 * image list and the tapped index.
 */
package intelligent.dorletec.com.friendcircle.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxFragment;
import com.dorletec.intelligent.emojimodule.widget.MyChatView;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.activity.BigPicScanActivity;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleData;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.friendcircle.contact.SingleFriendCircleDetailsContact;
import intelligent.dorletec.com.friendcircle.presenter.SingleFriendCircleDetailsPresenter;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>单条朋友圈详情显示界面</b>
 */

public class SingleFriendCircleDetailsFragment extends MyBaseRxFragment
        implements SingleFriendCircleDetailsContact.SingleFriendCircleDetailsView {

    @BindView(R.id.rlv_good_images)
    RecyclerView rlv_good_images;
    @BindView(R.id.rlv_comments)
    RecyclerView rlv_comments;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.ll_good_and_comment)
    LinearLayout ll_good_and_comment;
    @BindView(R.id.ll_rootView)
    LinearLayout ll_rootView;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_pop)
    ImageView iv_pop;
    @BindView(R.id.myChatView)
    MyChatView myChatView;

    /**
     * The popup label whose text switches between good and cancel; it is assigned once, when the
     * popup is first built.
     */
    private TextView tvPopGood;
    private List<FriendComment> commentArray;
    /**
     * Likes of the shown moment as set by init. It may be null, which showMorePop treats as no
     * likes.
     */
    private List<FriendDianZan> goodArray;
    /**
     * Popup content, inflated once and reused; its ll_zan listener is replaced on each showMorePop
     * call.
     */
    private View conentView;
    /**
     * Popup size measured once at creation and used to place the popup left of the anchor and
     * centred on it.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    private PopupWindow mMorePopupWindow;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_single_friend_cirlce_details;
    }

    @Override
    protected void initView() {
        // Sets up the chat input with the host activity and binds it to the root layout before the
        // details request goes out.
        myChatView.initView(getActivity());
        myChatView.bindView(ll_rootView);
        ((SingleFriendCircleDetailsPresenter) mPresenter).getData("");
    }

    public MyChatView getMyChatView() {
        return myChatView;
    }

    /**
     * Writes the moment's fields straight into the bound views, so it must run on the main thread
     * after binding.
     */
    private void init(FriendCircleData mData) {
        String userId = mData.getUserId();
        String nickName = mData.getNickName();
        String avatar = mData.getAvatar();

        goodArray = mData.getFriendDianZen();
        commentArray = mData.getFriendComments();

        String momentId = mData.getUserId();
        long creatTime = mData.getCreatTime();
        String content = mData.getContent();
        ArrayList<String> images = (ArrayList<String>) mData.getImages();

        tv_nick.setText(nickName);
        tv_content.setText(content);

        ImageLoaderManager.getInstance().showImage(MyImageOptions.
                getCommonOption(iv_avatar, avatar, R.drawable.icon_chat_default_photo_square));
        if (images != null && images.size() > 0) {
            linearlayout.setVisibility(View.VISIBLE);
            // Cleared first, so a repeated init replaces the old image rows instead of stacking
            // new ones below them.
            linearlayout.removeAllViews();
            initImgaesView(images, linearlayout);
        } else {
            linearlayout.setVisibility(View.GONE);
        }


        // The delete option shows only when the moment's user id matches Config.getUserId(), which
        // must be non-null here.
        if (Config.getUserId().equals(userId)) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        tv_time.setText(FormatUtils.getDuration(getContext(), creatTime));

    }

    @OnClick({R.id.iv_pop})
    void onClick(View view) {
        switch (view.getId()) {


            case R.id.iv_pop:
                showMorePop(iv_pop, Config.getUserId());
                break;
            default:
                break;

        }
    }

    /**
     * 加载图片
     * @param images
     * @param linearlayout
     */
    public void initImgaesView(ArrayList<String> images,
                               LinearLayout linearlayout) {

        // One image uses the single-image layout. Any other count goes to the row grid, which is
        // built only on KitKat or later. An empty list adds nothing because initFour computes zero
        // rows for it.
        switch (images.size()) {
            case 1:
                initSingle(images.get(0), linearlayout);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    initFour(images, linearlayout);
                }
                break;
        }
    }

    /**
     * 图片只有一张的时候
     */
    private void initSingle(final String imageUrl,
                            LinearLayout linearlayout) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_moments_sigle_image,
                null);
        final ImageView singleImage = (ImageView) inflate.findViewById(R.id.iv_single);

        singleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                images.add(imageUrl);
                Intent intent = new Intent(getActivity(), BigPicScanActivity.class);
                intent.putExtra("from_images", images);
                intent.putExtra("image_index", 0);
                startActivity(intent);
            }
        });
        ImageLoaderManager.getInstance().showImage(MyImageOptions
                .getCommonOption(singleImage, imageUrl, R.drawable.default_image2));
        linearlayout.addView(inflate);
    }

    /**
     * 图片多于一张的时候，按行排列（四张时每行两张，否则每行三张）
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initFour(final ArrayList<String> images,
                          LinearLayout linearlayout) {

        // Four images go two per row, giving a 2 by 2 block; every other count goes three per row.
        int rowlin = images.size() == 4 ? 2 : 3;

        // The row count is the ceiling of size / rowlin. For 5 images, 5 % 3 = 2, so 5 / 3 + 1 = 2
        // rows; 4 images give 4 / 2 = 2 rows.
        int gridLength = images.size() % rowlin == 0 ? images.size() / rowlin : images.size() / rowlin + 1;
        LinearLayout linearLayout;
        for (int i = 0; i < gridLength; i++) {

            // Each row has a weight sum of 3 and each cell a weight of 1, so a cell is always a
            // third of the width. A row of two, as in the four-image layout, leaves the last third
            // empty.
            linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(3);

            // j walks the slice for row i. Row 1 with rowlin 3 covers j = 3, 4, 5, and the size
            // check ends the last partial row early, so 5 images stop at j = 4.
            for (int j = i * rowlin; j < (i + 1) * rowlin && j < images.size(); j++) {
                // Copied into a final local so that each anonymous listener captures its own image
                // index.
                final int x = j;
                final SquareImageView imageView = new SquareImageView(getContext());
                imageView.setPadding(0, 20, 20, 0);
                final String imageUrl = images.get(j);
                linearLayout.addView(imageView, new LinearLayout.LayoutParams(new LinearLayout
                        .LayoutParams(0, -2, 1)));
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(imageView,
                        imageUrl, R.drawable.default_image2));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(getActivity(), BigPicScanActivity.class);
                        // Passes the whole list together with the tapped index x under the same
                        // extra keys the single-image click uses.
                        intent.putExtra("from_images", images);
                        intent.putExtra("image_index", x);
                        startActivity(intent);
                    }
                });

            }

            linearlayout.addView(linearLayout);
        }

    }


    /**
     * 显示菜单的popview
     * @param view
     * @param userId
     */
    private void showMorePop(ImageView view, String userId) {

        view.setTag(getString(R.string.good));
        boolean isGood = false;
        String momentThumbId=null;
        // Finds the current user's like by matching user ids and keeps its like id. The null check
        // lets this run before init sets goodArray.
        for (int i = 0; goodArray != null && i < goodArray.size(); i++) {
            FriendDianZan dianzan = goodArray.get(i);
            String good = dianzan.getUserId();

            if (Config.getUserId().equals(good)) {
                isGood = true;
                momentThumbId=dianzan.getId();
                break;
            }
        }

        if (mMorePopupWindow == null) {
            mMorePopupWindow = new PopupWindow(getContext());
            this.conentView = LayoutInflater.from(getContext()).inflate(R.layout
                    .popwindow_moments, null);

            mMorePopupWindow.setContentView(conentView);
            mMorePopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setFocusable(true);
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.update();
            // 设置背景透明
            ColorDrawable dw = new ColorDrawable(0x00000);
            mMorePopupWindow.setBackgroundDrawable(dw);
            // 动画
            mMorePopupWindow.setAnimationStyle(R.style.AnimationPreview);
            // 计算view 的宽高
            this.conentView.measure(0, 0);
            // measure(0, 0) uses UNSPECIFIED specs, so the content's natural size is known before
            // the window is first shown.
            mShowMorePopupWindowWidth = this.conentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = this.conentView.getMeasuredHeight();

            tvPopGood = (TextView) this.conentView.findViewById(R.id.tv_good);
            this.conentView.findViewById(R.id.ll_pl).setOnClickListener(new View
                    .OnClickListener() {

                @Override
                public void onClick(View view) {
                    UiUtil.showToast("点击");
                    mMorePopupWindow.dismiss();
                }

            });
        }

        // Final copies for the anonymous listener below, needed because isGood and momentThumbId
        // are reassigned during the scan.
        final boolean isGoodCopy = isGood;
        final String momentThumbIdCopy = momentThumbId;

        // Registered again on every call, so each click uses this call's like state rather than
        // the state from when the popup was built.
        this.conentView.findViewById(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePopupWindow.dismiss();


                // The first branch needs both the like flag and a like id; a like without an id
                // falls through to the second.
                if (isGoodCopy && momentThumbIdCopy!= null) {

                    UiUtil.showToast("sss");
                } else {

                    UiUtil.showToast("sadasdasd");
                }
            }
        });


        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();// 关闭
        } else {


            if (isGood) {
                tvPopGood.setText(getString(R.string.cancel));
            } else {
                tvPopGood.setText(getString(R.string.good));
            }

            // showAsDropDown puts the popup's top at the anchor's bottom, and this shift up
            // centres it on the anchor. With an anchor of 40 and a popup of 100, the offset is
            // -70: the top lands at anchorTop - 30, and both centres sit at anchorTop + 20.
            int offset = (view.getHeight() + mShowMorePopupWindowHeight) / -2;
            // An x offset of minus the popup width puts the popup's right edge at the anchor's
            // left edge.
            mMorePopupWindow.showAsDropDown(view, -mShowMorePopupWindowWidth, offset);
        }
    }

    /**
     * Supplies the presenter that the base fragment keeps in mPresenter; initView casts it back to
     * call getData.
     */
    @Override
    protected SingleFriendCircleDetailsPresenter createPresenter() {
        return new SingleFriendCircleDetailsPresenter();
    }

    @Override
    public void getDataSuccess(SingleFriendCircleBean.DataBean data) {

    }

    @Override
    public void error() {

    }

    @Override
    public void goodSuccess(String momentId) {
    }

    @Override
    public void updateCommentView() {

    }

    @Override
    public void cancelGoodSuccess(String momentId) {

    }

    @Override
    public void delItemSuccess(String momentId) {

    }
}
