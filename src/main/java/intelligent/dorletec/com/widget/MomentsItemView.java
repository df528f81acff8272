/*
 * Renders one post of a social feed (author, text, images, location, age, likes and comments)
 * inside a vertical LinearLayout, and reports every user action through a single
 * OnMenuClickListener. The host calls initView with a post bean; that method fills the child views
 * and installs click handlers, and later calls to updateGoodView and updateCommentView redraw the
 * like and comment lines from the lists initView stored. Likes and comments are drawn as one
 * SpannableStringBuilder per line, with TextClickableSpan mapping clicked ranges back to user or
 * comment ids. The more-actions popup is built once per view and reused, and it reads goodArray to
 * decide between liking and cancelling a like.
 */
package intelligent.dorletec.com.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.ScreenUtils;
import intelligent.dorletec.com.utils.bean.PortraitBean;

import java.util.ArrayList;
import java.util.List;

public class MomentsItemView extends LinearLayout {

    /**
     * Receiver for every user action; each callback site checks it for null, so a view with no
     * listener ignores clicks.
     */
    private OnMenuClickListener onMenuClickListener;
    private ImageView ivAvatar;
    private TextView tvNick, tvLocation, tvContent, tvTime, tvGood, tvComment, tvPopGood, tvDelete;
    private LinearLayout linearLayout;
    private ImageView ivPop;
    /**
     * Like and comment lists taken from the bean in initView; updateGoodView, updateCommentView
     * and showMorePop read or refill them, so initView must run before any of those.
     */
    private List<FriendDianZan> goodArray;
    private List<FriendComment> commentArray;
    /**
     * Created lazily on the first showMorePop call and kept for the life of this view, together
     * with its content view and the measured size below.
     */
    private PopupWindow mMorePopupWindow;
    private View conentView;
    /**
     * Toggle labels shown under long text: tvContentAll expands it and tv_show_little collapses it
     * again.
     */
    private TextView tvContentAll, tv_show_little;
    // 更多PopupWindow的宽度，由测量得出;
    private int mShowMorePopupWindowWidth;
    // 更多PopupWindow的高度，由测量得出;
    private int mShowMorePopupWindowHeight;

    public MomentsItemView(Context context) {
        super(context);
        init(context);
    }

    public MomentsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MomentsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors; inflates the item layout straight into this view and
     * caches the children that initView fills.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_moments_item, this);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNick = findViewById(R.id.tv_nick);
        tvContent = findViewById(R.id.tv_content);
        tvContentAll = findViewById(R.id.tv_all);
        tv_show_little = (TextView) findViewById(R.id.tv_show_little);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvDelete = findViewById(R.id.tv_delete);
        ivPop = (ImageView) findViewById(R.id.iv_pop);
        tvGood = findViewById(R.id.tv_good);
        tvComment = findViewById(R.id.tv_comment);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * Binds one post; it can be called again on the same view with another bean, so each section
     * sets both its visible and its hidden state and rebinds its listeners.
     */
    public void initView(FriendCircleDomain.DataBean.ListBean listBean) {
        final String userId = listBean.getUserId();                //朋友圈的
        final String id = listBean.getId();
        String memoName = listBean.getMemoName();
        tvNick.setText(memoName);
        final String contentText = listBean.getContentText();
        /**
         * 文字
         */
        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(View.GONE);
            tvContentAll.setVisibility(View.GONE);
            tv_show_little.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // Text is set right away so it can be laid out; the line count check below depends on
            // that layout.
            tvContent.setText(SmileUtils.getSmiledText(getContext(), contentText), TextView.BufferType.SPANNABLE);

            /**
             * 展开效果
             */
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // More than six lines collapses the text to six and shows the expand label;
                    // six or fewer hides both labels.
                    if (tvContent.getLineCount() > 6) {
                        //表面第一次加载正常
                        tvContent.setMaxLines(6);
                        tvContentAll.setVisibility(View.VISIBLE);
                        tv_show_little.setVisibility(View.GONE);
                        tvContentAll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Expanding raises the cap to 100 lines and swaps which label is
                                // visible; collapsing restores the six-line cap.
                                tvContent.setMaxLines(100);
                                tv_show_little.setVisibility(View.VISIBLE);
                                tvContentAll.setVisibility(View.GONE);
                                tvContent.setText(SmileUtils.getSmiledText(getContext(), contentText), TextView.BufferType.SPANNABLE);
                            }
                        });
                        tv_show_little.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvContent.setMaxLines(6);
                                tv_show_little.setVisibility(View.GONE);
                                tvContentAll.setVisibility(View.VISIBLE);
                                tvContent.setText(SmileUtils.getSmiledText(getContext(), contentText), TextView.BufferType.SPANNABLE);
                            }
                        });
                        // Text is set again after setMaxLines so the view shows it with the new
                        // cap.
                        tvContent.setText(SmileUtils.getSmiledText(getContext(), contentText), TextView.BufferType.SPANNABLE);

                    } else {
                        tvContentAll.setVisibility(View.GONE);
                        tv_show_little.setVisibility(View.GONE);
                        tvContent.setText(SmileUtils.getSmiledText(getContext(), contentText), TextView.BufferType.SPANNABLE);
                    }
                }
            });
        }
        /**
         * 头像
         */
        String avatar1 = listBean.getAvatar();
        // An empty avatar leaves the url empty, and the image options are still built with it, so
        // the loader runs for every post.
        String portraitUrl = "";
        if (!TextUtils.isEmpty(avatar1)) {
            portraitUrl = ImageUtils.getImageUrl(avatar1);
        }
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivAvatar, portraitUrl));

        goodArray = listBean.getPraises();
        commentArray = listBean.getComments();
        final long createTime = listBean.getCreateTime();
        // Image ids collected from contentPic, which comes in one of three shapes handled below: a
        // JSON array, bare JSON objects, or comma-separated ids.
        final ArrayList<String> imageList = new ArrayList<>();
        String contentPic = listBean.getContentPic();
        if (!TextUtils.isEmpty(contentPic)) {
            // A bracket anywhere means a JSON array; a trailing "},]" is first turned into "}]" so
            // Gson gets a valid array.
            if (contentPic.contains("[") || contentPic.contains("]")) {
                if (contentPic.contains("},]")) {
                    contentPic = contentPic.replace("},]", "}]");
                }
                List<PortraitBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(contentPic, PortraitBean.DataBean.class);
                if (dataBeans != null && dataBeans.size() > 0) {
                    for (PortraitBean.DataBean bean : dataBeans) {
                        String id1 = bean.getId();
                        imageList.add(id1);
                    }
                }

            } else {
                StringBuffer buffer = new StringBuffer();
                LogUtils.i("原" + contentPic);
                // Bare objects are wrapped in brackets first; for example {"id":"a"},{"id":"b"},
                // becomes [{"id":"a"},{"id":"b"},] and then [{"id":"a"},{"id":"b"}], giving ids a
                // and b.
                if (contentPic.contains("{")) {
                    String arr = buffer.append("[").append(contentPic).append("]").toString();
                    LogUtils.i("前" + arr);
                    if (arr.contains("},]")) {
                        arr = arr.replace("},]", "}]");
                    }
                    LogUtils.i("后" + arr);
                    List<PortraitBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(arr, PortraitBean.DataBean.class);
                    if (dataBeans != null && dataBeans.size() > 0) {
                        for (PortraitBean.DataBean bean : dataBeans) {
                            String id1 = bean.getId();
                            imageList.add(id1);
                        }
                    }
                } else {
                    // Plain id list: "a,b" yields two ids; String.split drops trailing empty
                    // pieces, so "a,b," also yields two.
                    String[] split = contentPic.split(",");
                    if (split != null) {
                        for (int i = 0; i < split.length; i++) {
                            imageList.add(split[i]);
                        }
                    }
                }
            }

        }
        /**
         * 昵称
         */

        tvNick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//点击朋友圈的名字
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(userId);
                }
            }
        });
        /**
         * 点击头像
         */
        ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(userId);
                }
            }
        });
        /**
         * 图片
         */
        if (imageList != null && imageList.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            // Old image views are removed before rebuilding, because a reused view may still hold
            // the previous post's grid.
            linearLayout.removeAllViews();
            initImgaesView(imageList, linearLayout);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        /**
         * 删除
         */
        if (Config.getUserId().equals(userId)) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onDeleted(id);
                    }
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        /**
         * 位置
         */
        final String location = listBean.getLocation();
        if (!TextUtils.isEmpty(location)) {
            // The stored location is a JSON string; only its location_detail is shown, but the
            // click handler passes on the raw JSON.
            final LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(location, LocationDataBean.class);
            // If parsing gives null, the location view is hidden.
            if (locationDataBean != null) {
                final String location_detail = locationDataBean.getLocation_detail();
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(location_detail);
                tvLocation.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onLocationClicked(location);
                        }
                    }
                });
            } else {
                tvLocation.setVisibility(View.GONE);
            }
        } else {
            tvLocation.setVisibility(View.GONE);
        }
        /**
         * 时间
         */
        tvTime.setText(FormatUtils.getDuration(getContext(), createTime));

        /**
         * 赞
         */
        initGoodView(tvGood, goodArray);
        /**
         * 评论
         */
        initCommentView(tvComment, commentArray);
        /**
         * pop
         */
        ininPop(ivPop, id);

    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * 刷新点赞列表
     */
    public void updateGoodView(List<FriendDianZan> dianZanList) {
        goodArray.clear();
        goodArray.addAll(dianZanList);
        initGoodView(tvGood, goodArray);
    }

    /**
     * 刷新评论列表
     */
    public void updateCommentView(List<FriendComment> list) {
        commentArray.clear();
        commentArray.addAll(list);
        initCommentView(tvComment, list);

    }

    /**
     * 处理图片
     */
    public void initImgaesView(ArrayList<String> imageList, LinearLayout linearLayout) {
        // One image gets the single layout; two or more get the grid, which is built only on
        // KITKAT or later, so older devices show no images for such posts.
        switch (imageList.size()) {
            case 1:
                String imageUrl = ImageUtils.getImageUrl(imageList.get(0));
                initSingle(imageUrl, linearLayout);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    initFour(imageList, linearLayout);
                }
                break;
        }
    }

    /**
     * 显示一张图片
     */
    private void initSingle(final String imageUrl, LinearLayout linearLayout) {
        // Inflated without a parent, so the item layout's own width and height come from the
        // params set below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_moments_sigle_image, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_single);

        final int screenWidth = ScreenUtils.getScreenWidth(getContext());
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The width starts at a third of the screen and is then capped at 110 dp; the height
        // follows the image but may not exceed 2.5 times that cap, 275 dp.
        layoutParams.width = screenWidth / 3;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(layoutParams);

        final int size = SizeUtils.dp2px(getContext(), 110);
        imageView.setMaxWidth(size);

        imageView.setMaxHeight((int) (2.5f * size));

        /**
         * 点击放大
         */
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    List<String> list1 = new ArrayList<>();
                    list1.add(imageUrl);
                    // The viewer gets a list holding only this url, opened at position 0.
                    onMenuClickListener.onImageListClicked(0, (ArrayList<String>) list1);
                }
            }
        });
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(imageView, imageUrl, R.drawable.default_image2));
        linearLayout.addView(view);
    }

    /**
     * 多张图片展示，四张时每行两张，否则每行三张
     */
    @android.support.annotation.RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initFour(final ArrayList<String> imageList, LinearLayout linearLayout) {
        // Column count: 2 for exactly four images, otherwise 3; row count is the size divided by
        // the columns, rounded up.
        int size = 3;
        if (imageList.size() == 4) {
            size = 2;
        }
        // For example 5 images: 5 % 3 != 0, so 5 / 3 + 1 = 2 rows; row 0 takes indexes 0 to 2 and
        // row 1 takes 3 and 4.
        final int i = imageList.size() % size == 0 ? imageList.size() / size : imageList.size() / size + 1;
        for (int j = 0; j < i; j++) {
            LinearLayout linearLayout1 = new LinearLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout1.setLayoutParams(layoutParams);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            // Each cell has weight 1 out of a sum of 3, so every cell is a third of the row wide
            // even in the two-column layout.
            linearLayout1.setWeightSum(3);
            for (int m = j * size; m < (j + 1) * size; m++) {
                // The last row may be short; this check stops at the final index instead of adding
                // empty cells.
                if (m < imageList.size()) {//防止创建多余的图片
                    SquareImageView imageView = new SquareImageView(getContext());
                    imageView.setPadding(0, 10, 10, 0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final String imageUrlS = imageList.get(m);
                    final String imageUrl = ImageUtils.getImageUrl(imageUrlS);
                    // Zero width with weight 1 lets the weights alone decide the cell width.
                    linearLayout1.addView(imageView, new LayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)));
                    ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(imageView, imageUrl, R.drawable.default_image2));
                    // The index is copied into a final local so each click handler opens the
                    // viewer at its own image.
                    final int position = m;
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onMenuClickListener != null) {
                                // The full url list is built at click time so the viewer can page
                                // through every image of the post, starting at the clicked one.
                                ArrayList<String> list = new ArrayList<>();
                                for (int k = 0; k < imageList.size(); k++) {
                                    list.add(ImageUtils.getImageUrl(imageList.get(k)));
                                }
                                onMenuClickListener.onImageListClicked(position, list);
                            }
                        }
                    });
                }
            }
            linearLayout.addView(linearLayout1);
        }

    }

    /**
     * 赞的人
     */
    private void initGoodView(TextView goodView, List<FriendDianZan> goodArray) {
        // An empty list hides the line; otherwise the names are joined into one spannable with one
        // clickable span per name.
        if (goodArray.size() == 0) {
            goodView.setVisibility(View.GONE);
        } else {
            goodView.setVisibility(View.VISIBLE);
            int start = 0;
            final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < goodArray.size(); i++) {
                FriendDianZan friendDianZan = goodArray.get(i);
                final String userId = friendDianZan.getUserId();
                String memoName = friendDianZan.getMemoName();
                /**
                 * 赞的名字
                 */
                if (TextUtils.isEmpty(memoName)) {
                    continue;
                }
                // Names are joined with "," and no space; an empty name is skipped with its separator.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                    start = stringBuilder.length();
                }
                stringBuilder.append(memoName);
                // Type 0 makes a tap on the name report this liker's user id.
                TextClickableSpan span = new TextClickableSpan(userId, 0);
                stringBuilder.setSpan(span, start, memoName.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = stringBuilder.length();
            }
            goodView.setText(stringBuilder);
            goodView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * 评论
     */
    private void initCommentView(TextView commentView, final List<FriendComment> commentArray) {
        // Each comment becomes one run of text in a shared builder; start marks where the current
        // run begins, so every span offset below is start plus a position inside that run.
        if (commentArray.size() == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            int start = 0;
            for (int i = 0; i < commentArray.size(); i++) {
                final FriendComment commentBean = commentArray.get(i);
                final String commentId = commentBean.getId();
                final String circleId = commentBean.getCircleContentId();
                final String cid = commentBean.getUserId();
                final String autor = commentBean.getMemoName();
                String reName = commentBean.getReplyMemoName();
                String content = commentBean.getContent();
                /**
                 * 回复时另外标出被回复人的名字
                 */
                String message;
                final String replyId = commentBean.getReplyUserId();
                // A reply is a comment whose reply user id is set and differs from the writer's
                // own id; everything else is drawn as a plain comment.
                if (!TextUtils.isEmpty(replyId) && !replyId.equals(cid)) {
                    //回复
                    message = "回复" + reName + ": " + content;
                    /**
                     * 除最后一条外，回复内容换行
                     */
                    String messageWrap = "回复" + reName + ": " + content + "\n";
                    // Every entry except the last ends with a newline, so the comments stack one
                    // per line with no blank line at the end.
                    if (i != commentArray.size() - 1 && (commentArray.size() != 1 || i != 0)) {
                        builder.append(autor + messageWrap);
                        // message must match the text just appended, newline included, because the
                        // offsets below are taken from it.
                        message = messageWrap;
                    } else {
                        builder.append(autor + message);
                    }
                    TextClickableSpan textClickableSpan = new TextClickableSpan(cid, 0);
                    builder.setSpan(textClickableSpan, start, autor.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextClickableSpan reId = new TextClickableSpan(replyId, 0);
                    // Trace for writer Ann replying to Bob with "hi" at start 0: the text is
                    // "Ann回复Bob: hi", Ann spans 0 to 3, Bob spans 3 + 2 = 5 to 8.
                    builder.setSpan(reId, autor.length() + start + message.indexOf("回复") + "回复".length(),
                            autor.length() + start + message.indexOf("回复") + "回复".length() + reName.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextClickableSpan contentClickSpan = new TextClickableSpan(commentId, circleId, cid, 1);
                    // The +2 skips ": ", so in the same trace the content spans 10 to 12; the
                    // newline after it is not part of the span.
                    int startCont = autor.length() + start + message.indexOf("回复") + "回复".length() + reName.length() + 2;
                    int endCont = autor.length() + start + message.indexOf("回复") + "回复".length() + reName.length() + 2 + content.length();
                    builder.setSpan(contentClickSpan, startCont, endCont, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    //评论
                    message = ": " + content;
                    String messageWrap = ": " + content + "\n";
                    if (i != commentArray.size() - 1 && (commentArray.size() != 1 || i != 0)) {
                        builder.append(autor + messageWrap);
                        message = messageWrap;
                    } else {
                        builder.append(autor + message);
                    }
                    // In a plain comment the content span runs from start over the name and the
                    // whole message, so it covers the name span as well.
                    TextClickableSpan name = new TextClickableSpan(cid, 0);
                    builder.setSpan(name, start, autor.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextClickableSpan content1 = new TextClickableSpan(commentId, circleId, cid, 1);
                    builder.setSpan(content1, start, autor.length() + start + message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The next entry's offsets begin after everything appended so far.
                start = builder.length();//插入一次数据，新起点为最后字符后面 ，每次循环都是新起点
            }
            // Emoji codes in the text are turned into images before display; LinkMovementMethod is
            // what makes the spans respond to taps.
            commentView.setText(SmileUtils.getSmiledText(getContext(), builder), TextView.BufferType.SPANNABLE);
            commentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 传进来之前半角转全角
     */
    public static String toDBC(String src) {
        LogUtils.i("评论==" + src);
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '[' || c[i] == ']') {
                LogUtils.i("表情跳过");
            } else {
                // A space becomes the ideographic space 12288; any other character below 127 is
                // shifted up by 65248, so 'A' (65) becomes 65313.
                if (c[i] == 32) {
                    c[i] = 12288;
                } else if (c[i] < 127) {
                    c[i] += 65248;
                }
            }

        }
        return new String(c);
    }

    /**
     * 全角转半角
     */
    public static String qtoB(String src) {
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Callbacks raised by this view; each one passes the post, user or comment ids taken from the
     * bound bean, and location clicks pass the raw location JSON.
     */
    public interface OnMenuClickListener {
        void onLocationClicked(String location);

        void onUserClicked(String userId);

        void onImageListClicked(int position, ArrayList<String> list);

        void onGoodIconClicked(String id);

        void onCommentIconClicked(String id);

        void onDeleted(String id);

        void onCommentDeleteCilcked(String commentId, String circleId, String cid);

        void onCancelGoodClicked(String id);
    }

    /**
     * Clickable range in the like and comment lines: type 0 reports a user id, type 1 reports one
     * comment's id, post id and writer id.
     */
    private class TextClickableSpan extends ClickableSpan {
        private String userId, cid, commentId, circleId;
        private int type;

        /**
         * With type 0 the id is a user id and with type 1 a comment writer's id; other types store
         * nothing.
         */
        public TextClickableSpan(String id, int type) {
            this.type = type;
            switch (type) {
                case 0:
                    userId = id;
                    break;
                case 1:
                    cid = id;
                    break;
                default:
                    break;
            }
        }

        /**
         * Used only with type 1, for taps on comment text.
         */
        public TextClickableSpan(String commentId, String circleId, String cid, int type) {
            this.type = type;
            this.commentId = commentId;
            this.circleId = circleId;
            this.cid = cid;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only name spans are restyled; since super is not called, type 1 spans keep the
            // view's normal color and no underline.
            if (type == 0) {
                ds.setColor(getResources().getColor(R.color.text_color));
                ds.setUnderlineText(false);    //去掉超链接下划线
            }
        }

        @Override
        public void onClick(View widget) {
            if (widget instanceof TextView) {
                ((TextView) widget).setHighlightColor(getResources().getColor(R.color.traslate));
                final View view = widget;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                    }
                }, 500);
            }
            // Type 0 reports the tapped user; type 1 hands the comment's ids to
            // onCommentDeleteCilcked.
            if (type == 0) {
                /**
                 * 用户
                 */
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(userId);
                }
            } else if (type == 1) {
                /*
                 * 1是内容，
                 */
                if (onMenuClickListener != null) {
                    onMenuClickListener.onCommentDeleteCilcked(commentId, circleId, cid);
                }
            }

        }
    }

    /**
     * Installs the handler that opens or closes the action popup for the given post id.
     */
    private void ininPop(ImageView imageView, final String id) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePop(v, id);
            }
        });
    }

    private void showMorePop(View v, final String id) {
        v.setTag(getContext().getString(R.string.good));
        // The post counts as liked when any entry in goodArray has the signed-in user's id; this
        // drives both the label and the action of the like button.
        boolean hasLiked = false;
        for (int i = 0; i < goodArray.size(); i++) {
            FriendDianZan friendDianZan = goodArray.get(i);
            String userId = friendDianZan.getUserId();
            if (userId.equals(Config.getUserId())) {//判断有没有赞过
                hasLiked = true;
                break;
            }
        }

        // Built on the first call only; the content view is measured once with UNSPECIFIED specs
        // so its natural size can place the popup.
        if (mMorePopupWindow == null) {
            mMorePopupWindow = new PopupWindow(getContext());
            conentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_moments, null);
            mMorePopupWindow.setContentView(conentView);
            mMorePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setFocusable(true);
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.update();
            // The octal literal is zero, so the background color is fully transparent.
            ColorDrawable dw = new ColorDrawable(0000000000);
            mMorePopupWindow.setBackgroundDrawable(dw);
            mMorePopupWindow.setAnimationStyle(R.style.AnimationPreview);
            conentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = conentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = conentView.getMeasuredHeight();
            tvPopGood = (TextView) conentView.findViewById(R.id.tv_good);
        }

        // This listener is rebound on every call, so it uses the id of the current post.
        conentView.findViewById(R.id.ll_pl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onCommentIconClicked(id);
                }
                mMorePopupWindow.dismiss();
            }
        });
        final boolean finalHasLiked = hasLiked;
        conentView.findViewById(R.id.ll_zan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback, and the liked state used here is the
                // one captured when the popup was opened.
                mMorePopupWindow.dismiss();
                if (finalHasLiked && id != null) {//已经赞过了
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onCancelGoodClicked(id);
                    }
                } else {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onGoodIconClicked(id);
                    }
                }
            }
        });
        // A tap while the popup is open only closes it, so the button acts as a toggle.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            // The label follows the current liked state: the cancel string when liked, the like
            // string otherwise.
            if (finalHasLiked) {
                tvPopGood.setText(getContext().getString(R.string.cancel));
            } else {
                tvPopGood.setText(getContext().getString(R.string.good));
            }
            int height = v.getHeight();
            // The x offset puts the popup just left of the anchor; the y offset centers it on the
            // anchor, since with an anchor 40 high and a popup 60 high it becomes -50, moving the
            // popup top 10 above the anchor top.
            mMorePopupWindow.showAsDropDown(v, -mShowMorePopupWindowWidth, -(height + mShowMorePopupWindowHeight) / 2);
        }
    }

}
