/*
 * Binds a list of friend-circle posts into a RecyclerView and picks a text-only or a
 * text-with-images row from each post's content type. onBindViewHolder fills the part both layouts
 * share through makeUserBaseData: name, avatar, collapsible text, time, location, delete button,
 * and the praise and comment block. For image rows it also builds the picture URL list in initPic.
 * Row actions are not handled here; they go to the AdapterListener given to setAdapterListener,
 * with the row position and post id captured at bind time. setFriendCircleBeans replaces the list
 * and redraws every row, while addFriendCircleBeans appends a page and inserts only the new range.
 */
package dorletec.com.friendcirclemodule.friendcircle.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.span.TextMovementMethod;
import dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.utils.SpanUtils;
import dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.weight.NineGridView;
import dorletec.com.friendcirclemodule.friendcircle.friendcirclenew.weight.VerticalCommentWidget;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.image.ImageLoaderManager;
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

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.BaseFriendCircleViewHolder> {

    private Context mContext;
    /**
     * Backing list of posts. It stays null until one of the two setters runs, and while it is null
     * getItemCount reports 0 and binding is skipped.
     */
    private List<FriendCircleDomain.ListBean> mFriendCircleBeans;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Avatar size in pixels, converted from 42dp once in the constructor using the context's
     * display density.
     */
    private int mAvatarSize;
    private LayoutInflater mLayoutInflater;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Scratch fields overwritten on every bind. They hold the praises and comments of the post
     * bound last and are read right away inside makeUserBaseData.
     */
    private List<FriendDianZan> goodArray;
    private List<FriendComment> commentArray;

    @Override
    public int getItemViewType(int position) {
        // The post's content type is used directly as the view type. onCreateViewHolder builds the
        // text-with-images layout for 2 and the text-only layout for any other type.
        return mFriendCircleBeans.get(position).getContentType();
    }

    /**
     * Receives row actions. It may be null, and each call site checks for null before forwarding.
     */
    private AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }


    public FriendCircleAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        // The RecyclerView must already have its layout manager set when the adapter is built. A
        // manager that is not a LinearLayoutManager throws ClassCastException here.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mAvatarSize = SizeUtils.dp2px(mContext, 42.0F);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();


    }

    /**
     * The caller's list object itself is kept, so a later addFriendCircleBeans appends into that
     * same list.
     */
    public void setFriendCircleBeans(List<FriendCircleDomain.ListBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    @Override
    public FriendCircleAdapter.BaseFriendCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 and any unknown type both use the text-only layout, so only type 2 gets the
        // nine-grid picture area.
        if(viewType==1){
            return new FriendCircleAdapter.OnlyWordViewHolder(mLayoutInflater.inflate(R.layout.item_firend_circle_only_word, parent, false));
        }else if(viewType==2){
            return new FriendCircleAdapter.WordAndImagesViewHolder(mLayoutInflater.inflate(R.layout.item_firend_circle_word_and_images, parent, false));
        }else{
            return new FriendCircleAdapter.OnlyWordViewHolder(mLayoutInflater.inflate(R.layout.item_firend_circle_only_word, parent, false));
        }
    }




    @Override
    public void onBindViewHolder(final FriendCircleAdapter.BaseFriendCircleViewHolder holder, final int position) {
       if(null != holder){
           // The position check skips a bind that arrives for a position past the current list
           // size, instead of throwing from get.
           if(null != mFriendCircleBeans && position < mFriendCircleBeans.size()) {
               final FriendCircleDomain.ListBean friendCircleBean = mFriendCircleBeans.get(position);
               makeUserBaseData(holder, friendCircleBean,position);
               // Text-only rows need nothing beyond the shared fields that makeUserBaseData has
               // already filled.
               if (holder instanceof FriendCircleAdapter.OnlyWordViewHolder) {
                   FriendCircleAdapter.OnlyWordViewHolder onlyWordViewHolder = (FriendCircleAdapter.OnlyWordViewHolder) holder;

               } else if (holder instanceof FriendCircleAdapter.WordAndImagesViewHolder) {
                   String contentPic = friendCircleBean.getContentPic();
                   FriendCircleAdapter.WordAndImagesViewHolder wordAndImagesViewHolder = (FriendCircleAdapter.WordAndImagesViewHolder) holder;
                   initPic(wordAndImagesViewHolder, contentPic);
               }

           }
       }
    }

    /**
     * Fills every view that both row layouts contain and sets their click handlers. Because
     * holders are recycled, each view's visibility is set on both branches, so nothing carries
     * over from an earlier post.
     */
    private void makeUserBaseData(final BaseFriendCircleViewHolder holder, final FriendCircleDomain.ListBean friendCircleBean, final int position) {
        String memoName = friendCircleBean.getMemoName();
        holder.txtUserName.setText(TextUtils.isEmpty(memoName)?"": memoName);
        String avatar = friendCircleBean.getAvatar();
        String imageUrl = "";
        if (!TextUtils.isEmpty(avatar)) {
            imageUrl = BaseImageUtils.getImageUrl(avatar, 2);
        }
        // showImage is called even when imageUrl stays empty, so the recycled avatar view gets a
        // new load request on every bind.
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(holder.imgAvatar, imageUrl));
        String contentText = friendCircleBean.getContentText();
        String text = "";
        if (!TextUtils.isEmpty(contentText)) {
            text = TextCommon.getAndroidText(contentText);
        } else {
            text = contentText;
        }
        holder.txtContent.setText(text);
        // More than 6 lines shows the toggle and collapses the text to 6 lines. Otherwise the
        // limit is lifted, so a recycled row that was collapsed for a longer post shows the whole
        // of a short one.
        if (holder.txtContent.getLineCount() > 6) {
            setContentShowState(holder, true);
        } else {
            setContentShowState(holder, false);
        }
        long publishTiem = friendCircleBean.getCreateTime();

        // Times within the current year are shown as a relative duration; older ones are shown as
        // year and month.
        if (FormatUtils.isThisYear(publishTiem)) {
            holder.txtPublishTime.setText(FormatUtils.getDuration(mContext, publishTiem));
        } else {
            holder.txtPublishTime.setText(FormatUtils.getYearAndMonth(publishTiem));
        }
        String location = friendCircleBean.getLocation();
        initLocation(holder.txtLocation, location);

        isShowDel(holder, friendCircleBean, position);

        // Missing lists are replaced with empty ones, so the size checks below need no null
        // handling.
        goodArray = null == friendCircleBean.getPraises() ? new ArrayList<>() : friendCircleBean.getPraises();
        commentArray = null == friendCircleBean.getComments() ? new ArrayList<>() : friendCircleBean.getComments();

        // The block shows when there is at least one praise or comment, and the divider only when
        // there are both. For example, 3 praises and 0 comments gives a visible block and praise
        // text, with no divider and no comment widget.
        if(goodArray.size()<= 0 && commentArray.size()<=0){
            holder.layoutPraiseAndComment.setVisibility(View.GONE);
        }else{
            holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);

            if(goodArray.size()>0&&commentArray.size()>0){
                holder.viewLine.setVisibility(View.VISIBLE);
            }else{
                holder.viewLine.setVisibility(View.GONE);
            }


            if(goodArray.size()>0) {
                holder.txtPraiseContent.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = SpanUtils.makePraiseSpan(mContext, goodArray);
                holder.txtPraiseContent.setText(TextUtils.isEmpty(builder) ? "" : builder);
            }else{
                holder.txtPraiseContent.setVisibility(View.GONE);
            }


            if(commentArray.size()>0) {
                holder.verticalCommentWidget.setVisibility(View.VISIBLE);
                holder.verticalCommentWidget.addComments(commentArray);
            } else {
                holder.verticalCommentWidget.setVisibility(View.GONE);
            }
        }

        // Returning false leaves the long press unconsumed, so other handling of the event still
        // runs.
        holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // The id, praises and position are captured when the row is bound. A click later sends
        // these, even if the list has changed since.
        String id = friendCircleBean.getId();
        List<FriendDianZan> praises = goodArray;
        holder.imgPraiseOrComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePop(holder.imgPraiseOrComment, praises, id, position);
            }
        });


    }

    /**
     * Turns the stored picture field into a list of image URLs, which the grid's click listener
     * hands to the AdapterListener. Three formats are accepted. Text containing a bracket is
     * parsed as a JSON array. Text containing a brace is first wrapped in brackets, so
     * "{...},{...}" becomes "[{...},{...}]". Anything else is split on commas, so "a,b" gives two
     * URLs.
     */
    private void initPic(WordAndImagesViewHolder wordAndImagesViewHolder, String contentPic) {
        final ArrayList<String> images = new ArrayList<>();

        if(!TextUtils.isEmpty(contentPic)){
            if(contentPic.contains("[") || contentPic.contains("]")){
                //json方式解析
                if(contentPic.contains("},]")){
                    // A trailing comma before the closing bracket is removed so that Gson can
                    // parse the array; "[{...},]" becomes "[{...}]".
                    contentPic = contentPic.replace("},]","}]");
                }
                List<ImageBean.DataBean> photos = GsonUtils.parseJsonArrayWithGson(contentPic, ImageBean.DataBean.class);
                if(null != photos && photos.size() >0){
                    for(ImageBean.DataBean imageBean : photos){
                        images.add(BaseImageUtils.getImageUrl(imageBean.getId()));
                    }
                }
            }else{
                //id方式解析
                StringBuffer stringBuffer = new StringBuffer();
                if(contentPic.contains("{")){
                    stringBuffer.append("[");
                    stringBuffer.append(contentPic);
                    stringBuffer.append("]");
                    String json = stringBuffer.toString();
                    if(json.contains("},]")){
                        json = json.replace("},]","}]");
                    }

                    List<ImageBean.DataBean> imageBeans = GsonUtils.parseJsonArrayWithGson(json, ImageBean.DataBean.class);
                    if(imageBeans != null && imageBeans.size() >0){
                        for (ImageBean.DataBean imageBeanid : imageBeans){
                            images.add(BaseImageUtils.getImageUrl(imageBeanid.getId()));
                        }
                    }

                }else {
                    String[] imgIds = contentPic.split(",");
                    if(null != imgIds){
                        for(int i=0; i< imgIds.length; i++){
                            images.add(BaseImageUtils.getImageUrl(imgIds[i]));
                        }
                    }
                }
            }
        }
        // The listener captures this bind's images list. It reports the clicked index twice, as
        // both of the two position arguments.
        wordAndImagesViewHolder.nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
            @Override
            public void onImageClick(int position, View view) {
                if (adapterListener != null) {
                    adapterListener.onImageClicked(view, position, position, images);
                }
            }
        });
    }

    /**
     * The delete label is shown only when the post's userId equals the current user's id. The
     * click listener is set on every row, but a GONE view receives no clicks.
     */
    private void isShowDel(BaseFriendCircleViewHolder holder, FriendCircleDomain.ListBean friendCircleBean, int position) {
        if(TextUtils.equals(friendCircleBean.getUserId(), CoreLib.getCurrentUserId())){
            holder.txt_del.setVisibility(View.VISIBLE);
        }else{
            holder.txt_del.setVisibility(View.GONE);
        }

        holder.txt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterListener != null) {
                    adapterListener.onDeleted(position,friendCircleBean.getId());
                }

            }
        });
    }

    /**
     * The location is stored as a JSON string. Only its detail text is displayed, while a click
     * forwards the raw JSON string to the listener.
     */
    private void initLocation(TextView location, String el) {
        if(!TextUtils.isEmpty(el)){
            LocationDataBean locationBean = GsonUtils.parseJsonWithGson(el, LocationDataBean.class);
            if(null != locationBean) {
                String location_detail = locationBean.getLocation_detail();
                location.setVisibility(View.VISIBLE);
                location.setText(location_detail);
                location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapterListener != null) {
                            adapterListener.onLocationClick(el);
                        }
                    }
                });
            }
        }else{
            location.setVisibility(View.GONE);
        }
    }

    /**
     * With isShow true the text starts collapsed, and the toggle decides which way to switch by
     * comparing its current label with the close string. If the label reads close, the text
     * collapses; otherwise it expands.
     */
    private void setContentShowState(BaseFriendCircleViewHolder holder, boolean isShow) {
        if (isShow) {
            holder.txtState.setVisibility(View.VISIBLE);
            setTextState(holder, false);
            holder.txtState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.txtState.getText().toString().equals(CoreLib.getContext().getString(R.string.close))) {
                        setTextState(holder, false);
                    }else{
                        setTextState(holder, true);
                    }
                }
            });
        } else {
            holder.txtState.setVisibility(View.GONE);
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * up true lifts the line limit and labels the toggle as close; up false limits the text to 6
     * lines and labels it as full text.
     */
    private void setTextState(BaseFriendCircleViewHolder holder, boolean up) {
        if (up) {
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
            holder.txtState.setText(R.string.close);
        } else {
            holder.txtContent.setMaxLines(6);
            holder.txtState.setText(R.string.full_text);
        }
    }


    @Override
    public int getItemCount() {
        return null == mFriendCircleBeans ? 0 : mFriendCircleBeans.size();
    }

    /**
     * Holds the views that both row layouts must contain. A layout without one of these ids leaves
     * that field null, and binding would then throw.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {

        public TextView txtUserName;
        public TextView txtContent;
        public TextView txtState;
        public ImageView imgAvatar;
        public TextView txtPublishTime;
        public TextView txtLocation;
        public TextView txt_del;
        public ImageView imgPraiseOrComment;
        public TextView txtPraiseContent;
        public View viewLine;
        public VerticalCommentWidget verticalCommentWidget;
        public LinearLayout layoutPraiseAndComment;


        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            verticalCommentWidget = (VerticalCommentWidget) itemView.findViewById(R.id.vertical_comment_widget);
            txtUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
            txtPraiseContent = (TextView) itemView.findViewById(R.id.praise_content);
            viewLine = itemView.findViewById(R.id.view_line);
            imgAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            txt_del = (TextView) itemView.findViewById(R.id.txt_del);
            txtPublishTime = (TextView) itemView.findViewById(R.id.txt_publish_time);
            imgPraiseOrComment = (ImageView) itemView.findViewById(R.id.img_click_praise_or_comment);
            txtLocation = (TextView) itemView.findViewById(R.id.txt_location);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtState = (TextView) itemView.findViewById(R.id.txt_state);
            layoutPraiseAndComment = (LinearLayout) itemView.findViewById(R.id.layout_praise_and_comment);

            // Set once when the holder is created, so the praise text keeps this movement method
            // across every bind of a recycled row.
            txtPraiseContent.setMovementMethod(new TextMovementMethod());

        }
    }

    static class OnlyWordViewHolder extends BaseFriendCircleViewHolder {
        public OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {
        /**
         * Present only in the text-with-images layout, which is why initPic takes this subclass.
         */
        NineGridView nineGridView;
        public WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = (NineGridView) itemView.findViewById(R.id.nine_grid_view);
        }
    }


    /**
     * The praise and comment popup gets the praise list captured for this row at its bind. Each
     * callback reports the position captured for this row.
     */
    private void showMorePop(ImageView view, List<FriendDianZan> praises, final String id, final int position) {
        CommonDialogUtils.showGoodAndComment(mContext, view, praises,id , new GoodAndCommentListener() {
            @Override
            public void good(String id) {
                if (adapterListener != null) {
                    adapterListener.onPraised(position,id);
                }
            }

            @Override
            public void cancelGood(String id) {
                if (adapterListener != null) {
                    adapterListener.onCancelPraised(position,id);
                }
            }

            @Override
            public void comment(String id) {
                if (adapterListener != null) {
                    adapterListener.onCommented(position,id);
                }
            }
        });
    }

    /**
     * Appends a page and notifies only the new range. For example, with 10 existing posts and 5
     * new ones the list grows to 15, and the insert starts at 15 - 5 = 10 with a count of 5. A
     * null page is ignored.
     */
    public void addFriendCircleBeans(List<FriendCircleDomain.ListBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(mFriendCircleBeans.size() - friendCircleBeans.size(), friendCircleBeans.size());


        }

    }


}
