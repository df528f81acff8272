/*
 * Binds one moments feed entry to a single inflated layout. It shows the author, the post time,
 * text that folds at six lines, images or a video thumbnail, a location, a likes line and a
 * comment list. Taps on names, images, video, location, delete, the like/comment popup and comment
 * deletion are forwarded to one OnMenuClickListener. The constructors call init, which caches the
 * child views; initView then binds a ListBean and may be called again to rebind. The label setters
 * must run before initView, because their values are read while binding. updateGoodView and
 * updateCommentView only work after initView has filled goodArray and commentArray.
 */
package dorletec.com.friendcirclemodule.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.widget.adapter.CommentsAdapter;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.image.ImageBean;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.utils.TextCommon;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;
import com.zenvatra.coreuimodule.base.utils.listener.GoodAndCommentListener;
import com.zenvatra.coreuimodule.base.widget.morepic.FriendCirclePicView;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QDQQFaceView;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view.QMUILinkTextView;

import java.util.ArrayList;
import java.util.List;

public class MomentsItemView extends LinearLayout {

    private ImageView ivAvatar;
    private TextView tvNick;
    private FriendCirclePicView fc_pic;
    private QDQQFaceView tvContent;
    private TextView tvContentAll;
    private TextView tv_show_little;
    private LinearLayout ll_bottom;
    private TextView tvLocation;
    private TextView tvDelete;
    private ImageView ivPop;
    private TextViewDrawable tvGood;
    private RecyclerView rv_comments;
    private TextView tvTime;
    private View rl_video;
    private ImageView iv_video;

    /**
     * Recreated on every initCommentView call; the adapter is bound to commentsList, not to
     * commentArray.
     */
    private CommentsAdapter comentsAdapter;
    /**
     * Never null once initView has run, since a null from the bean is replaced by an empty list;
     * updateCommentView and updateGoodView clear and refill these in place.
     */
    private List<FriendComment> commentArray;
    private List<FriendDianZan> goodArray;
    private String contentText;

    private List<FriendComment> commentsList;

    /**
     * Labels read while binding: all and shouqi label the fold toggles, and del replaces the
     * delete text only when it is non-empty.
     */
    private String all, del, shouqi;
    /**
     * Package-visible labels handed to the like/comment popup in showMorePop.
     */
    String pinglun, zan, quxiao;

    public void setAll(String all) {
        this.all = all;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setShouqi(String shouqi) {
        this.shouqi = shouqi;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public void setQuxiao(String quxiao) {
        this.quxiao = quxiao;
    }

    public MomentsItemView(Context context) {
        super(context);
        init(context);
    }

    public MomentsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MomentsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with this as the root, so the layout's children attach directly under this
     * LinearLayout and every lookup below is done once per view.
     */
    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_moments_item, this);
        ivAvatar = v.findViewById(R.id.iv_avatar);
        tvNick = v.findViewById(R.id.tv_nick);
        fc_pic = v.findViewById(R.id.fc_pic);
        tvContent = v.findViewById(R.id.tv_content);
        tvContentAll = v.findViewById(R.id.tv_all);
        tv_show_little = v.findViewById(R.id.tv_show_little);
        ll_bottom = v.findViewById(R.id.ll_bottom);
        tvLocation = v.findViewById(R.id.tv_location);
        tvDelete = v.findViewById(R.id.tv_delete);
        ivPop = v.findViewById(R.id.iv_pop);
        tvGood = v.findViewById(R.id.tv_good);
        rv_comments = v.findViewById(R.id.rv_comments);
        tvTime = v.findViewById(R.id.tv_time);
        rl_video = v.findViewById(R.id.rl_video);
        iv_video = v.findViewById(R.id.iv_video);
    }

    public void initView(final FriendCircleDomain.ListBean dataBean) {

        final String id = dataBean.getUserId();
        final String ids = dataBean.getId();

        long time = dataBean.getCreateTime();
        // Posts from the current year show a duration relative to now; older ones show only year
        // and month.
        if(FormatUtils.isThisYear(time)) {
            tvTime.setText(FormatUtils.getDuration(MomentsItemView.this.getContext(), time));
        }else {
            tvTime.setText(FormatUtils.getYearAndMonth(time));
        }

        String nick = dataBean.getMemoName();
        tvNick.setText(nick);

        contentText = dataBean.getContentText(); //朋友圈的内容
        initPubContent(contentText);

        String url = dataBean.getAvatar();
        // An empty or null avatar id becomes "" so the loader is always given a non-null URL.
        if (!TextUtils.isEmpty(url)) {
            url = BaseImageUtils.getImageUrl(url, 2);
        } else {
            url = "";
        }
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(ivAvatar, url));

        // Null lists are swapped for empty ones so the later clear/addAll calls in the update
        // methods cannot hit null.
        goodArray = dataBean.getPraises();
        if (goodArray == null) {
            goodArray = new ArrayList<>();
        }

        commentArray = dataBean.getComments();
        if (commentArray == null) {
            commentArray = new ArrayList<>();
        }

        // Image URLs are always set on fc_pic here; the video branch at the end decides whether
        // the grid or the video container is visible.
        initPic(dataBean.getContentPic());

        initLocation(dataBean.getLocation());

        initGoodView(tvGood, goodArray);
        initCommentView(rv_comments, commentArray);
        // The popup is tied to the post id (ids), while the name, avatar and delete handlers below
        // use the author id or post id as shown.
        initPop(ivPop, ids);

        tvNick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(id);
                }
            }
        });
        ivAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(id);
                }
            }
        });

        // Delete is offered only when the signed-in user wrote the post; otherwise it is hidden so
        // a recycled view never keeps a stale delete button.
        if (CoreLib.getCurrentUserId().equals(id)) {
            if (!TextUtils.isEmpty(del)) {
                tvDelete.setText(del);
            }
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onDeleted(ids);
                    }
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // The listener is attached before the null check; when the video JSON does not parse,
        // rl_video is hidden, so the thumbnail is not shown.
        final VideoContentModule videoContentModule = GsonUtils.parseJsonWithGson(dataBean.getContentVideo(), VideoContentModule.class);
        iv_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onMenuClickListener != null){
                    onMenuClickListener.onVideoClick(videoContentModule);
                }
            }
        });
        // A video replaces the image grid and gets a fixed 110 by 170 dp thumbnail, converted to
        // pixels for the screen density.
        if(videoContentModule != null ){

            rl_video.setVisibility(View.VISIBLE);
            fc_pic.setVisibility(View.GONE);
            ViewGroup.LayoutParams imageLayoutParams = iv_video.getLayoutParams();
            imageLayoutParams.width = SizeUtils.dp2px(getContext(), 110);
            imageLayoutParams.height = SizeUtils.dp2px(getContext(), 170);
            iv_video.setLayoutParams(imageLayoutParams);

            String thumb_file_id = BaseImageUtils.getDownloadUrl(videoContentModule.getVideoThumbnailId());
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv_video , thumb_file_id)
                    .placeholder(R.drawable.bg_loading_image_gray)   // 加载中图片
                    .error(R.drawable.chat_image_loading_fail_big)   // 加载失败图片
                    .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                    .build();
            ImageLoaderManager.getInstance().showImage(options);
        } else {
            rl_video.setVisibility(View.GONE);
            fc_pic.setVisibility(View.VISIBLE);
        }
    }

    private void initLocation(String locationJson){
        // The location row is shown only when the JSON is non-empty and parses to a bean; both
        // failure paths hide it so a reused view drops an old location.
        if(!TextUtils.isEmpty(locationJson)){
            LocationDataBean bean = GsonUtils.parseJsonWithGson(locationJson, LocationDataBean.class);
            if (bean == null) {
                tvLocation.setVisibility(View.GONE);
                return;
            }
            // The click reports the raw JSON string rather than the parsed bean, so listeners must
            // parse it again.
            final String location = locationJson;
            String loc = bean.getLocation_detail();
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(loc);
            tvLocation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onMenuClickListener != null){
                        onMenuClickListener.onLocationClicked(location);
                    }
                }
            });

        }else{
            tvLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Line counts exist only after layout, so the fold check runs in post(). A 9-line text is
     * capped at 6 lines with the "all" toggle shown. Tapping it raises the cap to 100 lines and
     * shows shouqi, and tapping shouqi returns to 6 lines. Empty text hides the body and both
     * toggles.
     */
    private void initPubContent(String contentText) {

        if (TextUtils.isEmpty(contentText)) {
            tvContent.setVisibility(View.GONE);
            tvContentAll.setVisibility(View.GONE);
            tv_show_little.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContentAll.setText(all);
            tv_show_little.setText(shouqi);

            // Converted once; both toggle listeners reuse this same string when they reset the
            // text.
            final String finalContentText = TextCommon.getAndroidText(contentText);
            tvContent.setText(finalContentText);
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // Text of six lines or fewer hides both toggles, which clears any left over
                    // from a previous bind.
                    if (tvContent.getLineCount() > 6) {
                        tvContent.setMaxLine(6);
                        tvContentAll.setVisibility(View.VISIBLE);
                        tv_show_little.setVisibility(View.GONE);

                        tvContentAll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvContent.setMaxLine(100);
                                tv_show_little.setVisibility(View.VISIBLE);
                                tvContentAll.setVisibility(View.GONE);
                                tvContent.setText(finalContentText);
                            }
                        });
                        tv_show_little.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvContent.setMaxLine(6);
                                tv_show_little.setVisibility(View.GONE);
                                tvContentAll.setVisibility(View.VISIBLE);
                                tvContent.setText(finalContentText);
                            }
                        });
                        tvContent.setText(finalContentText);
                    } else {
                        tvContentAll.setVisibility(View.GONE);
                        tv_show_little.setVisibility(View.GONE);
                        tvContent.setText(finalContentText);
                    }
                }
            });
        }

    }

    /**
     * Accepts three forms of contentPic. With either bracket it is parsed as a JSON array. With a
     * brace but no bracket it is wrapped in brackets first: {"id":"x"} becomes [{"id":"x"}].
     * Otherwise it is split as comma-separated ids. Each id becomes a URL through
     * BaseImageUtils.getImageUrl. Empty input still passes an empty list to fc_pic, clearing
     * earlier images.
     */
    private void initPic(String contentPic) {
        ArrayList<String> photoUrls = new ArrayList<>();
        if(!TextUtils.isEmpty(contentPic)){
            if (contentPic.contains("[") || contentPic.contains("]")) { //JSON 数组形式
                // Turns a trailing comma before the closing bracket into valid JSON, so "[{..},]"
                // parses as "[{..}]".
                if(contentPic.contains("},]")){
                    contentPic = contentPic.replace("},]", "}]");
                }
                // A failed or empty parse adds nothing, which leaves the grid empty rather than
                // throwing here.
                List<ImageBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(contentPic, ImageBean.DataBean.class);
                if(dataBeans!=null && dataBeans.size()>0){
                    for (ImageBean.DataBean dataBean : dataBeans) {
                        photoUrls.add(BaseImageUtils.getImageUrl(dataBean.getId()));
                    }
                }
            } else {
                StringBuffer sb = new StringBuffer();
                if (contentPic.contains("{")) { //没有中括号却有{}的，补上中括号后按数组解析

                    String newContentPic = sb.append("[").append(contentPic).append("]").toString();
                    if(newContentPic.contains("},]")){
                        newContentPic = newContentPic.replace("},]", "}]");
                    }
                    List<ImageBean.DataBean> dataBeans = GsonUtils.parseJsonArrayWithGson(newContentPic, ImageBean.DataBean.class);
                    if(dataBeans!=null && dataBeans.size()>0){
                        for (ImageBean.DataBean dataBean : dataBeans) {
                            photoUrls.add(BaseImageUtils.getImageUrl(dataBean.getId()));
                        }
                    }

                }else{
                    // String.split drops trailing empty parts, so "a,b," yields two ids, while
                    // "a,,b" yields an empty middle id that is still turned into a URL.
                    String[] picIds = contentPic.split(","); //以","隔开的图片 id，不被[ ] 中括号包含
                    if (picIds!=null) {
                        for (int i=0 ; i<picIds.length ; i++){
                            photoUrls.add(BaseImageUtils.getImageUrl(picIds[i]));
                        }
                    }
                }
            }
        }
        fc_pic.setImageUrls(photoUrls);
        // Forwards the tapped index together with the list of pictures supplied by
        // FriendCirclePicView.
        fc_pic.setPicClickListener(new FriendCirclePicView.PicClickListener() {
            @Override
            public void picClick(View view, int position, ArrayList<String> popPics) {

                if (onMenuClickListener != null) {
                    onMenuClickListener.onImageListClicked(view, position, popPics);
                }
            }
        });
    }

    /**
     * Every call into this listener is guarded by a null check, so with no listener set all taps
     * are ignored.
     */
    public interface OnMenuClickListener {

        void onUserClicked(String userId);

        void onVideoClick(VideoContentModule videoContentModule);

        void onImageListClicked(View view, int position, ArrayList<String> photoUrls);

        void onDeleted(String circleId);

        /**
         * The popup's good, cancelGood and comment callbacks carry the post id given to initPop.
         */
        void onGoodIconClicked(String circleId);

        void onCancelGoodClicked(String circleId);

        void onCommentIconClicked(String circleId);

        /**
         * Reached only from the comment adapter; the arguments are passed through unchanged.
         */
        void onCommentDeleteCilcked(View view, String circleId, String commentId, String userId);

        /**
         * Receives the location exactly as stored on the post, still as JSON.
         */
        void onLocationClicked(String locationJson);
    }

    private OnMenuClickListener onMenuClickListener;

    /**
     * May be set before or after initView, because the handlers read this field at tap time.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Needs initView first, or goodArray is null. It replaces the contents in place and rebuilds
     * the likes line, and showMorePop reads this field each time the popup opens.
     */
    public void updateGoodView(List<FriendDianZan> goodArray) {
        this.goodArray.clear();
        this.goodArray.addAll(goodArray);
        initGoodView(tvGood, this.goodArray);
    }

    /**
     * Also needs initView first. The view is rebuilt from the list argument, which gets a fresh
     * adapter and list.
     */
    public void updateCommentView(List<FriendComment> list) {
        this.commentArray.clear();
        this.commentArray.addAll(list);
        initCommentView(rv_comments, list);
    }

    /**
     * Builds a comma-separated line of liker names, each wrapped in a span carrying that liker's
     * user id. For names of lengths 3 and 2, the spans cover 0..3 and, after the comma, 4..6.
     * Empty names are skipped entirely, so no doubled or leading comma appears. An empty list
     * hides the line.
     */
    private void initGoodView(TextView tvGood, List<FriendDianZan> goodArray) {
        if (goodArray != null && goodArray.size() != 0) {
            tvGood.setVisibility(VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int oldPos = 0;
            for (int i = 0; i < goodArray.size(); i++) {
                FriendDianZan dianZan = goodArray.get(i);
                final String uid = dianZan.getUserId();
                String name = dianZan.getMemoName();

                if (!TextUtils.isEmpty(name)) {
                    if (builder.length() > 0) {
                        builder.append(",");
                        // Moves the span start past the comma just appended, so the comma stays
                        // outside the clickable range.
                        oldPos = builder.length();
                    }
                    builder.append(name);

                    TextClickableSpan clickableSpan = new TextClickableSpan(uid, 0);
                    builder.setSpan(clickableSpan, oldPos, oldPos + name.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Records where the text ends, so the next span's start is known.
                    oldPos = builder.length();
                }
            }

            tvGood.setText(builder);
            // Without LinkMovementMethod the ClickableSpan taps in this TextView would not be
            // delivered.
            tvGood.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvGood.setVisibility(GONE);
        }
    }

    /**
     * Builds a new adapter and backing list on every call, with a vertical LinearLayoutManager,
     * and hides the list when there are no comments.
     */
    private void initCommentView(RecyclerView rv_comments, List<FriendComment> commentArray) {
        commentsList = new ArrayList<>();
        comentsAdapter = new CommentsAdapter(getContext(), commentsList);
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comments.setAdapter(comentsAdapter);

        if (commentArray != null && commentArray.size() > 0) {
            rv_comments.setVisibility(VISIBLE);
            commentsList.clear();
            commentsList.addAll(commentArray);
            comentsAdapter.notifyDataSetChanged();
        } else {
            rv_comments.setVisibility(GONE);
        }

        // Only user-name taps and comment-delete taps are forwarded; the web, mail and phone link
        // callbacks are left empty.
        comentsAdapter.setTextClickListener(new CommentsAdapter.TextClickListener() {

            @Override
            public void onUserClicked(String userId) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onUserClicked(userId);
                }
            }

            @Override
            public void onWebUrlLinkClick(String link) {

            }

            @Override
            public void onMailLinkClick(String emailAddress) {

            }

            @Override
            public void onTelLinkClick(String tel) {

            }

            @Override
            public void onCommentDeleteCilcked(View view, String circleId, String commentId, String userId) {
                if (onMenuClickListener != null) {
                    onMenuClickListener.onCommentDeleteCilcked(view, circleId, commentId, userId);
                }
            }
        });
    }

    /**
     * Re-attached on each bind, so a recycled view opens the popup for the post it currently
     * shows.
     */
    private void initPop(ImageView ivPop, final String aid) {
        ivPop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showMorePop(ivPop, aid);
            }
        });
    }

    /**
     * Passes the current likes and the zan, quxiao and pinglun labels to the shared popup; each of
     * its three choices is relayed with the id it reports.
     */
    private void showMorePop(ImageView v, final String aid) {
        CommonDialogUtils.showGoodAndComment(getContext(), v, goodArray, aid ,zan ,quxiao ,pinglun, new GoodAndCommentListener() {
            @Override
            public void good(String id) {

                if (onMenuClickListener != null) {
                    onMenuClickListener.onGoodIconClicked(id);
                }
            }

            @Override
            public void cancelGood(String id) {

                if (onMenuClickListener != null) {
                    onMenuClickListener.onCancelGoodClicked(id);
                }
            }

            @Override
            public void comment(String id) {

                if (onMenuClickListener != null) {
                    onMenuClickListener.onCommentIconClicked(id);
                }
            }
        });
    }

    /**
     * Span for a clickable name. Type 0 stores a user id and type 1 a cid; this class only creates
     * type 0. Type 0 is drawn in text_color without underline and reports the user id on tap. Type
     * 1 keeps default drawing and does nothing on tap.
     */
    private class TextClickableSpan extends ClickableSpan {
        private String userId, cid;
        private int type;

        public TextClickableSpan(String str, int _type) {
            type = _type;
            switch (type) {
                case 0:
                    userId = str;
                    break;
                case 1:
                    cid = str;
                    break;
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (type == 0) {
                ds.setColor(getResources().getColor(R.color.text_color));
                ds.setUnderlineText(false); //去掉下划线
            }
        }

        @Override
        public void onClick(View widget) {
            // Changes the highlight color only when the host view is a QMUILinkTextView; other
            // hosts keep their own highlight.
            if (widget instanceof QMUILinkTextView) {
                ((QMUILinkTextView) widget).setHighlightColor(getResources().getColor(R.color.traslate));
            }
            switch (type) {
                case 0:
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onUserClicked(userId);
                    }
                    break;
                case 1:
                    break;
            }
        }
    }
}
