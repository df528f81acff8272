/*
 * Binds a list of chat messages to row views. Each message's numeric msgType picks a left
 * (received), right (sent) or centered layout, and a filler for that kind then sets the row up:
 * text, image, file, voice, card, video, location or a system notice. convert first runs the
 * shared setup (time header, portrait, nickname, sending and failed indicators) and then the
 * kind's filler. Content areas get a MyTouchListener that tells a tap from a 500 ms long press and
 * routes it by a small type code, either to the registered OnContentClickListener or straight to
 * an activity. Image and video bubble sizes are cached in a map keyed by the MD5 of the picture
 * path.
 */
package intelligent.dorletec.com.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.GroupInviteJoinBean;
import com.zenvatra.corelib.db.GroupSettingTable;

import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.image.listener.ImageLoaderListener;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.FormatUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.zhy.adapter.abslistview.ViewHolder;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.chat.activity.PlayVideoActivity;
import dorletec.com.mapmodule.ShowMapActivity;
import intelligent.dorletec.com.chat.bean.AtMessageContent;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.chat.file.ChatMessageContentFile;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import intelligent.dorletec.com.chat.voice.listener.VoicePlayClickListener;
import intelligent.dorletec.com.chat.voice.module.SendVoiceBean;
import intelligent.dorletec.com.contacts.FriendInfoActivity;
import intelligent.dorletec.com.contacts.GroupInventSettingActivity;
import intelligent.dorletec.com.intelligent.bean.CardInfoDB;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.PageUtils;
import intelligent.dorletec.com.utils.bean.ImageSize;
import intelligent.dorletec.com.utils.bean.PortraitBean;
import intelligent.dorletec.com.widget.intelligent.StepProgressView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The message list lives in the inherited beans field, which dealTime, addMsgToBottom and the
 * touch handlers all index by row position. The voice tap and the friend-verification span cast
 * context to Activity, so the adapter must be built with an Activity context for those paths.
 */
public class ChatAdapter extends MultiItemCommonAdapter<ChatMessageBean> {

    /**
     * In a group chat, nicknames may be shown, and a long press on a received message's portrait
     * is reported through onLeftPortraitLongClick; in one-to-one chats both stay off.
     */
    private boolean isGroup = false;

    /**
     * The type-support object maps each msgType to its layout. It also uses the msgType itself as
     * the view type, so recycled rows are only reused for messages of the same kind.
     */
    public ChatAdapter(Context context, List<ChatMessageBean> data, boolean isGroup) {
        super(context, data, new MultiItemTypeSupport<ChatMessageBean>() {
            @Override
            public int getLayoutId(int position, ChatMessageBean msg) {
                // Sent and received variants of a kind share one filler in convert but use
                // mirrored layouts. Types 7, 16 and 17 share the centered text layout. Any msgType
                // not listed falls back to the sent-text layout; for example, msgType 3 gives
                // item_chat_left_image.
                int layoutId;
                switch (msg.getMsgType()) {
                    case 7://系统消息
                        layoutId = R.layout.item_chat_center_text;
                        break;
                    case 2://发送的文字消息
                        layoutId = R.layout.item_chat_right_text;
                        break;
                    case 1://接收的文字消息
                        layoutId = R.layout.item_chat_left_text;
                        break;
                    case 4://发送的图片消息
                        layoutId = R.layout.item_chat_right_image;
                        break;
                    case 3://接收的图片消息
                        layoutId = R.layout.item_chat_left_image;
                        break;
                    case 6://发送的文件消息
                        layoutId = R.layout.item_chat_right_file;
                        break;
                    case 5://接收的文件消息
                        layoutId = R.layout.item_chat_left_file;
                        break;
                    case 9://发送的语音消息
                        layoutId = R.layout.item_chat_right_voice;
                        break;
                    case 8://接收的语音消息
                        layoutId = R.layout.item_chat_left_voice;
                        break;
                    case 94://发送的名片消息
                        layoutId = R.layout.item_chat_right_card;
                        break;
                    case 95://接收的名片消息
                        layoutId = R.layout.item_chat_left_card;
                        break;
                    case 11://发送的视频消息
                        layoutId = R.layout.item_chat_right_video;
                        break;
                    case 10://接收的视频消息
                        layoutId = R.layout.item_chat_left_video;
                        break;
                    case 13://发送的定位信息
                        layoutId = R.layout.item_chat_right_location;
                        break;
                    case 12://接收的定位信息
                        layoutId = R.layout.item_chat_left_location;
                        break;
                    case 16://邀请加入圈子
                        layoutId = R.layout.item_chat_center_text;
                        break;
                    case 17://非好友提示
                        layoutId = R.layout.item_chat_center_text;
                        break;
                    default:
                        layoutId = R.layout.item_chat_right_text;
                }
                return layoutId;
            }

            @Override
            public int getViewTypeCount() {
                // Item view types are the raw msgType values. The list's recycler only accepts
                // types below this count, which holds every msgType up to the unknown one.
                return ChatMessageBean.MSG_TYPE_TYPE_UNKNOWN + 1;
            }

            @Override
            public int getItemViewType(int position, ChatMessageBean msg) {
                // Returning msgType as the view type lets convert switch on
                // getItemViewType(position) using the same numbers as getLayoutId.
                return msg.getMsgType();
            }
        });
        this.isGroup = isGroup;
    }

    @Override
    public void convert(ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        // The common setup runs before the kind-specific filler, so a recycled row has its header,
        // portrait and status indicators reset before its content is filled.
        initCommonPage(holder, messageBean, position);
        // A msgType with no case here gets only the common setup from initCommonPage and no
        // content filling.
        switch (getItemViewType(position)) {
            case 7:
                dealCenterText(holder, messageBean);
                break;
            case 2:
            case 1:
                dealTextMessage(holder, messageBean, position);
                break;
            case 4:
            case 3:
                dealImageMessage(holder, messageBean, position);
                break;
            case 6:
            case 5:
                dealFileMessage(holder, messageBean, position);
                break;
            case 9:
            case 8:
                dealVoiceMessage(holder, messageBean, position);
                break;
            case 94:
            case 95:
                dealCardMessage(holder, messageBean, position);
                break;
            case 11:
            case 10:
                dealVideoMessage(holder, messageBean, position);
                break;
            case 13://发送的定位信息
            case 12://接收的定位信息
                dealLocationMessage(holder, messageBean, position);
                break;
            case 16:
                dealInViteJoinCircle(holder, messageBean);
                break;
            case 17:
                dealNoFriendMessage(holder, messageBean);
                break;
        }
    }

    /**
     * Fills the parts shared by most layouts. Every view is looked up optionally and null-checked,
     * because not all layouts contain a portrait, nickname, spinner or resend icon. Listeners are
     * set again on each bind, so they capture the current position and bean rather than those of
     * the row's previous occupant.
     */
    private void initCommonPage(ViewHolder holder, ChatMessageBean messageBean, final int position) {
        dealTime(holder, messageBean, position);
        // Type 7 system rows only get the time header; they have no portrait or send-state views.
        if (getItemViewType(position) != 7) {
            LinearLayout ll_loading = holder.getView(R.id.ll_loading);
            ImageView iv_reSend = holder.getView(R.id.iv_reSend);
            ImageView sdf_portrait = holder.getView(R.id.sdf_portrait);
            TextView tv_nickName = holder.getView(R.id.tv_nickName);

            if (sdf_portrait != null) {
                // The portrait URL is built from the message's avatar id and loaded with the
                // shared portrait options.
                String url = ImageUtils.getImageUrl(messageBean.getAvatarId());
                ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdf_portrait, url));
                sdf_portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContentClickListener != null) {
                            onContentClickListener.onPortraitClick(position);
                        }
                    }
                });

                sdf_portrait.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed (returns true) only for received messages in
                        // a group. Everywhere else it returns false, so the view's normal
                        // long-press handling goes on.
                        if (isGroup && messageBean.getDirect() == 1) {
                            if (onContentClickListener != null) {
                                onContentClickListener.onLeftPortraitLongClick(position);
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            if (tv_nickName != null) {
                tv_nickName.setText(messageBean.getNickName());

                if (isGroup) {
                    //接收的消息
                    if (messageBean.getDirect() == 1) {
                        // The group's setting is looked up by the message's targetId. A missing
                        // setting counts as "don't show", so the nickname is hidden unless the
                        // table exists and enables it.
                        GroupSettingTable table = CmeIM.getGroupSetting(messageBean.getTargetId());
                        boolean isShowNickname = false;
                        if (table != null) {
                            isShowNickname = table.getIsShowNickname();
                        }
                        if (isShowNickname) {
                            tv_nickName.setVisibility(View.VISIBLE);
                        } else {
                            tv_nickName.setVisibility(View.GONE);
                        }
                    } else {
                        tv_nickName.setVisibility(View.GONE);
                    }
                } else {
                    tv_nickName.setVisibility(View.GONE);
                }

            }
            //发送中
            if (messageBean.getSendState() == 3) {
                if (ll_loading != null) {
                    ll_loading.setVisibility(View.VISIBLE);
                }
            } else {
                if (ll_loading != null) {
                    ll_loading.setVisibility(View.GONE);
                }
            }

            //发送失败
            if (messageBean.getSendState() == 2) {
                if (iv_reSend != null) {
                    iv_reSend.setVisibility(View.VISIBLE);
                    iv_reSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onContentClickListener != null) {
                                onContentClickListener.onResendClick(position, messageBean);
                            }
                        }
                    });
                }
            } else {
                if (iv_reSend != null) {
                    iv_reSend.setVisibility(View.GONE);
                }
            }


        }

    }

    /**
     * Sizes and fills a video bubble. Sent videos carry a VideoLocalModule JSON in localFilePath,
     * giving a local thumbnail whose size is read from disk. Received videos carry a
     * VideoContentModule JSON in content, giving a thumbnail id plus width and height from the
     * sender.
     */
    private void dealVideoMessage(ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        RelativeLayout rl_bubble = holder.getView(R.id.bubble);
        ImageView iv_video_thumbnail = holder.getView(R.id.iv_video_thumbnail);
        TextView tv_video_duration = holder.getView(R.id.tv_video_duration);

        String thumbnailPath = "";
        int mWidth = 0, mHeight = 0;
        // A localFilePath that parses as VideoLocalModule takes priority. Content is only
        // consulted when that parse gives null and content is non-empty.
        VideoLocalModule localModule = GsonUtils.parseJsonWithGson(messageBean.getLocalFilePath(), VideoLocalModule.class);
        String content = messageBean.getContent();
        if (localModule != null) {
            //发送视频
            thumbnailPath = localModule.getVideoThumbnail();

            // The thumbnail's pixel size comes from the file on disk; a null result leaves both
            // dimensions at 0, which later selects the default bubble size.
            int[] values = ImageUtils.getLocalImageSize(thumbnailPath);
            if (values != null) {
                mWidth = values[0];
                mHeight = values[1];
            }

            if (!TextUtils.isEmpty(localModule.getVideoDuration())) {
                //有时长
                int duration = Integer.parseInt(localModule.getVideoDuration());
                if (duration > 0) {
                    tv_video_duration.setVisibility(View.VISIBLE);
                    tv_video_duration.setText(FormatUtils.getVideoDurationText(duration));
                } else {
                    tv_video_duration.setVisibility(View.GONE);
                }
            } else {
                tv_video_duration.setVisibility(View.GONE);
            }

        } else if (!TextUtils.isEmpty(content)) {
            //接收视频
            VideoContentModule contentModule = GsonUtils.parseJsonWithGson(messageBean.getContent(), VideoContentModule.class);
            if (contentModule != null) {
                thumbnailPath = ImageUtils.getImageUrl(contentModule.getVideoThumbnailId());

                mWidth = contentModule.getWidth();
                mHeight = contentModule.getHeight();

                if (!TextUtils.isEmpty(contentModule.getVideoDuration())) {
                    //有时长
                    int duration = (int) Double.parseDouble(contentModule.getVideoDuration());
                    if (duration > 0) {
                        //服务器时长大于0
                        tv_video_duration.setVisibility(View.VISIBLE);
                        tv_video_duration.setText(FormatUtils.getVideoDurationText(duration));
                    } else {
                        tv_video_duration.setVisibility(View.GONE);
                    }
                } else {
                    tv_video_duration.setVisibility(View.GONE);
                }
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_bubble.getLayoutParams();
        // Positive dimensions give a size from the cache or from ImageUtils.getImageSize. Missing
        // dimensions, or a null computed size, fall back to a 110 x 170 dp bubble.
        if (mWidth > 0 && mHeight > 0) {
            ImageSize imageSize;
            // The key is the MD5 of the thumbnail path or URL, so any row showing the same
            // thumbnail reuses the first computed size and keeps the position recorded then.
            if (imageUrlMap.containsKey(MD5.md5(thumbnailPath))) {
                imageSize = imageUrlMap.get(MD5.md5(thumbnailPath));
            } else {
                imageSize = ImageUtils.getImageSize(mWidth, mHeight);
                if (imageSize != null) {
                    imageSize.setPosition(position);
                    imageUrlMap.put(MD5.md5(thumbnailPath), imageSize);
                }
            }

            if (imageSize != null) {
                params.width = SizeUtils.dp2px(context, imageSize.getWidth());
                params.height = SizeUtils.dp2px(context, imageSize.getHeight());
            } else {
                params.width = SizeUtils.dp2px(context, 110);
                params.height = SizeUtils.dp2px(context, 170);
            }


        } else {
            params.width = SizeUtils.dp2px(context, 110);
            params.height = SizeUtils.dp2px(context, 170);
        }
        // Layout params are written back on every bind because a recycled bubble would otherwise
        // keep the previous video's size.
        rl_bubble.setLayoutParams(params);

        ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv_video_thumbnail, thumbnailPath)
                .placeholder(R.drawable.bg_loading_image_gray)
                .error(R.drawable.chat_image_loading_fail_big)
                .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                .build();
        ImageLoaderManager.getInstance().showImage(options);

        // Touch type 4 makes a tap start PlayVideoActivity from the local file or the received
        // content.
        rl_bubble.setOnTouchListener(new MyTouchListener(position, 4, rl_bubble));
    }

    /**
     * Fills a location bubble from a LocationDataBean parsed out of content. It shows the
     * description and detail texts and a map snapshot, preferring a local image file over
     * downloading by the bean's id.
     */
    private void dealLocationMessage(ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        LinearLayout bubble = holder.getView(R.id.bubble);
        TextView tv_location_des = holder.getView(R.id.tv_location_des);
        TextView tv_location_detail = holder.getView(R.id.tv_location_detail);
        ImageView iv_location = holder.getView(R.id.iv_location);

        LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), LocationDataBean.class);
        if (locationDataBean != null) {


            tv_location_des.setText(locationDataBean.getLocation_des());
            tv_location_detail.setText(locationDataBean.getLocation_detail());

            // The local snapshot is decoded at full size on the binding thread. Only when that
            // gives null is the image fetched by URL through the loader.
            Bitmap locationBitmap = getLocalBitmap(messageBean.getLocalFilePath());
            if (locationBitmap != null) {
                iv_location.setImageBitmap(locationBitmap);
            } else {
                String imageUrl = ImageUtils.getDownloadUrl(locationDataBean.getId());
                ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv_location, imageUrl)
                        .placeholder(R.drawable.bg_loading_image_gray)
                        .error(R.drawable.chat_image_loading_fail_big)
                        .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                        .build();
                ImageLoaderManager.getInstance().showImage(options);
            }
            // Touch type 7 makes a tap open ShowMapActivity with the raw content JSON.
            bubble.setOnTouchListener(new MyTouchListener(position, 7, bubble));

        } else {
            // When content doesn't parse, the texts are cleared and the failure image is shown; no
            // new touch listener is set in this branch.
            tv_location_des.setText("");
            tv_location_detail.setText("");
            iv_location.setImageResource(R.drawable.chat_image_loading_fail_big);
        }


    }

    /**
     * Fills a contact-card bubble from a CardInfoDB parsed out of content: background by style,
     * grade icon, text and progress from the evolutionary value, counts, photo, name, sex and
     * sociability.
     */
    private void dealCardMessage(ViewHolder holder, final ChatMessageBean messageBean, final int position) {
        LinearLayout bubble = holder.getView(R.id.bubble);
        LinearLayout ll_bg = holder.getView(R.id.ll_bg);
        ImageView iv_grade = holder.getView(R.id.iv_grade);
        TextView tv_grade = holder.getView(R.id.tv_grade);
        ImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_title = holder.getView(R.id.tv_title);
        StepProgressView spv_jinhuali = holder.getView(R.id.spv_jinhuali);
        TextView tv_gold_number = holder.getView(R.id.tv_gold_number);
        TextView tv_collect_number = holder.getView(R.id.tv_collect_number);

        LinearLayout content = holder.getView(R.id.rl_content); // its card block, not the module's rows
        // Every child of rl_content except the bubble is set to GONE, so only the card block stays
        // visible in this row.
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(content.getChildAt(i) == bubble ? View.VISIBLE : View.GONE);
        }
        CardInfoDB cardInfoDB = GsonUtils.parseJsonWithGson(messageBean.getContent(), CardInfoDB.class);
        if (cardInfoDB != null) {
            // cardStyle "2" gets the expert background; "1" and any other value, including
            // unexpected strings, get the personal background.
            switch (cardInfoDB.getCardStyle()) {
                case "1":
                    //个人
                    ll_bg.setBackgroundResource(R.drawable.bg_chat_card_personal);
                    break;
                case "2":
                    //专家
                    ll_bg.setBackgroundResource(R.drawable.bg_chat_card_expert);
                    break;
                default:
                    ll_bg.setBackgroundResource(R.drawable.bg_chat_card_personal);
                    break;
            }
            // A single evolutionary value drives the grade image, the grade text and the
            // StepProgressView progress, so the three stay consistent.
            iv_grade.setImageResource(PageUtils.getGradeImage(cardInfoDB.getEvolutionary()));
            PageUtils.getGradeText(tv_grade, cardInfoDB.getEvolutionary());
            spv_jinhuali.setProgress(cardInfoDB.getEvolutionary());
            // An empty gold-coin string is shown as "0"; the collect count is numeric and shown
            // as-is.
            tv_gold_number.setText(TextUtils.isEmpty(cardInfoDB.getGoldCoins()) ? "0" : cardInfoDB.getGoldCoins());
            tv_collect_number.setText(String.valueOf(cardInfoDB.getCollectCount()));

            String url = ImageUtils.getProtraitUrl(cardInfoDB.getPhoto());
            ImageLoaderManager.getInstance().showImage(MyImageOptions.getCommonOption(iv_photo, url, R.mipmap.ic_launcher));
            tv_title.setText(cardInfoDB.getName());
            // Sex 0 selects R.string.nv and every other value selects R.string.nan; the chosen
            // word is formatted into R.string.sex.
            holder.setText(R.id.tv_sex, context.getString(R.string.sex, cardInfoDB.getSex() == 0 ? context.getString(R.string.nv) : context.getString(R.string.nan)));

            String sociability = TextUtils.isEmpty(cardInfoDB.getSocialValue()) ? "0" : cardInfoDB.getSocialValue();
            holder.setText(R.id.tv_sociability, context.getString(R.string.sociability, sociability));

            // Touch type 8 makes a tap open FriendInfoActivity for the card's account id.
            bubble.setOnTouchListener(new MyTouchListener(position, 8, bubble));
        }
    }

    /**
     * Shows a voice message's length, sizes the bubble from it, shows the unread dot for received
     * messages, and restores the playing animation when this message is the one currently playing.
     */
    private void dealVoiceMessage(ViewHolder holder, final ChatMessageBean message, final int postion) {
        View bubble = holder.getView(R.id.bubble);
        TextView tv_length = holder.getView(R.id.tv_length);
        ImageView iv_voice = holder.getView(R.id.iv_voice);
        ImageView iv_unread_voice = holder.getView(R.id.iv_unread_voice);
        ProgressBar progress_bar = holder.getView(R.id.progress_bar);


        String voiceJson = message.getContent();
        int mWidth = 0;

        tv_length.setVisibility(View.VISIBLE);
        int length = 0;
        // The length comes from the bean's voiceLength when it is positive. Otherwise it is read
        // from the SendVoiceBean JSON in content; if neither applies, it stays 0.
        if (message.getVoiceLength() > 0) {
            length = message.getVoiceLength();
        } else if (!TextUtils.isEmpty(voiceJson)) {
            SendVoiceBean voiceBean = GsonUtils.parseJsonWithGson(voiceJson, SendVoiceBean.class);
            if (voiceBean != null) {
                length = voiceBean.getVoiceLength();
            }

        }
        holder.setText(R.id.tv_length, length + "\"");

        // Width steps: 1 to 2 s give 75 dp, and 3 to 9 s add 9 dp per second above 2 (5 s gives 75
        // + 3 x 9 = 102 dp). 10 to 19 s give 147 dp and 20 s or more give 156 dp. Lengths below 1
        // leave mWidth at 0.
        if (length >= 1 && length <= 2) {
            mWidth = SizeUtils.dp2px(context, 75);
        } else if (length >= 3 && length <= 9) {
            int voiceLength = SizeUtils.dp2px(context, 75);
            int increaseWidth = SizeUtils.dp2px(context, 9);
            mWidth = voiceLength + increaseWidth * (length - 2);
        } else if (length >= 10 && length <= 19) {
            mWidth = SizeUtils.dp2px(context, 147);
        } else if (length >= 20) {
            mWidth = SizeUtils.dp2px(context, 156);
        }

        bubble.getLayoutParams().width = mWidth;

        // The unread dot is only managed for received messages (direct 1); isRead hides it.
        if (message.getDirect() == 1) {
            boolean isRead = message.getIsRead();
            if (isRead) {
                iv_unread_voice.setVisibility(View.GONE);
            } else {
                iv_unread_voice.setVisibility(View.VISIBLE);
            }
        }

        // VoicePlayClickListener keeps the id of the playing message and a playing flag in static
        // fields. When both match this row, the animated drawable is set and started again, so the
        // animation survives rebinding while scrolling.
        if (VoicePlayClickListener.playMsgId != null &&
                VoicePlayClickListener.playMsgId.equals(message.getMsgId()) &&
                VoicePlayClickListener.isPlaying) {
            if (message.getDirect() == 1) {
                iv_voice.setBackgroundResource(R.drawable.voice_from_icon);
            } else {
                iv_voice.setBackgroundResource(R.drawable.voice_to_icon);
            }
            // 播放动画
            AnimationDrawable voiceAnimation = (AnimationDrawable) iv_voice.getBackground();
            voiceAnimation.start();
        } else {
            if (message.getDirect() == 1) {
                iv_voice.setBackgroundResource(R.drawable.ad1);
            } else {
                iv_voice.setBackgroundResource(R.drawable.adj);
            }
        }

        // The voice layout's icon, unread dot and progress bar are passed along, so a tap can
        // drive playback feedback on exactly these views.
        bubble.setOnTouchListener(new MyTouchListener(postion, 3, bubble, iv_voice, iv_unread_voice, progress_bar));
    }

    private void dealCenterText(ViewHolder holder, ChatMessageBean messageBean) {
        TextView tv_center_text = holder.getView(R.id.tv_center_text);
        //标题左侧图标
        ImageView iv_flag = holder.getView(R.id.iv_flag);
        // System messages never show the flag icon; hiding it explicitly clears it on a recycled
        // centered row that earlier showed an invite.
        iv_flag.setVisibility(View.GONE);

        if (TextUtils.isEmpty(messageBean.getContent())) {
            tv_center_text.setVisibility(View.GONE);
        } else {
            tv_center_text.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_center_text, messageBean.getContent());
        }
    }

    /**
     * Renders a group invite notice. If the content parses as GroupInviteJoinBean with at least
     * one member, the flag is shown and a clickable status word is appended. Otherwise the raw
     * content is shown as plain text and the method returns early.
     */
    private void dealInViteJoinCircle(ViewHolder holder, ChatMessageBean messageBean) {
        ImageView iv_flag = holder.getView(R.id.iv_flag);
        TextView tv_center_text = holder.getView(R.id.tv_center_text);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String content = messageBean.getContent();
        GroupInviteJoinBean groupInviteJoinBean = GsonUtils.parseJsonWithGson(content, GroupInviteJoinBean.class);
        if (groupInviteJoinBean != null && groupInviteJoinBean.getMembers() != null && groupInviteJoinBean.getMembers().size() > 0) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
            tv_center_text.setText(content);
            return;
        }

        builder.append(groupInviteJoinBean.getContent())
                .append("  ");

        // start is the index right after the invite text and the two spaces, where the confirmed
        // or go-confirm word begins.
        int start = builder.length();
        if (groupInviteJoinBean.isConfirm()) {//已经确认
            builder.append(context.getString(R.string.has_confirmed));
        } else {//去确认
            builder.append(context.getString(R.string.go_confirm));
        }
        // The clickable span covers exactly the three characters after start, whichever status
        // string was appended.
        builder.setSpan(new TextClickableSpan(messageBean), start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_center_text.setText(builder);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan's onClick;
        // without it the span is drawn but never clicked.
        tv_center_text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Renders the non-friend notice: the content text followed by a six-character clickable
     * request to send friend verification. Empty content leaves the TextView untouched.
     */
    private void dealNoFriendMessage(ViewHolder holder, ChatMessageBean messageBean) {
        //标题左侧图标
        ImageView iv_flag = holder.getView(R.id.iv_flag);
        iv_flag.setVisibility(View.GONE);

        TextView tv_center_text = holder.getView(R.id.tv_center_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = messageBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            builder.append("")
                    .append(content);
            int start = builder.length();
            builder.append("发送朋友验证");
            // The span runs from the end of content for six characters, which is exactly the
            // length of the appended 发送朋友验证 string.
            builder.setSpan(new TextClickableSpan(messageBean), start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tv_center_text.setText(builder);
            tv_center_text.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 处理时间
     */
    private void dealTime(ViewHolder holder, final ChatMessageBean message, final int pos) {
        View layout_time = holder.getView(R.id.layout_time);
        TextView tv_item_time = holder.getView(R.id.tv_item_time);
        if (pos == 0) {
            layout_time.setVisibility(View.VISIBLE);

            tv_item_time.setText(FormatUtils.getNewChatTime(message.getSendTime()));
        } else {
            ChatMessageBean prevMessage = beans.get(pos - 1);
            if (prevMessage != null
                    && FormatUtils.isCloseEnough(message.getSendTime(),
                    prevMessage.getSendTime())) {
                layout_time.setVisibility(View.GONE);
            } else {
                layout_time.setVisibility(View.VISIBLE);
                tv_item_time.setText(FormatUtils.getNewChatTime(message.getSendTime()));
            }
        }
    }

    /**
     * 处理文字信息
     */
    private void dealTextMessage(ViewHolder holder, final ChatMessageBean messageBean, final int postion) {
        TextView tv_text_content = holder.getView(R.id.tv_text_content);

        String content = messageBean.getContent();

        if (!TextUtils.isEmpty(content)) {
            if (messageBean.getType() == 1) {
                tv_text_content.setText(SmileUtils.getSmiledText(context, content), TextView.BufferType.SPANNABLE);
            } else if (messageBean.getType() == 6) {
                AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(messageBean.getContent(), AtMessageContent.class);

                List<String> atList = AtMessageContent.getAtList(GsonUtils.parseJsonWithGson(messageBean.getContent(), AtMessageContent.class));
                if (atList == null || atList.size() == 0) {
                    if (atMessageContent != null) {
                        tv_text_content.setText(SmileUtils.getSmiledText(context, "@所有人：" + atMessageContent.getText()), TextView.BufferType.SPANNABLE);
                    }
                } else {
                    if (atMessageContent != null) {
                        tv_text_content.setText(SmileUtils.getSmiledText(context, atMessageContent.getText()), TextView.BufferType.SPANNABLE);
                    }
                }
            }


            // Touch type 1 does nothing on a tap; it only reports long presses to
            // onContentLongClick.
            tv_text_content.setOnTouchListener(new MyTouchListener(postion, 1, tv_text_content));
        }
    }

    /**
     * Caches display sizes for images and video thumbnails, keyed by the MD5 of the local path or
     * remote URL. Each size is computed once, on the first bind that sees that picture; rows
     * reached later reuse the cached value.
     */
    private Map<String, ImageSize> imageUrlMap = new HashMap<>();

    /**
     * Sizes and loads a picture bubble. A local file that exists supplies both the path and the
     * dimensions. Otherwise content is treated as a JSON array: its URL comes from ImageUtils and
     * the size from the first element.
     */
    private void dealImageMessage(ViewHolder holder, final ChatMessageBean message, final int postion) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        LinearLayout ll_image_loading = holder.getView(R.id.ll_image_loading);
        String localFilePath = message.getLocalFilePath();
        String content = message.getContent();


        int mWidth = 0, mHeight = 0;
        if (ImageUtils.isLocalFileExist(localFilePath)) {
            int[] values = ImageUtils.getLocalImageSize(localFilePath);
            if (values != null) {
                mWidth = values[0];
                mHeight = values[1];
            }
        } else {
            // localFilePath is replaced by the remote URL so that the cache key and the image
            // loader both use the same string.
            localFilePath = ImageUtils.getImageUrl(content);
            List<PortraitBean.DataBean> dataList = GsonUtils.parseJsonArrayWithGson(content, PortraitBean.DataBean.class);
            if (dataList != null && dataList.size() > 0) {
                mWidth = dataList.get(0).getWidth();
                mHeight = dataList.get(0).getHeight();
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
        // Same sizing rule as the video bubble: a cached or computed size when both dimensions are
        // positive, otherwise 110 x 170 dp.
        if (mWidth > 0 && mHeight > 0) {
            ImageSize imageSize;
            if (imageUrlMap.containsKey(MD5.md5(localFilePath))) {
                imageSize = imageUrlMap.get(MD5.md5(localFilePath));
            } else {
                imageSize = ImageUtils.getImageSize(mWidth, mHeight);
                if (imageSize != null) {
                    imageSize.setPosition(postion);
                    imageUrlMap.put(MD5.md5(localFilePath), imageSize);
                }
            }

            if (imageSize != null) {
                params.width = SizeUtils.dp2px(context, imageSize.getWidth());
                params.height = SizeUtils.dp2px(context, imageSize.getHeight());
            } else {
                params.width = SizeUtils.dp2px(context, 110);
                params.height = SizeUtils.dp2px(context, 170);
            }


        } else {
            params.width = SizeUtils.dp2px(context, 110);
            params.height = SizeUtils.dp2px(context, 170);
        }
        iv_image.setLayoutParams(params);

        ImageLoaderOptions options = new ImageLoaderOptions.Builder(iv_image, localFilePath)
                .placeholder(R.drawable.bg_loading_image_gray)
                .error(R.drawable.chat_image_loading_fail_big)
                .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                .build();
        // The loading overlay is made visible when the load starts and hidden when it finishes.
        ImageLoaderManager.getInstance().showImage(options, new ImageLoaderListener() {
            @Override
            public void onLoadStart() {
                ll_image_loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadFinish() {
                ll_image_loading.setVisibility(View.GONE);
            }
        });

        // Touch type 2 makes a tap call onContentImageClick with the image view.
        iv_image.setOnTouchListener(new MyTouchListener(postion, 2, iv_image));
    }

    //获取本地bitmap
    private Bitmap getLocalBitmap(String url) {
        if (!TextUtils.isEmpty(url)) {
            File imgFile = new File(url);
            if (imgFile.exists() && imgFile.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        return null;
    }

    /**
     * Shows a file message from the first element of a ChatMessageContentFile JSON array in
     * content; an empty or unparseable array leaves the row as it was.
     */
    private void dealFileMessage(ViewHolder holder, ChatMessageBean messageBean, int position) {
        RelativeLayout bubble = holder.getView(R.id.bubble);
        ImageView iv_file_type = holder.getView(R.id.iv_file_type);
        TextView tv_file_name = holder.getView(R.id.tv_file_name);
        TextView tv_file_size = holder.getView(R.id.tv_file_size);

        List<ChatMessageContentFile> list = GsonUtils.parseJsonArrayWithGson(messageBean.getContent(), ChatMessageContentFile.class);
        if (list != null && list.size() > 0) {
            ChatMessageContentFile file = list.get(0);
            // The size label joins the number and unit with no space, e.g. "2.5" and "MB" give
            // "2.5MB".
            tv_file_size.setText(file.getShowSize() + file.getShowUnit());
            tv_file_name.setText(file.getOriginalName());

            String type = file.getFileType();
            // Extensions are matched exactly and case-sensitively, so "XLSX" or "pdf" fall through
            // to the question-mark icon.
            if (TextUtils.equals("xlsx", type) || TextUtils.equals("xls", type)) {
                iv_file_type.setImageResource(R.drawable.icon_file_preview_excel);
            } else if (TextUtils.equals("docx", type) || TextUtils.equals("doc", type)) {
                iv_file_type.setImageResource(R.drawable.icon_file_preview_word);
            } else if (TextUtils.equals("pptx", type) || TextUtils.equals("ppt", type)) {
                iv_file_type.setImageResource(R.drawable.icon_file_preview_ppt);
            } else {
                iv_file_type.setImageResource(R.drawable.icon_file_preview_question);
            }

            bubble.setOnTouchListener(new MyTouchListener(position, 5, bubble));
        }
    }

    /**
     * Appends to the shared list and refreshes every row, which also lets dealTime recompute the
     * header for the new last message.
     */
    public void addMsgToBottom(ChatMessageBean messageBean) {
        beans.add(messageBean);
        notifyDataSetChanged();
    }


    /**
     * May be null; every call site checks it before use.
     */
    private OnContentClickListener onContentClickListener;

    public void setOnContentClickListener(OnContentClickListener mOnContentClickListener) {
        this.onContentClickListener = mOnContentClickListener;
    }

    /**
     * 内容的点击事件
     */
    public interface OnContentClickListener {
        /**
         * 单击图片的监听
         */
        void onContentImageClick(int position, View view);

        /**
         * 长按内容的监听
         */
        void onContentLongClick(int position, View view, MotionEvent motionEvent);

        /**
         * 点击文件的监听
         */
        void onContentFileClick(int position);

        /**
         * 重新发送
         */
        void onResendClick(int position, ChatMessageBean messageBean);

        /**
         * 点击头像
         */
        void onPortraitClick(int position);

        /**
         * 群聊中长按接收消息的头像
         */
        void onLeftPortraitLongClick(int position);
    }

    /**
     * Empty implementations of every callback, so a caller can override only the events it cares
     * about.
     */
    public static class OnContentClickListenerWrapper implements ChatAdapter.OnContentClickListener {

        @Override
        public void onContentImageClick(int position, View view) {

        }

        @Override
        public void onContentLongClick(int position, View view, MotionEvent motionEvent) {

        }

        @Override
        public void onContentFileClick(int position) {

        }

        @Override
        public void onResendClick(int position, ChatMessageBean messageBean) {

        }

        @Override
        public void onPortraitClick(int position) {

        }

        @Override
        public void onLeftPortraitLongClick(int position) {

        }
    }


    /**
     * Created per bound view with a type code: 1 text, 2 image, 3 voice, 4 video, 5 file, 7
     * location, 8 card. It starts a 500 ms timer on down; up, cancel or movement stop it, and an
     * up within 500 ms runs the tap action for the type. onTouch always returns true, so it
     * consumes the whole gesture.
     */
    private class MyTouchListener implements View.OnTouchListener {
        /**
         * Set on up, cancel or move, so a timer callback already on its way to the main thread
         * still won't report a long press.
         */
        private boolean isCancel = false;
        private long downTime = 0;
        private int type;//触摸类型
        private int position;//本页集合中的位置
        private View view;

        float downX, downY;

        //语音
        ImageView voiceIcon;
        ImageView unreadIcon;
        private ProgressBar progress_bar;

        /**
         * The pending long-press timer from the latest down; each new down replaces it.
         */
        Subscription longPressSubscription;

        private MyTouchListener(int position, int type, View view) {
            this.position = position;
            this.view = view;
            this.type = type;
        }

        private MyTouchListener(int position, int type, View view, ImageView voiceIcon, ImageView unreadIcon, ProgressBar progress_bar) {
            this.position = position;
            this.type = type;
            this.view = view;
            this.voiceIcon = voiceIcon;
            this.unreadIcon = unreadIcon;
            this.progress_bar = progress_bar;
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://0:
                    downTime = System.currentTimeMillis();
                    isCancel = false;
                    downX = event.getX();
                    downY = event.getY();

                    //按住500毫秒后触发长按
                    longPressSubscription = Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (onContentClickListener != null && !isCancel) {
                                        onContentClickListener.onContentLongClick(position, view, event);
                                    }
                                }
                            });
                    break;
                case MotionEvent.ACTION_UP://1:
                    if (longPressSubscription != null) {
                        isCancel = true;
                        longPressSubscription.unsubscribe();
                    }
                    // A tap counts only when ACTION_UP comes less than 500 ms after the down. A
                    // press held 500 ms has already fired the long press.
                    if (System.currentTimeMillis() - downTime < 500) {
                        switch (type) {
                            case 1:
                                break;
                            case 2:
                                if (onContentClickListener != null) {
                                    onContentClickListener.onContentImageClick(position, this.view);
                                }
                                break;
                            case 3:
                                // Each voice tap builds a new VoicePlayClickListener for the
                                // current bean and its target id, passing the row's icons, this
                                // adapter and the context cast to Activity, and fires it at once.
                                new VoicePlayClickListener(beans.get(position), beans.get(position).getTargetId(), voiceIcon, unreadIcon, ChatAdapter.this, (Activity) context, progress_bar).onClick(this.view);
                                break;
                            case 4:
                                // A video whose local file still exists is played from its path;
                                // otherwise the received VideoContentModule is passed so
                                // PlayVideoActivity gets the remote details.
                                ChatMessageBean chatMessageBean = beans.get(position);
                                VideoLocalModule localModule = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
                                if (localModule != null && FileUtils.isFileExit(localModule.getVideoFilePath())) {
                                    LogUtils.i("视频路径：" + chatMessageBean.getLocalFilePath());
                                    PlayVideoActivity.startActivity(context, localModule.getVideoFilePath(), null);
                                } else {
                                    VideoContentModule contentModule = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
                                    if (contentModule != null) {
                                        PlayVideoActivity.startActivity(context, "", contentModule);
                                    }
                                }
                                break;
                            case 5:
                                if (onContentClickListener != null) {
                                    onContentClickListener.onContentFileClick(position);
                                }
                                break;
                            case 7:
                                // The map is only opened when content parses as LocationDataBean,
                                // but the intent carries the raw content string.
                                String content = beans.get(position).getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    LocationDataBean locationDataBean = GsonUtils.parseJsonWithGson(content, LocationDataBean.class);
                                    if (locationDataBean != null) {
                                        Intent mapIntent = new Intent(context, ShowMapActivity.class);
                                        mapIntent.putExtra(ShowMapActivity.FROM_LOCATION_CONTENT, content);
                                        context.startActivity(mapIntent);
                                    }
                                }
                                break;
                            case 8:
                                ChatMessageBean msgBean = beans.get(position);
                                if (!TextUtils.isEmpty(msgBean.getContent())) {
                                    //名片
                                    CardInfoDB cardInfoDB = GsonUtils.parseJsonWithGson(msgBean.getContent(), CardInfoDB.class);
                                    if (cardInfoDB != null) {
                                        Intent intent = new Intent(context, FriendInfoActivity.class);
                                        intent.putExtra("friend_id", cardInfoDB.getAccId());
                                        context.startActivity(intent);
                                    }
                                }
                                break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL://3:
                case MotionEvent.ACTION_OUTSIDE://4:
                // 8 is the numeric value of MotionEvent.ACTION_SCROLL; it cancels a pending long
                // press like ACTION_CANCEL does.
                case 8://ACTION_SCROLL
                    if (longPressSubscription != null) {
                        isCancel = true;
                        longPressSubscription.unsubscribe();
                    }
                    break;
                case MotionEvent.ACTION_MOVE://2:
                    float move_x = Math.abs(event.getX() - downX);
                    float move_y = Math.abs(event.getY() - downY);
                    // Movement over 1 px cancels only the long press. A tap still fires if the
                    // finger lifts within 500 ms: a drift of 3 px by 4 px gives a distance of 5,
                    // which cancels the long press but not the tap.
                    float instance = (float) Math.sqrt(move_x * move_x + move_y * move_y);
                    //用户移动了
                    if (instance > 1 && longPressSubscription != null) {
                        isCancel = true;
                        longPressSubscription.unsubscribe();
                    }
                    break;
                case 5:

                    break;
                case 6:

                    break;
                case 7:

                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Clickable text for the invite (msgType 16) and non-friend (msgType 17) notices. The invite
     * JSON is parsed once at construction and reused on click, and the colour and action both
     * follow the message's msgType.
     */
    private class TextClickableSpan extends ClickableSpan {
        private ChatMessageBean chatMessageBean;
        private GroupInviteJoinBean groupInviteJoinBean;

        public TextClickableSpan(ChatMessageBean messageBean) {
            groupInviteJoinBean = GsonUtils.parseJsonWithGson(messageBean.getContent(), GroupInviteJoinBean.class);
            chatMessageBean = messageBean;
        }

        //替换字体颜色
        @Override
        public void updateDrawState(TextPaint ds) {
            // Underline is always removed. Only msgTypes 16 and 17 set a custom colour; others
            // keep the paint's default link colour.
            ds.setUnderlineText(false);
            switch (chatMessageBean.getMsgType()) {
                case 16://邀请加入圈子
                    ds.setColor(Color.parseColor("#62b14f"));
                    break;
                case 17://非好友，发送朋友验证
                    ds.setColor(Color.parseColor("#59698B"));
                    break;
            }
        }

        @Override
        public void onClick(final View widget) {
            if (widget instanceof TextView) {
                TextView tvTemp = (TextView) widget;
                // The tap highlight is set to R.color.traslate and reset to transparent after 500
                // ms. The Handler is created on the calling thread, which for a click is the main
                // thread.
                tvTemp.setHighlightColor(context.getResources().getColor(R.color.traslate));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) widget).setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                    }
                }, 500);
            }

            switch (chatMessageBean.getMsgType()) {
                case 16://邀请加入圈子
                    // Opens the invite settings page with the group id, the parsed invite bean,
                    // the sender id and the message's main id.
                    GroupInventSettingActivity.startActivity(context,
                            groupInviteJoinBean.getGroup_id(),
                            groupInviteJoinBean,
                            chatMessageBean.getSendId(),
                            chatMessageBean.getMainId());
                    break;
                case 17://非好友，发送朋友验证
                    // Shows the send-friend-request dialog for the conversation's target id, using
                    // the context cast to Activity.
                    ShowQrCodeDialog.showSendAddFriendDialog((Activity) context, chatMessageBean.getTargetId());
                    break;
            }
        }
    }
}
