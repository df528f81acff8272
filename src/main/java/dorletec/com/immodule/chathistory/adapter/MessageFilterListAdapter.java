/*
 * Binds chat-history rows, one per MsgFilterBean, into the item_filter_msg layout. It also wires
 * each row's taps to a web page, an activity or the item listener. On each bind, convert fills the
 * shared header and text, then uses the contentType string to decide which sub-layout shows. It
 * hands that sub-layout to one deal method, which parses the row's JSON content with Gson into a
 * bean and sets labels and click handlers from it. The adapter keeps four pieces of state: a
 * language map (reset through setLanguageMap, which rebinds every row), a thumbnail-size map, the
 * host activity and an optional item listener. A type 42 or 181 tap calls that listener, so it
 * must be set before such a tap.
 */
package dorletec.com.immodule.chathistory.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.activity.PlayVideoActivity;
import dorletec.com.immodule.activity.ReportWorkActivity;
import dorletec.com.immodule.bean.CardMessageBean;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ChatNoteMessageBean;
import dorletec.com.immodule.bean.ChatPayProductMessageBean;
import dorletec.com.immodule.bean.CommonDetailsBean;
import dorletec.com.immodule.bean.CommonWorkItemMessageBean;
import dorletec.com.immodule.bean.FilingMessageBean;
import dorletec.com.immodule.bean.GroupMeetSignBean;
import dorletec.com.immodule.bean.GroupMeetingNotificationBean;
import dorletec.com.immodule.bean.IntelligentEmailMessage;
import dorletec.com.immodule.bean.JfwDetailsAndFriendCircleBean;
import dorletec.com.immodule.bean.ShareLinkMessageBean;
import dorletec.com.immodule.bean.VoiceConversationMessageBean;
import dorletec.com.immodule.bean.YiDongZhuoMianMessage;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;
import dorletec.com.immodule.chathistory.utils.MessageShowTextUtils;
import dorletec.com.immodule.chatsign.GroupSignActivity;
import dorletec.com.immodule.presenter.ChatFragmentPresenter;
import dorletec.com.immodule.utils.IMConstant;
import dorletec.com.immodule.voice.listener.VoicePlayClickListener;
import dorletec.com.immodule.voice.module.SendVoiceBean;
import dorletec.com.mapmodule.ShowMapActivity;
import dorletec.com.mapmodule.bean.LocationDataBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.ChatMessageContentFile;
import com.zenvatra.corelib.bean.VideoContentModule;
import com.zenvatra.corelib.bean.work.WorkMessageContentBean;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ImageSize;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.TimeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.bigimage.BigPicScanActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import emoji.MoonUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity is kept apart from the adapter's context because the picture viewer and the
 * file handler need an Activity, not just a Context. Each row is bound through convert, which
 * CommonAdapter calls with the row's bean and its position.
 */
public class MessageFilterListAdapter extends CommonAdapter<MsgFilterBean> {
    /**
     * Localized label texts by key. It stays null until setLanguageMap runs, and it is passed on
     * to MessageShowTextUtils.getMsgShowText and StringUtils.getShowText even while null.
     */
    private Map<String, String> languageMap;
    /**
     * Thumbnail display sizes keyed by the MD5 of the thumbnail URL. Each ImageSize records the
     * position of the row that produced it. dealVideoMessage assigns a new HashMap to this field
     * on every call.
     */
    private Map<String, ImageSize> imageUrlMap;
    /**
     * Host activity for calls that need an Activity. It goes to BigPicScanActivity when a picture
     * is tapped. It is cast to CommonBaseActivity for the file-open handler, so the host must be
     * of that type for file rows to work.
     */
    private Activity getActivity;
    /**
     * Receives taps on type 42 and 181 cards. The call is made without a null check, so
     * setOnItemViewListener must run before such a card can be tapped.
     */
    private OnItemViewListener onItemViewListener;

    /**
     * The context goes to CommonAdapter, which keeps it as mContext and inflates
     * R.layout.item_filter_msg for each row. Many click handlers cast mContext to Activity, so the
     * context passed here should itself be an Activity or those taps throw ClassCastException.
     */
    public MessageFilterListAdapter(Activity activity, Context context, List<MsgFilterBean> datas) {
        super(context, R.layout.item_filter_msg, datas);
        this.getActivity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, MsgFilterBean msgBean, int position) {
        // The sub-layouts are looked up once here so the type tests below can show exactly one
        // card group per message.
        RelativeLayout commonMsgLay = (RelativeLayout) holder.getView(R.id.rl_commonMsg);
        LinearLayout workMsgLay= (LinearLayout) holder.getView(R.id.ll_work_msg);
        RelativeLayout voiceMsgLay = (RelativeLayout) holder.getView(R.id.rl_voice);
        RelativeLayout fileMsgLay= (RelativeLayout) holder.getView(R.id.rl_file_msg);
        RelativeLayout picMsgLay= (RelativeLayout) holder.getView(R.id.rl_pic_msg);
        RelativeLayout videoMsgLay= (RelativeLayout) holder.getView(R.id.rl_video_msg);
        TextView lookDetailTv = (TextView) holder.getView(R.id.tv_tool_look_detail);
        holder.getView(R.id.rl_work_layout);
        TextView contentTv= (TextView) holder.getView(R.id.tv_content);
        TextView msgTitleTv= (TextView) holder.getView(R.id.tv_msg_title);
        TextView msgLocTv= (TextView) holder.getView(R.id.tv_location);
        String contentType = msgBean.getContentType();

        // The avatar fills the same view whether or not a URL exists. With a URL, the fallback
        // drawable serves as the loader's placeholder. Without one, that drawable is set directly,
        // so a recycled row never keeps the previous sender's face.
        ImageView iv_icon = holder.getView(R.id.iv_icon);

        String headIconUrl = msgBean.getCreateHead();
        if (!TextUtils.isEmpty(headIconUrl)) {
            // getImageUrl is called with 1 for every avatar in this adapter and for picture
            // messages, and with 2 only for video thumbnails.
            headIconUrl = BaseImageUtils.getImageUrl(headIconUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, headIconUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        holder.setText(R.id.tv_name, msgBean.getCreateName());
        // The pattern gives year, month, day, hours, minutes and seconds in 24-hour form, the same
        // pattern the video, picture, file and voice headers use.
        String createTime = FormatUtils.getFormat(msgBean.getCreateTime(), "yyyy/MM/dd HH:mm:ss");
        holder.setText(R.id.tv_msg_time, createTime);
        // The same call is repeated in each deal method for its own header, so the label there
        // matches this one.
        String[] contentArr = MessageShowTextUtils.getMsgShowText(mContext, msgBean, languageMap);
        holder.setText(R.id.tv_msg_type, contentArr[0]);

        // When the array has only three entries, the location text is treated as empty and the
        // view is hidden.
        String loactionStr = contentArr.length>3?contentArr[3]:"";
        if (TextUtils.isEmpty(loactionStr)){
            msgLocTv.setVisibility(View.GONE);
        }else{
            msgLocTv.setVisibility(View.VISIBLE);
            msgLocTv.setText(loactionStr);
        }

        msgLocTv.setVisibility(View.GONE);

        String htmlStr = contentArr[1];
        if (!TextUtils.isEmpty(htmlStr)) {
            // Empty paragraph blocks written as <div><br></div> are removed before parsing so they
            // do not add blank lines. Html.fromHtml is then flattened with toString(), which drops
            // any bold, links or colours. MoonUtils.replaceEmoticons then builds the spannable
            // from that plain text.
            htmlStr = htmlStr.replace("<div><br></div>", "");
            Spanned spanned = Html.fromHtml(htmlStr);
            SpannableString spannable = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);
            // The null checks let the row still bind if this layout variant has no title view.
            if (msgTitleTv != null) {
                msgTitleTv.setText(spannable);
            }
        } else if (msgTitleTv != null) {
            // Empty text is set explicitly so a recycled row does not keep the title of the
            // message it showed before.
            msgTitleTv.setText("");
        }

        // The body text goes through the same HTML clean-up, flattening and emoticon step as the
        // title, into tv_content.
        htmlStr = contentArr[2];
        if (!TextUtils.isEmpty(htmlStr)){
            htmlStr = htmlStr.replace("<div><br></div>", "");
            Spanned spanned = Html.fromHtml(htmlStr);
            SpannableString spannable = MoonUtils.replaceEmoticons(mContext, spanned.toString(), 0.6f, 0);
            if (contentTv != null) {
                contentTv.setText(spannable);
            }
        } else if (contentTv != null) {
            contentTv.setText("");
        }

        // The plain text block shows only for content types 1 and 6. Every other type hides it.
        if(TextUtils.equals(contentType,String.valueOf(1)) || TextUtils.equals(contentType,String.valueOf(6))){
            commonMsgLay.setVisibility(View.VISIBLE);
        }else{
            commonMsgLay.setVisibility(View.GONE);
        }


        // The card block is shared by several handlers, and the first matching group wins. Types
        // 21, 26, 100 and 110 go to dealNewWorkMessage. The listed share types go to shareMessage.
        // Any type in ChatMessageBean.getDetailsTypeList() goes next, then type 77. A type in both
        // an explicit list and the details list is therefore rendered by the explicit handler.
        if (TextUtils.equals(msgBean.getContentType(), String.valueOf(21)) || TextUtils.equals(msgBean.getContentType(), String.valueOf(26)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(100)) || TextUtils.equals(msgBean.getContentType(), String.valueOf(110))) {
            workMsgLay.setVisibility(View.VISIBLE);
            dealNewWorkMessage(holder, msgBean);
        }else if(TextUtils.equals(msgBean.getContentType(), String.valueOf(7)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(8)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(194)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(193)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(30)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(251)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(133)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(134)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(137)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(138)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(94)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(140)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(180)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(42)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(186)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(181)) ||
                TextUtils.equals(msgBean.getContentType(), String.valueOf(50))) {

            // The types in this list match the branches inside shareMessage. A type added here
            // also needs a branch there, or it shows an empty title, the default label and a tap
            // that does nothing.
            workMsgLay.setVisibility(View.VISIBLE);
            shareMessage(holder, msgBean);

        } else if (ChatMessageBean.getDetailsTypeList().contains(msgBean.getContentType())) {
            // This branch is reached only after the explicit lists. Its content must parse as
            // JfwDetailsAndFriendCircleBean, or dealDetailsTypeMessage leaves the card views as
            // they were.
            workMsgLay.setVisibility(View.VISIBLE);
            dealDetailsTypeMessage(holder, msgBean);
        }else if (TextUtils.equals(String.valueOf(77), msgBean.getContentType())) {
            workMsgLay.setVisibility(View.VISIBLE);
            // Type 77 content is parsed as FilingMessageBean by dealFilingTypeMessage.
            dealFilingTypeMessage(holder, msgBean);
        }else{
            // Every other type hides the card block.
            workMsgLay.setVisibility(View.GONE);
        }

        // The sections below use separate if statements, not the chain above. Each one shows or
        // hides its own layout for a single type: 3 for voice, 5 for file, 2 for picture, 4 for
        // video and 17 for the look-detail text.
        if(TextUtils.equals(msgBean.getContentType(), String.valueOf(3))){
            voiceMsgLay.setVisibility(View.VISIBLE);
            // Only a voice row sets up the voice bubble's width, icon and tap handler.
            dealVoiceMessage(holder,msgBean);
        }else{
            voiceMsgLay.setVisibility(View.GONE);
        }
        if(TextUtils.equals(msgBean.getContentType(), String.valueOf(5))){
            fileMsgLay.setVisibility(View.VISIBLE);
            // Only a file row fills the file name and its open handler.
            dealFileMessage(holder,msgBean);
        }else{
            fileMsgLay.setVisibility(View.GONE);
        }
        if(TextUtils.equals(msgBean.getContentType(), String.valueOf(2))){
            picMsgLay.setVisibility(View.VISIBLE);
            // Only a picture row loads the image and its full-screen viewer tap.
            dealPicMessage(holder,msgBean);
        }else{
            picMsgLay.setVisibility(View.GONE);
        }
        if(TextUtils.equals(msgBean.getContentType(), String.valueOf(4))){
            videoMsgLay.setVisibility(View.VISIBLE);
            // The position is passed so a newly computed thumbnail size can record which row it
            // came from.
            dealVideoMessage(holder,msgBean,position);
        }else{
            videoMsgLay.setVisibility(View.GONE);
        }
        if(TextUtils.equals(msgBean.getContentType(), String.valueOf(17))){
            lookDetailTv.setVisibility(View.VISIBLE);
            // Type 17 is in none of the explicit card lists above. It shows the look-detail text
            // and fills the shared card views through dealNewWorkMessage, whose non-100/110 path
            // reads WorkMessageContentBean.
            dealNewWorkMessage(holder, msgBean);
        }else{
            lookDetailTv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the video card's header the way convert fills the common one. It then reads a
     * VideoContentModule from the JSON content to size and load the thumbnail and to hand to the
     * player on tap. With empty content, only the header is set.
     */
    private void dealVideoMessage(ViewHolder holder, MsgFilterBean msgBean,int position) {
        holder.setText(R.id.tv_video_name, msgBean.getCreateName());
        String createTime = FormatUtils.getFormat(msgBean.getCreateTime(), "yyyy/MM/dd HH:mm:ss");
        holder.setText(R.id.tv_video_msg_time, createTime);
        String[] contentArr = MessageShowTextUtils.getMsgShowText(mContext, msgBean, languageMap);
        holder.setText(R.id.tv_video_msg_type, contentArr[0]);

        // The video card has its own avatar view. It gets the same URL conversion and fallback
        // drawable as the header in convert.
        ImageView iv_icon = holder.getView(R.id.iv_video_icon);
        String headIconUrl = msgBean.getCreateHead();
        if (!TextUtils.isEmpty(headIconUrl)) {
            headIconUrl = BaseImageUtils.getImageUrl(headIconUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, headIconUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        // The content is the JSON of a VideoContentModule, not a path.
        String content = msgBean.getContent();

        RelativeLayout rlVideo = holder.getView(R.id.rl_video);
        ImageView ivVideoThumb = holder.getView(R.id.iv_video_thumbnail);
        TextView tvVideoDuration = holder.getView(R.id.tv_video_duration);
        // Only non-empty content sizes the frame, loads the thumbnail and installs the tap
        // handler.
        if (!TextUtils.isEmpty(content)) {
            String videoImagePath = "";
            int videoWidth = 0;
            int videoHeight = 0;
            // If parsing fails, the thumbnail path stays empty and the size stays 0 by 0. The
            // frame then falls back to 110 by 170 dp and the duration label is hidden.
            final VideoContentModule videoInfo = GsonUtils.parseJsonWithGson(content, VideoContentModule.class);
            if (videoInfo != null) {
                videoImagePath = BaseImageUtils.getImageUrl(videoInfo.getVideoThumbnailId(), 2);
                videoWidth = videoInfo.getWidth();
                videoHeight = videoInfo.getHeight();
                // A duration that is not a number makes Double.parseDouble throw
                // NumberFormatException, which nothing here catches. An empty duration simply
                // hides the label.
                if (!TextUtils.isEmpty(videoInfo.getVideoDuration())) {
                    // The duration is read as a decimal number of seconds, a fraction cut off. A
                    // value of zero or less hides the duration label.
                    if (Double.parseDouble(videoInfo.getVideoDuration()) > 0) {
                        tvVideoDuration.setVisibility(View.VISIBLE);
                        // For example, "65.7" is parsed twice, shown only because it is above 0,
                        // and cut to 65 before getVideoDurationText formats it.
                        tvVideoDuration.setText(FormatUtils.getVideoDurationText((int) Double.parseDouble(videoInfo.getVideoDuration())));
                    } else {
                        tvVideoDuration.setVisibility(View.GONE);
                    }
                } else {
                    tvVideoDuration.setVisibility(View.GONE);
                }
            } else {
                tvVideoDuration.setVisibility(View.GONE);
            }

            imageUrlMap = new HashMap<>();
            // The cast requires rl_video's parent to be a LinearLayout. Any other parent type
            // makes this line throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlVideo.getLayoutParams();
            // Only a positive width and height go through BaseImageUtils.getImageSize. A zero or
            // negative dimension, as after a failed parse, uses the fixed 110 by 170 dp frame.
            if (videoWidth > 0 && videoHeight > 0) {
                ImageSize imageSize;

                // 已经存在图片数据
                if (imageUrlMap.containsKey(MD5.md5(videoImagePath))) {
                    imageSize = imageUrlMap.get(MD5.md5(videoImagePath));
                } else {
                    // getImageSize may return null. Nothing is stored then, and the fixed fallback
                    // frame below is used.
                    imageSize = BaseImageUtils.getImageSize(videoWidth, videoHeight);
                    if (imageSize != null) {
                        // The row position is recorded with the size before it is stored under the
                        // thumbnail URL's MD5.
                        imageSize.setPosition(position);
                        imageUrlMap.put(MD5.md5(videoImagePath), imageSize);
                    }
                }


                if (imageSize != null) {
                    // ImageSize values are treated as dp and converted to pixels here. For
                    // example, a width of 120 becomes 360 px on a 3x screen.
                    layoutParams.width = SizeUtils.dp2px(mContext, imageSize.getWidth());
                    layoutParams.height = SizeUtils.dp2px(mContext, imageSize.getHeight());
                } else {
                    layoutParams.width = SizeUtils.dp2px(mContext, 110);
                    layoutParams.height = SizeUtils.dp2px(mContext, 170);
                }
            } else {
                layoutParams.width = SizeUtils.dp2px(mContext, 110);
                layoutParams.height = SizeUtils.dp2px(mContext, 170);
            }
            // The params are set back on the view so the new frame size is applied before the
            // thumbnail loads.
            rlVideo.setLayoutParams(layoutParams);
            // The thumbnail loads with a gray placeholder, a failure image and disk caching set to
            // All.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivVideoThumb, videoImagePath)
                    .placeholder(R.drawable.bg_loading_image_gray)
                    .error(R.drawable.chat_image_loading_fail_big)
                    .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                    .build();
            ImageLoaderManager.getInstance().showImage(options);

            // The tap handler captures the final videoInfo, which is null when the content did not
            // parse. It is passed to PlayVideoActivity as it is, along with an empty second
            // argument.
            rlVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayVideoActivity.startActivity(mContext, "", videoInfo);
                }
            });
        }

    }

    /**
     * The content of a picture message is the image reference itself, not JSON. It is converted
     * with getImageUrl(…, 1), and a tap opens BigPicScanActivity with that single URL.
     */
    private void dealPicMessage(ViewHolder holder, MsgFilterBean msgBean) {
        holder.setText(R.id.tv_pic_name, msgBean.getCreateName());
        String createTime = FormatUtils.getFormat(msgBean.getCreateTime(), "yyyy/MM/dd HH:mm:ss");
        holder.setText(R.id.tv_pic_msg_time, createTime);
        String[] contentArr = MessageShowTextUtils.getMsgShowText(mContext, msgBean, languageMap);
        holder.setText(R.id.tv_pic_msg_type, contentArr[0]);
        ImageView iv_icon = holder.getView(R.id.iv_pic_icon);
        String headIconUrl = msgBean.getCreateHead();
        if (!TextUtils.isEmpty(headIconUrl)) {
            headIconUrl = BaseImageUtils.getImageUrl(headIconUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, headIconUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }

        // The picture falls back to the same default drawable as the avatar when the content is
        // empty.
        ImageView iv_pic = holder.getView(R.id.iv_pic);
        String picPath = msgBean.getContent();
        if (!TextUtils.isEmpty(picPath)) {
            picPath = BaseImageUtils.getImageUrl(picPath, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_pic, picPath, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_pic.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }
        // The path is copied to an effectively final local so the lambda can capture it. With
        // empty content, the viewer list then holds that empty string.
        String finalPicPath = picPath;
        iv_pic.setOnClickListener(v -> {
            ArrayList<String> picUrls = new ArrayList<>();
            picUrls.add(finalPicPath);
            // The host activity and the tapped view are passed along with a one-item URL list.
            BigPicScanActivity.startActivity(getActivity, iv_pic, picUrls);
        });
    }

    /**
     * The content is a JSON array of ChatMessageContentFile. Only the first entry's original name
     * is shown. The whole JSON is passed to ChatFragmentPresenter.clickFileMessage when the name
     * is tapped.
     */
    private void dealFileMessage(ViewHolder holder, MsgFilterBean msgBean) {
        holder.setText(R.id.tv_file_name, msgBean.getCreateName());
        String createTime = FormatUtils.getFormat(msgBean.getCreateTime(), "yyyy/MM/dd HH:mm:ss");
        holder.setText(R.id.tv_file_msg_time, createTime);
        String[] contentArr = MessageShowTextUtils.getMsgShowText(mContext, msgBean, languageMap);
        holder.setText(R.id.tv_file_msg_type, contentArr[0]);
        ImageView iv_icon = holder.getView(R.id.iv_file_icon);
        String headIconUrl = msgBean.getCreateHead();
        if (!TextUtils.isEmpty(headIconUrl)) {
            headIconUrl = BaseImageUtils.getImageUrl(headIconUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, headIconUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }
        TextView tv_msg_file = holder.getView(R.id.tv_msg_file);
        String fileJsonMsg = msgBean.getContent();
        List<ChatMessageContentFile> fileLis = GsonUtils.parseJsonArrayWithGson(fileJsonMsg, ChatMessageContentFile.class);
        // A null or empty list leaves both the file label and its tap handler untouched.
        if (fileLis != null && fileLis.size() > 0) {
            ChatMessageContentFile file = fileLis.get(0);
            // A null first entry keeps the label's old text but still gets a tap handler.
            if (file != null)
                tv_msg_file.setText(file.getOriginalName());
            // The presenter receives a ChatMessageBean built here from the row. It carries the
            // original JSON, the row id as message id and filter type "2".
            final ChatMessageBean messageBean = new ChatMessageBean();
            messageBean.setContent(fileJsonMsg);
            messageBean.setMsgId(msgBean.getId());
            messageBean.setMsgFilterType("2");
            tv_msg_file.setOnClickListener(v -> {
                // getActivity is cast to CommonBaseActivity, so the host must be one for this tap
                // to work. The third argument is passed as false.
                ChatFragmentPresenter.clickFileMessage((CommonBaseActivity) getActivity, messageBean, false);
            });
        }
    }

    /**
     * Lays out a voice bubble from a SendVoiceBean in the content. The bubble width follows the
     * clip length, and the icon follows the static playing flag. A tap hands a locally built
     * ChatMessageBean to a new VoicePlayClickListener. Empty content leaves the bubble as it was
     * and adds no tap handler.
     */
    private void dealVoiceMessage(ViewHolder holder, MsgFilterBean msgBean) {
        View view = holder.getView(R.id.rl_content);
        ImageView iv_unread_voice = holder.getView(R.id.iv_unread_voice);
        TextView length_tv = holder.getView(R.id.tv_length);
        ImageView voice_icon_iv = holder.getView(R.id.iv_voice);
        ProgressBar progressBar = holder.getView(R.id.progress_bar);
        holder.setText(R.id.tv_voice_name, msgBean.getCreateName());
        String createTime = FormatUtils.getFormat(msgBean.getCreateTime(), "yyyy/MM/dd HH:mm:ss");
        holder.setText(R.id.tv_voice_msg_time, createTime);
        String[] contentArr = MessageShowTextUtils.getMsgShowText(mContext, msgBean, languageMap);
        holder.setText(R.id.tv_voice_msg_type, contentArr[0]);

        ImageView iv_icon = holder.getView(R.id.iv_voice_icon);
        String headIconUrl = msgBean.getCreateHead();
        if (!TextUtils.isEmpty(headIconUrl)) {
            headIconUrl = BaseImageUtils.getImageUrl(headIconUrl, 1);
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getCommonOption(iv_icon, headIconUrl, CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default));
        } else {
            iv_icon.setImageResource(CoreLib.isWuYing() ? R.drawable.wyr_blue : R.drawable.znr_default);
        }
        String content = msgBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The bean is built here, not loaded. direct is set to 1, so each direct test below
            // takes its direct == 1 branch. The message id is empty, and filter type "2" matches
            // the file handler.
            ChatMessageBean chatMessageBean = new ChatMessageBean();
            chatMessageBean.setContent(content);
            chatMessageBean.setDirect(1);
            chatMessageBean.setMsgId("");
            chatMessageBean.setMsgFilterType("2");
            length_tv.setVisibility(View.VISIBLE);
            int voiceTime = 0;
            SendVoiceBean sendVoiceBean;
            if (!TextUtils.isEmpty(content)) {

                // The length comes from SendVoiceBean.getVoiceLength. It stays 0 when parsing
                // fails.
                if ((sendVoiceBean = GsonUtils.parseJsonWithGson(content, SendVoiceBean.class)) != null) {
                    voiceTime = sendVoiceBean.getVoiceLength();
                }
            }

            // The label is the number followed by a double quote, for example 7".
            holder.setText(R.id.tv_length, voiceTime + "\"");

            // The bubble width grows with the length. 1 to 2 gives 75 dp. 3 to 9 gives 75 dp plus
            // 9 dp for each step above 2, so 5 gives 75 + 27 = 102 dp and 9 gives 138 dp. 10 to 19
            // gives 147 dp, 20 or more gives 156 dp, and 0 or a negative length gives 75 dp.
            int len = voiceTime;
            if (len >= 1 && len <= 2)
                len = SizeUtils.dp2px(mContext, 75);
            else if (len >= 3 && len <= 9)
                len = SizeUtils.dp2px(mContext, 75) + SizeUtils.dp2px(mContext, 9) * (len - 2);
            else if (len >= 10 && len <= 19)
                len = SizeUtils.dp2px(mContext, 147);
            else if (len >= 20)
                len = SizeUtils.dp2px(mContext, 156);
            else
                len = SizeUtils.dp2px(mContext, 75);

            // The width is written into the existing layout params object, not a new one.
            view.getLayoutParams().width = len;

            if (chatMessageBean.getDirect() == 1) {
                // The unread dot shows unless the bean reports the voice as read.
                if (chatMessageBean.getIsVoiceRead()) {
                    iv_unread_voice.setVisibility(View.GONE);
                } else {
                    iv_unread_voice.setVisibility(View.VISIBLE);
                }
            }

            // VoicePlayClickListener.isPlaying is a static flag. This row's icon therefore
            // reflects whether any clip is playing at the moment the row is bound.
            if (VoicePlayClickListener.isPlaying) {
                if (chatMessageBean.getDirect() == 1) {
                    voice_icon_iv.setBackgroundResource(R.drawable.voice_from_icon);
                } else {
                    voice_icon_iv.setBackgroundResource(R.drawable.voice_to_icon);
                }
                // The cast requires the background to be an AnimationDrawable, so voice_from_icon
                // and voice_to_icon must be animation drawables. start() runs their frames.
                AnimationDrawable voiceAnimation = (AnimationDrawable) voice_icon_iv.getBackground();
                voiceAnimation.start();
            } else {
                if (chatMessageBean.getDirect() == 1)
                    voice_icon_iv.setBackgroundResource(R.drawable.voice_large_right);
                else {
                    voice_icon_iv.setBackgroundResource(R.drawable.voice_large_left);
                }
            }
            // A new VoicePlayClickListener is created on every tap, and its onClick runs at once.
            // It is given the bean, the icon, the unread dot, this adapter, mContext cast to
            // Activity and the progress bar.
            view.setOnClickListener(v -> {
                new VoicePlayClickListener(chatMessageBean, "", voice_icon_iv,
                        iv_unread_voice, this, (Activity) mContext, progressBar).onClick(view);
            });
        }

    }

    /**
     * Fills the shared card for types 21, 26, 100, 110 and 17 using view ids from
     * com.common.coreuimodule.R. Types 100 and 110 read a ChatPayProductMessageBean and open its
     * link. Every other type reads a WorkMessageContentBean, whose state and approver pick the
     * button label and the tap target.
     */
    private void dealNewWorkMessage(ViewHolder holder, MsgFilterBean msgFilterBean) {

        LogUtils.logD("获得工作数据" + msgFilterBean.toString());
        TextView workContent = holder.getView(com.common.coreuimodule.R.id.tv_work_content);
        ImageView iv = holder.getView(com.common.coreuimodule.R.id.iv);
        TextView tvGroupName = holder.getView(com.common.coreuimodule.R.id.tv_group_name);
        TextView tvPublishTime = holder.getView(com.common.coreuimodule.R.id.tv_publish_time);
        TextView tv_apply = holder.getView(com.common.coreuimodule.R.id.apply);
        String content = msgFilterBean.getContent();
        // If this parse returns null, the non-100/110 path leaves the text, time and button from
        // the previous binding.
        WorkMessageContentBean workContentBean = GsonUtils.parseJsonWithGson(content, WorkMessageContentBean.class);
        String workPersonIconUrl = BaseImageUtils.getImageUrl(msgFilterBean.getCreateHead(), 1);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, workPersonIconUrl));
        // The card's name line shows the creator's name, not a group name.
        tvGroupName.setText(msgFilterBean.getCreateName());

        String contentType = msgFilterBean.getContentType();
        // In this branch content that does not parse as ChatPayProductMessageBean returns before
        // the card fields are set. The text and link come from getMessageContent and
        // getLink.
        if(TextUtils.equals(contentType,String.valueOf(100)) || TextUtils.equals(contentType,String.valueOf(110))){
            ChatPayProductMessageBean noteMesBean = GsonUtils.parseJsonWithGson(content, ChatPayProductMessageBean.class);
            if (noteMesBean == null) {
                return;
            }
            if(TextUtils.equals(contentType,String.valueOf(103)) || TextUtils.equals(contentType,String.valueOf(102))){
                workContent.setText(StringUtils.getNoEmptyText(noteMesBean.getText()));
            }else{
                workContent.setText(StringUtils.getNoEmptyText(noteMesBean.getMessageContent()));
            }
            // When convertTimeToString gives an empty string, the fixed "时间未配置" text is shown.
            // Otherwise the time passes through TimeUtils.deleteYear first.
            String time = FormatUtils.convertTimeToString(noteMesBean.getCreateTime());
            if (!TextUtils.isEmpty(time)) {
                tvPublishTime.setText(TimeUtils.deleteYear(time));
            } else {
                tvPublishTime.setText("时间未配置");
            }
            // The link is wrapped by CoreLib.getTransferFullUrl before SimpleWebActivity opens it.
            // This is the same wrapping used for web links across this adapter.
            tv_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String linkUrl = ((TextUtils.equals(contentType, String.valueOf(103)) ||  TextUtils.equals(contentType, String.valueOf(102))) ? noteMesBean.getLinkUrl() : noteMesBean.getLink());
                    SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(linkUrl));
                }
            });
        }else {
            // For types other than 100 and 110, the message text comes from getMsgInfo.
            if (workContentBean != null) {
                workContent.setText(workContentBean.getMsgInfo());

                // An empty time hides the time view. A non-empty one is shown exactly as stored,
                // with no reformatting.
                if (TextUtils.isEmpty(workContentBean.getTime())) {
                    tvPublishTime.setVisibility(View.GONE);
                } else {
                    tvPublishTime.setVisibility(View.VISIBLE);
                    tvPublishTime.setText(workContentBean.getTime());
                }
                // Only type 26 uses the state code. State 0 gives "审批" when getApproverId equals
                // the current user id and "阅读" otherwise. States 1 and 5 give "查看", 4 gives
                // "重新发起", 6 gives "阅读" and 7 gives "发起". Any other state leaves whatever text the
                // button already had.
                int state = workContentBean.getState();
                if (TextUtils.equals(contentType, "26")) {
                    if (state == 0) {
                        //审批流程,审批人是自己才能审批
                        if (TextUtils.equals(workContentBean.getApproverId(), CoreLib.getCurrentUserId())) {
                            tv_apply.setText("审批");
                        }else {
                            tv_apply.setText("阅读");
                        }
                    } else if (state == 1) {
                        tv_apply.setText("查看");
                    } else if (state == 4) {
                        tv_apply.setText("重新发起");
                    }  else if (state == 6) {
                        tv_apply.setText("阅读");
                    } else if (state == 7) {
                        tv_apply.setText("发起");
                    } else if (state == 5) {
                        tv_apply.setText("查看");
                    }
                } else if (TextUtils.equals(contentType, "25")||TextUtils.equals(contentType, "42")) {
                    tv_apply.setText("查看");
                } else {
                    if (workContentBean.getState() == 1) {
                        tv_apply.setText("查看");
                    } else {
                        tv_apply.setText("办理");
                    }
                }

                // The tap repeats the type 26 split. States 1 and 5 open getDetailurl, and states
                // 0, 4, 6 and 7 open getLink, both titled "流程审批". Any other type 26 state does
                // nothing. Every other type is handed to ARouterUtils.clickNewWorkList with the
                // parsed bean.
                tv_apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(contentType, "26")) {
                            if (state == 1||state == 5) {
                                String urlApp = CoreLib.getTransferFullUrl(workContentBean.getDetailurl());
                                SimpleWebActivity.startActivity((Activity) mContext, urlApp, "流程审批");
                            } else if (state == 0 ||state == 6||state == 4||state == 7) {

                                String urlApp = CoreLib.getTransferFullUrl(workContentBean.getLink());
                                SimpleWebActivity.startActivity((Activity) mContext, urlApp, "流程审批");
                            }
                        } else {
                            ARouterUtils.clickNewWorkList(workContentBean);
                        }
                    }
                });
            }
        }

    }

    /**
     * Renders the shared card for the share types listed in convert. Each type parses its own bean
     * into a title and, for some types, a button label. The beans are then copied into final
     * locals so a single tap handler can route by type to a map, a web page, the router or the
     * item listener. The button starts as "查看" and is overridden by types 30, 251, 42, 181, 186
     * and 50.
     */
    private void shareMessage(ViewHolder holder, MsgFilterBean msgFilterBean) {
        TextView workContent = holder.getView(R.id.tv_work_content);
        ImageView iv = holder.getView(R.id.iv);
        TextView tvGroupName = holder.getView(R.id.tv_group_name);
        TextView tvPublishTime = holder.getView(R.id.tv_publish_time);
        TextView tv_apply = holder.getView(R.id.apply);
        String content = msgFilterBean.getContent();
        long sendTime = msgFilterBean.getCreateTime();
        String title = "";
        tv_apply.setText("查看");
        // Each bean below stays null unless its own type matches and parsing succeeds. The tap
        // handler relies on that to do nothing on a failed parse.
        LocationDataBean dataBean = null;
        CardMessageBean cardMessageBean = null;
        ShareLinkMessageBean linkMessageBean = null;
        CommonWorkItemMessageBean commonWorkItemMessageBean = null;
        YiDongZhuoMianMessage yiDongZhuoMianMessage = null;//移动桌面
        JfwDetailsAndFriendCircleBean circleMessageBean = null;//交付物，朋友圈
        CommonDetailsBean commonMessage = null;
        GroupMeetingNotificationBean meetingNotificationBean = null;//会议通知
        GroupMeetSignBean checkBean = null;//会议签到
        VoiceConversationMessageBean conversationMessageBean = null;
        IntelligentEmailMessage emailMessage=null;
        // Content that does not parse as the bean for its type leaves the title empty and the
        // default label.
        if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(7))) {
            // For type 7, the title is the location description.
            dataBean = GsonUtils.parseJsonWithGson(content, LocationDataBean.class);
            title = dataBean != null ? dataBean.getLocation_des() : "";
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(8))) {
            // For type 8, the title is the card's getTitle and the tap opens its getUrl.
            cardMessageBean = GsonUtils.parseJsonWithGson(content, CardMessageBean.class);
            title = cardMessageBean != null ? cardMessageBean.getTitle() : "";
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(194)) ||
                TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(193))) {
            // Types 193 and 194 share ShareLinkMessageBean. The title is the leave-word text, and
            // the tap opens the decoded link.
            linkMessageBean = GsonUtils.parseJsonWithGson(content, ShareLinkMessageBean.class);
            title = linkMessageBean != null ? linkMessageBean.getLeaveWord() : "";
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(30))
                && (commonWorkItemMessageBean = GsonUtils.parseJsonWithGson(content, CommonWorkItemMessageBean.class)) != null) {
            title = StringUtils.getNoEmptyText(commonWorkItemMessageBean.getMsgInfo());
            // The current user must match a whole id in the id string, not part of one. The same
            // applies to every user-id test in the 251 branch.
            if(containsCurrentUserId(commonWorkItemMessageBean.getAcceptUserId())){
                tv_apply.setText("验收");
            }else{
                tv_apply.setText("阅读");
            }
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(251))
                && (yiDongZhuoMianMessage = GsonUtils.parseJsonWithGson(content, YiDongZhuoMianMessage.class)) != null) {
            title = StringUtils.getNoEmptyText(yiDongZhuoMianMessage.getBugContent());
            // For type 251, the send type picks which id lists grant the active label. For type 2,
            // aUserIds or cUserIds give "回复". For type 3, senduserId or cUserIds give "验收". For
            // type 1, dUserIds or cUserIds give "回复". Type 4 always gives "阅读". Any other send
            // type checks userIds for "回复". Every non-match shows "阅读" and uses getLookUrl instead
            // of getUrl.
            if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "2")) {

                if (containsCurrentUserId(yiDongZhuoMianMessage.getaUserIds()) ||
                        containsCurrentUserId(yiDongZhuoMianMessage.getcUserIds())) {
                    tv_apply.setText("回复");
                    // setLink stores the chosen URL on the parsed bean itself. The tap handler
                    // later opens whatever link was stored here.
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                } else {
                    tv_apply.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                }

            } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "3")) {

                if (containsCurrentUserId(yiDongZhuoMianMessage.getSenduserId()) ||
                        containsCurrentUserId(yiDongZhuoMianMessage.getcUserIds())) {
                    tv_apply.setText("验收");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                } else {
                    tv_apply.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                }
            } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "1")) {
                if (containsCurrentUserId(yiDongZhuoMianMessage.getdUserIds()) ||
                        containsCurrentUserId(yiDongZhuoMianMessage.getcUserIds())) {
                    tv_apply.setText("回复");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                } else {
                    tv_apply.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                }
            } else if (TextUtils.equals(yiDongZhuoMianMessage.getSendBugType(), "4")) {
                tv_apply.setText("阅读");
                yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
            } else {
                if (containsCurrentUserId(yiDongZhuoMianMessage.getUserIds())) {
                    tv_apply.setText("回复");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getUrl());
                } else {
                    tv_apply.setText("阅读");
                    yiDongZhuoMianMessage.setLink(yiDongZhuoMianMessage.getLookUrl());
                }
            }

        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(133)) ||
                TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(134))) {
            // For types 133 and 134, an empty title falls back to the user name followed by a
            // fixed sentence.
            circleMessageBean = GsonUtils.parseJsonWithGson(content, JfwDetailsAndFriendCircleBean.class);
            title = circleMessageBean == null ? "" : TextUtils.isEmpty(circleMessageBean.getTitle()) ?
                    StringUtils.getNoEmptyText(circleMessageBean.getUserName()) + StringUtils.getNoEmptyText("发布一条业务元宇宙交付物,请及时查看。")
                    : StringUtils.getNoEmptyText(circleMessageBean.getTitle());
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(137)) ||
                TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(138))) {
            // Types 137 and 138 use the same fallback with a different fixed sentence. They also
            // share the same tap handling as 133 and 134.
            circleMessageBean = GsonUtils.parseJsonWithGson(content, JfwDetailsAndFriendCircleBean.class);
            title = circleMessageBean == null ? "" : TextUtils.isEmpty(circleMessageBean.getTitle()) ?
                    StringUtils.getNoEmptyText(circleMessageBean.getUserName()) + StringUtils.getNoEmptyText("发布一条设备元宇宙交付物,请及时查看。")
                    : StringUtils.getNoEmptyText(circleMessageBean.getTitle());
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(94)) ||
                TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(140))) {
            // Type 94 takes its title from getMsgInfo and type 140 from getText. On tap, 94 opens
            // getLink and 140 opens getUrl.
            commonMessage = GsonUtils.parseJsonWithGson(content, CommonDetailsBean.class);
            title = commonMessage == null ? "" : TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(94)) ? StringUtils.getNoEmptyText(commonMessage.getMsgInfo()) : StringUtils.getNoEmptyText(commonMessage.getText());
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(180))) {
            meetingNotificationBean = GsonUtils.parseJsonWithGson(content, GroupMeetingNotificationBean.class);
            title = meetingNotificationBean != null ? StringUtils.getNoEmptyText(meetingNotificationBean.getMsgInfo()) : "";
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(42)) || TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(181))) {
            checkBean = GsonUtils.parseJsonWithGson(content, GroupMeetSignBean.class);
            // For type 181, the title is getMsgInfo, or when that is empty, the
            // im_group_meet_sign_tip string filled with getName. For type 42, it is the
            // video_text_message_content_tip string filled with getVname.
            title = checkBean == null ? "" : TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(181)) ? (!TextUtils.isEmpty(checkBean.getMsgInfo()) ? checkBean.getMsgInfo() : mContext.getString(R.string.im_group_meet_sign_tip, checkBean.getName())) : mContext.getString(R.string.video_text_message_content_tip, StringUtils.getNoEmptyText(checkBean.getVname()));
            // Types 42 and 181 both replace the default label with the chat_more_gometting string.
            tv_apply.setText(mContext.getString(R.string.chat_more_gometting));
        } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(186))
                && (conversationMessageBean = GsonUtils.parseJsonWithGson(content, VoiceConversationMessageBean.class)) != null) {
            // Type 186 takes both the title and the button label from its bean.
            title = StringUtils.getNoEmptyText(conversationMessageBean.getText());
            tv_apply.setText(StringUtils.getNoEmptyText(conversationMessageBean.getLinkTitle()));
        }else if(TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(50))){
            emailMessage = GsonUtils.parseJsonWithGson(content, IntelligentEmailMessage.class);
            title = emailMessage != null ? StringUtils.getNoEmptyText(emailMessage.getMsgInfo()) : "";
            // Type 50 always shows "阅读" on its button, whether or not the content parses.
            tv_apply.setText("阅读");
        }
        // The avatar, name, title and time are filled the same way for every share type. The time
        // is the full converted string, or "时间未配置" when that string is empty.
        String workPersonIconUrl = BaseImageUtils.getImageUrl(msgFilterBean.getCreateHead(), 1);
        ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, workPersonIconUrl));
        tvGroupName.setText(msgFilterBean.getCreateName());
        workContent.setText(StringUtils.getNoEmptyText(title));
        String time = FormatUtils.convertTimeToString(sendTime);
        if (!TextUtils.isEmpty(time)) {
            tvPublishTime.setText(time);
        } else {
            tvPublishTime.setText("时间未配置");
        }

        // The anonymous listener can only capture effectively final locals. The beans above were
        // reassigned in the branches, so each is copied once here.
        LocationDataBean finalDataBean = dataBean;
        CardMessageBean finalCardMessageBean = cardMessageBean;
        ShareLinkMessageBean finalLinkMessageBean = linkMessageBean;
        CommonWorkItemMessageBean finalCommonWorkItemMessageBean = commonWorkItemMessageBean;
        YiDongZhuoMianMessage finalZhuoMianmessage=yiDongZhuoMianMessage;
        JfwDetailsAndFriendCircleBean finalJfwCircleBean=circleMessageBean;
        CommonDetailsBean finalCommonmessage = commonMessage;
        GroupMeetingNotificationBean finalGroupMeetingNotificationBean=meetingNotificationBean;
        GroupMeetSignBean finalCheckBean=checkBean;
        VoiceConversationMessageBean finalVoiceConversationMessageBean=conversationMessageBean;
        IntelligentEmailMessage finalIntelligentEmailMessage=emailMessage;
        // The tap handler tests the content type again and uses the matching copy. A copy that is
        // null because parsing failed makes the tap return without any message.
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(7))) {
                    if (finalDataBean == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ShowMapActivity.class);
                    // The whole LocationDataBean is passed under "from_location_data". putExtra
                    // only accepts it because it is Parcelable or Serializable.
                    intent.putExtra("from_location_data", finalDataBean);
                    mContext.startActivity(intent);

                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(8))) {
                    if (finalCardMessageBean == null) {
                        return;
                    }
                    String cardUrl = StringUtils.getNoEmptyText(finalCardMessageBean.getUrl());
                    if (!TextUtils.isEmpty(cardUrl)) {
                        // describe is a static field on SimpleWebActivity. It is set on the class
                        // right before the start, not carried in the intent.
                        SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(cardUrl));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(194)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(193))) {
                    if (finalLinkMessageBean == null) {
                        return;
                    }
                    String link = StringUtils.getNoEmptyText(finalLinkMessageBean.getLink());
                    if (!TextUtils.isEmpty(link)) {
                        // The link is URL-decoded once, for example "a%2Fb" becomes "a/b". If
                        // decoding fails, the stack trace is printed and the link is used
                        // undecoded.
                        try {
                            link = URLDecoder.decode(link, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(link));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(30))) {
                    if (finalCommonWorkItemMessageBean == null) {
                        return;
                    }
                    // Unlike types 8 and 193/194, the link here is not passed through
                    // getNoEmptyText first. The empty check below still catches null.
                    String link = finalCommonWorkItemMessageBean.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(link));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(251))) {
                    if (finalZhuoMianmessage == null) {
                        return;
                    }
                    // Type 251 opens through the router instead of SimpleWebActivity directly. It
                    // uses the link chosen while binding.
                    String link = finalZhuoMianmessage.getLink();
                    if (!TextUtils.isEmpty(link)) {
                        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(link));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(133)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(134)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(137)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(138))) {
                    if (finalJfwCircleBean == null) {
                        return;
                    }
                    String url = StringUtils.getNoEmptyText(finalJfwCircleBean.getUrl());
                    if (!TextUtils.isEmpty(url)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(94)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(140))) {
                    if (finalCommonmessage == null) {
                        return;
                    }
                    // The URL source depends on the type: getLink for 94 and getUrl for 140.
                    String url = "";
                    if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(94))) {
                        url = finalCommonmessage.getLink();
                    } else {
                        url = finalCommonmessage.getUrl();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(180))) {
                    if (finalGroupMeetingNotificationBean == null) {
                        return;
                    }
                    // An empty link shows the no-link toast instead of opening a page.
                    if (!TextUtils.isEmpty(finalGroupMeetingNotificationBean.getLink())) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(finalGroupMeetingNotificationBean.getLink()));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                } else if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(42)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(181))) {

                    if (finalCheckBean == null) {
                        return;
                    }
                    // For transmit types salon, secrecy and private, the link targets the sharing
                    // list with the transmit type, meeting id and pfId. Any other type uses the
                    // meeting path with transmitType=meet. circleId is added only when the row has
                    // a group id, and platId is always appended. For example, vid 9 with no group
                    // gives base + meeting path + ?transmitType=meet&meetingId=9&platId=<platform
                    // id>.
                    String vid = StringUtils.getNoEmptyText(finalCheckBean.getVid());
                    String meetingLink;
                    if (TextUtils.equals(finalCheckBean.getTransmitType(), "salon") || TextUtils.equals(finalCheckBean.getTransmitType(), "secrecy") || TextUtils.equals(finalCheckBean.getTransmitType(), "private")) {
                        meetingLink = CoreLib.getBaseUrl() + "/zciid-deliverable/salon/screen/sharingList?transmitType=" + finalCheckBean.getTransmitType() + "&meetingId=" + vid + "&pfId=" + CoreLib.getPlatformID();
                    } else {
                        meetingLink = CoreLib.getBaseUrl() + "/aassid/commomController/manage/meeting?transmitType=meet&meetingId=" + vid;
                    }
                    if (!TextUtils.isEmpty(msgFilterBean.getGroupId())) {
                        meetingLink += "&circleId=" + msgFilterBean.getGroupId();
                    }
                    meetingLink += "&platId=" + CoreLib.getPlatformID();
                    // The link is handed to the listener instead of being opened here. A null
                    // listener throws NullPointerException on this tap.
                    onItemViewListener.onItemCheckChange(finalCheckBean, msgFilterBean.getContentType(), meetingLink);
                }else if(TextUtils.equals(msgFilterBean.getContentType(),String.valueOf(186))){
                    if (finalVoiceConversationMessageBean == null) {
                        return;
                    }
                    try {
                        // Any existing userNickName is removed first so it is not repeated. The
                        // nickname (URL-encoded UTF-8) and the user id are then appended, with "&"
                        // inserted unless the URL already ends in "?" or "&" ("?" where it has none). For example, "p?a=1"
                        // with nickname "A B" becomes "p?a=1&userNickName=A+B&userId=<id>".
                        String url = StringUtils.removeParam(StringUtils.getNoEmptyText(finalVoiceConversationMessageBean.getUrl()),"userNickName");
                        url =(url.endsWith("?")||url.endsWith("&"))?url+"userNickName="+ URLEncoder.encode(CoreLib.getCurrentUserName(),"UTF-8") :url+(url.contains("?")?"&":"?")+"userNickName="+URLEncoder.encode(CoreLib.getCurrentUserName(),"UTF-8");
                        // By this point the URL always contains a "?" and ends in the encoded
                        // name, so "&userId=" plus the current user id is appended. The result
                        // then goes through getTransferFullUrl.
                        String  finalUrl= CoreLib.getTransferFullUrl((url.endsWith("?")||url.endsWith("&"))?url+"userId="+ CoreLib.getCurrentUserId() :url+"&userId="+CoreLib.getCurrentUserId());
                        LogUtils.i("lmz",finalUrl);
                        if(!TextUtils.isEmpty(finalUrl)){
                            SimpleWebActivity.startActivity((Activity) mContext, finalUrl);
                        }else{
                            UiUtil.showToast("暂未配置链接");
                        }
                    }catch (Exception e){
                        // Any exception while building the URL lands here and shows the same toast
                        // as a missing link. An example is a null user name reaching
                        // URLEncoder.encode.
                        e.printStackTrace();
                        UiUtil.showToast("暂未配置链接");
                    }

                }else if (TextUtils.equals(msgFilterBean.getContentType(),String.valueOf(50))){
                    if (finalIntelligentEmailMessage == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(finalIntelligentEmailMessage.getLink())) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(finalIntelligentEmailMessage.getLink()));
                    } else {
                        UiUtil.showToast("暂未配置链接");
                    }
                }
            }
        });
    }

    /**
     * Handles every type in ChatMessageBean.getDetailsTypeList(). The content must parse as
     * JfwDetailsAndFriendCircleBean, or the method returns before touching any view. Types 135 and
     * 136, and types 78 and 79, have their own text and link sources. Every other type shows a
     * fixed sentence after the user name and opens getUrl.
     */
    private void dealDetailsTypeMessage(ViewHolder holder, MsgFilterBean msgFilterBean) {
        TextView workContent = holder.getView(com.common.coreuimodule.R.id.tv_work_content);
        ImageView iv = holder.getView(com.common.coreuimodule.R.id.iv);
        TextView tvGroupName = holder.getView(com.common.coreuimodule.R.id.tv_group_name);
        TextView tvPublishTime = holder.getView(com.common.coreuimodule.R.id.tv_publish_time);
        TextView tv_apply = holder.getView(com.common.coreuimodule.R.id.apply);
        String content = msgFilterBean.getContent();
        JfwDetailsAndFriendCircleBean jsonBean = null;
        if ((jsonBean = GsonUtils.parseJsonWithGson(content, JfwDetailsAndFriendCircleBean.class)) == null) {
            return;
        }

        // The body is limited to three lines and cut with an ellipsis at the end.
        workContent.setMaxLines(3);
        workContent.setEllipsize(TextUtils.TruncateAt.END);

        //设置内容
        if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(135)) ||
                TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(136)) ) {

            workContent.setText(jsonBean.getUserName() + "给您发送了一封邮件,请及时查看。");

        } else {

            if(TextUtils.equals(msgFilterBean.getContentType(),String.valueOf(78)) || TextUtils.equals(msgFilterBean.getContentType(),String.valueOf(79))){
                // Types 78 and 79 join two bean fields with a colon. Each field goes through
                // getNoEmptyText, so a missing part leaves just the colon.
                workContent.setText(StringUtils.getNoEmptyText(jsonBean.getStanardByAppNameData()) + ":" + StringUtils.getNoEmptyText(jsonBean.getStanardByProductBriefData()));

            }else {
                workContent.setText(jsonBean.getUserName() + "发布一条元宇宙交付物,请及时查看。");
            }

        }

        // Message type "3" shows the creator's name. Any other message type shows the group name.
        if (TextUtils.equals("3", msgFilterBean.getMsgType()) ) {
            tvGroupName.setText(StringUtils.getNoEmptyText(msgFilterBean.getCreateName()));
        } else {
            tvGroupName.setText(StringUtils.getNoEmptyText(msgFilterBean.getGroupName()));
        }
        tvPublishTime.setText(FormatUtils.convertTimeToString(msgFilterBean.getCreateTime()));
        // Any exception from building or loading the avatar is caught and ignored. The button
        // label and tap handler below are then still set.
        try {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, BaseImageUtils.getImageUrl(msgFilterBean.getCreateHead(), 1)));
        } catch (Exception e) {

        }
        tv_apply.setText("查看");
        JfwDetailsAndFriendCircleBean finalJsonBean = jsonBean;
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For types 135 and 136, url and targetUrl both read getUrl. An empty value makes
                // the tap do nothing, with no toast.
                if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(135)) ||
                        TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(136))) {

                    String url = finalJsonBean.getUrl();
                    String targetUrl = finalJsonBean.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(targetUrl));
                    }
                } else {
                    if (TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(78)) ||
                            TextUtils.equals(msgFilterBean.getContentType(), String.valueOf(79))) {
                        // Types 78 and 79 open getTransmitUrl instead of getUrl. An empty value is
                        // ignored the same way.
                        String targetUrl = finalJsonBean.getTransmitUrl();
                        if (!TextUtils.isEmpty(targetUrl)) {
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(targetUrl));
                        }
                    }else{
                        String url = finalJsonBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(url));
                        }
                    }
                }

            }
        });

    }

    /**
     * Type 77 handler. The content must parse as FilingMessageBean, or the method returns before
     * touching any view. The body shows getMsgInfo in at most three lines. The name line follows
     * the same message-type "3" rule as the details handler. A tap opens the bean's link with an
     * empty title.
     */
    private void dealFilingTypeMessage(ViewHolder holder, MsgFilterBean msgFilterBean) {
        TextView workContent = holder.getView(com.common.coreuimodule.R.id.tv_work_content);
        ImageView iv = holder.getView(com.common.coreuimodule.R.id.iv);
        TextView tvGroupName = holder.getView(com.common.coreuimodule.R.id.tv_group_name);
        TextView tvPublishTime = holder.getView(com.common.coreuimodule.R.id.tv_publish_time);
        TextView tv_apply = holder.getView(com.common.coreuimodule.R.id.apply);
        FilingMessageBean jsonBean = GsonUtils.parseJsonWithGson(msgFilterBean.getContent(), FilingMessageBean.class);
        if(jsonBean == null){
            return;
        }
        workContent.setMaxLines(3);
        workContent.setEllipsize(TextUtils.TruncateAt.END);
        workContent.setText(StringUtils.getNoEmptyText(jsonBean.getMsgInfo()));
        if (TextUtils.equals("3", msgFilterBean.getMsgType())) {
            tvGroupName.setText(StringUtils.getNoEmptyText(msgFilterBean.getCreateName()));
        } else {
            tvGroupName.setText(StringUtils.getNoEmptyText(msgFilterBean.getGroupName()));
        }
        tvPublishTime.setText(FormatUtils.convertTimeToString(msgFilterBean.getCreateTime()));
        try {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(iv, BaseImageUtils.getImageUrl(msgFilterBean.getCreateHead(), 1)));
        } catch (Exception e) {

        }
        tv_apply.setText("查看");
        FilingMessageBean finalJsonBean = jsonBean;

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is used without an empty check, unlike most cards here.
                // getTransferFullUrl receives whatever getLink returns.
                String link = finalJsonBean.getLink();
                // As with types 8 and 193/194, the static describe field is set before the page
                // starts.
                SimpleWebActivity.describe = CoreConstant.RightKeyTypes.WorkReportDescribe;
                SimpleWebActivity.startActivity((Activity) mContext, CoreLib.getTransferFullUrl(link), "");
            }
        });

    }

    /**
     * Shows rl_item_type4 and chooses between a do button and a look-detail button for a
     * ChatNoteMessageBean in the content. The button texts come from the language map keys "banli"
     * and "xiangqing", each followed by the double-arrow string. When the map or a value is
     * missing, the layout's own text stays.
     */
    private void dealWorkMessage(ViewHolder holder, MsgFilterBean msgFilterBean) {
        holder.getView(R.id.rl_item_type4).setVisibility(View.VISIBLE);
        TextView tvDone = holder.getView(R.id.tv_done);
        TextView tvLookDetail = holder.getView(R.id.tv_look_detail);
        TextView tvType5lookdetail = holder.getView(R.id.tv_type5_look_detail);
        if (languageMap != null) {

            if (!TextUtils.isEmpty(languageMap.get("banli"))) {
                tvDone.setText(languageMap.get("banli"));
                tvDone.append(mContext.getString(R.string.core_ui_double_arrow_right));
            }
            if (!TextUtils.isEmpty(languageMap.get("xiangqing"))) {
                tvType5lookdetail.setText(languageMap.get("xiangqing"));
                tvLookDetail.setText(languageMap.get("xiangqing"));
                tvLookDetail.append(mContext.getString(R.string.core_ui_double_arrow_right));
                tvType5lookdetail.append(mContext.getString(R.string.core_ui_double_arrow_right));

                tvType5lookdetail.append(";");
            }
        }
        ChatNoteMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(msgFilterBean.getContent(), ChatNoteMessageBean.class);

        // A content string that does not parse leaves both buttons without handlers.
        if (noteMessageBean != null) {

            String nodeId = noteMessageBean.getNodeId();
            String workId = noteMessageBean.getWorkId();
            boolean isUserNode = false;
            // Filled only when node_users is a JSON array. A string value is checked directly
            // instead.
            List<String> userIds = new ArrayList<>();
            String content = msgFilterBean.getContent();
            boolean isFromYk = noteMessageBean.isFromYK();
            try {
                // The content is parsed a second time as a raw JSONObject to read node_users. A
                // JSONException is printed, and the user then counts as not on the node.
                JSONObject contentJson = new JSONObject(content);
                // node_users may be a plain string or a JSON array. A string must hold the current
                // user id as a whole id, while array entries must equal it exactly.
                if (contentJson.has("node_users")) {
                    if (contentJson.get("node_users") instanceof String) {
                        String nodeUser = contentJson.getString("node_users");
                        if (containsCurrentUserId(nodeUser)) {
                            isUserNode = true;
                        }
                    } else {

                        JSONArray jsonArray =contentJson.getJSONArray("node_users");
                        for (int i=0;i<jsonArray.length();i++) {
                            userIds.add(jsonArray.getString(i));
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Array entries must equal the current user id exactly. For example, "12" does not
            // match an entry "012".
            if(userIds.size()>0){
                for (String id:userIds) {
                    if(TextUtils.equals(id,CoreLib.getCurrentUserId())){
                        isUserNode = true;
                        break;
                    }
                }
            }

            // The do button shows only when the user is on the node and the note is in progress.
            // Otherwise only look-detail shows.
            if (isUserNode && noteMessageBean.isDoing()) {
                tvDone.setVisibility(View.VISIBLE);
                tvLookDetail.setVisibility(View.GONE);
            } else {
                tvDone.setVisibility(View.GONE);
                tvLookDetail.setVisibility(View.VISIBLE);
            }

            // A note with isFromYK set that is in progress for a node user shows both buttons.
            if(isUserNode && noteMessageBean.isDoing() && isFromYk){
                tvDone.setVisibility(View.VISIBLE);
                tvLookDetail.setVisibility(View.VISIBLE);
            }

            // An isFromYK note without a detail URL hides look-detail, even if a branch above made
            // it visible.
            if (isFromYk && TextUtils.isEmpty(noteMessageBean.getDetailurl())) {
                tvLookDetail.setVisibility(View.GONE);
            }

            final boolean isShareMessage = noteMessageBean.isShareMessage();
            if (isShareMessage) {
                tvLookDetail.setTextColor(ContextCompat.getColor(mContext, R.color.im_chat_message_work_share_title));
            }

            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = isShareMessage ? noteMessageBean.getLink() : CoreLib.getTransferFullUrl(MessageFormat.format(IMConstant.WorkMessageType.workDetailUrl, workId, noteMessageBean.getCircleId(), nodeId), false);
                    SimpleWebActivity.startActivity((Activity) mContext, url, noteMessageBean.getTitle());
                }
            });

            // For isFromYK notes, the tap opens getDetailurl through getTransferFullUrl. Otherwise
            // a share message opens its link, and any other note opens workDetailUrl formatted
            // with work id, circle id and node id as arguments 0 to 2, then passed to
            // getTransferFullUrl with false. An empty result makes the tap do nothing.
            tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromYk) {
                        String url = noteMessageBean.getDetailurl();
                        if (TextUtils.isEmpty(url))
                            return;
                        String webUrl = CoreLib.getTransferFullUrl(url);
                        SimpleWebActivity.startActivity((Activity) mContext, webUrl, noteMessageBean.getTitle());
                    } else {
                        String url = isShareMessage ? CoreLib.getTransferFullUrl(noteMessageBean.getLink()) : CoreLib.getTransferFullUrl(MessageFormat.format(IMConstant.WorkMessageType.workDetailUrl, workId, noteMessageBean.getCircleId(), nodeId), false);
                        if (TextUtils.isEmpty(url))
                            return;
                        SimpleWebActivity.startActivity((Activity) mContext, url, noteMessageBean.getTitle());
                    }
                }
            });

            // The do button routes through goDoneWorkPage using the note and the row's group id.
            tvDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //type_sign,签到type_report,一日一报type_attendance,考勤
                    goDoneWorkPage(noteMessageBean, nodeId, workId, msgFilterBean);
                }
            });
        }

    }

    /**
     * Routes on substrings of getWorkurl, tested in order: type_sign, then type_report, then
     * type_attendance. A URL containing both type_sign and type_report opens the sign page. An
     * empty work URL returns at once, and a URL matching none of the three does nothing.
     */
    private void goDoneWorkPage(ChatNoteMessageBean noteMessageBean, String nodeId, String workId, MsgFilterBean msgFilterBean) {

        String workUrl = noteMessageBean.getWorkurl();
        if (TextUtils.isEmpty(workUrl))
            return;
        if (workUrl.contains("type_sign")) {
            // The sign and attendance pages get the same extras and differ only in the type value.
            // CmeIM.chatTargetName is read from a static field when the tap happens.
            Intent intent = new Intent(mContext, GroupSignActivity.class);
            intent.putExtra("key_group_id", msgFilterBean.getGroupId());
            intent.putExtra("key_group_name", CmeIM.chatTargetName);
            intent.putExtra("key_sign_or_attention_type", "type_sign");
            // The note bean travels as an intent extra, so it must be Parcelable or Serializable.
            intent.putExtra("key_work_node_bean", noteMessageBean);
            mContext.startActivity(intent);
        } else if (workUrl.contains("type_report")) {
            // The report page receives only the group id.
            Intent intent = new Intent(mContext, ReportWorkActivity.class);
            intent.putExtra("key_group_id", msgFilterBean.getGroupId());
            mContext.startActivity(intent);
        } else if (workUrl.contains("type_attendance")) {
            Intent intent = new Intent(mContext, GroupSignActivity.class);
            intent.putExtra("key_group_id", msgFilterBean.getGroupId());
            intent.putExtra("key_group_name", CmeIM.chatTargetName);
            intent.putExtra("key_sign_or_attention_type", "type_attendance");
            intent.putExtra("key_work_node_bean", noteMessageBean);
            mContext.startActivity(intent);
        } else {
            if (TextUtils.isEmpty(workUrl)) {
                UiUtil.showToast(StringUtils.getShowText(R.string.im_please_config_scene_node, "qingdaoPCduanpeizhiliuchengjiedian", languageMap));
            }
        }
    }

    /**
     * Parses the content as a ChatNoteMessageBean when binding. The tap opens its link through
     * getTransferFullUrl with false and uses the note title. An empty resulting URL makes the tap
     * do nothing.
     */
    private void dealToolsMessage(MsgFilterBean msgFilterBean, TextView textView) {

        ChatNoteMessageBean noteMessageBean = GsonUtils.parseJsonWithGson(msgFilterBean.getContent(), ChatNoteMessageBean.class);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = CoreLib.getTransferFullUrl(noteMessageBean.getLink(), false);
                if (TextUtils.isEmpty(url))
                    return;
                SimpleWebActivity.startActivity((Activity) mContext, url, noteMessageBean.getTitle());
            }
        });
    }

    /**
     * Looks for the current user id inside a free-form id string as a whole token. A hit counts
     * only if the characters on both sides are absent or not id characters. With id "12", the
     * strings "3,12,45" and "[\"12\"]" match, but "112,45" and "12a" do not. An empty id string or
     * an empty current user returns false.
     */
    private static boolean containsCurrentUserId(String ids) {
        String id = CoreLib.getCurrentUserId();
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(id)) {
            return false;
        }
        int index = ids.indexOf(id);
        while (index >= 0) {
            int end = index + id.length();
            if ((index == 0 || !isIdChar(ids.charAt(index - 1))) && (end == ids.length() || !isIdChar(ids.charAt(end)))) {
                return true;
            }
            // Searching again from index + 1 finds later and overlapping occurrences. In "112,12",
            // the first hit at 1 fails on the leading '1', and the hit at 4 matches.
            index = ids.indexOf(id, index + 1);
        }
        return false;
    }

    /**
     * Unicode letters and digits count as id characters, along with hyphen and underscore. Commas,
     * spaces, quotes and brackets all act as separators.
     */
    private static boolean isIdChar(char c) {
        return Character.isLetterOrDigit(c) || c == '-' || c == '_';
    }

    public void setLanguageMap(Map<String, String> languageMap) {
        this.languageMap = languageMap;
        // notifyDataSetChanged rebinds every row, so labels from the new map appear at once.
        notifyDataSetChanged();
    }

    public void setOnItemViewListener(OnItemViewListener onItemViewListener) {
        this.onItemViewListener = onItemViewListener;
    }

    /**
     * Called from type 42 and 181 taps with the parsed sign bean, the content type string and the
     * meeting link built in shareMessage.
     */
    public interface OnItemViewListener {
        void onItemCheckChange(GroupMeetSignBean groupMeetSignBean, String msType, String url);
    }
}
